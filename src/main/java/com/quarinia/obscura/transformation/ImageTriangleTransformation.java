/*
 * Picasso transformation that scales a bitmap so one side meets its limit and keeps only an
 * upward-pointing triangle from it. transform scales the source, recycles it, fills a triangle
 * through a shader over the scaled copy and recycles that copy; key encodes both limits so Picasso
 * caches each size separately.
 */
package com.quarinia.obscura.transformation;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;

import com.squareup.picasso.Transformation;

/**
 * ImageTriangleTransformation
 *
 * @description: Triangle transformation
 */
public class ImageTriangleTransformation implements Transformation {

    private int mMaxWidth;
    private int mMaxHeight;

    public ImageTriangleTransformation(int mMaxWidth, int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        this.mMaxWidth = mMaxWidth;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Bitmap transform(Bitmap source) {
        Path trianglePath = new Path();

        int targetHeight;
        int targetWidth;

        // Landscape sources are fitted to mMaxWidth and others to mMaxHeight, keeping the aspect
        // ratio.
        if (source.getWidth() > source.getHeight()) {
            targetWidth = mMaxWidth;
            targetHeight = (int) (targetWidth * ((double) source.getHeight() / (double) source.getWidth()));
        } else {
            targetHeight = mMaxHeight;
            targetWidth = (int) (targetHeight * ((double) source.getWidth() / (double) source.getHeight()));
        }
        int size = Math.min(targetWidth, targetHeight);

        // If the scaled bitmap is the source itself, it is recycled later as squaredBitmap rather
        // than here, so the source is recycled exactly once.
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

        // Apex at the top centre, base along the last row. targetWidth / 2 is integer division
        // before the float conversion. Example: 301x150 gives xmax 150 and corners (150,0),
        // (300,149) and (0,149).
        float xmax = targetWidth / 2;
        float p1xx = xmax;
        float p1yy = 0;
        float p2xx = targetWidth - 1;
        float p2yy = targetHeight - 1;
        float p3xx = 0;
        float p3yy = targetHeight - 1;

        trianglePath.moveTo(p1xx, p1yy);
        trianglePath.lineTo(p2xx, p2yy);
        trianglePath.lineTo(p3xx, p3yy);
        trianglePath.lineTo(p1xx, p1yy);
        trianglePath.close();

        canvas.drawPath(trianglePath, avatar);
        // Recycled only after drawPath, as the shader reads it during the draw.
        squaredBitmap.recycle();

        return bitmap;
    }

    @Override
    public String key() {
        return ImageTriangleTransformation.class.getSimpleName() + "(" + mMaxWidth + "x" + mMaxHeight + ")";
    }
}
