// Stand-in for com.github.florent37.shapeofview.shapes.BubbleView (ShapeOfView under its old group, not served): the served io.github.florent37 BubbleView under the old name.
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.util.AttributeSet;

public class BubbleView extends io.github.florent37.shapeofview.shapes.BubbleView {

    public BubbleView(Context context) {
        super(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
