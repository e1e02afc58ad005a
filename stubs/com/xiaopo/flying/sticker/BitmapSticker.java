// Stand-in for com.xiaopo.flying.sticker.BitmapSticker (StickerView fork, not served): a sticker that draws a bitmap with an opacity.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapSticker extends Sticker {

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public BitmapSticker(Bitmap bitmap) {
        this(bitmap, false);
    }

    /** isPngSticker marks a small PNG sticker; it is drawn the same way as a photo. */
    public BitmapSticker(Bitmap bitmap, boolean isPngSticker) {
        this.bitmap = bitmap;
    }

    /** Opacity in percent, 0 (clear) to 100 (opaque). */
    public void setIntensity(int intensity) {
        paint.setAlpha(Math.max(0, Math.min(100, intensity)) * 255 / 100);
    }

    @Override
    protected float contentWidth() {
        return bitmap.getWidth();
    }

    @Override
    protected float contentHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
