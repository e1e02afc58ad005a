package com.quarinia.panoslicepro.ui.canvas.core;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.quarinia.panoslicepro.MvvMApp;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.sun.net.httpserver.HttpServer;
import com.xiaopo.flying.sticker.StickerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

/**
 * Opens CanvasActivity on a project stored through the app's own data manager, with the
 * downloaded font the canvas needs for text, and serves sticker and photo files over HTTP on this
 * machine.
 */
final class CanvasTestSupport {

    static final String SQUARE_SLIDE = "{\"mAspectRatioType\":\"Instagram Square\",\"mBackgroundColor\":-1,\"mGradiantArray\":[-1,-1]}";
    static final String VECTOR_STICKER = "<vector xmlns:android=\"http://schemas.android.com/apk/res/android\""
            + " android:width=\"24dp\" android:height=\"24dp\" android:viewportWidth=\"24\" android:viewportHeight=\"24\">"
            + "<path android:fillColor=\"#E678AA\" android:pathData=\"M2,2h20v20h-20z\"/>"
            + "<path android:fillColor=\"#3366CC\" android:pathData=\"M6,6h12v12h-12z\"/></vector>";

    final MvvMApp app;
    final DataManager dataManager;
    ActivityController<CanvasActivity> controller;
    private HttpServer mServer;
    private final Map<String, byte[]> mFiles = new HashMap<>();

    CanvasTestSupport() throws IOException {
        System.setProperty("panoslice.api.url", "http://127.0.0.1:9/");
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

    String serve(String path, byte[] content) throws IOException {
        if (mServer == null) {
            mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            mServer.createContext("/", exchange -> {
                byte[] body = mFiles.get(exchange.getRequestURI().getPath());
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            });
            mServer.start();
        }
        mFiles.put(path, content);
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
    }

    byte[] png() throws IOException {
        return Files.readAllBytes(Paths.get("src/main/res/drawable-nodpi/canvas_checker_tile.png"));
    }

    void close() {
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    static boolean visible(ImageHomeSliderFragment fragment, int id) {
        return fragment.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }
}
