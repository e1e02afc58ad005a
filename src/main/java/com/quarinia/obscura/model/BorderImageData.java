package com.quarinia.obscura.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A framed image slot of a fixed template, read from the template JSON with the same keys as
 * MaskImageData.
 */
public class BorderImageData implements Cloneable, Serializable {

    @SerializedName("src")
    @Expose
    private String src;
    @SerializedName("border_color")
    @Expose
    private String borderColor;
    @SerializedName("border_width")
    @Expose
    private int borderWidth;
    @SerializedName("rotation")
    @Expose
    private int rotation;
    @SerializedName("layout_width")
    @Expose
    private int layoutWidth;
    @SerializedName("layout_height")
    @Expose
    private int layoutHeight;
    @SerializedName("layout_marginTop")
    @Expose
    private int layoutMarginTop;
    @SerializedName("layout_marginStart")
    @Expose
    private int layoutMarginStart;

    public String getSrc() {
        return src;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getRotation() {
        return rotation;
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    public int getLayoutMarginTop() {
        return layoutMarginTop;
    }

    public int getLayoutMarginStart() {
        return layoutMarginStart;
    }

    /**
     * Every field is a value or a string, so the shallow copy is independent.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
