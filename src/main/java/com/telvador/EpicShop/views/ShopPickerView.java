package com.telvador.EpicShop.views;

import com.telvador.EpicShop.ColourPalette;
import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.pageable.BasicSearch;
import com.telvador.EpicShop.base.gui.pageable.PageableGUI;
import com.telvador.EpicShop.base.gui.pageable.SearchFeature;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.visual.Animation;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.storage.Shop;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * The abstract shop picker view, providing some useful methods for customisation and choosing a shop.
 */
public abstract class ShopPickerView extends PageableGUI<Shop> {

    private static final Term CHOOSE_ACTION = Term.create("ShopPickerView.choose.action", "**Click** to select", Colours.GRAY, Colours.AQUA);

    private final String title;
    private final Shop[] epicShops;

    public ShopPickerView(Player p, EpicShop plugin, String title) {
        super(p, plugin);
        this.title = title;

        // calculate setup start-up data
        List<Shop> shops = plugin.getShopHandler().getShops(); // Fetch all shops from storage
        // The shop list is taken once, when the view is built. Shops added afterwards only show in
        // a newly opened view.
        this.epicShops = shops.toArray(new Shop[0]); // Convert shops to array
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void construct(Button button, Shop shop) {
        // Underscores stored in the shop name are shown as spaces on the button.
        button.material(shop.getIcon()) // Set the button icon to the shops assigned icon.
                .name(Animation.wave(shop.getName().replace("_", " "), ColourPalette.MAIN, Colours.WHITE))
                .lore(CHOOSE_ACTION.get());

        // allow us to handle the action
        button.action(type -> {
            // The view reopens after the implementation handles the choice, so the page is
            // redrawn.
            choose(p, shop); // Hand the chosen shop to the implementation
            reopen();
        });
    }

    @Override
    public Shop[] getObjects() {
        return this.epicShops;
    }

    public abstract void choose(Player player, Shop shop);

    @Override
    public SearchFeature<Shop> getSearch() {
        // return a simple search over the shop name and icon
        return new BasicSearch<Shop>() {
            @Override
            public String[] getSearchableText(Shop shop) {
                // Players can search by the spaced display name or by the readable icon material
                // name.
                return new String[]{
                        shop.getName().replace("_", " "),
                        Utils.getEnumName(shop.getIcon())
                };
            }
        };
    }

}
