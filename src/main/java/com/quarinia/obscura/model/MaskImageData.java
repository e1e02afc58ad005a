/*
 * Holds the source, mask, border, rotation and layout values of one masked image. Instances come
 * from the eight-argument constructor, from the setters, or from Gson, which maps the JSON keys
 * named in each @SerializedName onto these fields. clone produces a field-by-field copy, and the
 * class is Serializable so it can also travel as a serialized object.
 */
package com.quarinia.obscura.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaskImageData implements Cloneable, Serializable {

    private String maskUri;
    @SerializedName("rotation")
    @Expose
    private int rotation;
    @SerializedName("border_width")
    @Expose
    private int borderWidth;
    /**
     * Filled from the JSON key "src". getUrl and getDisplayUrl both read this one field, and
     * setUrl and setDisplayUrl both write it, so the two pairs of accessors are interchangeable.
     */
    @SerializedName("src")
    @Expose
    private String url;
    @SerializedName("maskUrl")
    @Expose
    private String maskUrl;

    @SerializedName("border_color")
    @Expose
    private String borderColor;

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

    public String getMaskUri() {
        return maskUri;
    }

    public void setMaskUri(String maskUri) {
        this.maskUri = maskUri;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * The uri argument is stored in url. rotation and maskUri are not parameters, so they keep
     * their defaults of 0 and null.
     */
    public MaskImageData(String borderColor, String uri, String maskUrl, int borderWidth, int layoutWidth, int layoutHeight,
            int layoutMarginTop, int layoutMarginStart) {
        this.borderColor = borderColor;
        this.url = uri;
        this.maskUrl = maskUrl;
        this.borderWidth = borderWidth;
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        this.layoutMarginTop = layoutMarginTop;
        this.layoutMarginStart = layoutMarginStart;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMaskUrl() {
        return maskUrl;
    }

    public void setMaskUrl(String maskUrl) {
        this.maskUrl = maskUrl;
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }

    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    public void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    public int getLayoutMarginTop() {
        return layoutMarginTop;
    }

    public void setLayoutMarginTop(int layoutMarginTop) {
        this.layoutMarginTop = layoutMarginTop;
    }

    public int getLayoutMarginStart() {
        return layoutMarginStart;
    }

    public void setLayoutMarginStart(int layoutMarginStart) {
        this.layoutMarginStart = layoutMarginStart;
    }


    /**
     * Leaves every field at 0 or null. Gson uses a no-argument constructor, when one exists, to
     * create the instance before it fills the fields.
     */
    public MaskImageData() {
    }

    public int getBorderWidth() {
        return borderWidth;
    }


    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * Returns the same field as getUrl; no separate display value is kept.
     */
    public String getDisplayUrl() {
        return url;
    }

    public void setDisplayUrl(String displayUrl) {
        this.url = displayUrl;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * Object.clone copies each field. The fields are ints and immutable Strings, so changing the
     * copy never alters the original. Because the class implements Cloneable, the declared
     * exception is not raised here.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
