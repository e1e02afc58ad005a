// Stand-in for com.xiaopo.flying.sticker.richpath.RichPath (StickerView fork, not served): one path of a vector drawable with its fill and stroke.
package com.xiaopo.flying.sticker.richpath;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class RichPath {

    private final Path path;
    // 0 means no fill / no stroke.
    private int fillColor, strokeColor;
    private float strokeWidth;
    private float fillAlpha = 1f, strokeAlpha = 1f;

    RichPath(Path path) {
        this.path = path;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /** 0 (clear) to 1 (as the colour says). */
    public void setFillAlpha(float fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public void setStrokeAlpha(float strokeAlpha) {
        this.strokeAlpha = strokeAlpha;
    }

    void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    void draw(Canvas canvas, Paint paint, float alpha) {
        if (fillColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            paint.setAlpha(Math.round(Color.alpha(fillColor) * clamp(fillAlpha) * alpha));
            canvas.drawPath(path, paint);
        }
        if (strokeColor != 0 && strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setAlpha(Math.round(Color.alpha(strokeColor) * clamp(strokeAlpha) * alpha));
            canvas.drawPath(path, paint);
        }
    }

    private static float clamp(float a) {
        return Math.max(0f, Math.min(1f, a));
    }
}
