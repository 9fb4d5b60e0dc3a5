package com.priteren.retrofree.interactive.watchface.settings;

/**
 * One row of a settings list: an icon resource and its name.
 */
public class ListViewItem {
    int iconRes;
    String name;

    public ListViewItem(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }
}
