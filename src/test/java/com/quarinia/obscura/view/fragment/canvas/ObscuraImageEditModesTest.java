/*
 * Hosts each image edit fragment in a plain activity on a red photo with a white centre square,
 * drives its option panel, slider, paint view and toolbar, and reads what it hands to the
 * recording OnImageContentChangeListener. done presses the done button, idles and takes the last
 * onImageContentChange argument, requiring a new image URI, so each edit must save a new file. On
 * the eraser fragment the tests press toolbar child 2 to undo, 3 to redo and 4 to finish.
 */
package com.quarinia.obscura.view.fragment.canvas;

import static com.quarinia.obscura.ObscuraTestSupport.host;
import static com.quarinia.obscura.ObscuraTestSupport.idle;
import static com.quarinia.obscura.ObscuraTestSupport.image;
import static com.quarinia.obscura.ObscuraTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.quarinia.obscura.ObscuraTestSupport;
import com.quarinia.obscura.R;
import com.quarinia.obscura.model.PanoCanvasModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The image edit modes the canvas opens on a selected image, each handing the edited item back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObscuraImageEditModesTest {

    private final ObscuraTestSupport mSupport = new ObscuraTestSupport();
    private ImageBaseFragment.OnImageContentChangeListener mListener;
    private PanoCanvasModel mItem;

    @Before
    public void setUp() throws Exception {
        // A proxy that records each listener call, so the tests read results from mSupport and no
        // canvas is needed.
        mListener = mSupport.listener(ImageBaseFragment.OnImageContentChangeListener.class);
        mItem = new PanoCanvasModel();
        mItem.mItemType = "image";
        // A 100 x 100 red photo with a white square from 25 to 75, so the centre and the corners
        // hold different colours.
        mItem.mImageUri = image("photo.png", 100, Color.RED, Color.WHITE).toString();
    }

    private static void clickOption(Fragment fragment, int index) {
        ((ViewGroup) fragment.getView().findViewById(R.id.optionPanel)).getChildAt(index).performClick();
        idle();
    }

    /**
     * The edited URI must differ from the original one, so an item reported back without a newly
     * saved image fails here.
     */
    private PanoCanvasModel done(Fragment fragment) {
        fragment.getView().findViewById(R.id.doneButton).performClick();
        idle();
        PanoCanvasModel edited = (PanoCanvasModel) mSupport.lastArgument("onImageContentChange");
        assertNotEquals(mItem.mImageUri, edited.mImageUri);
        return edited;
    }

    @Test
    public void filterAndEffectKeepTheirRuleOnTheItem() {
        // Option 1 picks the second filter config, and slider progress 60 must give intensity 0.6.
        ImageFilterFragment filter = ImageFilterFragment.newInstance(null, "light", mItem, "filter", mListener);
        host(filter);
        clickOption(filter, 1);
        ((SeekBar) filter.getView().findViewById(R.id.eraserSeekBar)).setProgress(60);
        PanoCanvasModel edited = done(filter);
        assertEquals(ImageFilterFragment.FILTER_CONFIGS[1], edited.mFilterConfig);
        assertEquals(0.6f, edited.mFilterIntensity, 0.001f);

        // The same fragment in effect mode picks from EFFECT_CONFIGS instead of FILTER_CONFIGS.
        ImageFilterFragment effect = ImageFilterFragment.newInstance(null, "light", mItem, "effect", mListener);
        host(effect);
        clickOption(effect, 1);
        assertEquals(ImageFilterFragment.EFFECT_CONFIGS[1], done(effect).mFilterConfig);
    }

    @Test
    public void tweakBuildsOneRuleFromItsSliders() {
        ImageAdjustFragment tweak = ImageAdjustFragment.newInstance(mListener, "light", null, mItem);
        host(tweak);
        // By the expected string, progress 70 on option 0 comes out as brightness 0.20 and
        // progress 0 on option 2 as saturation 0.00, while contrast and white balance keep their
        // untouched values.
        clickOption(tweak, 0);
        ((SeekBar) tweak.getView().findViewById(R.id.eraserSeekBar)).setProgress(70);
        clickOption(tweak, 2);
        ((SeekBar) tweak.getView().findViewById(R.id.eraserSeekBar)).setProgress(0);

        assertEquals("@adjust brightness 0.20 @adjust contrast 1.00 @adjust saturation 0.00 @adjust whitebalance 0.00 1",
                done(tweak).mTweakSettings);
    }

    @Test
    public void imageRatioCutsTheImageAroundItsCentre() throws Exception {
        ImageAspectRatioFragment ratio = ImageAspectRatioFragment.newInstance(mListener, "light", null, mItem, null);
        host(ratio);
        // Option 4 must store ratio 4 and cut the 100 x 100 image to 100 x 56, about 16:9 (100 x 9
        // / 16 = 56.25), keeping the full width around the centre.
        clickOption(ratio, 4);

        PanoCanvasModel edited = done(ratio);
        Bitmap cut = read(edited.mImageUri);
        assertEquals(100, cut.getWidth());
        assertEquals(56, cut.getHeight());
        assertEquals(4, edited.mAspectRatio);
        assertTrue(edited.mIsCropRatioSelected);
    }

    @Test
    public void magicEraserClearsTheTouchedColourAndUndoRedoReplayIt() throws Exception {
        ImageBgRemovalFragment removal = ImageBgRemovalFragment.newInstance(mListener, "light", null, mItem);
        host(removal);
        View root = removal.getView();
        ViewGroup modes = root.findViewById(R.id.erasePanel);
        // Erase panel child 1 picks the mode for this test, after which one tap at the view centre
        // must clear the white square while the red corner stays.
        modes.getChildAt(1).performClick();
        View paintView = root.findViewById(R.id.paintView);
        long now = SystemClock.uptimeMillis();
        paintView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, paintView.getWidth() / 2f, paintView.getHeight() / 2f, 0));
        ViewGroup toolbar = root.findViewById(R.id.toolbar);
        // Undo then redo must bring the erase back before done saves it, as the transparent centre
        // shows.
        toolbar.getChildAt(2).performClick();
        toolbar.getChildAt(3).performClick();
        toolbar.getChildAt(4).performClick();
        idle();

        Bitmap erased = read(((PanoCanvasModel) mSupport.lastArgument("onImageContentChange")).mImageUri);
        assertEquals(Color.TRANSPARENT, erased.getPixel(50, 50));
        assertEquals(Color.RED, erased.getPixel(5, 5));
    }

    @Test
    public void eraserLeavesTheErasedLineTransparentOnAPhotoWithoutAlpha() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sky.png");
        // A real photo without alpha, read from the stubs folder relative to the test's working
        // directory; after erasing, its saved copy must still hold alpha 0 in the erased spot.
        Files.copy(Paths.get("stubs/backend-data/pexels/blue-sky-clouds.png"), photo.toPath());
        mItem.mImageUri = Uri.fromFile(photo).toString();
        ImageBgRemovalFragment removal = ImageBgRemovalFragment.newInstance(mListener, "light", null, mItem);
        host(removal);
        ((SeekBar) removal.getView().findViewById(R.id.eraserSeekBar)).setProgress(100);
        View paintView = removal.getView().findViewById(R.id.paintView);
        long now = SystemClock.uptimeMillis();
        paintView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, paintView.getWidth() / 2f, paintView.getHeight() / 2f, 0));
        ((ViewGroup) removal.getView().findViewById(R.id.toolbar)).getChildAt(4).performClick();
        idle();

        Bitmap erased = read(((PanoCanvasModel) mSupport.lastArgument("onImageContentChange")).mImageUri);
        assertEquals(0, Color.alpha(erased.getPixel(32, 32)));
        assertEquals(255, Color.alpha(erased.getPixel(0, 0)));
    }

    @Test
    public void undoGoesBackTenStrokesAndKeepsTheOlderOnes() throws Exception {
        ImageBgRemovalFragment removal = ImageBgRemovalFragment.newInstance(mListener, "light", null, mItem);
        host(removal);
        View paintView = removal.getView().findViewById(R.id.paintView);
        // The square photo fits the view's shorter side, centred.
        float side = Math.min(paintView.getWidth(), paintView.getHeight());
        float left = (paintView.getWidth() - side) / 2f;
        // Eleven separate taps along the middle row, starting at 5% of the photo width and 9%
        // apart.
        for (int stroke = 0; stroke < 11; stroke++) {
            long now = SystemClock.uptimeMillis();
            paintView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                    left + side * (0.05f + 0.09f * stroke), paintView.getHeight() / 2f, 0));
        }
        ViewGroup toolbar = removal.getView().findViewById(R.id.toolbar);
        // Eleven undos against eleven strokes: only ten may be undone, so the first stroke at 5%
        // stays transparent while the second at 14% must be opaque again.
        for (int undo = 0; undo < 11; undo++) {
            toolbar.getChildAt(2).performClick();
        }
        toolbar.getChildAt(4).performClick();
        idle();

        Bitmap edited = read(((PanoCanvasModel) mSupport.lastArgument("onImageContentChange")).mImageUri);
        assertEquals(0, Color.alpha(edited.getPixel((int) (edited.getWidth() * 0.05f), edited.getHeight() / 2)));
        assertEquals(255, Color.alpha(edited.getPixel((int) (edited.getWidth() * 0.14f), edited.getHeight() / 2)));
    }

    @Test
    public void backLeavesTheItemAsItWas() {
        ImageAspectRatioFragment ratio = ImageAspectRatioFragment.newInstance(mListener, "light", null, mItem, null);
        host(ratio);
        clickOption(ratio, 1);
        // Back must end with onShapeReqCancel as the last listener call, not with an edited item
        // handed back.
        ratio.getView().findViewById(R.id.backButton).performClick();

        assertEquals("onShapeReqCancel", mSupport.calls.get(mSupport.calls.size() - 1));
    }
}
