// Stand-in for com.steelkiwi.cropiwa.shape.CropIwaShape (CropIwa, not served): base of a crop shape drawn over an area.
package com.steelkiwi.cropiwa.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

public abstract class CropIwaShape {

    protected final CropIwaOverlayConfig overlayConfig;

    public CropIwaShape(CropIwaOverlayConfig config) {
        this.overlayConfig = config;
    }

    public CropIwaShape(CropIwaView cropIwaView) {
        this(cropIwaView.configureOverlay());
    }

    public abstract CropIwaShapeMask getMask();

    protected abstract void clearArea(Canvas canvas, RectF area, Paint clearPaint);

    protected abstract void drawBorders(Canvas canvas, RectF area, Paint paint);
}
