package com.quarinia.panoslicepro.ui.canvas.core;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.quarinia.panoslicepro.MvvMApp;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.quarinia.backend.BackendServer;
import com.xiaopo.flying.sticker.StickerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens CanvasActivity on a project stored through the app's own data manager, with the
 * downloaded font the canvas needs for text, against stubs/backend started in-process.
 */
final class CanvasTestSupport {

    static final String SQUARE_SLIDE = "{\"mAspectRatioType\":\"Instagram Square\",\"mBackgroundColor\":-1,\"mGradiantArray\":[-1,-1]}";

    private static String sBase;

    // One thread, so draft saves land in the order the canvas makes them, as they do when a user
    // takes a moment between two steps, and not in whatever order a busy pool runs them.
    private static final Scheduler SERIAL_IO = Schedulers.from(Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "serial-io");
        thread.setDaemon(true);
        return thread;
    }));

    final MvvMApp app;
    final DataManager dataManager;
    ActivityController<CanvasActivity> controller;

    CanvasTestSupport() throws Exception {
        // FileProvider keeps the files folder of the first test that used it; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        synchronized (CanvasTestSupport.class) {
            if (sBase == null) {
                sBase = BackendServer.start(0);
            }
        }
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> SERIAL_IO);
        System.setProperty("panoslice.api.url", sBase);
        System.setProperty("panoslice.pexels.url", sBase + "/pexels/v1/");
        app = (MvvMApp) RuntimeEnvironment.getApplication();
        dataManager = app.getDataManager();
        File font = new File(app.getFilesDir(), "roboto.ttf");
        Files.copy(Paths.get("src/main/res/font/roboto.ttf"), font.toPath());
        dataManager.insertFonts(new FontResponseData("Roboto", "http://127.0.0.1:9/roboto.ttf", font.getAbsolutePath(), false))
                .subscribeOn(Schedulers.io()).blockingFirst();
    }

    static String project(long id, int slides, String items) {
        List<String> backgrounds = new ArrayList<>();
        for (int i = 0; i < slides; i++) {
            backgrounds.add(SQUARE_SLIDE);
        }
        return "{\"id\":" + id + ",\"aspectRatio\":\"Instagram Square\",\"projectType\":\"normal_project\",\"defaultColor\":-1,"
                + "\"backgroundModelList\":[" + String.join(",", backgrounds) + "],\"canvasItemList\":[" + items + "]}";
    }

    /**
     * Stores the project and opens the canvas on it; returns once the home fragment has drawn it.
     */
    ImageHomeSliderFragment open(long id, String json) throws InterruptedException {
        dataManager.insert(new ProjectEntity(id, json, "", "normal_project")).subscribeOn(Schedulers.io()).blockingFirst();
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", id);
        controller = Robolectric.buildActivity(CanvasActivity.class, CanvasActivity.newIntent(app, bundle)).setup().visible();
        ImageHomeSliderFragment fragment = home();
        waitUntil(() -> fragment.mCanvasItemList != null);
        return fragment;
    }

    ImageHomeSliderFragment home() {
        return (ImageHomeSliderFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.imageContainer);
    }

    /**
     * Runs the main looper until the condition holds; database and download work runs on
     * background threads and comes back through it.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Advancing the clock also lets delayed work on the canvas's own threads come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(ImageHomeSliderFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    static StickerView stickerView(ImageHomeSliderFragment fragment) {
        return fragment.getView().findViewById(R.id.stickerContainer);
    }

    /**
     * A small PNG in the app's files, as the gallery would hand it over.
     */
    Uri image(String name) throws IOException {
        File file = new File(app.getFilesDir(), name);
        Files.copy(Paths.get("src/main/res/drawable-nodpi/canvas_checker_tile.png"), file.toPath());
        return Uri.fromFile(file);
    }

    /**
     * The stored draft of the project, as JSON.
     */
    String draft(long id) {
        return dataManager.returnProjectEntity(id).subscribeOn(Schedulers.io()).blockingFirst().getProjectResponse();
    }

    /**
     * The address under which the backend serves a file of its data folder.
     */
    static String backendFile(String path) {
        return sBase + "/files/" + path;
    }

    static boolean visible(ImageHomeSliderFragment fragment, int id) {
        return fragment.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }
}
