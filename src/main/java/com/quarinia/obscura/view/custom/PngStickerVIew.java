package com.quarinia.obscura.view.custom;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.quarinia.obscura.model.PanoCanvasModel;

/**
 * A PNG sticker of a fixed template, shown as a plain image at its template place.
 */
public class PngStickerVIew extends AppCompatImageView {

    private PanoCanvasModel mPanoCanvasModel;

    public PngStickerVIew(Context context) {
        super(context);
    }

    public void setPanoCanvasModel(PanoCanvasModel panoCanvasModel) {
        this.mPanoCanvasModel = panoCanvasModel;
    }
}
