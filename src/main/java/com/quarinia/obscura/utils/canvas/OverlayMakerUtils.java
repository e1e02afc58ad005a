package com.quarinia.obscura.utils.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.quarinia.obscura.model.OverlayShapeModel;

/**
 * Draws an overlay shape model into a transparent bitmap of the model's width and height: the
 * shape filled with mBackgroundColor and outlined with mStrokeColor, both faded by mAlpha
 * (0..255). A transparent stroke colour draws no border.
 */
public class OverlayMakerUtils {

    /**
     * Border width in pixels; the border lies inside the shape's box.
     */
    public static final int STROKE_WIDTH = 10;

    public static Bitmap returnOverlayBitmapFromModel(String shapeName, OverlayShapeModel model) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, model.mWidth), Math.max(1, model.mHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint fill = paint(model.mBackgroundColor, model.mAlpha, Paint.Style.FILL);
        Paint stroke = paint(model.mStrokeColor, model.mAlpha, Paint.Style.STROKE);
        float half = STROKE_WIDTH / 2f;
        RectF box = new RectF(0, 0, model.mWidth, model.mHeight);
        RectF strokeBox = new RectF(half, half, model.mWidth - half, model.mHeight - half);
        if (shapeName == null) {
            return bitmap;
        }
        switch (shapeName) {
            case "Circle": {
                float radius = Math.min(model.mWidth, model.mHeight) / 2f;
                canvas.drawCircle(box.centerX(), box.centerY(), radius, fill);
                canvas.drawCircle(box.centerX(), box.centerY(), radius - half, stroke);
                break;
            }
            case "Oval":
                canvas.drawOval(box, fill);
                canvas.drawOval(strokeBox, stroke);
                break;
            case "Rectangle":
            case "Square":
                canvas.drawRect(box, fill);
                canvas.drawRect(strokeBox, stroke);
                break;
            default:
                // Triangle, Polygon, Rhombus, Star, Path: the corners come with the model.
                if (model.mXArray != null && model.mYArray != null) {
                    canvas.drawPath(path(model.mXArray, model.mYArray), fill);
                    boolean ownStroke = model.mStrokeXArray != null && model.mStrokeYArray != null;
                    canvas.drawPath(ownStroke ? path(model.mStrokeXArray, model.mStrokeYArray)
                            : path(model.mXArray, model.mYArray), stroke);
                }
                break;
        }
        return bitmap;
    }

    private static Paint paint(int color, int alpha, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(style);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setColor(color);
        // The model's alpha fades the colour's own alpha, so a transparent colour stays invisible.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        return paint;
    }

    private static Path path(float[] x, float[] y) {
        Path path = new Path();
        int count = Math.min(x.length, y.length);
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                path.moveTo(x[i], y[i]);
            } else {
                path.lineTo(x[i], y[i]);
            }
        }
        path.close();
        return path;
    }
}
