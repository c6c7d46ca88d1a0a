package com.duowan.bi.view;

/**
 * One entry of a menu dialog (RadioDialog): an id, an optional icon resource (0 for none) and the
 * title shown.
 */
public class ActionItem {
    public int id;
    public int iconRes;
    public String title;

    /**
     * The values are stored as given; nothing is checked.
     */
    public ActionItem(int id, int iconRes, String title) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }
}
