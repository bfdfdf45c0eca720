/*
 * Shop tab of the admin overview. It lists each shop from the shop handler as a button showing its
 * icon, its name with underscores shown as spaces, click hints and its item count. A Q drop click
 * opens a delete confirmation, shift-right-click duplicates the shop, and any other click opens
 * its ShopView. The delete confirmation and the shop view both come back here through reopen.
 */
package com.telvador.EpicShop.gui;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.ActionType;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.gui.shop.ShopConfirmDeleteView;
import com.telvador.EpicShop.gui.shop.ShopView;
import com.telvador.EpicShop.storage.Shop;

import org.bukkit.entity.Player;

public class OverviewShop extends Overview<Shop> {
    private final Player p;
    private final EpicShop plugin;

    public OverviewShop(Player player, EpicShop plugin) {
        super(player, plugin, Page.SHOP);
        this.p = player;
        this.plugin = plugin;
    }

    @Override
    public Shop[] getObjects() {
        // Order follows the handler's list, so shops past the 44th go only to the show-more view.
        return plugin.getShopHandler().getShops().toArray(new Shop[0]);
    }

    private static final Term EDIT = Term.create("OverviewShop.click.edit", "**Click** to Edit", Colours.GRAY, Colours.AQUA);
    private static final Term DUPE = Term.create("OverviewShop.click.duplicate", "**Shift+Right Click** to duplicate", Colours.GRAY, Colours.AQUA);
    private static final Term DELETE = Term.create("OverviewShop.click.delete", "**Drop 'Q'** to Delete", Colours.GRAY, Colours.AQUA);
    private static final Term TOTAL = Term.create("OverviewShop.totalItems", "Total Items **%itemCount%**", Colours.GRAY, Colours.YELLOW);

    @Override
    public void constructButton(Button button, Shop shop) {
        // Underscores in the stored name are shown as spaces, so Farm_Goods appears as Farm Goods.
        button.material(shop.getIcon()).name(shop.getName().replace("_", " "));
        button.item().lore(EDIT.get());
        button.item().appendLore(DUPE.get());
        button.item().appendLore(DELETE.get());
        // The empty string adds a blank lore line before the item count. The count is the number
        // of entries in the shop's item map.
        button.item().appendLore("", TOTAL.get().replace("%itemCount%", "" + shop.getItems().size()));
        button.action(actionType -> {
            if (actionType == ActionType.Q) {
                new ShopConfirmDeleteView(p, plugin, shop) {

                    @Override
                    public void onBack() {
                        OverviewShop.this.reopen();
                    }

                    @Override
                    public void onConfirm() {
                        // The shop is deleted through the handler first, and only then is the
                        // overview reopened.
                        OverviewShop.this.plugin.getShopHandler().delete(shop);
                        OverviewShop.this.reopen();
                    }
                };
            } else if (actionType == ActionType.SHIFT_RIGHT) {
                // The copy gets a copy of each of the original's items, with " COPY" added to the
                // name.
                Shop copy = new Shop(plugin);
                copy.setIcon(shop.getIcon());
                copy.setRowCount(shop.getRowCount());
                // Duplicating a copy appends again, so Farm becomes Farm COPY and then Farm COPY
                // COPY.
                copy.setName(shop.getName() + " COPY");
                shop.getItems().forEach((slot, item) -> copy.addItem(slot, item.clone()));

                // The copy joins the handler's in-memory list only when save returns true. When
                // the save fails, the copy is not added to the list.
                if (plugin.getShopHandler().save(copy, false)) {
                    plugin.getShopHandler().getShops().add(copy);
                }
            } else {
                new ShopView(p, plugin, shop) {
                    @Override
                    public void onBack() {
                        OverviewShop.this.reopen();
                    }
                };
            }
        });
    }

    @Override
    protected void construct(Model model) {
        super.construct(model);
    }
}
