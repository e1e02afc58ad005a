/*
 * A Picasso transformation that resizes a bitmap so one side matches the configured limit and the
 * other keeps the aspect ratio, recycling the source when a new bitmap is produced.
 */
package com.quarinia.obscura.transformation;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class BitmapTransform implements Transformation {

    private int maxWidth,maxHeight;

    public BitmapTransform(int maxWidth,int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight=maxHeight;
    }


    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = maxWidth;
        int targetHeight=maxHeight;

        // Landscape images fix the width; square and portrait images fix the height. Example:
        // 400x200 with maxWidth 100 gives 100x50.
        if (source.getWidth() > source.getHeight() ) {
            targetWidth = maxWidth;
            targetHeight = (int) (targetWidth * ((double) source.getHeight() / source.getWidth()));
        } else {
            targetHeight = maxHeight;
            targetWidth = (int) (targetHeight * ((double) source.getWidth() / source.getHeight()));
        }

        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        // Picasso expects the source to be recycled whenever a different bitmap is returned.
        if (result != source) {
            source.recycle();
        }

        return result;
    }

    @Override
    public String key() {
        // Picasso uses this key to cache results, so instances with equal limits share cache
        // entries.
        return maxWidth + "x" + maxHeight;
    }
}
