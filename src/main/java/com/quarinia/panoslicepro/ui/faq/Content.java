package com.quarinia.panoslicepro.ui.faq;

/**
 * One answer under a FAQ heading: a title, its text and a picture.
 */
public class Content {

    private final String title;
    private final String text;
    private final int image;

    public Content(String title, String text, int image) {
        this.title = title;
        this.text = text;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getImage() {
        return image;
    }
}
