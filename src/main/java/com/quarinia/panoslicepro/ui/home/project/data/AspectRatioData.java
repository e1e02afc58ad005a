package com.quarinia.panoslicepro.ui.home.project.data;

/**
 * One aspect ratio offered when a project is created: the ratio name stored with the project, the
 * ratio it shows ("1:1"), its display name, the size of its card in dp and its icon.
 */
public class AspectRatioData {

    private final String ratioName;
    private final CharSequence title;
    private final String displayText;
    private final int width;
    private final int height;
    private final int drawableIcon;

    public AspectRatioData(String ratioName, CharSequence title, String displayText, int width, int height, int drawableIcon) {
        this.ratioName = ratioName;
        this.title = title;
        this.displayText = displayText;
        this.width = width;
        this.height = height;
        this.drawableIcon = drawableIcon;
    }

    public String getRatioName() {
        return ratioName;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getDisplayText() {
        return displayText;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDrawableIcon() {
        return drawableIcon;
    }
}
