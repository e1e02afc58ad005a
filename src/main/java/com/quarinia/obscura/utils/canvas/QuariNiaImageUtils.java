package com.quarinia.obscura.utils.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Loads canvas images from content or file uris and fetches server images into the app's files.
 */
public class QuariNiaImageUtils {

    private static final String AUTHORITY = "com.quarinia.panoslicepro.fileprovider";

    /**
     * Decodes the image at uri, scaled down so it fits inside width x height with its aspect
     * ratio kept. Images already inside the box come back at their own size. Null if the uri
     * can't be read.
     */
    public static Bitmap scaleKeepAspectRation(Context context, Uri uri, int width, int height) {
        Bitmap bitmap = returnBitmapFromFileProviderUri(context, uri);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (ratio >= 1f) {
            return bitmap;
        }
        int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    /**
     * Decodes the whole image behind a content (FileProvider) or file uri; null if it can't be
     * read.
     */
    public static Bitmap returnBitmapFromFileProviderUri(Context context, Uri uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * True when the uri can still be opened.
     */
    public static boolean isImageUriPresent(Context context, Uri uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            return inputStream != null;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Downloads the image at url into the app's files, named after the url's last segment, and
     * returns its file uri; null when the download fails.
     */
    public static Uri returnImageUri(Context context, String url) {
        File file = download(url, new File(context.getFilesDir(), lastSegment(url, 1)));
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * Downloads a vector sticker into files/Sticker/category/name, as the sticker sheet stores
     * them, and returns its FileProvider uri; null when the download fails.
     */
    public static Uri returnImageXmlUri(Context context, String url) {
        File folder = new File(new File(context.getFilesDir(), "Sticker"), lastSegment(url, 2));
        File file = download(url, new File(folder, lastSegment(url, 1)));
        return file == null ? null : FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    /**
     * Writes an edited image as a new PNG under the app's files (QuariNia folder) and returns its
     * file uri; null when it can't be written.
     */
    public static Uri saveBitmapIntoAppFiles(Context context, Bitmap bitmap) {
        File folder = new File(context.getFilesDir(), "QuariNia");
        folder.mkdirs();
        try {
            File file = File.createTempFile("quarinia_", ".png", folder);
            try (OutputStream output = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Draws a drawable resource into a bitmap of its intrinsic size.
     */
    public static Bitmap getBitmapFromDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private static String lastSegment(String url, int fromEnd) {
        String[] split = url.split("/");
        return split.length >= fromEnd ? split[split.length - fromEnd] : "";
    }

    private static File download(String url, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream input = new URL(url).openStream();
             OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return file;
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
    }
}
