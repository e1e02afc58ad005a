// Stand-in for com.xiaopo.flying.sticker.StickerView (StickerView fork with tiles, snap points and lock, not served): draws, picks and transforms stickers by touch.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerVerticalMovementFinished(@NonNull Sticker sticker);

        void onStickerHorizontalMovementFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerTouchedOutside();

        void onStickerZoom(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerHorizontalScale(@Nullable Sticker sticker);

        void onStickerVerticalScale(@Nullable Sticker sticker);

        void onStickerRotateFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void onSnapPointDone(PointF point);

        void onStickerReplaced(Sticker sticker);
    }

    private static final int POSITION_CENTER = 1;
    // Touch modes; the handle ones are also the handle indexes (drawn in this order).
    private static final int DELETE = 0, FLIP = 1, ZOOM = 2, STRETCH_X = 3, STRETCH_Y = 4, DRAG = 5, TWO_FINGERS = 6, NONE = -1;
    private static final int[] HANDLE_COLORS = {Color.RED, Color.BLUE, Color.GREEN, Color.DKGRAY, Color.DKGRAY};

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<PointF> snapPoints = new ArrayList<>();
    private OnStickerOperationListener listener;
    private Sticker handlingSticker;
    private boolean isSelected, locked, bgLock, rulerLineOn, autoSnapOn;
    // Set by the canvas screens; nothing in this stand-in depends on them.
    private boolean mIsAspectRatioSelected, mIsExpandOrCollapse;
    private int sliceCount, mTileWidth, mTileHeight;

    private final float handleRadius, snapDistance, touchSlop;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rulerPaint = new Paint();

    private int mode = NONE;
    private boolean moved, rotated;
    private float downX, downY, downDistance, downAngle, downXScale, downYScale;
    private final Matrix downMatrix = new Matrix();
    private PointF pivot;
    private Float rulerX, rulerY;
    private PointF lastSnapPoint;
    private Sticker lastClickedSticker;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 10 * density;
        snapDistance = 8 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.WHITE);
        rulerPaint.setStrokeWidth(density);
        rulerPaint.setColor(Color.MAGENTA);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    // ---- settings ----

    public boolean isRulerLineOn() {
        return rulerLineOn;
    }

    public void setRulerLineOn(boolean rulerLineOn) {
        this.rulerLineOn = rulerLineOn;
    }

    public boolean isAutoSnapOn() {
        return autoSnapOn;
    }

    public void setAutoSnapOn(boolean autoSnapOn) {
        this.autoSnapOn = autoSnapOn;
    }

    /** While true the view takes no touches, so they reach the background below. */
    public void setBgLock(boolean bgLock) {
        this.bgLock = bgLock;
    }

    public void setmIsAspectRatioSelected(boolean mIsAspectRatioSelected) {
        this.mIsAspectRatioSelected = mIsAspectRatioSelected;
    }

    public void setmIsExpandOrCollapse(boolean mIsExpandOrCollapse) {
        this.mIsExpandOrCollapse = mIsExpandOrCollapse;
    }

    /** Number of tiles side by side; their edges are snap lines. */
    public void setSliceCount(int sliceCount) {
        this.sliceCount = sliceCount;
    }

    public void setmTileWidth(int mTileWidth) {
        this.mTileWidth = mTileWidth;
    }

    public void setmTileHeight(int mTileHeight) {
        this.mTileHeight = mTileHeight;
    }

    public void addPoints(List<PointF> points) {
        snapPoints.addAll(points);
    }

    public void removeLastSnapPointsSpecifiedByCount(int count) {
        for (int i = 0; i < count && !snapPoints.isEmpty(); i++) {
            snapPoints.remove(snapPoints.size() - 1);
        }
    }

    /** Locked stickers can still be tapped but not moved, scaled, rotated, flipped or deleted. */
    public void lockImages(boolean lock) {
        locked = lock;
        invalidate();
    }

    /** The same lock as lockImages. */
    public void setLocked(boolean lock) {
        lockImages(lock);
    }

    /** Shows or hides the frame and handles of the sticker last touched or added. */
    public void setIsSelected(boolean selected) {
        isSelected = selected;
        invalidate();
    }

    /** Hides the frame and handles, e.g. before the canvas is drawn into a picture. */
    public void resetIcons() {
        setIsSelected(false);
    }

    // ---- stickers ----

    public int getStickerCount() {
        return stickers.size();
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, true);
    }

    /** Adds at the centre of the visible area; select makes it the handled sticker and reports it. */
    public void addSticker(Sticker sticker, boolean select) {
        centre(sticker);
        add(sticker, select);
    }

    /** Adds and selects the sticker, then places it as setStickerPosition does. */
    public void addSticker(Sticker sticker, int position) {
        add(sticker, true);
        setStickerPosition(sticker, position);
    }

    public void addStickerWithatrix(Sticker sticker, Matrix matrix) {
        addStickerWithatrix(sticker, matrix, true);
    }

    public void addStickerWithatrix(Sticker sticker, Matrix matrix, boolean select) {
        sticker.getMatrix().set(matrix);
        add(sticker, select);
    }

    private void add(Sticker sticker, boolean select) {
        stickers.add(sticker);
        if (select) {
            handlingSticker = sticker;
            if (listener != null) {
                listener.onStickerAdded(sticker);
            }
        }
        invalidate();
    }

    /** Position 1 puts the sticker's centre at the centre of the visible area. */
    public void setStickerPosition(Sticker sticker, int position) {
        if (position == POSITION_CENTER) {
            centre(sticker);
            invalidate();
        }
    }

    private void centre(Sticker sticker) {
        Rect visible = new Rect();
        if (!getLocalVisibleRect(visible) || visible.isEmpty()) {
            visible.set(0, 0, mTileWidth > 0 ? mTileWidth : getWidth(), mTileHeight > 0 ? mTileHeight : getHeight());
        }
        PointF c = sticker.getCenterPoint();
        sticker.getMatrix().postTranslate(visible.exactCenterX() - c.x, visible.exactCenterY() - c.y);
    }

    public void swapLayers(int from, int to) {
        if (from >= 0 && to >= 0 && from < stickers.size() && to < stickers.size()) {
            Collections.swap(stickers, from, to);
            invalidate();
        }
    }

    public boolean replace(Sticker sticker) {
        return replace(sticker, true);
    }

    /** Puts sticker in the place and layer of the handled one; keepState keeps its centre, scale, angle, stretch and flip. */
    public boolean replace(Sticker sticker, boolean keepState) {
        int index = stickers.indexOf(handlingSticker);
        if (index < 0) {
            return false;
        }
        if (sticker != handlingSticker) {
            if (keepState) {
                PointF oldCentre = handlingSticker.getCenterPoint();
                sticker.copyStateFrom(handlingSticker);
                PointF c = sticker.getCenterPoint();
                sticker.getMatrix().postTranslate(oldCentre.x - c.x, oldCentre.y - c.y);
            } else {
                sticker.getMatrix().reset();
                centre(sticker);
            }
            stickers.set(index, sticker);
            handlingSticker = sticker;
        }
        invalidate();
        if (listener != null) {
            listener.onStickerReplaced(sticker);
        }
        return true;
    }

    /** Removes without reporting (the delete handle reports onStickerDeleted itself). */
    public boolean remove(Sticker sticker) {
        boolean removed = stickers.remove(sticker);
        if (sticker == handlingSticker) {
            handlingSticker = null;
        }
        invalidate();
        return removed;
    }

    public void removeAllStickers() {
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    // ---- drawing ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (rulerLineOn && mode == DRAG) {
            if (rulerX != null) {
                canvas.drawLine(rulerX, 0, rulerX, getHeight(), rulerPaint);
            }
            if (rulerY != null) {
                canvas.drawLine(0, rulerY, getWidth(), rulerY, rulerPaint);
            }
        }
        if (isSelected && handlingSticker != null && stickers.contains(handlingSticker)) {
            PointF[] corners = handlePoints(handlingSticker, true);
            Path frame = new Path();
            frame.moveTo(corners[0].x, corners[0].y);
            frame.lineTo(corners[1].x, corners[1].y);
            frame.lineTo(corners[2].x, corners[2].y);
            frame.lineTo(corners[3].x, corners[3].y);
            frame.close();
            canvas.drawPath(frame, borderPaint);
            if (!locked) {
                PointF[] handles = handlePoints(handlingSticker, false);
                for (int i = 0; i < handles.length; i++) {
                    handlePaint.setColor(HANDLE_COLORS[i]);
                    canvas.drawCircle(handles[i].x, handles[i].y, handleRadius, handlePaint);
                }
            }
        }
    }

    /** corners: top-left, top-right, bottom-right, bottom-left; else the handles in mode order. */
    private static PointF[] handlePoints(Sticker s, boolean corners) {
        RectF b = s.localBounds();
        float w = b.width(), h = b.height();
        return corners
                ? new PointF[]{s.mapLocal(0, 0), s.mapLocal(w, 0), s.mapLocal(w, h), s.mapLocal(0, h)}
                : new PointF[]{s.mapLocal(0, 0), s.mapLocal(w, 0), s.mapLocal(w, h), s.mapLocal(w, h / 2), s.mapLocal(w / 2, h)};
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bgLock) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean handling = onDown(event.getX(), event.getY());
                if (handling && getParent() != null) {
                    // a scrolling parent leaves the gesture on a sticker to this view
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return handling;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingSticker != null && !locked && event.getPointerCount() >= 2) {
                    mode = TWO_FINGERS;
                    downMatrix.set(handlingSticker.getMatrix());
                    pivot = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                onUp();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private boolean onDown(float x, float y) {
        downX = x;
        downY = y;
        moved = rotated = false;
        mode = NONE;
        if (handlingSticker != null && isSelected && !locked && stickers.contains(handlingSticker)) {
            PointF[] handles = handlePoints(handlingSticker, false);
            for (int i = 0; i < handles.length && mode == NONE; i++) {
                if (distance(x, y, handles[i].x, handles[i].y) <= handleRadius * 1.5f) {
                    mode = i;
                }
            }
            if (mode != NONE) {
                downMatrix.set(handlingSticker.getMatrix());
                pivot = handlingSticker.getCenterPoint();
                downDistance = distance(pivot.x, pivot.y, x, y);
                downAngle = angle(pivot.x, pivot.y, x, y);
                downXScale = handlingSticker.getXScale();
                downYScale = handlingSticker.getYScale();
                return true;
            }
        }
        Sticker hit = null;
        for (int i = stickers.size() - 1; i >= 0 && hit == null; i--) {
            if (stickers.get(i).contains(x, y)) {
                hit = stickers.get(i);
            }
        }
        if (hit == null) {
            handlingSticker = null;
            invalidate();
            if (listener != null) {
                listener.onStickerTouchedOutside();
            }
            return false;
        }
        handlingSticker = hit;
        isSelected = true;
        mode = DRAG;
        downMatrix.set(hit.getMatrix());
        invalidate();
        if (listener != null) {
            listener.onStickerTouchedDown(hit);
        }
        return true;
    }

    private void onMove(MotionEvent event) {
        Sticker s = handlingSticker;
        if (s == null || locked) {
            return;
        }
        float x = event.getX(), y = event.getY();
        Matrix m = s.getMatrix();
        if (mode == DRAG) {
            if (!moved && distance(downX, downY, x, y) < touchSlop) {
                return;
            }
            moved = true;
            m.set(downMatrix);
            m.postTranslate(x - downX, y - downY);
            snap(s);
        } else if (mode == ZOOM || (mode == TWO_FINGERS && event.getPointerCount() >= 2)) {
            float d, a;
            if (mode == ZOOM) {
                d = distance(pivot.x, pivot.y, x, y);
                a = angle(pivot.x, pivot.y, x, y);
            } else {
                d = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                a = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            }
            if (downDistance <= 0) {
                return;
            }
            m.set(downMatrix);
            m.postScale(d / downDistance, d / downDistance, pivot.x, pivot.y);
            m.postRotate(a - downAngle, pivot.x, pivot.y);
            moved = true;
            rotated |= a != downAngle;
            if (listener != null) {
                listener.onStickerZoom(s);
            }
        } else if (mode == STRETCH_X || mode == STRETCH_Y) {
            Matrix inverse = new Matrix();
            downMatrix.invert(inverse);
            float[] p = {x, y};
            inverse.mapPoints(p);
            float start = mode == STRETCH_X ? s.contentWidth() * downXScale : s.contentHeight() * downYScale;
            float ratio = (mode == STRETCH_X ? p[0] : p[1]) / start;
            if (start <= 0 || ratio < 0.05f) {
                return;
            }
            moved = true;
            if (mode == STRETCH_X) {
                s.setXScale(downXScale * ratio);
                s.setXDistance(ratio);
                if (listener != null) {
                    listener.onStickerHorizontalScale(s);
                }
            } else {
                s.setYScale(downYScale * ratio);
                s.setYDistance(ratio);
                if (listener != null) {
                    listener.onStickerVerticalScale(s);
                }
            }
        }
        invalidate();
    }

    private void onUp() {
        Sticker s = handlingSticker;
        int done = mode;
        mode = NONE;
        rulerX = rulerY = null;
        lastSnapPoint = null;
        invalidate();
        if (s == null) {
            return;
        }
        if (done == DELETE) {
            remove(s);
        } else if (done == FLIP) {
            s.flipHorizontally();
        }
        if (listener == null) {
            return;
        }
        if (done == DRAG) {
            if (moved) {
                listener.onStickerDragFinished(s);
            } else {
                click(s);
            }
        } else if (done == ZOOM || done == TWO_FINGERS) {
            if (moved) {
                listener.onStickerZoomFinished(s);
                if (rotated) {
                    listener.onStickerRotateFinished(s);
                }
            }
        } else if (done == STRETCH_X && moved) {
            listener.onStickerHorizontalMovementFinished(s);
        } else if (done == STRETCH_Y && moved) {
            listener.onStickerVerticalMovementFinished(s);
        } else if (done == DELETE) {
            listener.onStickerDeleted(s);
        } else if (done == FLIP) {
            listener.onStickerFlipped(s);
        }
    }

    private void click(Sticker s) {
        long now = SystemClock.uptimeMillis();
        listener.onStickerClicked(s);
        if (s == lastClickedSticker && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastClickedSticker = null;
            listener.onStickerDoubleTapped(s);
        } else {
            lastClickedSticker = s;
            lastClickTime = now;
        }
    }

    /** Lines up a dragged sticker's edges or centre with tile edges and snap points near them. */
    private void snap(Sticker s) {
        rulerX = rulerY = null;
        if (!autoSnapOn && !rulerLineOn) {
            return;
        }
        List<Float> xs = new ArrayList<>(), ys = new ArrayList<>();
        if (mTileWidth > 0) {
            for (int i = 0; i <= Math.max(sliceCount, 1); i++) {
                xs.add((float) i * mTileWidth);
            }
        }
        if (mTileHeight > 0) {
            Collections.addAll(ys, 0f, mTileHeight / 2f, (float) mTileHeight);
        }
        for (PointF p : snapPoints) {
            xs.add(p.x);
            ys.add(p.y);
        }
        RectF b = s.mappedBounds();
        float[] dx = nearest(xs, b.left, b.centerX(), b.right);
        float[] dy = nearest(ys, b.top, b.centerY(), b.bottom);
        if (dx != null) {
            rulerX = dx[1];
        }
        if (dy != null) {
            rulerY = dy[1];
        }
        if (!autoSnapOn) {
            return;
        }
        s.getMatrix().postTranslate(dx != null ? dx[0] : 0, dy != null ? dy[0] : 0);
        PointF c = s.getCenterPoint();
        PointF reached = null;
        for (PointF p : snapPoints) {
            if (reached == null && Math.abs(c.x - p.x) <= snapDistance && Math.abs(c.y - p.y) <= snapDistance) {
                reached = p;
            }
        }
        if (reached != null) {
            s.getMatrix().postTranslate(reached.x - c.x, reached.y - c.y);
            if (reached != lastSnapPoint && listener != null) {
                listener.onSnapPointDone(new PointF(reached.x, reached.y));
            }
        }
        lastSnapPoint = reached;
    }

    /** {shift, target} of the closest target within snapDistance of any of the values, or null. */
    private float[] nearest(List<Float> targets, float... values) {
        float[] best = null;
        for (float t : targets) {
            for (float v : values) {
                if (Math.abs(t - v) <= snapDistance && (best == null || Math.abs(t - v) < Math.abs(best[0]))) {
                    best = new float[]{t - v, t};
                }
            }
        }
        return best;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
