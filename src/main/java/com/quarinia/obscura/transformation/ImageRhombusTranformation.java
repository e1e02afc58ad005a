/*
 * Picasso transformation that scales a bitmap so one side meets its limit and returns a copy in
 * which only a slanted four-sided region is painted, the other pixels left as createBitmap made
 * them. transform fits the source, recycles the bitmaps it no longer needs, and fills a path with
 * a shader over the scaled image; key reports the limits so Picasso can cache each configuration
 * separately.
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
 * ImageRhombusTranformation
 *
 * @description: Rhombus transformation
 */
public class ImageRhombusTranformation implements Transformation {

    private int mMaxWidth;
    private int mMaxHeight;

    public ImageRhombusTranformation(int mMaxWidth, int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        this.mMaxWidth = mMaxWidth;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Bitmap transform(Bitmap source) {

        Path trianglePath = new Path();

        int targetHeight;
        int targetWidth;

        // Only one limit applies. A landscape source is fitted to mMaxWidth and a square or
        // portrait one to mMaxHeight; the other side keeps the aspect ratio. Example: 400x200 with
        // mMaxWidth 300 gives targetWidth 300 and targetHeight 150.
        if (source.getWidth() > source.getHeight()) {
            targetWidth = mMaxWidth;
            targetHeight = (int) (targetWidth * ((double) source.getHeight() / (double) source.getWidth()));
        } else {
            targetHeight = mMaxHeight;
            targetWidth = (int) (targetHeight * ((double) source.getWidth() / (double) source.getHeight()));
        }
        int size = Math.min(targetWidth, targetHeight);

        Bitmap squaredBitmap = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        // When createScaledBitmap hands back the source itself, it is not recycled here but later
        // as squaredBitmap, so the source is recycled once in either case, as Picasso expects of a
        // transformation that returns a new bitmap.
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(targetWidth,

                targetHeight, squaredBitmap.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Paint avatar = new Paint();
        BitmapShader shader;

        shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        avatar.setShader(shader);
        avatar.setAntiAlias(true);


        int xmax = targetWidth / 2;
        float side = 5;
        // The top edge starts a tenth of the width in from the left and the bottom edge stops the
        // same distance short of the right, giving a parallelogram. Example: width 300 gives xmax
        // 150, p1xx 30 and p4xx 270, so the corners are (30,0), (300,0), (270,h-1) and (0,h-1).
        float p1xx = xmax / side;
        float p1yy = 0;
        float p2xx = targetWidth;
        float p2yy = 0;
        float p4xx = targetWidth - p1xx;
        float p4yy = targetHeight - 1;
        float p6xx = 0;
        float p6yy = p4yy;

        trianglePath.moveTo(p1xx, p1yy);
        trianglePath.lineTo(p2xx, p2yy);
        trianglePath.lineTo(p4xx, p4yy);
        trianglePath.lineTo(p6xx, p6yy);
        trianglePath.lineTo(p1xx, p1yy);
        trianglePath.close();

        canvas.drawPath(trianglePath, avatar);
        // Recycled only after drawPath, because the shader reads its pixels during the draw.
        squaredBitmap.recycle();

        return bitmap;
    }

    @Override
    public String key() {
        return ImageRhombusTranformation.class.getSimpleName() + "(" + mMaxWidth + "x" + mMaxHeight + ")";
    }
}
