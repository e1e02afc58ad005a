// Stand-in for com.xiaopo.flying.sticker.richpath.RichPathDrawable (StickerView fork, not served): a vector drawable made of RichPaths.
package com.xiaopo.flying.sticker.richpath;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

public class RichPathDrawable extends Drawable {

    private final List<RichPath> richPaths;
    private final int width, height;
    private final float viewportWidth, viewportHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    RichPathDrawable(List<RichPath> richPaths, int width, int height, float viewportWidth, float viewportHeight) {
        this.richPaths = richPaths;
        this.width = width;
        this.height = height;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    /** The drawable's own paths: changing them changes what it draws. */
    public List<RichPath> findAllRichPathsAsList() {
        return richPaths;
    }

    public RichPath[] findAllRichPaths() {
        return richPaths.toArray(new RichPath[0]);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.isEmpty() ? width : b.width(), h = b.isEmpty() ? height : b.height();
        canvas.save();
        canvas.translate(b.left, b.top);
        canvas.scale(w / viewportWidth, h / viewportHeight);
        for (RichPath richPath : richPaths) {
            richPath.draw(canvas, paint, alpha / 255f);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
