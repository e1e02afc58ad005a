package com.quarinia.panoslicepro.ui.canvas.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.quarinia.panoslicepro.MvvMApp;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CanvasEditorTest {

    private MvvMApp mApp;
    private DataManager mDataManager;
    private ActivityController<CanvasActivity> mController;

    @Before
    public void setUp() throws Exception {
        System.setProperty("panoslice.api.url", "http://127.0.0.1:9/");
        mApp = (MvvMApp) RuntimeEnvironment.getApplication();
        mDataManager = mApp.getDataManager();
        File font = new File(mApp.getFilesDir(), "roboto.ttf");
        try (InputStream in = new java.io.FileInputStream("src/main/res/font/roboto.ttf")) {
            Files.copy(in, font.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        mDataManager.insertFonts(new FontResponseData("Roboto", "http://127.0.0.1:9/roboto.ttf", font.getAbsolutePath(), false))
                .subscribeOn(Schedulers.io()).blockingFirst();
    }

    /**
     * Runs the main looper until the condition holds; database and download work runs on
     * background threads and comes back through it.
     */
    private void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ImageHomeSliderFragment open(long id, String json) throws InterruptedException {
        mDataManager.insert(new ProjectEntity(id, json, "", "normal_project")).subscribeOn(Schedulers.io()).blockingFirst();
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", id);
        mController = Robolectric.buildActivity(CanvasActivity.class, CanvasActivity.newIntent(mApp, bundle)).setup();
        ImageHomeSliderFragment fragment = (ImageHomeSliderFragment) mController.get().getSupportFragmentManager().findFragmentById(R.id.imageContainer);
        waitUntil(() -> fragment.mCanvasItemList != null);
        return fragment;
    }

    @Test
    public void opensAProject() throws Exception {
        ImageHomeSliderFragment fragment = open(7, "{\"id\":7,\"aspectRatio\":\"Instagram Square\",\"projectType\":\"normal_project\",\"defaultColor\":-1,"
                + "\"backgroundModelList\":[{\"mAspectRatioType\":\"Instagram Square\",\"mBackgroundColor\":-1,\"mGradiantArray\":[-1,-1]},"
                + "{\"mAspectRatioType\":\"Instagram Square\",\"mBackgroundColor\":-65536,\"mGradiantArray\":[-1,-1]}],\"canvasItemList\":[]}");
        android.widget.LinearLayout slides = fragment.getView().findViewById(R.id.backgroundContainer);
        assertEquals(2, slides.getChildCount());
        assertEquals(0, ((StickerView) fragment.getView().findViewById(R.id.stickerContainer)).getStickerCount());
    }
}
