package com.quarinia.obscura.model;

import java.io.Serializable;

/**
 * One colour of a vector sticker and what it was recoloured to. A new colour of 0 means not
 * recoloured yet.
 */
public class PathColorUpdateModel implements Serializable {

    private int oldColor;
    private int newColor;

    public PathColorUpdateModel() {
    }

    public int getOldColor() {
        return oldColor;
    }

    public void setOldColor(int oldColor) {
        this.oldColor = oldColor;
    }

    public int getNewColor() {
        return newColor;
    }

    public void setNewColor(int newColor) {
        this.newColor = newColor;
    }
}
