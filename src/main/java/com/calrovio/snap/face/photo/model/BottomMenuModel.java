package com.calrovio.snap.face.photo.model;

/**
 * One row of the category menu: an image resource id and a title.
 */
public class BottomMenuModel {
    /**
     * There are no setters, so a row keeps the image and title it was built with.
     */
    private int image;
    private String title;

    public BottomMenuModel(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return this.image;
    }

    public String getTitle() {
        return this.title;
    }
}
