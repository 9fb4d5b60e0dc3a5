package com.priteren.retrofree.interactive.watchface.settings;

/**
 * One row of a settings list: an icon resource and its name.
 */
public class ListViewItem {
    int iconRes;
    String text;

    public ListViewItem(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }
}
