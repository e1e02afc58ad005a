/*
 * Runs the mask flow end to end with native graphics, so bitmaps hold real pixels. A project with
 * one opaque photo is opened, the activity is switched to Mask mode, and the mask fragment lists
 * the categories and masks the backend serves. A premium mask opens the payment screen. A free one
 * is applied, stored among the recent masks and handed back to the home fragment on Done. The test
 * then checks the saved draft and the alpha of the new image file.
 */
package com.quarinia.panoslicepro.ui.canvas.core;

import static com.quarinia.panoslicepro.ui.canvas.core.CanvasTestSupport.idle;
import static com.quarinia.panoslicepro.ui.canvas.core.CanvasTestSupport.project;
import static com.quarinia.panoslicepro.ui.canvas.core.CanvasTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.canvas.mask.ImageShapeMaskFragment;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.schedulers.Schedulers;

/**
 * The "Mask" mode opened from the canvas: masks listed by the backend, a free one cuts the image
 * and is kept among the recent masks, a premium one asks an unpaid user to subscribe.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObscuraMaskTest {

    private CanvasTestSupport mSupport;

    @Test
    public void cutsTheImageToABackendMaskAndHandsItBackToTheCanvas() throws Exception {
        mSupport = new CanvasTestSupport();
        // A photo without alpha, as the camera's are.
        File file = new File(mSupport.app.getFilesDir(), "photo.png");
        // The backend's sky photo, copied into the app's files so the canvas sees a local file
        // URI.
        Files.copy(Paths.get("stubs/backend-data/pexels/blue-sky-clouds.png"), file.toPath());
        Uri photo = Uri.fromFile(file);
        ImageHomeSliderFragment home = mSupport.open(31, project(31, 1, "{\"mItemType\":\"image\",\"mImageUri\":\"" + photo
                + "\",\"mIntensity\":100,\"mPanoImageModel\":{\"mScale\":1,\"mXScale\":1,\"mYscale\":1,\"mXDistance\":1,\"mYDistance\":1}}"));
        CanvasActivity activity = mSupport.controller.get();

        // Switches the activity to Mask mode with a copy of the current items, index 0, one
        // default background and an empty last list.
        activity.onModeChange(new ArrayList<>(home.mCanvasItemList), "Mask", 0,
                new ArrayList<>(Collections.singletonList(new BackgroundModel())), new ArrayList<>());
        // Runs the fragment transaction that puts the mask fragment in imageContainer.
        idle();
        ImageShapeMaskFragment mask = (ImageShapeMaskFragment) activity.getSupportFragmentManager().findFragmentById(R.id.imageContainer);
        ViewGroup categories = mask.getView().findViewById(R.id.optionPanel);
        // Categories arrive from the backend asynchronously; "Basic" is the second of the two.
        waitUntil(() -> categories.getChildCount() == 2);
        assertEquals("Basic", ((TextView) categories.getChildAt(1)).getText().toString());
        categories.getChildAt(1).performClick();
        ViewGroup masks = mask.getView().findViewById(R.id.subOptionPanel);
        // The Basic category holds two masks.
        waitUntil(() -> masks.getChildCount() == 2);

        // The second mask is premium, so for the unpaid default user it opens PaymentActivity
        // instead of applying.
        masks.getChildAt(1).performClick();
        assertEquals(PaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        masks.getChildAt(0).performClick();
        // Applying the first mask stores it as a recent mask, and the test waits until that row
        // exists.
        waitUntil(() -> recentMasks() == 1);
        mask.getView().findViewById(R.id.doneButton).performClick();
        // Done swaps the home fragment back in, and the test waits until its items are loaded.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.imageContainer) instanceof ImageHomeSliderFragment
                && mSupport.home().mCanvasItemList != null);

        // The draft now points to a new file with half.png in its name instead of the original
        // photo URI.
        assertTrue(mSupport.draft(31).contains("half.png"));
        assertTrue(!mSupport.draft(31).contains(photo.toString()));
        // The free "half" mask keeps the lower left triangle of the photo only.
        Bitmap masked = BitmapFactory.decodeFile(Uri.parse(mSupport.home().mCanvasItemList.get(0).mImageUri).getPath());
        // Samples a few pixels in from the corners: the top right is fully transparent and the
        // bottom left fully opaque.
        assertEquals(0, Color.alpha(masked.getPixel(masked.getWidth() - 4, 3)));
        assertEquals(255, Color.alpha(masked.getPixel(3, masked.getHeight() - 4)));
    }

    /**
     * Counts the stored recent masks through the data manager, on the serial io scheduler.
     */
    private int recentMasks() {
        return mSupport.dataManager.getAllMasks().subscribeOn(Schedulers.io()).blockingFirst().size();
    }
}
