/*
 * Opens a stored dynamic-template project in TemplateDyamicCanvasActivity under Robolectric and
 * checks how the slider fragment turns it into slides and stickers. setUp writes a PNG into the
 * cache directory and builds a two-slide template: its first item points at that file, and its
 * second has only a server URL on a loopback address. It then stores the resulting request as a
 * ProjectEntity under PROJECT_ID. Each test calls open, which launches a new activity for that id
 * and waits through waitUntil until the fragment has drawn at least one sticker. The draft test
 * reads the saved row back through storedProject, and the spinner tests drive downloads that fail.
 */
package com.quarinia.panoslicepro.ui.template.workspace.variable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.OverlayShapeModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.panoslicepro.MvvMApp;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.converters.UriSerializer;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.quarinia.panoslicepro.utils.TemplateBuilderHelper;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

/**
 * A project made from a dynamic template of two slides holding a photo the device has and one
 * whose server copy can't be fetched.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkspaceDynamicTemplateTest {

    /**
     * Used both as the key of the stored row and as the id inside its JSON, so the activity's
     * projectId extra, the entity and the JSON all agree.
     */
    private static final long PROJECT_ID = 52L;

    private Context mContext;
    private DataManager mDataManager;
    private Uri mPhoto;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        // Taken from the application rather than built here, so the test's insert and reads go
        // through the same instance the app exposes.
        mDataManager = ((MvvMApp) RuntimeEnvironment.getApplication()).getDataManager();
        // FileProvider keeps a static cache of path strategies per authority, and Robolectric
        // makes a new Application for each test; an entry left by an earlier test is dropped
        // before photo() asks for a URI.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        mPhoto = photo();
        // Two 300 x 300 slides and two image items: the first uses the local content URI with
        // scale 0.5 and an offset of 320, 40; the second has only a server URL on a loopback
        // address, which the tests expect not to be fetchable.
        String template = "{\"aspectRatio\":\"Instagram Square\",\"defaultColor\":-1,"
                + "\"backgroundModelList\":[{\"layout_width\":300,\"layout_height\":300},{\"layout_width\":300,\"layout_height\":300}],"
                + "\"canvasItemList\":["
                + "{\"mItemType\":\"image\",\"mImageUri\":\"" + mPhoto + "\",\"mPanoImageModel\":{\"mScale\":0.5,\"mTransalteX\":320,\"mTransalteY\":40}},"
                + "{\"mItemType\":\"image\",\"mServerUrl\":\"http://127.0.0.1:1/photo.png\"}]}";
        ProjectCreateRequest request = TemplateBuilderHelper.createDynamicProjectRequest(
                new TemplateItem(201, null, "Instagram Square", "Instagram Square", 2, false, false, false, template));
        request.setProjectType("template_dynamic_project");
        // Uri fields need UriSerializer to become strings; the id is added afterwards because
        // storedProject reads the JSON back as a project that carries its own id.
        JsonObject project = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJsonTree(request).getAsJsonObject();
        project.addProperty("id", PROJECT_ID);
        // Blocks on the io scheduler until the insert completes, so the row exists before any test
        // opens the activity.
        mDataManager.insert(new ProjectEntity(PROJECT_ID, project.toString(), "", "template_dynamic_project"))
                .subscribeOn(Schedulers.io()).blockingFirst();
    }

    @Test
    public void opensTheTemplateAsSlidesAndStickers() {
        TemplateDynamicSliderFragment fragment = open();

        // One child per slide in backgroundContainer, matching the two background models.
        assertEquals(2, ((LinearLayout) fragment.getView().findViewById(R.id.backgroundContainer)).getChildCount());
        // The photo that can't be fetched is left out.
        assertEquals(1, fragment.mCanvasItemList.size());
        assertEquals(mPhoto.toString(), fragment.mCanvasItemList.get(0).mImageUri);
        // The kept photo is drawn as the single sticker.
        assertEquals(1, ((StickerView) fragment.getView().findViewById(R.id.stickerContainer)).getStickerCount());
    }

    @Test
    public void theSavedDraftOpensAgainAsTheSameCanvas() {
        open();
        // The activity saves its draft by itself; waiting until the stored list has shrunk to the
        // one fetchable item means the reopen below loads the saved draft rather than the setup
        // JSON.
        waitUntil(() -> storedProject().getCanvasItemList().size() == 1);

        TemplateDynamicSliderFragment reopened = open();

        List<PanoCanvasModel> items = reopened.mCanvasItemList;
        assertEquals(1, items.size());
        assertEquals("image", items.get(0).mItemType);
        assertEquals(mPhoto.toString(), items.get(0).mImageUri);
        // The 0.5 scale from setup survives the save and reload, within 0.01.
        assertEquals(0.5f, items.get(0).mPanoImageModel.mScale, 0.01f);
        // Both slides are still stored even though one item was dropped.
        assertEquals(2, storedProject().getBackgroundModelList().size());
        assertEquals(1, ((StickerView) reopened.getView().findViewById(R.id.stickerContainer)).getStickerCount());
    }

    @Test
    public void aPexelsPhotoThatFailsToDownloadStopsTheSpinner() {
        TemplateDynamicSliderFragment fragment = open();
        View progressBar = fragment.getView().findViewById(R.id.progressBar);

        // All three URLs point at the loopback address, so the download fails.
        fragment.onSubmitImageCanvas("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png", "http://127.0.0.1:1/c.png", false);
        // The spinner is shown at once, before the download has failed.
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        // Waits for the failure path to hide it again; the test times out if it never does.
        waitUntil(() -> progressBar.getVisibility() != View.VISIBLE);

        // A failed download leaves the existing item's image untouched.
        assertEquals(mPhoto.toString(), fragment.mCanvasItemList.get(0).mImageUri);
    }

    @Test
    public void aStickerThatFailsToDownloadStopsTheSpinner() {
        TemplateDynamicSliderFragment fragment = open();
        View progressBar = fragment.getView().findViewById(R.id.progressBar);

        // One sticker URL on the loopback address, with a one-entry boolean list holding false.
        fragment.messageFromFragment(0, new ArrayList<>(Collections.singletonList("http://127.0.0.1:1/Shapes/star.xml")),
                new ArrayList<>(Collections.singletonList(false)), null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        waitUntil(() -> progressBar.getVisibility() != View.VISIBLE);

        // No item is added for the failed sticker, so the count stays at the one loaded photo.
        assertEquals(1, fragment.mCanvasItemList.size());
    }

    @Test
    public void aNewShapeOnFourSlidesIsCentredOnTheLastSlide() {
        // The activity that hosts the opened fragment receives the shape callbacks directly.
        TemplateDyamicCanvasActivity activity = (TemplateDyamicCanvasActivity) open().getActivity();
        List<PanoCanvasModel> items = new ArrayList<>();
        OverlayShapeModel shape = new OverlayShapeModel();
        shape.mWidth = 100;
        shape.mHeight = 60;

        // Four slides are registered before the shape arrives; onOverlayShapeReceived then adds
        // the shape to this same list.
        activity.onShapeBuilderRequest(items, Arrays.asList(new BackgroundModel(), new BackgroundModel(), new BackgroundModel(), new BackgroundModel()));
        activity.onOverlayShapeReceived(shape);

        // Square slides as wide and high as the screen; the shape's centre is the last slide's.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Worked example: on a 320 px wide screen X = 3 * 320 + 160 - 50 = 1070, the last slide's
        // centre minus half the 100 px shape width.
        assertEquals(3 * width + width / 2 - 50, items.get(0).mPanoImageModel.mTransalteX, 0f);
        // Y is the slide centre minus half the 60 px height, 160 - 30 = 130 on that screen.
        assertEquals(width / 2 - 30, items.get(0).mPanoImageModel.mTransalteY, 0f);
    }

    /**
     * Each call builds a new activity for PROJECT_ID, so a second call reloads the project from
     * storage. Because items are added asynchronously, a sticker count above zero serves as the
     * readiness signal.
     */
    private TemplateDynamicSliderFragment open() {
        Intent intent = new Intent(mContext, TemplateDyamicCanvasActivity.class).putExtra("projectId", PROJECT_ID);
        TemplateDyamicCanvasActivity activity = Robolectric.buildActivity(TemplateDyamicCanvasActivity.class, intent).setup().get();
        waitUntil(() -> {
            TemplateDynamicSliderFragment fragment = (TemplateDynamicSliderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.imageContainer);
            return fragment != null && fragment.getView() != null
                    && ((StickerView) fragment.getView().findViewById(R.id.stickerContainer)).getStickerCount() > 0;
        });
        // Looked up again, because the fragment found inside the lambda is local to it.
        return (TemplateDynamicSliderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.imageContainer);
    }

    /**
     * Reads the stored row and parses it with UriDeserializer, the counterpart of the serializer
     * used when writing.
     */
    private ProjectCreateResponse storedProject() {
        ProjectEntity entity = mDataManager.returnProjectEntity(PROJECT_ID).subscribeOn(Schedulers.io()).blockingFirst();
        return new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create()
                .fromJson(entity.getProjectResponse(), ProjectCreateResponse.class);
    }

    /**
     * Writes a blank 400 x 300 PNG into a subfolder of the cache directory and returns a content
     * URI for it; getUriForFile throws IllegalArgumentException if the provider's configured paths
     * do not cover that folder.
     */
    private Uri photo() {
        File file = new File(mContext.getCacheDir(), "QuariNia/photo.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Any write failure fails the test during setup.
            throw new AssertionError(e);
        }
        return FileProvider.getUriForFile(mContext, "com.quarinia.panoslicepro.fileprovider", file);
    }

    /**
     * Polls the condition. Each round advances the paused main looper by 20 ms of virtual time and
     * sleeps 20 ms of real time so background Rx threads can finish. After 15 s of wall-clock time
     * it gives up with an AssertionError.
     */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
