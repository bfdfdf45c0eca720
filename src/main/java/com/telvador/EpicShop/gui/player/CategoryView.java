/*
 * A paged menu that lists every shop from the plugin's shop handler and can be searched by shop
 * name, with underscores read as spaces. Each shop is shown as a button with its icon, its name
 * and its item count, and clicking it opens a BuySellView for that shop. Subclasses decide what
 * the list's own back action does.
 */
package com.telvador.EpicShop.gui.player;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.pageable.BasicSearch;
import com.telvador.EpicShop.base.gui.pageable.PageableGUI;
import com.telvador.EpicShop.base.gui.pageable.SearchFeature;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.ItemBuilder;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.storage.Shop;

import org.bukkit.entity.Player;

public abstract class CategoryView extends PageableGUI<Shop> {

    private EpicShop plugin;
    private Player p;
    private static final Term TITLE = Term.create("CategoryView.title", "All Shops");

    public CategoryView(Player player, EpicShop plugin) {
        super(player, plugin);

        this.p = player;
        this.plugin = plugin;
    }

    @Override
    public String getTitle() {
        return TITLE.get();
    }

    @Override
    public abstract void onBack();

    @Override
    public SearchFeature<Shop> getSearch() {
        return new BasicSearch<Shop>() {
            @Override
            public String[] getSearchableText(Shop shop) {
                // Underscores are searched as spaces, so a search for "my shop" matches a shop
                // named "my_shop".
                return new String[] { shop.getName().replace("_", " ") };
            }
        };
    }

    @Override
    public Shop[] getObjects() {
        // Copies the handler's current shops into a new array on each call instead of keeping a
        // cached list.
        return plugin.getShopHandler().getShops().toArray(new Shop[0]);
    }

    private static final Term CLICK_VIEW_SHOP = Term.create("CategoryView.click.viewShop", "**Click** to view shop", Colours.GRAY, Colours.AQUA);
    private static final Term SHOP_ITEMS = Term.create("CategoryView.shopItems", "Items: %items%", Colours.GOLD);

    @Override
    public void construct(Button button, Shop shop) {
        ItemBuilder item = new ItemBuilder(shop.getIcon());
        button.setItem(item.get());
        // The count is the size of the shop's item collection, so a shop holding 12 items shows
        // "Items: 12".
        button.item().name(shop.getName()).lore(CLICK_VIEW_SHOP.get(), "", SHOP_ITEMS.get().replace("%items%", shop.getItems().size() + ""));
        button.action(actionType -> new BuySellView(p, plugin, shop) {
            @Override
            public void onBack() {
                // Back from the shop returns to this list only for players with the category back
                // permission; anyone else has the inventory closed.
                if(CategoryView.this.p.hasPermission("epicshop.user.category.back")) CategoryView.this.reopen();
                else CategoryView.this.p.closeInventory();
            }
        });
    }
}
