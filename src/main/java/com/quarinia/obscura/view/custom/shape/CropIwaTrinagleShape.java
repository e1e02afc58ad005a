/*
 * Adds a CropIwa shape subclass whose two constructors forward an overlay config or a crop view
 * directly to the matching super constructor. None of its overrides draws anything: getMask gives
 * back null, and clearArea and drawBorders leave the canvas exactly as passed in.
 */
package com.quarinia.obscura.view.custom.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaShape;
import com.steelkiwi.cropiwa.shape.CropIwaShapeMask;

public class CropIwaTrinagleShape extends CropIwaShape {


    public CropIwaTrinagleShape(CropIwaOverlayConfig config) {
        super(config);
    }

    public CropIwaTrinagleShape(CropIwaView cropIwaView) {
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
