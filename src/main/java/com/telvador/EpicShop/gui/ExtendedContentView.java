/*
 * Paged GUI that lists every object of an Overview page, reached when the overview holds more than
 * its content slots can show. The title combines the page's readable enum name with the translated
 * Showing All term. Search matches Shop objects by their name and their icon's readable name. Any
 * other object type yields no searchable text, so search has nothing to match it against.
 */
package com.telvador.EpicShop.gui;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.pageable.BasicSearch;
import com.telvador.EpicShop.base.gui.pageable.PageableGUI;
import com.telvador.EpicShop.base.gui.pageable.SearchFeature;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.storage.Shop;

import org.bukkit.entity.Player;

public abstract class ExtendedContentView<OBJ> extends PageableGUI<OBJ> {
    private final Overview.Page page;


    public ExtendedContentView(Player player, EpicShop epicShop, Overview.Page page) {
        super(player, epicShop);
        this.page = page;
    }

    @Override
    public String getTitle() {
        return Utils.getEnumName(page) + " > " + TITLE.get();
    }

    private static final Term TITLE = Term.create("ExtendedContentView.title", "Showing All");

    @Override
    public SearchFeature<OBJ> getSearch() {
        return new BasicSearch<OBJ>() {
            @Override
            public String[] getSearchableText(OBJ obj) {
                if (obj instanceof Shop) {
                    Shop instance = (Shop) obj;
                    return new String[]{instance.getName(), Utils.getEnumName(instance.getIcon())};
                }
                return new String[0];
            }
        };
    }
}
