/*
 * Records a single touch stroke both as a drawn path and as parallel lists of x and y positions,
 * one pair per handled touch event. A down event starts over, so the getters return only the
 * latest stroke, each as a fresh array.
 */
package com.quarinia.obscura.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A surface the user draws one free-hand line on; the points of the last line are kept for the
 * shape made from it.
 */
public class PaintView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final List<Float> mXPoints = new ArrayList<>();
    private final List<Float> mYPoints = new ArrayList<>();

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new line replaces the previous one.
                mPath.reset();
                mXPoints.clear();
                mYPoints.clear();
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            // Move and up both extend the line, so the lift point is kept too; only each event's
            // current position is read, not its batched history points.
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                break;
            default:
                // Other actions are not handled and add no point.
                return false;
        }
        mXPoints.add(x);
        mYPoints.add(y);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    public float[] getXCordinates() {
        return toArray(mXPoints);
    }

    public float[] getYCordinates() {
        return toArray(mYPoints);
    }

    /**
     * Unboxes into a new array, so callers can change it without touching the stored points.
     */
    private static float[] toArray(List<Float> points) {
        float[] array = new float[points.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = points.get(i);
        }
        return array;
    }
}
