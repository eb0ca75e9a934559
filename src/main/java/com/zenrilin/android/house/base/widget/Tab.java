package com.zenrilin.android.house.base.widget;

/**
 * One tab of a tab strip: its title, the status it stands for, whether it is selected, and a count.
 */
public class Tab {
    public String title;
    public Object status;
    public boolean isSelected;
    public int count;

    public Tab(String title, Object status, boolean isSelected, int count) {
        this.title = title;
        this.status = status;
        this.isSelected = isSelected;
        this.count = count;
    }

    public Tab(String title, Object status, int count) {
        this(title, status, false, count);
    }
}
