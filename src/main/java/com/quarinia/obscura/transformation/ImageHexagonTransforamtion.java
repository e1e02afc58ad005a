/*
 * Scales the source to the configured limits with its aspect ratio kept and filtering on, then
 * paints it through a BitmapShader inside a six-sided path whose corners touch all four edges of
 * the scaled bitmap. The parts of the scaled bitmap outside the hexagon are left blank in the
 * output. The source and the intermediate copy are recycled, so only the new output bitmap is
 * returned.
 */
package com.quarinia.obscura.transformation;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;

import com.squareup.picasso.Transformation;

public class ImageHexagonTransforamtion implements Transformation {

    private int mMaxWidth;

    private int mMaxHeight;


    public ImageHexagonTransforamtion(int mMaxWidth, int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        this.mMaxWidth = mMaxWidth;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Bitmap transform(Bitmap source) {

        int marginLeftRight = source.getWidth();
        int marginTopBottom = source.getHeight();
        int targetWidth = marginLeftRight;
        int targetHeight = marginTopBottom;
        // Landscape sources fix the width, others fix the height. Example: 200x400 with mMaxHeight
        // 300 gives 150x300.
        if (source.getWidth() > source.getHeight()) {
            targetWidth = mMaxWidth;
            targetHeight = (int) (targetWidth * ((double) source.getHeight() / source.getWidth()));
        } else {
            targetHeight = mMaxHeight;
            targetWidth = (int) (targetHeight * ((double) source.getWidth() / source.getHeight()));
        }
        int shortsize = Math.min(targetWidth,targetHeight);
        // Filtering is on here, unlike the circle and oval transformations, which pass false.
        Bitmap squared = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        if (squared != source) {
            source.recycle();
        }

        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, squared.getConfig());

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // hexagon corners fitted to the target size
        Point hex1 = new Point(targetWidth / 2,0);
        // The corners span the whole target bitmap. The vertical sides run at x=0 and
        // x=targetWidth between one third and two thirds of the target height.
        Point hex2 = new Point(0,targetHeight / 3);
        Point hex3 = new Point(0,targetHeight * 2 / 3);
        // Example: a 150x300 target gives corners (75,0), (0,100), (0,200), (75,300), (150,200)
        // and (150,100); integer division rounds each coordinate down.
        Point hex4 = new Point(targetWidth / 2,targetHeight);
        Point hex5 = new Point(targetWidth,targetHeight * 2 / 3);
        Point hex6 = new Point(targetWidth,targetHeight / 3);

        Path path = new Path();
        path.moveTo (hex1.x, hex1.y);

        path.lineTo(hex2.x, hex2.y);
        path.lineTo(hex3.x, hex3.y);
        path.lineTo(hex4.x, hex4.y);
        path.lineTo(hex5.x, hex5.y);
        path.lineTo(hex6.x, hex6.y);
        // Closing adds the last edge from the upper right corner back up to the top point.
        path.close();
       // Paint's default fill style fills the closed hexagon with the shader's pixels.
       canvas.drawPath(path,paint);

        squared.recycle();
        return output;
    }

    @Override
    public String key() {
        // The class name in the key separates the cached results of this shape.
        return ImageHexagonTransforamtion.class.getSimpleName() + "(" + mMaxWidth + "x" + mMaxHeight + ")";
    }
}
