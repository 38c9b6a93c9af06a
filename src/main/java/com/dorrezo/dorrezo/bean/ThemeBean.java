/*
 * One theme choice: a title, an image resource id and a selected flag; only the flag can change
 * after construction.
 */
package com.dorrezo.dorrezo.bean;

public class ThemeBean {
    private String title;
    private int img;
    private boolean select;

    public ThemeBean(String title, int img, boolean select) {
        this.title = title;
        this.img = img;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
