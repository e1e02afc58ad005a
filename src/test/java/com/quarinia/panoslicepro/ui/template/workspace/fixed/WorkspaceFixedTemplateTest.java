/*
 * Builds a fixed-template project from TEMPLATE, stores it in the local database as PROJECT_ID,
 * and opens TemplateFixedCanvasActivity on it in each test. The tests check how the slots become
 * canvas items, picked images, save and reopen, PNG export, text and shape placement, failed
 * downloads, state restore, undo and mask drawing. Native graphics mode makes bitmaps, matrices
 * and drawing real, so pixel and scale checks hold. open waits until both slot views exist and
 * forces a layout. waitUntil advances the main looper's clock and sleeps so background and delayed
 * work can finish.
 */
package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.OverlayShapeModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.obscura.view.custom.BoderImageView;
import com.quarinia.obscura.view.custom.MaskImageLayout;
import com.quarinia.panoslicepro.MvvMApp;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.converters.UriSerializer;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.EditTextFragment;
import com.quarinia.panoslicepro.ui.result.ResultActivity;
import com.quarinia.panoslicepro.utils.TemplateBuilderHelper;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

/**
 * A project made from a fixed template of two 300 x 300 slides with a bordered photo slot and a
 * masked photo slot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A 300 px wide screen: its square slides are the template's own 300 x 300.
@Config(qualifiers = "w300dp-h640dp-mdpi")
public class WorkspaceFixedTemplateTest {

    /**
     * The same id is used for the stored row and the intent extra, so the activity loads the row
     * written in setUp.
     */
    private static final long PROJECT_ID = 41L;
    /**
     * Two 300 x 300 slides make a 600 px strip. The border slot is 200 x 150 at left 40 and top
     * 50. The mask slot is 180 x 180 at left 360, which is 60 px into the second slide.
     */
    private static final String TEMPLATE = "{\"background\":["
            + "{\"layout_width\":300,\"layout_height\":300,\"src\":\"http://127.0.0.1:1/slide1.png\"},"
            + "{\"layout_width\":300,\"layout_height\":300,\"src\":\"http://127.0.0.1:1/slide2.png\"}],"
            + "\"BorderImageView\":[{\"layout_width\":200,\"layout_height\":150,\"layout_marginTop\":50,\"layout_marginStart\":40,"
            + "\"src\":\"http://127.0.0.1:1/frame.png\",\"border_width\":4,\"border_color\":\"#D10404\"}],"
            + "\"MaskImageLayout\":[{\"layout_width\":180,\"layout_height\":180,\"layout_marginTop\":60,\"layout_marginStart\":360,"
            + "\"src\":\"http://127.0.0.1:1/photo.png\",\"mask_url\":\"http://127.0.0.1:1/mask.png\"}]}";

    private Context mContext;
    private DataManager mDataManager;

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        mDataManager = ((MvvMApp) RuntimeEnvironment.getApplication()).getDataManager();
        // FileProvider keeps its path rules in this static map across tests; clearing it makes
        // photo() resolve paths under this test's cache directory.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        TemplateItem template = new TemplateItem(101, null, "Instagram Square", "Instagram Square", 2, true, false, false, TEMPLATE);
        // The helper turns the template's JSON into a project request, and the test then sets its
        // type and transparency.
        ProjectCreateRequest request = TemplateBuilderHelper.returnProjectCreateRequestFromTemplate(template, mContext);
        request.setProjectType("template_fixed_project");
        // The transparent flag is what later makes the export a PNG.
        request.setTransparent(true);
        // UriSerializer lets Gson write the Uri fields. The id is added to the JSON so the stored
        // project carries the id the activity asks for.
        JsonObject project = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJsonTree(request).getAsJsonObject();
        project.addProperty("id", PROJECT_ID);
        // blockingFirst waits until the row is saved, so every test's open finds it.
        mDataManager.insert(new ProjectEntity(PROJECT_ID, project.toString(), "", "template_fixed_project"))
                .subscribeOn(Schedulers.io()).blockingFirst();
    }

    @Test
    public void opensTheTemplateSlotsAsCanvasItems() {
        TemplateFixedSliderFragment fragment = open();
        RelativeLayout slots = fragment.getView().findViewById(R.id.parent);

        // Only the two slots become canvas items; the two slide backgrounds do not.
        assertEquals(2, fragment.mCanvasItemList.size());
        BoderImageView border = (BoderImageView) slots.getChildAt(0);
        RelativeLayout.LayoutParams borderPlace = (RelativeLayout.LayoutParams) border.getLayoutParams();
        // With mdpi, 1 dp is 1 px, so the layout params equal the JSON values exactly.
        assertEquals(200, borderPlace.width);
        assertEquals(150, borderPlace.height);
        assertEquals(40, borderPlace.leftMargin);
        assertEquals(50, borderPlace.topMargin);
        MaskImageLayout mask = (MaskImageLayout) slots.getChildAt(1);
        // The mask keeps its 360 px margin even though that places it on the second slide.
        assertEquals(360, ((RelativeLayout.LayoutParams) mask.getLayoutParams()).leftMargin);
        // The card spans both slides.
        assertEquals(600, fragment.getView().findViewById(R.id.imageCard).getLayoutParams().width);
    }

    @Test
    public void aPickedImageReplacesTheSlotItWasPickedFor() {
        TemplateFixedSliderFragment fragment = open();
        RelativeLayout slots = fragment.getView().findViewById(R.id.parent);
        BoderImageView border = (BoderImageView) slots.getChildAt(0);
        Uri photo = photo();

        // Clicking a slot first marks it as the target, so the next onSubmitImageData fills that
        // slot.
        border.performClick();
        fragment.onSubmitImageData(Collections.singletonList(photo), false);
        ((MaskImageLayout) slots.getChildAt(1)).getChildAt(0).performClick();
        fragment.onSubmitImageData(Collections.singletonList(photo), false);

        List<PanoCanvasModel> items = fragment.mCanvasItemList;
        assertEquals(2, items.size());
        assertEquals("border_image", items.get(0).mItemType);
        assertEquals(photo.toString(), items.get(0).mImageUri);
        assertEquals("mask_image", items.get(1).mItemType);
        assertEquals(photo.toString(), items.get(1).mImageUri);
        // The slot view is updated in place rather than replaced, so its position in the parent is
        // kept.
        assertSame(border, slots.getChildAt(0));
        assertNotNull(border.getDrawable());
        MaskImageLayout mask = (MaskImageLayout) slots.getChildAt(1);
        assertEquals(360, ((RelativeLayout.LayoutParams) mask.getLayoutParams()).leftMargin);
        // Filling the mask slot leaves its place from the template unchanged.
        assertEquals(60, ((RelativeLayout.LayoutParams) mask.getLayoutParams()).topMargin);
    }

    @Test
    public void theSavedDraftOpensAgainAsTheSameCanvas() {
        TemplateFixedSliderFragment fragment = open();
        ((BoderImageView) ((RelativeLayout) fragment.getView().findViewById(R.id.parent)).getChildAt(0)).performClick();
        Uri photo = photo();
        fragment.onSubmitImageData(Collections.singletonList(photo), false);
        // The draft is saved asynchronously, so the test polls the stored JSON until the first
        // item has its image.
        waitUntil(() -> storedProject().getCanvasItemList().get(0).mImageUri != null);

        // open builds a new activity, which reads the project back from the database instead of
        // from the fragment in memory.
        TemplateFixedSliderFragment reopened = open();

        List<PanoCanvasModel> items = reopened.mCanvasItemList;
        assertEquals(2, items.size());
        assertEquals(photo.toString(), items.get(0).mImageUri);
        // The border slot's size and the mask's URL must survive the JSON round trip, along with
        // the picked image.
        assertEquals(200, items.get(0).mBorderImageData.getLayoutWidth());
        assertEquals("http://127.0.0.1:1/mask.png", items.get(1).mMaskImageData.getMaskUrl());
        assertNotNull(((BoderImageView) ((RelativeLayout) reopened.getView().findViewById(R.id.parent)).getChildAt(0)).getDrawable());
    }

    @Test
    public void aBorderSlotFillsItsFrameWithEachImageItGets() {
        // Built directly with a border width of 4, a colour and a 200 x 150 frame, outside any
        // activity.
        BoderImageView border = new BoderImageView(mContext, 4, "#D10404", 200, 150);
        float[] values = new float[9];

        // Set before the slot has its size: the square photo is scaled to the frame's width.
        border.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Scale is the larger of width ratio and height ratio: max(200/100, 150/100) = 2, so the
        // square photo fills the frame.
        border.layout(0, 0, 200, 150);
        border.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);

        // A wide photo set later is scaled to the frame's height.
        border.setImageBitmap(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888));
        // The frame already has its size, so the new bitmap is scaled at once: max(200/300,
        // 150/100) = 1.5.
        border.getImageMatrix().getValues(values);
        assertEquals(1.5f, values[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void aTransparentTemplateIsExportedAsPng() {
        TemplateFixedSliderFragment fragment = open();
        TemplateFixedCanvasActivity activity = (TemplateFixedCanvasActivity) fragment.getActivity();

        // The crop button starts the export, which waitUntil lets come due by advancing the clock.
        fragment.getView().findViewById(R.id.cropButton).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The project was stored as transparent, so the result is a PNG file.
        assertTrue(result.getData().toString().endsWith(".png"));
        // One slice per slide, and the template has two.
        assertEquals(2, result.getIntExtra("sliceCount", 0));
    }

    @Test
    public void pinchingATextStickerWithTheTextPanelOpenKeepsItsFontSize() throws Exception {
        // The font file is copied from the source tree, so the test must run with the module
        // directory as the working directory. Registering the font with a local path means the
        // font does not need to be downloaded.
        File font = new File(mContext.getFilesDir(), "roboto.ttf");
        Files.copy(Paths.get("src/main/res/font/roboto.ttf"), font.toPath());
        mDataManager.insertFonts(new FontResponseData("Roboto", "http://127.0.0.1:9/roboto.ttf", font.getAbsolutePath(), false))
                .subscribeOn(Schedulers.io()).blockingFirst();
        TemplateFixedSliderFragment fragment = open();
        // This opens the text panel; pressing its done button adds a text sticker that becomes the
        // active one.
        fragment.getView().findViewById(R.id.option2plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getParentFragmentManager().findFragmentByTag(EditTextFragment.TAG).getView().findViewById(R.id.editTextDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The active sticker is private, so it is read by reflection.
        TextSticker sticker = ReflectionHelpers.getField(fragment, "mActiveSticker");

        sticker.getMatrix().postScale(2f, 2f);
        // After the sticker's matrix is doubled, the zoom callback runs while the text panel is
        // still open.
        fragment.onStickerZoom(sticker);

        // Index 2 is the text item added after the two template slots, and its stored size must be
        // 44.
        assertEquals(44f, fragment.mCanvasItemList.get(2).mTextDataModel.getFonstSize(), 0.01f);
    }

    @Test
    public void stickerAndPexelsDownloadsThatFailStopTheSpinner() {
        TemplateFixedSliderFragment fragment = open();
        View progressBar = fragment.getView().findViewById(R.id.progressBar);

        // The request's URL and flag lists each hold one entry; the spinner shows at once and must
        // hide again once the download fails.
        fragment.messageFromFragment(0, new ArrayList<>(Collections.singletonList("http://127.0.0.1:1/Shapes/star.xml")),
                new ArrayList<>(Collections.singletonList(false)), null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        waitUntil(() -> progressBar.getVisibility() != View.VISIBLE);

        // The image-canvas path is checked the same way: spinner on, then off after failure.
        fragment.onSubmitImageCanvas("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png", "http://127.0.0.1:1/c.png", false);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        waitUntil(() -> progressBar.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aNewShapeOnMoreThanThreeSlidesIsCentredOnTheLastSlide() {
        // Only the activity is needed here, since the shape goes through its own callbacks.
        TemplateFixedCanvasActivity activity = (TemplateFixedCanvasActivity) open().getActivity();
        List<BackgroundModel> slides = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            slides.add(new BackgroundModel());
        }
        OverlayShapeModel shape = new OverlayShapeModel();
        shape.mWidth = 100;
        shape.mHeight = 100;

        // An empty item list and four blank slides set up what the next shape is built for.
        activity.onShapeBuilderRequest(new ArrayList<>(), slides);
        activity.onOverlayShapeReceived(shape);

        // The activity's private list is read by reflection; the new shape is its last item.
        List<PanoCanvasModel> items = ReflectionHelpers.getField(activity, "mCanvasItemList");
        // The last of four 300 px slides starts at 900; its centre is 150 px in and down.
        assertEquals(1000f, items.get(items.size() - 1).mPanoImageModel.mTransalteX, 0f);
        // Both coordinates subtract half the 100 px shape: 900 + 150 − 50 = 1000 and 150 − 50 =
        // 100.
        assertEquals(100f, items.get(items.size() - 1).mPanoImageModel.mTransalteY, 0f);
    }

    @Test
    public void aFragmentRestoredFromItsSavedStateOpensTheSameProject() {
        TemplateFixedSliderFragment fragment = open();
        FragmentManager manager = fragment.getParentFragmentManager();
        TemplateFixedSliderFragment restored = new TemplateFixedSliderFragment();
        // The new instance gets only the first fragment's saved state, with no arguments, so it
        // must find the project id in that state.
        restored.setInitialSavedState(manager.saveFragmentInstanceState(fragment));

        // commitNow attaches the fragment at once, so the wait below starts with it in place.
        manager.beginTransaction().replace(R.id.imageContainer, restored).commitNow();

        // Project 0 does not exist: its list would never arrive.
        waitUntil(() -> restored.mCanvasItemList != null);
        // The restored fragment loads the same two slot items as the original.
        assertEquals(2, restored.mCanvasItemList.size());
    }

    @Test
    public void afterUndoTheTemplateSlotsKeepTheirLayerOrder() {
        TemplateFixedSliderFragment fragment = open();
        RelativeLayout slots = fragment.getView().findViewById(R.id.parent);
        // Waits for the first undo snapshot, so the undo below goes back to a known state.
        waitUntil(() -> !ReflectionHelpers.<Stack<?>>getField(fragment, "undoStack").isEmpty());
        slots.getChildAt(0).performClick();
        fragment.onSubmitImageData(Collections.singletonList(photo()), false);
        // The undo takes back the border pick just made.
        fragment.getView().findViewById(R.id.undoButton).performClick();

        ((MaskImageLayout) slots.getChildAt(1)).getChildAt(0).performClick();
        // With the mask slot selected, moving it back must still leave the border item first and
        // the mask item second.
        fragment.getView().findViewById(R.id.moveBack).performClick();

        assertEquals("border_image", fragment.mCanvasItemList.get(0).mItemType);
        assertEquals("mask_image", fragment.mCanvasItemList.get(1).mItemType);
    }

    @Test
    public void undoKeepsTheZoomOfAPickedMaskImage() {
        TemplateFixedSliderFragment fragment = open();
        RelativeLayout slots = fragment.getView().findViewById(R.id.parent);
        // The first undo snapshot must exist before changes, as in the layer-order test.
        waitUntil(() -> !ReflectionHelpers.<Stack<?>>getField(fragment, "undoStack").isEmpty());
        ((MaskImageLayout) slots.getChildAt(1)).getChildAt(0).performClick();
        fragment.onSubmitImageData(Collections.singletonList(photo()), false);
        slots.getChildAt(0).performClick();
        fragment.onSubmitImageData(Collections.singletonList(photo()), false);

        // Only the later border pick is undone; the mask's pick and its zoom remain.
        fragment.getView().findViewById(R.id.undoButton).performClick();

        // A picked image fills its mask zoomed to twice its size.
        assertEquals(2f, ((MaskImageLayout) slots.getChildAt(1)).getScale(), 0f);
    }

    @Test
    public void theDeleteButtonOfAPickedMaskImageShowsWhereTheMaskIsClear() {
        TemplateFixedSliderFragment fragment = open();
        RelativeLayout slots = fragment.getView().findViewById(R.id.parent);
        ((MaskImageLayout) slots.getChildAt(1)).getChildAt(0).performClick();
        fragment.onSubmitImageData(Collections.singletonList(photo()), false);
        MaskImageLayout mask = (MaskImageLayout) slots.getChildAt(1);
        // A mask that is clear in its top-right quarter, where the delete button sits.
        Bitmap clearCorner = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // An opaque black 2 x 2 mask whose top-right pixel (1, 0) is made clear.
        clearCorner.eraseColor(Color.BLACK);
        clearCorner.setPixel(1, 0, Color.TRANSPARENT);
        // The mask bitmap is swapped in by reflection, and then the view is measured and laid out
        // at the slot's 180 px.
        ReflectionHelpers.setField(mask, "mMaskBitmap", clearCorner);
        mask.measure(View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
        mask.layout(0, 0, 180, 180);

        Bitmap shown = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        // Draws the whole view, mask and delete button included, into a bitmap that can be read.
        mask.draw(new Canvas(shown));

        // The point (175, 5) lies in the clear top-right quarter, where the red delete button must
        // show through.
        assertEquals(Color.RED, shown.getPixel(175, 5));
    }

    /**
     * Builds the activity for the stored project, waits until the fragment's view holds both slot
     * views, then forces a layout and returns the fragment.
     */
    private TemplateFixedSliderFragment open() {
        Intent intent = new Intent(mContext, TemplateFixedCanvasActivity.class).putExtra("projectId", PROJECT_ID);
        TemplateFixedCanvasActivity activity = Robolectric.buildActivity(TemplateFixedCanvasActivity.class, intent).setup().get();
        waitUntil(() -> {
            TemplateFixedSliderFragment fragment = (TemplateFixedSliderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.imageContainer);
            return fragment != null && fragment.getView() != null
                    && ((RelativeLayout) fragment.getView().findViewById(R.id.parent)).getChildCount() == 2;
        });
        View root = activity.getWindow().getDecorView();
        // A forced measure and layout at 1080 x 1920 gives every view a size before the test
        // clicks or draws it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return (TemplateFixedSliderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.imageContainer);
    }

    /**
     * Reads the project as saved, parsing Uri fields back with UriDeserializer.
     */
    private ProjectCreateResponse storedProject() {
        ProjectEntity entity = mDataManager.returnProjectEntity(PROJECT_ID).subscribeOn(Schedulers.io()).blockingFirst();
        return new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create()
                .fromJson(entity.getProjectResponse(), ProjectCreateResponse.class);
    }

    /** A picked gallery photo, shared through the FileProvider. */
    private Uri photo() {
        // getUriForFile throws IllegalArgumentException for files outside the provider's
        // configured paths, so the file is placed under the cache directory the provider shares.
        File file = new File(mContext.getCacheDir(), "QuariNia/photo.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 400 x 300 image, so it is not the same shape as either slot.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The authority must match the provider declared for the app, or getUriForFile fails.
        return FileProvider.getUriForFile(mContext, "com.quarinia.panoslicepro.fileprovider", file);
    }

    /**
     * Polls for up to 15 s and throws AssertionError on timeout or interrupt. Each round idles the
     * main looper for 20 ms of clock time and sleeps 20 ms so background threads can advance.
     */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances the clock too, so delayed work (the export waits 100 ms) comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
