/*
 * Runs ObscuraDoubleExpoActivity end to end on two generated images: a solid red canvas image
 * passed in as canvasModel and a solid blue one returned from a faked gallery pick. The helpers
 * look up the fragment in imageContainer and click a child of its optionPanel, idling the main
 * looper afterwards so fragment changes and posted work finish before the next step. At the end
 * the saved blend is read from the result intent and checked pixel by pixel.
 */
package com.quarinia.obscura.view.activity.canvas;

import static com.quarinia.obscura.ObscuraTestSupport.idle;
import static com.quarinia.obscura.ObscuraTestSupport.image;
import static com.quarinia.obscura.ObscuraTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quarinia.obscura.R;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.view.fragment.doubleexpo.ImageDoubleExposureHomeFragment;
import com.quarinia.obscura.view.fragment.doubleexpo.PanoDoubleExpoShapeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Double exposure: a second image picked from the gallery, framed in a circle and blended over
 * the canvas image; the blend goes back to the canvas as resultCanvasItem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObscuraDoubleExpoTest {

    /**
     * Looked up again after every step, because the activity swaps the fragment shown in
     * imageContainer.
     */
    private static Fragment shown(ObscuraDoubleExpoActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.imageContainer);
    }

    /**
     * Clicks by position in optionPanel, so the tests depend on the order of the option children.
     */
    private static void clickOption(Fragment fragment, int index) {
        ((ViewGroup) fragment.getView().findViewById(R.id.optionPanel)).getChildAt(index).performClick();
        idle();
    }

    @Test
    public void blendsAFramedSecondImageAndReturnsItToTheCanvas() throws Exception {
        PanoCanvasModel item = new PanoCanvasModel();
        item.mItemType = "image";
        item.mImageUri = image("base.png", 100, Color.RED, Color.RED).toString();
        Uri second = image("second.png", 100, Color.BLUE, Color.BLUE);
        Intent start = new Intent().putExtra("canvasModel", item);
        ObscuraDoubleExpoActivity activity = Robolectric.buildActivity(ObscuraDoubleExpoActivity.class, start).setup().visible().get();
        ShadowActivity shadow = shadowOf(activity);

        // Option 0 of the home fragment starts a content pick for result; Robolectric records the
        // intent instead of launching it, and receiveResult hands the blue image back as the
        // picked one.
        clickOption(shown(activity), 0);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(second));
        idle();

        // Option 3 opens the shape fragment, option 0 there picks the frame, and its done button
        // must bring the home fragment back.
        clickOption(shown(activity), 3);
        assertTrue(shown(activity) instanceof PanoDoubleExpoShapeFragment);
        clickOption(shown(activity), 0);
        shown(activity).getView().findViewById(R.id.doneButton).performClick();
        idle();
        assertTrue(shown(activity) instanceof ImageDoubleExposureHomeFragment);
        // The home fragment's done button must set RESULT_OK with resultCanvasItem and finish the
        // activity.
        shown(activity).getView().findViewById(R.id.doneButton).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        PanoCanvasModel result = shadow.getResultIntent().getParcelableExtra("resultCanvasItem");
        Bitmap blend = read(result.mImageUri);
        // Outside the circle the canvas image shows alone; inside, the blue lightens it at half strength.
        assertEquals(Color.RED, blend.getPixel(2, 2));
        // Red stays at 255 and blue comes out near half of 255, with a tolerance of 8 around 128.
        assertEquals(255, Color.red(blend.getPixel(50, 50)));
        assertEquals(128, Color.blue(blend.getPixel(50, 50)), 8);
    }
}
