/*
 * Picasso transformation that scales a bitmap so one side meets its limit and draws it as a
 * rounded rectangle whose shorter sides are full semicircles. transform sizes the image, recycles
 * the source and the scaled copy, and paints through a shader; key encodes both limits for
 * Picasso's cache.
 */
package com.quarinia.obscura.transformation;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import com.squareup.picasso.Transformation;

/**
 * ImageRoundRectangleTransformation
 *
 * @description: Rounded rectangle thumb
 */
public class ImageRoundRectangleTransformation implements Transformation {

    private int mMaxWidth;
    private int mMaxHeight;

    public ImageRoundRectangleTransformation(int mMaxWidth, int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        this.mMaxWidth = mMaxWidth;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Bitmap transform(Bitmap source) {
        Path trianglePath = new Path();

        int targetHeight;
        int targetWidth;

        // Only one limit applies, chosen by orientation; the other side is the limit times the
        // aspect ratio, truncated to an int, so both limits must be positive to get nonzero sizes.
        if (source.getWidth() > source.getHeight()) {
            targetWidth = mMaxWidth;
            targetHeight = (int) (targetWidth * ((double) source.getHeight() / (double) source.getWidth()));
        } else {
            targetHeight = mMaxHeight;
            targetWidth = (int) (targetHeight * ((double) source.getWidth() / (double) source.getHeight()));
        }
        int size = Math.min(targetWidth, targetHeight);

        Bitmap squaredBitmap = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, squaredBitmap.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Paint avatar = new Paint();
        BitmapShader shader;

        shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        avatar.setShader(shader);
        avatar.setAntiAlias(true);

        RectF mRect = new RectF(0, 0,
                targetWidth, targetHeight);
        // Both corner radii are half the shorter side. Example: 300x150 gives size 150 and radius
        // 75, a capsule with round ends; a square result becomes a circle.
        canvas.drawRoundRect(mRect, (float) size / 2, (float) size / 2, avatar);

        // Recycled after the draw, since the shader reads it while drawing.
        squaredBitmap.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return ImageRoundRectangleTransformation.class.getSimpleName() + "(" + mMaxWidth + "x" + mMaxHeight + ")";
    }
}
