/*
 * Drives a real CanvasActivity through CanvasTestSupport and checks the canvas's limits, history,
 * premium gates and saved drafts. Each test stores a project under its own id, opens the canvas on
 * it, then acts through the fragment's public methods or button clicks. It reads the outcome from
 * the fragment's item list, its StickerView, its slide container, its toast text, the activities
 * it starts or the views added to the window manager. The support object holds the activity
 * controller, so a test that reopens a project must first destroy the controller it has.
 */
package com.quarinia.panoslicepro.ui.canvas.core;

import static com.quarinia.panoslicepro.ui.canvas.core.CanvasTestSupport.click;
import static com.quarinia.panoslicepro.ui.canvas.core.CanvasTestSupport.idle;
import static com.quarinia.panoslicepro.ui.canvas.core.CanvasTestSupport.project;
import static com.quarinia.panoslicepro.ui.canvas.core.CanvasTestSupport.stickerView;
import static com.quarinia.panoslicepro.ui.canvas.core.CanvasTestSupport.visible;
import static com.quarinia.panoslicepro.ui.canvas.core.CanvasTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.utils.ScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rules the canvas jobs rest on: the limit of 30 images and stickers, 1 to 10 slides, the
 * undo and redo history, the premium gates and the saved project read back.
 */
@RunWith(RobolectricTestRunner.class)
public class CanvasRulesTest {

    /**
     * Rebuilt in setUp before each test; its controller is the activity that the intent checks and
     * popups() read.
     */
    private CanvasTestSupport mSupport;

    @Before
    public void setUp() throws Exception {
        mSupport = new CanvasTestSupport();
    }

    /**
     * Copies the same checker PNG count times under names built from prefix and index, e.g.
     * images(2, "b") gives b0.png and b1.png. Each call in a test needs its own prefix, because
     * Files.copy without a replace option throws when the target file exists. A count of 0 gives
     * an empty list.
     */
    private List<Uri> images(int count, String prefix) throws Exception {
        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            uris.add(mSupport.image(prefix + i + ".png"));
        }
        return uris;
    }

    /**
     * One child of the background container per slide.
     */
    private static int slides(ImageHomeSliderFragment fragment) {
        return ((LinearLayout) fragment.getView().findViewById(R.id.backgroundContainer)).getChildCount();
    }

    /**
     * The canvas shows its messages in its own toastTv view, so the text is read from there and
     * not from an Android Toast.
     */
    private static String toast(ImageHomeSliderFragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.toastTv)).getText().toString();
    }

    @Test
    public void imagesAndStickersStopAtThirty() throws Exception {
        // One empty slide; after 29 images there is still room for one more, so option1plus still
        // opens its container.
        ImageHomeSliderFragment fragment = mSupport.open(30, project(30, 1, ""));
        fragment.onSubmitImageData(images(29, "a"), false);
        click(fragment, R.id.option1plus);
        assertTrue(visible(fragment, R.id.containerFragment));
        // Closes the container before the 30th image is added.
        fragment.onClose();

        // The 30th item reaches the limit: after it neither option1plus nor option4plus opens a
        // container or the add_dialog_fragment.
        fragment.onSubmitImageData(images(1, "b"), false);
        click(fragment, R.id.option1plus);
        click(fragment, R.id.option4plus);

        assertFalse(visible(fragment, R.id.containerFragment));
        assertNull(fragment.getParentFragmentManager().findFragmentByTag("add_dialog_fragment"));
        assertEquals(30, stickerView(fragment).getStickerCount());
    }

    @Test
    public void slidesStayBetweenOneAndTen() throws Exception {
        // With a single slide the reduce button starts out disabled.
        ImageHomeSliderFragment fragment = mSupport.open(31, project(31, 1, ""));
        View reduce = fragment.getView().findViewById(R.id.slidesoption2);
        assertFalse(reduce.isEnabled());
        // performClick runs the click listener even on a disabled view, so the toast and the
        // unchanged count show that the handler itself refuses to go below one slide.
        reduce.performClick();
        assertEquals("The canvas needs at least one slide", toast(fragment));
        assertEquals(1, slides(fragment));

        // Starting from one slide, nine clicks reach ten and the tenth click is refused with the
        // toast.
        for (int i = 0; i < 10; i++) {
            click(fragment, R.id.slidesoption1);
        }
        assertEquals("The canvas can't have more than 10 slides", toast(fragment));
        assertEquals(10, slides(fragment));
        assertFalse(fragment.getView().findViewById(R.id.slidesoption1).isEnabled());

        // Removing one slide from ten leaves nine and enables the reduce button again.
        click(fragment, R.id.slidesoption2);
        assertEquals(9, slides(fragment));
        assertTrue(reduce.isEnabled());
    }

    @Test
    public void undoAndRedoWalkTheHistory() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(32, project(32, 1, ""));
        // Two submits make two history steps: one image, then two more, for three items in all.
        fragment.onSubmitImageData(images(1, "a"), false);
        fragment.onSubmitImageData(images(2, "b"), false);

        // The first undo takes back the whole two-image step, leaving one item.
        fragment.undo();
        assertEquals(1, fragment.mCanvasItemList.size());
        // The second undo empties the canvas. The third has nothing to undo, so the count stays 0
        // and the undo button is disabled.
        fragment.undo();
        fragment.undo();
        assertEquals(0, fragment.mCanvasItemList.size());
        assertFalse(fragment.getView().findViewById(R.id.undoButton).isEnabled());
        // Redo brings back the one-image step, in the item list and in the sticker view alike.
        fragment.redo();
        assertEquals(1, fragment.mCanvasItemList.size());
        assertEquals(1, stickerView(fragment).getStickerCount());

        // A new step after undo: the redo that follows leaves 2 items (1 restored plus 1 new) and
        // the redo button disabled, so nothing from before is left to redo.
        fragment.onSubmitImageData(images(1, "c"), false);
        fragment.redo();
        assertEquals(2, fragment.mCanvasItemList.size());
        assertFalse(fragment.getView().findViewById(R.id.redoButton).isEnabled());
    }

    @Test
    public void aPexelsPhotoIsItsOwnUndoStep() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(37, project(37, 1, ""));
        String photo = CanvasTestSupport.backendFile("pexels/blue-sky-clouds.png");
        // The same backend URL is passed for all three arguments. The item is added
        // asynchronously, hence the wait.
        fragment.onSubmitImageCanvas(photo, photo, photo, false);
        waitUntil(() -> fragment.mCanvasItemList.size() == 1);
        fragment.onSubmitImageData(images(1, "a"), false);

        // Undo removes only the later gallery image, so the photo keeps its own step and its
        // server URL.
        fragment.undo();

        assertEquals(1, fragment.mCanvasItemList.size());
        assertEquals(photo, fragment.mCanvasItemList.get(0).mServerUrl);
        assertEquals(1, stickerView(fragment).getStickerCount());
    }

    @Test
    public void removingASlideBringsBackAnImageWithItsRotation() throws Exception {
        Uri image = mSupport.image("turned.png");
        // An item turned 30 degrees with translateX 500 on a two-slide project. As the slides are
        // narrower than 500 px, it lies on the second slide.
        String item = "{\"mItemType\":\"image\",\"mImageUri\":\"" + image + "\",\"mIntensity\":100,\"mPanoImageModel\":"
                + "{\"mScale\":1,\"mXScale\":1,\"mYscale\":1,\"mXDistance\":1,\"mYDistance\":1,\"mRoationDegres\":30,\"mTransalteX\":500}}";
        ImageHomeSliderFragment fragment = mSupport.open(38, project(38, 2, item));
        // Waits until the stored item has been loaded into the sticker view.
        waitUntil(() -> stickerView(fragment).getStickerCount() == 1);
        // Square slides are as wide as the screen, which is narrower than 500 px.
        int slide = ScreenUtils.getScreenWidth(mSupport.controller.get());

        click(fragment, R.id.slidesoption2);
        // Writes the canvas state back into mCanvasItemList before it is read.
        fragment.saveStatusToLocalStorage();

        assertEquals(30f, fragment.mCanvasItemList.get(0).mPanoImageModel.mRoationDegres, 0.01f);
        // The rotation is unchanged and x moves left by one slide width; with a 320 px slide, 500
        // would become 180.
        assertEquals(500f - slide, fragment.mCanvasItemList.get(0).mPanoImageModel.mTransalteX, 0.01f);
    }

    @Test
    public void unpaidUsersMeetThePremiumGates() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(33, project(33, 1, ""));
        // A fresh support object leaves the user unpaid, and such a user sees the watermark.
        assertTrue(visible(fragment, R.id.waterMark));

        // Picks one sticker with its flag list holding true. The fragment starts PaymentActivity
        // with "sticker payment" instead of adding it, so the item list stays empty.
        fragment.messageFromFragment(0, new ArrayList<>(Collections.singletonList("http://127.0.0.1:9/stickers/Nature/heart.xml")),
                new ArrayList<>(Collections.singletonList(true)), null);
        Intent payment = shadowOf(mSupport.controller.get()).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("sticker payment", payment.getStringExtra("payment_init"));
        assertEquals(0, fragment.mCanvasItemList.size());

        // getNextStartedActivity hands out started intents in order, so this reads the one started
        // by removeWatermark.
        fragment.removeWatermark();
        assertEquals("remove watermark", shadowOf(mSupport.controller.get()).getNextStartedActivity().getStringExtra("payment_init"));

    }

    @Test
    public void paidUsersExportWithoutWatermarkAndSeeNoPlanPopup() throws Exception {
        // Paid user who also has free projects left, to show that the paid flag alone decides.
        mSupport.dataManager.setIsPaidUser(true);
        mSupport.dataManager.setFreeProjects(3);
        ImageHomeSliderFragment fragment = mSupport.open(34, project(34, 1, ""));

        assertFalse(visible(fragment, R.id.waterMark));
        // Window focus is what makes the activity show its plan popup, if it shows one.
        mSupport.controller.get().onWindowFocusChanged(true);
        // No view added to the window manager has a getBtn, so no plan popup was shown.
        assertTrue(popups().stream().noneMatch(view -> view.findViewById(R.id.getBtn) != null));
    }

    @Test
    public void freeUsersWithFreeProjectsLeftAreOfferedAPlan() throws Exception {
        mSupport.dataManager.setFreeProjects(2);
        mSupport.open(35, project(35, 1, ""));
        mSupport.controller.get().onWindowFocusChanged(true);
        // findFirst().get() throws if no popup with a getBtn was added, which fails the test.
        View popup = popups().stream().filter(view -> view.findViewById(R.id.getBtn) != null).findFirst().get();

        popup.findViewById(R.id.getBtn).performClick();

        // Tapping the popup's button starts payment with the "start up plan" reason.
        assertEquals("start up plan", shadowOf(mSupport.controller.get()).getNextStartedActivity().getStringExtra("payment_init"));
    }

    /**
     * Robolectric's window manager shadow lists every view added to the activity's window, which
     * is where popup windows land.
     */
    private List<View> popups() {
        WindowManager windowManager = (WindowManager) mSupport.controller.get().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) shadowOf(windowManager)).getViews();
    }

    @Test
    public void aSavedProjectOpensAsItWasLeft() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(36, project(36, 2, ""));
        fragment.onSubmitImageData(images(2, "a"), false);
        // option2plus opens the EditTextFragment dialog; pressing its done button adds a text item
        // with the placeholder content.
        click(fragment, R.id.option2plus);
        ((com.quarinia.panoslicepro.ui.canvas.textcontainer.EditTextFragment) fragment.getParentFragmentManager()
                .findFragmentByTag("EditTextFragment")).getDialog().findViewById(R.id.editTextDone).performClick();
        idle();
        // Draft saves run on the serial io thread, so the test waits until the stored JSON holds
        // the text.
        waitUntil(() -> mSupport.draft(36).contains("Enter your text here"));
        // Copies the items before the activity is destroyed.
        List<PanoCanvasModel> saved = new ArrayList<>(fragment.mCanvasItemList);
        // Tears the first activity down fully, so the reopened canvas can only know what was
        // stored.
        mSupport.controller.pause().stop().destroy();

        // Stores the saved draft again under id 36 and opens a new activity on it.
        ImageHomeSliderFragment reopened = mSupport.open(36, mSupport.draft(36));
        // Three stickers: the two images and the text.
        waitUntil(() -> stickerView(reopened).getStickerCount() == 3);

        assertEquals(3, reopened.mCanvasItemList.size());
        // Items must come back in the same order, with the same type and URI.
        for (int i = 0; i < saved.size(); i++) {
            assertEquals(saved.get(i).mItemType, reopened.mCanvasItemList.get(i).mItemType);
            assertEquals(saved.get(i).mImageUri, reopened.mCanvasItemList.get(i).mImageUri);
        }
        assertEquals("Enter your text here", reopened.mCanvasItemList.get(2).mTextDataModel.getmContent());
        // The two slides of the project survive the round trip.
        assertEquals(2, slides(reopened));
    }
}
