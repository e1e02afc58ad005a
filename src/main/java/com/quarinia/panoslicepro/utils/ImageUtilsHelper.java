package com.quarinia.panoslicepro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.xiaopo.flying.sticker.richpath.RichPathDrawable;

/**
 * Renders vector stickers into bitmaps.
 */
public class ImageUtilsHelper {

    /**
     * Draws the drawable at its intrinsic size into a transparent bitmap, so its current path
     * colours and alphas are what the bitmap shows.
     */
    public static Bitmap getBitmapFromRichPathDrawable(Context context, RichPathDrawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
