package com.quarinia.panoslicepro.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A column that keeps its touches: parents (such as the bottom sheet holding the gallery) are asked
 * not to take over the scroll gestures made inside it.
 */
public class DisallowInterceptView extends LinearLayout {

    public DisallowInterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
