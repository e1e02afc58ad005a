/*
 * Extends the CropIwa shape base class with four constructors that take an overlay config or a
 * crop view, each with or without a side count, and forward that first argument to super. getMask
 * returns null, and clearArea and drawBorders draw nothing on the canvas.
 */
package com.quarinia.obscura.view.custom.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaShape;
import com.steelkiwi.cropiwa.shape.CropIwaShapeMask;

public class CropIwaPolygonShape extends CropIwaShape {

    /**
     * Holds the count only when a constructor receives one; the one-argument constructors leave it
     * at 0.
     */
    private int nSides;

    public CropIwaPolygonShape(CropIwaOverlayConfig config) {
        super(config);
    }

    public CropIwaPolygonShape(CropIwaView cropIwaView) {
        super(cropIwaView);
    }

    public CropIwaPolygonShape(CropIwaOverlayConfig config, int nSides) {
        super(config);
        this.nSides = nSides;
    }

    public CropIwaPolygonShape(CropIwaView cropIwaView, int nsides) {
        super(cropIwaView);
        this.nSides = nsides;
    }

    @Override public CropIwaShapeMask getMask() {
        return null;
    }

    @Override protected void clearArea(Canvas canvas, RectF area, Paint mask) {
        //blank for now
    }

    @Override protected void drawBorders(Canvas canvas, RectF area, Paint paint) {
        //blank for now

    }
}
