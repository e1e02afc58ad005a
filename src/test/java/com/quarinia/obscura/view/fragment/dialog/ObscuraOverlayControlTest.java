/*
 * Opens OverlayControlFragment with a width of 100 and red as its starting colour, picks the
 * isometric shape as an outline, applies it and draws the OverlayDrawable from onDrawableUpdate
 * onto a 100 by 100 bitmap. GraphicsMode NATIVE makes Robolectric draw real pixels, so the bitmap
 * can be read back.
 */
package com.quarinia.obscura.view.fragment.dialog;

import static com.quarinia.obscura.ObscuraTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import com.quarinia.obscura.ObscuraTestSupport;
import com.quarinia.obscura.R;
import com.quarinia.obscura.view.custom.OverlayDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The overlay control dialog editing an OverlayDrawable: a triangle drawn as an outline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObscuraOverlayControlTest {

    @Test
    public void outlinesAnIsometricTriangleInTheStartingColour() {
        ObscuraTestSupport support = new ObscuraTestSupport();
        OverlayControlFragment dialog = new OverlayControlFragment();
        // Width, colour and listener are set before show, so the dialog starts from them.
        dialog.setmCurrentWidth(100);
        dialog.setmInitialColor(Color.RED);
        dialog.setmListener(support.listener(OverlayControlFragment.OnControlChangeListener.class));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "control");
        idle();

        dialog.getDialog().findViewById(R.id.isometric).performClick();
        // stroke switches the triangle from filled to outlined.
        dialog.getDialog().findViewById(R.id.stroke).performClick();
        // Apply delivers the drawable and closes the dialog, as the null dialog at the end shows.
        dialog.getDialog().findViewById(R.id.applyButtonTV).performClick();
        idle();

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ((OverlayDrawable) support.lastArgument("onDrawableUpdate")).draw(new Canvas(bitmap));
        // The pixel at the middle of the bottom row lies on the triangle's base, one of its
        // outlined edges.
        int base = bitmap.getPixel(50, 99);
        assertEquals(255, Color.red(base));
        // The opacity bar runs to 100, and its value is the drawable's alpha.
        assertEquals(100, Color.alpha(base), 2);
        // A point inside the triangle stays transparent because only the outline is drawn.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 60));
        assertNull(dialog.getDialog());
    }
}
