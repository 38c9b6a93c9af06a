/*
 * One drawer entry: a title, a selected flag that can change after creation, and an image resource
 * id.
 */
package com.dorrezo.dorrezo.bean;

public class HomeDrawerBean {
    private String title;
    private boolean select;
    private int img;

    /**
     * Leaves img at 0 for an entry without an image.
     */
    public HomeDrawerBean(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public HomeDrawerBean(String title, boolean select, int img) {
        this.title = title;
        this.select = select;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getImg() {
        return img;
    }
}
