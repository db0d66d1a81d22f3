/*
 * Goes through each top-level item of the menu; for each item with an icon, it applies a colour
 * filter and an alpha to a mutated drawable and sets that back as the icon.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;

/**
 * Tints the icons of an options menu (the action bar icons) with one colour.
 */
public class MenuColorizer {

    /**
     * alpha runs from 0 (invisible) to 255 (opaque). Items without an icon are left as they are.
     */
    public static void colorMenu(Activity activity, Menu menu, int color, int alpha) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            // Only top-level items are visited, so icons inside submenus keep their colour.
            if (icon != null) {
                // mutate, so other users of the same drawable keep their colour.
                icon = icon.mutate();
                icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                icon.setAlpha(alpha);
                // Setting the icon again makes the item use the mutated drawable.
                menu.getItem(i).setIcon(icon);
            }
        }
    }
}
