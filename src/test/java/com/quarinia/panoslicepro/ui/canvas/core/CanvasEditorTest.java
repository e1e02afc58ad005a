/*
 * Drives the canvas editor end to end. Each test opens a stored project through CanvasTestSupport,
 * works the home fragment's views or calls its callbacks as the pickers and dialogs would, and
 * then checks the in-memory item list, the sticker view and the saved draft. Work that finishes
 * later, such as sticker loading, downloads and draft saves, is awaited with waitUntil before any
 * assertion. openWithImages always opens project 20, which the double exposure and export tests
 * depend on. Touches are built by touch and tap, and list rows are reached through child, which
 * lays the list out first.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.OverlayShapeModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.view.fragment.canvas.ImageFilterFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.EditTextFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.NewTextFragment;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.result.ResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The canvas editor's jobs, each driven through CanvasActivity and its home fragment on a
 * project stored in the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class CanvasEditorTest {

    /**
     * Created fresh for every test in setUp, so no controller, app or helper state carries over
     * between tests.
     */
    private CanvasTestSupport mSupport;

    @Before
    public void setUp() throws Exception {
        mSupport = new CanvasTestSupport();
    }

    /**
     * Builds one stored image item as JSON. x is written into the horizontal translation, so
     * values such as 10 and 400 put images at different places across the slides.
     */
    private static String imageItem(Uri uri, float x) {
        return "{\"mItemType\":\"image\",\"mImageUri\":\"" + uri + "\",\"mIntensity\":100,"
                + "\"mPanoImageModel\":{\"mScale\":1,\"mXScale\":1,\"mYscale\":1,\"mXDistance\":1,\"mYDistance\":1,\"mTransalteX\":" + x + "}}";
    }

    /**
     * Builds one stored text item as JSON. The bgColor -16777216 is 0xFF000000 read as a signed
     * int, which is opaque black, and y sets the vertical translation.
     */
    private static String textItem(String text, float y) {
        return "{\"mItemType\":\"text\",\"mTextDataModel\":{\"mContent\":\"" + text + "\",\"fonstSize\":22,\"mScale\":1,\"mTransalteY\":" + y
                + ",\"fontAllignment\":\"ALIGN_CENTER\",\"bgColor\":-16777216}}";
    }

    /**
     * Opens project 20 with two slides and no items, then submits count new images. The false flag
     * means add rather than replace, and idle() runs before the fragment is returned.
     */
    private ImageHomeSliderFragment openWithImages(int count) throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(20, project(20, 2, ""));
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            uris.add(mSupport.image("photo" + i + ".png"));
        }
        // Each image is added as its own item, so count images give count items and count
        // stickers.
        fragment.onSubmitImageData(uris, false);
        idle();
        return fragment;
    }

    @Test
    public void opensAStoredProjectWithItsSlidesImagesAndTexts() throws Exception {
        String items = String.join(",", imageItem(mSupport.image("a.png"), 10), imageItem(mSupport.image("b.png"), 400),
                textItem("Hello", 50), textItem("World", 200));
        ImageHomeSliderFragment fragment = mSupport.open(7, project(7, 3, items));
        // Items are checked only after all four stickers exist, because the stored project's
        // stickers appear after the fragment opens.
        waitUntil(() -> stickerView(fragment).getStickerCount() == 4);

        assertEquals(4, stickerView(fragment).getStickerCount());
        // One background child is expected per slide, and this project stores three.
        assertEquals(3, ((LinearLayout) fragment.getView().findViewById(R.id.backgroundContainer)).getChildCount());
        // Index 3 holds "World", so items keep the order they had in the stored list.
        assertEquals("World", fragment.mCanvasItemList.get(3).mTextDataModel.getmContent());
    }

    @Test
    public void addsGalleryImagesAndSavesTheDraft() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(8, project(8, 1, ""));
        // The plus button shows the add menu, and its first option opens the image picker in
        // containerFragment with two pager pages.
        click(fragment, R.id.plus);
        click(fragment, R.id.option1plus);
        assertTrue(visible(fragment, R.id.containerFragment));
        assertEquals(2, ((ViewPager) fragment.getView().findViewById(R.id.view_pager)).getAdapter().getCount());

        fragment.onSubmitImageData(Arrays.asList(mSupport.image("a.png"), mSupport.image("b.png")), false);
        // Waiting for the second file name in the draft makes sure the save has finished before
        // the draft is read.
        waitUntil(() -> mSupport.draft(8).contains("b.png"));

        assertEquals(2, stickerView(fragment).getStickerCount());
        assertTrue(mSupport.draft(8).contains("a.png"));
    }

    @Test
    public void replacesTheSelectedImageInItsSlot() throws Exception {
        ImageHomeSliderFragment fragment = openWithImages(2);
        Uri replacement = mSupport.image("replacement.png");

        // With the replace flag set, the single URI takes the selected item's place. As the
        // assertions show, that is the second item, and the item and sticker counts stay at 2.
        fragment.onSubmitImageData(Collections.singletonList(replacement), true);

        assertEquals(2, fragment.mCanvasItemList.size());
        assertEquals(2, stickerView(fragment).getStickerCount());
        assertEquals(replacement.toString(), fragment.mCanvasItemList.get(1).mImageUri);
    }

    @Test
    public void aPexelsPhotoPickedToReplaceReplacesTheImageAfterAnEarlierSheet() throws Exception {
        ImageHomeSliderFragment fragment = openWithImages(2);
        // An add sheet is opened before the replace sheet, so the test checks that the later
        // replace request, not the earlier add, decides what the pick does.
        fragment.newGalleryIntent(false);
        idle();
        fragment.newGalleryIntent(true);
        ViewPager pager = fragment.getView().findViewById(R.id.view_pager);
        // Page 1 of the pager holds the Pexels gallery list.
        pager.setCurrentItem(1);
        RecyclerView photos = pager.findViewById(R.id.pexelGalleryRecycler);
        waitUntil(() -> photos.findViewHolderForAdapterPosition(0) != null);

        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The wait ends on either outcome, a replaced slot or an appended item, so a wrong append
        // fails on the size assertion instead of timing out.
        waitUntil(() -> fragment.mCanvasItemList.get(1).mServerUrl != null || fragment.mCanvasItemList.size() > 2);

        assertEquals(2, fragment.mCanvasItemList.size());
        assertEquals(2, stickerView(fragment).getStickerCount());
    }

    @Test
    public void addsAPexelsPhotoDownloadedForTheCanvasShape() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(9, project(9, 1, ""));
        String square = CanvasTestSupport.backendFile("pexels/blue-sky-clouds.png");
        String story = CanvasTestSupport.backendFile("pexels/city-night-lights.png");

        // The three URLs are offered for different canvas shapes. An Instagram Square project
        // takes the first one, as the assertion on mServerUrl shows.
        fragment.onSubmitImageCanvas(square, story, story, false);
        waitUntil(() -> fragment.mCanvasItemList.size() == 1);

        assertEquals(square, fragment.mCanvasItemList.get(0).mServerUrl);
        assertEquals(1, stickerView(fragment).getStickerCount());
    }

    @Test
    public void storyAndThumbnailCanvasesGetThePexelsPhotoOfTheirShape() throws Exception {
        String square = CanvasTestSupport.backendFile("pexels/blue-sky-clouds.png");
        String story = CanvasTestSupport.backendFile("pexels/city-night-lights.png");
        String landscape = CanvasTestSupport.backendFile("pexels/red-sunset-beach.png");

        // Renaming the shape in the stored JSON turns the project into a Twitter Fleet canvas,
        // which takes the second URL.
        ImageHomeSliderFragment fleet = mSupport.open(21, project(21, 1, "").replace("Instagram Square", "Twitter Fleet"));
        fleet.onSubmitImageCanvas(square, story, landscape, false);
        waitUntil(() -> fleet.mCanvasItemList.size() == 1);
        assertEquals(story, fleet.mCanvasItemList.get(0).mServerUrl);
        // The first activity is torn down before the second open, so the thumbnail project starts
        // in a fresh activity.
        mSupport.controller.pause().stop().destroy();

        // A Youtube Thumbnail canvas takes the third URL, and the spinner is gone once the item
        // has been added.
        ImageHomeSliderFragment thumbnail = mSupport.open(22, project(22, 1, "").replace("Instagram Square", "Youtube Thumbnail"));
        thumbnail.onSubmitImageCanvas(square, story, landscape, false);
        waitUntil(() -> thumbnail.mCanvasItemList.size() == 1);
        assertEquals(landscape, thumbnail.mCanvasItemList.get(0).mServerUrl);
        assertFalse(visible(thumbnail, R.id.progressBar));
    }

    @Test
    public void aPexelsPhotoThatFailsToDownloadStopsTheSpinner() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(23, project(23, 1, ""));
        String missing = CanvasTestSupport.backendFile("pexels/no-such-photo.png");

        fragment.onSubmitImageCanvas(missing, missing, missing, false);
        // The spinner shows as soon as the download starts and must be hidden once the download
        // fails, with no item added.
        assertTrue(visible(fragment, R.id.progressBar));
        waitUntil(() -> !visible(fragment, R.id.progressBar));

        assertFalse(visible(fragment, R.id.progressBar));
        assertEquals(0, fragment.mCanvasItemList.size());
    }

    @Test
    public void addsTextWithThePlaceholderAndStylesIt() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(10, project(10, 1, ""));
        // The second add option opens the text dialog. Pressing done without typing keeps the
        // placeholder text as the item's content.
        click(fragment, R.id.option2plus);
        EditTextFragment dialog = (EditTextFragment) fragment.getParentFragmentManager().findFragmentByTag(EditTextFragment.TAG);
        dialog.getDialog().findViewById(R.id.editTextDone).performClick();
        idle();

        PanoCanvasModel text = fragment.mCanvasItemList.get(0);
        assertEquals("Enter your text here", text.mTextDataModel.getmContent());
        NewTextFragment style = (NewTextFragment) fragment.getParentFragmentManager().findFragmentById(R.id.textControlMenu);
        // The background colour button fills containerOptionPanel with a colour list, and row 4 of
        // that list sets 0xFFF44336.
        style.getView().findViewById(R.id.fontBgColor).performClick();
        // child lays the list out first, because its rows have no views until a layout pass has
        // run.
        child((RecyclerView) ((LinearLayout) style.getView().findViewById(R.id.containerOptionPanel)).getChildAt(0), 4).performClick();
        // The alignment and bold buttons are clicked in sequence, but only the bold flag is
        // asserted afterwards.
        style.getView().findViewById(R.id.fontAllignment).performClick();
        style.getView().findViewById(R.id.bold).performClick();

        assertEquals(0xFFF44336, fragment.mCanvasItemList.get(0).mTextDataModel.getBgColor());
        assertTrue(fragment.mCanvasItemList.get(0).mTextDataModel.isBoldSelected());
    }

    @Test
    public void editsTheContentOfATextItem() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(11, project(11, 1, textItem("Hello", 50)));
        waitUntil(() -> stickerView(fragment).getStickerCount() == 1);

        // With the loaded text item selected, closeFragment opens the edit dialog already filled
        // with that item's content.
        fragment.closeFragment();
        idle();
        EditTextFragment dialog = (EditTextFragment) fragment.getParentFragmentManager().findFragmentByTag(EditTextFragment.TAG);
        EditText input = dialog.getDialog().findViewById(R.id.editTextInput);
        assertEquals("Hello", input.getText().toString());
        input.setText("Goodbye");
        dialog.getDialog().findViewById(R.id.editTextDone).performClick();
        waitUntil(() -> mSupport.draft(11).contains("Goodbye"));

        assertEquals("Goodbye", fragment.mCanvasItemList.get(0).mTextDataModel.getmContent());
        assertTrue(mSupport.draft(11).contains("Goodbye"));
    }

    @Test
    public void addsPngAndVectorStickersAndRecoloursTheVectorOne() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(12, project(12, 1, ""));
        // A PNG sent through the sticker callback becomes a "sticker_png" item.
        fragment.messageFromFragment(0, new ArrayList<>(Collections.singletonList(CanvasTestSupport.backendFile("stickers/Nature/free/leaf.png"))),
                new ArrayList<>(Collections.singletonList(false)), null);
        waitUntil(() -> fragment.mCanvasItemList.size() == 1);

        click(fragment, R.id.option4plus);
        // The first row of the sticker sheet is a vector sticker, which becomes a "sticker" item
        // whose path colours can be changed.
        StickerBottomFragment sheet = (StickerBottomFragment) fragment.getParentFragmentManager().findFragmentByTag("add_dialog_fragment");
        RecyclerView stickers = sheet.getView().findViewById(R.id.stickerRecycler);
        waitUntil(() -> stickers.getAdapter() != null);
        child(stickers, 0).performClick();
        waitUntil(() -> fragment.mCanvasItemList.size() == 2);

        PanoCanvasModel vector = fragment.mCanvasItemList.get(1);
        // A tap at the sticker's centre selects it, so the colour lists that follow act on it.
        tap(stickerView(fragment), vector.mPanoImageModel.mCenterPointX, vector.mPanoImageModel.mCenterPointY);
        // Row 0 of color_icon_list picks the sticker's first path colour, and row 13 of the
        // palette gives it 0xFF4CAF50. The original path colour 0xFF3CAA5A is kept as oldColor.
        child(fragment.getView().findViewById(R.id.color_icon_list), 0).performClick();
        child(fragment.getView().findViewById(R.id.stickerColorRecycler), 13).performClick();
        idle();

        assertEquals("sticker_png", fragment.mCanvasItemList.get(0).mItemType);
        assertEquals("sticker", vector.mItemType);
        assertEquals(0xFF3CAA5A, vector.mStickerDataModel.getPathColorUpdate().get(0).getOldColor());
        assertEquals(0xFF4CAF50, fragment.mCanvasItemList.get(1).mStickerDataModel.getPathColorUpdate().get(0).getNewColor());
        assertEquals(2, stickerView(fragment).getStickerCount());
    }

    @Test
    public void recoloursAStickerInTheEditStickerMode() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(17, project(17, 1, ""));
        fragment.messageFromFragment(0, new ArrayList<>(Collections.singletonList(CanvasTestSupport.backendFile("stickers/Nature/free/leaf.xml"))),
                new ArrayList<>(Collections.singletonList(false)), null);
        waitUntil(() -> fragment.mCanvasItemList.size() == 1);
        CanvasActivity activity = mSupport.controller.get();

        // The edit mode opens its own editor in imageContainer. There, palette row 13 and the tick
        // button save the new colour to the draft.
        fragment.optionSelected("Edit Sticker");
        idle();
        View editor = activity.getSupportFragmentManager().findFragmentById(R.id.imageContainer).getView();
        child(editor.findViewById(R.id.recyclerViewColor), 13).performClick();
        editor.findViewById(R.id.tickButton).performClick();
        // 0xFF4CAF50 is a negative int, so string concatenation writes it in signed decimal, the
        // same form the draft stores.
        waitUntil(() -> mSupport.draft(17).contains("\"newColor\":" + 0xFF4CAF50));

        assertTrue(mSupport.draft(17).contains("\"newColor\":" + 0xFF4CAF50));
    }

    @Test
    public void setsTheOpacityOfAnImage() throws Exception {
        ImageHomeSliderFragment fragment = openWithImages(1);
        PanoCanvasModel image = fragment.mCanvasItemList.get(0);
        // Tapping the image's centre selects it, which the opacity option needs.
        tap(stickerView(fragment), image.mPanoImageModel.mCenterPointX, image.mPanoImageModel.mCenterPointY);

        fragment.optionSelected("Opacity");
        idle();
        // A finger on the left part of the slider, given to the screen as a whole, moves it.
        SeekBar seekBar = fragment.getView().findViewById(R.id.filterSeekBar);
        // The slider's window position minus the root's gives its place within the fragment,
        // because the tap is sent to the root view in the root's own coordinates.
        int[] root = new int[2];
        int[] bar = new int[2];
        fragment.getView().getLocationInWindow(root);
        seekBar.getLocationInWindow(bar);
        // The tap lands a quarter of the way along the slider and halfway down its height, so the
        // progress should end below the midpoint.
        tap(fragment.getView(), bar[0] - root[0] + seekBar.getWidth() / 4f, bar[1] - root[1] + seekBar.getHeight() / 2f);

        assertTrue(visible(fragment, R.id.seekBarPanel));
        assertTrue(seekBar.getProgress() < 50);
        // The item's intensity must match the slider's progress after the tap.
        assertEquals(seekBar.getProgress(), fragment.mCanvasItemList.get(0).mIntensity, 0f);
    }

    @Test
    public void opensAnImageEditModeAndReadsBackTheDoubleExposure() throws Exception {
        ImageHomeSliderFragment fragment = openWithImages(1);
        CanvasActivity activity = mSupport.controller.get();

        fragment.optionSelected("Double Exposure");
        // The double exposure option starts an activity for a result and sends the item under
        // "canvasModel". The test changes that item's image URI and hands it back as
        // "resultCanvasItem".
        Intent doubleExposure = shadowOf(activity).getNextStartedActivityForResult().intent;
        PanoCanvasModel edited = doubleExposure.getParcelableExtra("canvasModel");
        edited.mImageUri = mSupport.image("exposure.png").toString();
        shadowOf(activity).receiveResult(doubleExposure, Activity.RESULT_OK, new Intent().putExtra("resultCanvasItem", edited));
        // The save brings back a new home screen, which reads the project again.
        waitUntil(() -> mSupport.home() != fragment && mSupport.home().mCanvasItemList != null);
        // Project 20 is the one openWithImages opened, so its draft must now hold the new image.
        assertTrue(mSupport.draft(20).contains("exposure.png"));

        // The new home fragment is used here, since the old one was replaced when the project was
        // read again.
        mSupport.home().optionSelected("Filter");
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.imageContainer) instanceof ImageFilterFragment);
    }

    @Test
    public void duplicatesAnImageAndMovesItOneLayerBack() throws Exception {
        ImageHomeSliderFragment fragment = openWithImages(2);
        String second = fragment.mCanvasItemList.get(1).mImageUri;

        // The copy of the selected second item lands at the end, at index 2. moveBack then moves
        // it one layer down, so indexes 1 and 2 both hold the second image and there are 3
        // stickers.
        click(fragment, R.id.itemCopy);
        click(fragment, R.id.moveBack);

        assertEquals(3, stickerView(fragment).getStickerCount());
        assertEquals(second, fragment.mCanvasItemList.get(1).mImageUri);
        assertEquals(second, fragment.mCanvasItemList.get(2).mImageUri);
    }

    @Test
    public void locksTheCanvasAndShowsTheGrid() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(13, project(13, 1, ""));

        // Locking shows a confirmation toast and a close button for the lock.
        click(fragment, R.id.lock_button);
        assertEquals("All objects on the canvas are now locked", ((TextView) fragment.getView().findViewById(R.id.toastTv)).getText().toString());
        assertTrue(visible(fragment, R.id.lock_close_button));

        // In the grid menu, the second option shows the grid and the first option hides it again.
        click(fragment, R.id.grid_text);
        click(fragment, R.id.option2grid);
        assertTrue(visible(fragment, R.id.gridContainer));
        click(fragment, R.id.grid_text);
        click(fragment, R.id.option1grid);
        assertFalse(visible(fragment, R.id.gridContainer));
    }

    @Test
    public void setsASlideBackgroundToAColourTextureAndGradient() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(14, project(14, 2, ""));

        click(fragment, R.id.bg_text);
        assertTrue(visible(fragment, R.id.bg_menu_container));
        // Background menu item 1 brings up the solid colour list used next.
        fragment.onBgItemSelected(1);
        idle();
        child(fragment.getView().findViewById(R.id.solidColorRecycler), 4).performClick();
        waitUntil(() -> mSupport.draft(14).contains("-769226"));

        // -769226 is 0xFFF44336 as a signed int, the same colour that row 4 gives text
        // backgrounds.
        assertTrue(mSupport.draft(14).contains("\"mBackgroundColor\":-769226"));

        // Texture row 1 stores texture_metal_1_1 as the slide's mTextureId.
        child(fragment.getView().findViewById(R.id.textureRecycler), 1).performClick();
        waitUntil(() -> mSupport.draft(14).contains("\"mTextureId\":" + R.drawable.texture_metal_1_1));
        assertTrue(mSupport.draft(14).contains("\"mTextureId\":" + R.drawable.texture_metal_1_1));

        click(fragment, R.id.gradiantLayout);
        child(fragment.getView().findViewById(R.id.firstRecycler), 1).performClick();
        // Gradient row 1 stores [-16777216,-1], which is 0xFF000000 then 0xFFFFFFFF, black to
        // white.
        waitUntil(() -> mSupport.draft(14).contains("[-16777216,-1]"));
        assertTrue(mSupport.draft(14).contains("\"mGradiantArray\":[-16777216,-1]"));
    }

    @Test
    public void previewsAllSlides() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(15, project(15, 2, ""));

        // As the names stand, previewButtonExit scales the card down to 0.5 to show all slides,
        // and previewButton brings it back to 1.
        click(fragment, R.id.previewButtonExit);
        assertEquals(0.5f, fragment.getView().findViewById(R.id.imageCard).getScaleX(), 0f);
        click(fragment, R.id.previewButton);
        assertEquals(1f, fragment.getView().findViewById(R.id.imageCard).getScaleX(), 0f);
    }

    @Test
    public void switchesTheRulerAndClearsTheCanvasFromMoreOptions() throws Exception {
        ImageHomeSliderFragment fragment = openWithImages(2);

        click(fragment, R.id.more_options);
        // The more options sheet is found by its "control" tag in the activity's fragment manager.
        CanvasMoreOptionBottomFragment sheet = (CanvasMoreOptionBottomFragment) mSupport.controller.get()
                .getSupportFragmentManager().findFragmentByTag("control");
        ((android.widget.CompoundButton) sheet.getView().findViewById(R.id.rulerSwitch2)).setChecked(false);
        // Unchecking the switch turns off the sticker view's ruler lines.
        assertFalse(stickerView(fragment).isRulerLineOn());
        // Clearing the canvas empties both the item list and the sticker view.
        sheet.getView().findViewById(R.id.clearCanvas).performClick();
        idle();

        assertEquals(0, fragment.mCanvasItemList.size());
        assertEquals(0, stickerView(fragment).getStickerCount());
    }

    @Test
    public void exportsTheCanvasToTheResultScreen() throws Exception {
        ImageHomeSliderFragment fragment = openWithImages(1);

        click(fragment, R.id.cropButton);
        waitUntil(() -> shadowOf(mSupport.controller.get()).peekNextStartedActivity() != null);

        Intent result = shadowOf(mSupport.controller.get()).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertNotNull(result.getData());
        // The slice count is 2 because project 20, opened by openWithImages, has two slides.
        assertEquals(2, result.getIntExtra("sliceCount", 0));
    }

    @Test
    public void theFileExportTellsTheResultScreenTheSlidesItSaves() throws Exception {
        ImageHomeSliderFragment fragment = openWithImages(1);
        CanvasActivity activity = mSupport.controller.get();
        // A slide was added on the canvas since the activity last took the list.
        List<BackgroundModel> slides = Arrays.asList(new BackgroundModel(), new BackgroundModel(), new BackgroundModel());

        // Three slides are passed although the stored project has two. Both cropImage overloads
        // must report the length of the list they are given as sliceCount.
        activity.cropImage("/sdcard/out.png", "Instagram Square", fragment.mCanvasItemList, slides, "normal_project");
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("sliceCount", 0));
        activity.cropImage("/sdcard/out.png", 20, "Instagram Square", fragment.mCanvasItemList, slides, "normal_project");
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("sliceCount", 0));
    }

    @Test
    public void aNewShapeOnFourSlidesIsCentredOnTheLastSlide() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(21, project(21, 4, ""));
        List<PanoCanvasModel> items = new ArrayList<>();
        OverlayShapeModel shape = new OverlayShapeModel();
        shape.mWidth = 100;
        shape.mHeight = 60;

        // The shape request is given an empty item list and four slides, and the received shape is
        // added to that same list.
        mSupport.controller.get().onShapeBuilderRequest(items, Arrays.asList(new BackgroundModel(), new BackgroundModel(), new BackgroundModel(), new BackgroundModel()));
        mSupport.controller.get().onOverlayShapeReceived(shape);

        // Square slides as wide and high as the screen; the shape's centre is the last slide's.
        int width = fragment.getResources().getDisplayMetrics().widthPixels;
        // With square slides one screen wide, the last slide starts at 3 * width, and the shape's
        // left edge is that slide's centre minus half its 100 px width. For a width of 720 this
        // gives 2160 + 360 - 50 = 2470. The y value is 360 - 30 = 330, since the slide is as high
        // as it is wide.
        assertEquals(3 * width + width / 2 - 50, items.get(0).mPanoImageModel.mTransalteX, 0f);
        assertEquals(width / 2 - 30, items.get(0).mPanoImageModel.mTransalteY, 0f);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void exportsTwoSquareSlidesAtExactlyTheirSize() throws Exception {
        ImageHomeSliderFragment fragment = openWithImages(1);

        click(fragment, R.id.cropButton);
        waitUntil(() -> shadowOf(mSupport.controller.get()).peekNextStartedActivity() != null);

        // Slides of a 720 px wide screen are 720 x 720: the canvas is two of them, with no card padding.
        Uri canvas = shadowOf(mSupport.controller.get()).getNextStartedActivity().getData();
        Bitmap bitmap = BitmapFactory.decodeStream(mSupport.app.getContentResolver().openInputStream(canvas));
        // Two 720 x 720 slides side by side give 1440 x 720, with no extra pixels from card
        // padding.
        assertEquals(1440, bitmap.getWidth());
        assertEquals(720, bitmap.getHeight());
    }

    @Test
    public void goesToTheShopAndBack() throws Exception {
        ImageHomeSliderFragment fragment = mSupport.open(16, project(16, 1, ""));
        Activity activity = mSupport.controller.get();

        // The shop icon opens payment with "canvas" as its entry point, and the back icon finishes
        // the activity.
        click(fragment, R.id.shop_icon);
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("canvas", payment.getStringExtra("payment_init"));

        click(fragment, R.id.backIcon);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dragsAnImageAndDeletesIt() throws Exception {
        ImageHomeSliderFragment fragment = openWithImages(1);
        PanoCanvasModel model = fragment.mCanvasItemList.get(0);
        float x = model.mPanoImageModel.mCenterPointX;
        float y = model.mPanoImageModel.mCenterPointY;
        View view = stickerView(fragment);

        // A 60 px move between down and up must shift the item's centre by 60, within 0.5 px.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 60, y);
        touch(view, MotionEvent.ACTION_UP, x + 60, y);
        assertEquals(x + 60, fragment.mCanvasItemList.get(0).mPanoImageModel.mCenterPointX, 0.5f);

        PanoCanvasModel moved = fragment.mCanvasItemList.get(0);
        // A tap at the moved item's translated origin must remove it from the list.
        tap(view, moved.mPanoImageModel.mTransalteX, moved.mPanoImageModel.mTransalteY);
        assertEquals(0, fragment.mCanvasItemList.size());
    }

    /**
     * A down and an up at the same point make a tap, and each event is followed by idle().
     */
    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * A list row, after laying the list out so its rows exist.
     */
    private static View child(RecyclerView list, int position) {
        // A large exact size lets far rows, such as palette row 13, get views, because
        // findViewByPosition returns null for a row that has not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and the meta state is 0, so each call makes a
        // single event, not part of a gesture history.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled once dispatched, and idle() then runs before the next touch so
        // each step settles first.
        event.recycle();
        idle();
    }
}
