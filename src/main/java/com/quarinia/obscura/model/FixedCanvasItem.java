/*
 * Pairs a fixed-template item's type string with the view or sticker that draws it. It is a plain
 * holder: the four drawing fields are independent. Nothing here checks that the field matching
 * cavasItemType is set or that the others are null, so callers must read the field that matches
 * the type.
 */
package com.quarinia.obscura.model;

import android.widget.ImageView;

import com.quarinia.obscura.view.custom.BoderImageView;
import com.quarinia.obscura.view.custom.MaskImageLayout;
import com.xiaopo.flying.sticker.Sticker;

/**
 * What one item of a fixed template is drawn with: by type "border_image" a BoderImageView,
 * "mask_image" a MaskImageLayout, "sticker_png" an ImageView, and a sticker otherwise.
 */
public class FixedCanvasItem {

    private String cavasItemType;
    /**
     * Used when the type is none of the three view types, so it may be null for those items.
     */
    private Sticker sticker;
    private BoderImageView boderImageView;
    private MaskImageLayout maskImageLayout;
    private ImageView imageView;

    public String getCavasItemType() {
        return cavasItemType;
    }

    public void setCavasItemType(String cavasItemType) {
        this.cavasItemType = cavasItemType;
    }

    public Sticker getSticker() {
        return sticker;
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
    }

    public BoderImageView getBoderImageView() {
        return boderImageView;
    }

    public void setBoderImageView(BoderImageView boderImageView) {
        this.boderImageView = boderImageView;
    }

    public MaskImageLayout getMaskImageLayout() {
        return maskImageLayout;
    }

    public void setMaskImageLayout(MaskImageLayout maskImageLayout) {
        this.maskImageLayout = maskImageLayout;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
