/*
 * Scales the source to the configured limits with its aspect ratio kept and filtering on, then
 * paints it through a BitmapShader inside a heart outline. The outline is built from four cubic
 * Bézier curves whose points are fixed fractions of the scaled width and height. Pixels outside
 * the heart stay blank, and the source and the scaled copy are recycled.
 */
package com.quarinia.obscura.transformation;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;

import com.squareup.picasso.Transformation;

public class ImageLoveTransformation implements Transformation {

    private int mMaxWidth;

    private int mMaxHeight;


    public ImageLoveTransformation(int mMaxWidth, int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        this.mMaxWidth = mMaxWidth;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Bitmap transform(Bitmap source) {
        Path heartPath = new Path();

        int marginLeftRight = source.getWidth();
        int marginTopBottom = source.getHeight();

        int targetWidth = marginLeftRight;
        int targetHeight = marginTopBottom;
        // Landscape sources fix the width, others fix the height, as in the other shape
        // transformations.
        if (source.getWidth() > source.getHeight()) {
            targetWidth = mMaxWidth;
            targetHeight = (int) (targetWidth * ((double) source.getHeight() / source.getWidth()));
        } else {
            targetHeight = mMaxHeight;
            targetWidth = (int) (targetHeight * ((double) source.getWidth() / source.getHeight()));
        }

        int shortsize = Math.min(targetWidth,targetHeight);
        Bitmap squared = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        if (squared != source) {
            source.recycle();
        }

        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, squared.getConfig());

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // 以下参数分别代表：(优先级 高->低)
        // 1.心的底部中间位置, 控制部分
        // 1.心的底部中间位置, 结束部分
        // 2.心的左边边弧的位置, 控制部分
        // 2.心的左边边弧的位置, 结束部分
        // 3.心的凹下去的一个角
        // 3.心的凹下去的一个角, 控制部分
        // 4.心的右边边弧的位置, 控制部分
        // 4.心的右边边弧的位置, 结束部分

        heartPath.moveTo(targetWidth/2,targetHeight/5);
        // The outline starts at the dip, at half width and a fifth of the height, and curves round
        // the left lobe to a point 1/28 of the width in, at two fifths of the height.
        heartPath.cubicTo(targetWidth * 5/14,0,0,targetHeight/15,targetWidth/28,2*targetHeight/5);
        // Next it runs down the left side to the bottom tip at the middle of the bottom edge.
        heartPath.cubicTo(targetWidth/14,2*targetHeight/3,targetWidth * 3/7,5*targetHeight/6,targetWidth/2,targetHeight);
        // It mirrors the previous curve up the right side to 27/28 of the width.
        heartPath.cubicTo(targetWidth * 4/7,5*targetHeight/6,targetWidth * 13/14,2*targetHeight/3,targetWidth * 27/28,2*targetHeight/5);
        // It mirrors the first curve back to the dip. Example: a 280x280 target gives start
        // (140,56), left point (10,112), tip (140,280) and right point (270,112), all from integer
        // arithmetic.
        heartPath.cubicTo(targetWidth,targetHeight/15,targetWidth * 9/14,0,targetWidth/2,targetHeight/5);
        canvas.drawPath(heartPath,paint);
        squared.recycle();
        return output;
    }

    @Override
    public String key() {
        // The class name in the key separates this shape's cached results.
        return ImageLoveTransformation.class.getSimpleName() + "(" + mMaxWidth + "x" + mMaxHeight + ")";
    }
}
