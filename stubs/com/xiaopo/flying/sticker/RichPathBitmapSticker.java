// Stand-in for com.xiaopo.flying.sticker.RichPathBitmapSticker (StickerView fork, not served): a vector sticker drawn from its rendered bitmap; not a BitmapSticker.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.xiaopo.flying.sticker.richpath.RichPathDrawable;

public class RichPathBitmapSticker extends Sticker {

    private final Bitmap bitmap;
    // Kept so the paths can be recoloured and the bitmap rendered again.
    private final RichPathDrawable richPathDrawable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public RichPathBitmapSticker(Bitmap bitmap, RichPathDrawable richPathDrawable) {
        this.bitmap = bitmap;
        this.richPathDrawable = richPathDrawable;
    }

    public RichPathDrawable getRichPathDrawable() {
        return richPathDrawable;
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
