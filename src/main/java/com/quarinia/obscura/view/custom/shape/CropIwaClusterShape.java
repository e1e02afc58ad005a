/*
 * Subclasses the CropIwa shape base class, records a side count given at construction and passes
 * the config or crop view on to the matching super constructor. getMask returns null, and the two
 * drawing overrides return without touching the canvas.
 */
package com.quarinia.obscura.view.custom.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaShape;
import com.steelkiwi.cropiwa.shape.CropIwaShapeMask;

public class CropIwaClusterShape extends CropIwaShape {
    
    /**
     * Side count set by the two-argument constructors; the view-only constructor leaves it at
     * Java's int default of 0.
     */
    private int nSides;

    public CropIwaClusterShape(CropIwaOverlayConfig config, int nSides) {
        super(config);
        this.nSides = nSides;
    }
    
    public CropIwaClusterShape(CropIwaView cropIwaView, int nSides) {
        super(cropIwaView);
        this.nSides = nSides;
    }

    public CropIwaClusterShape(CropIwaView cropIwaView) {
        super(cropIwaView);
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
