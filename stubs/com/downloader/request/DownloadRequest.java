// Stand-in for com.downloader.request.DownloadRequest (PRDownloader, not served): one HTTP download into a file, on a background thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final AtomicInteger IDS = new AtomicInteger();

    private final String url, dirPath, fileName;
    private OnCancelListener onCancelListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /** Kept for a cancel; nothing here cancels a download. */
    public DownloadRequest setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    /** Starts the download; the listener is called on the main thread. Returns the download id. */
    public int start(OnDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Error error = download();
            main.post(() -> {
                if (error == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(error);
                }
            });
        });
        // The id here is a running count. PRDownloader instead derives the id from the url,
        // dirPath and fileName, so it gives the same download the same id.
        return IDS.incrementAndGet();
    }

    private Error download() {
        File dir = new File(dirPath);
        File file = new File(dir, fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() >= 400) {
                return new Error("server answered HTTP " + connection.getResponseCode());
            }
            dir.mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return null;
        } catch (IOException | RuntimeException e) {
            file.delete();
            return new Error(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
