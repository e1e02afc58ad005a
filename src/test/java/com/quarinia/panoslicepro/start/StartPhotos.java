/*
 * Keeps images in one list whose index plus one is the media id, so ids never shift; pending ids
 * are held in a separate set. query builds rows through value for each listed id and filters to
 * one id when the URI ends in a number, and getType reuses query. openFile opens the file behind
 * an id, and insert appends a new empty file and returns its id, which update can later take out
 * of the pending set. query, openFile, insert and update are synchronized, so the list and the set
 * change under one lock.
 */
package com.quarinia.panoslicepro.start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The host's part of the start: the device's photo library (the "media" provider). It holds the images in
 * the folder -Dstart.photos names (one album named after the folder) and the pictures the app saves into it,
 * newest first. Each image is content://media/external/images/media/N and opens as its file. An inserted
 * picture is a new file under StartScreen.DEVICE, at its RELATIVE_PATH and DISPLAY_NAME (else a name of the
 * time), opens for writing, and stays out of the listing while it IS_PENDING.
 */
public class StartPhotos extends ContentProvider {

    /** The library's images; an image's id is its place here plus one. */
    private final List<File> mPhotos = new ArrayList<>();
    /**
     * Ids inserted with IS_PENDING true stay out of query until update clears the flag, but
     * openFile still opens them, so a picture can be written before it is listed.
     */
    private final Set<Long> mPending = new HashSet<>();

    @Override
    public boolean onCreate() {
        File folder = new File(System.getProperty("start.photos", "")).getAbsoluteFile();
        // listFiles gives null for a missing folder or one that is not a directory; that case
        // gives an empty library rather than a failure.
        for (File file : folder.listFiles() == null ? new File[0] : folder.listFiles()) {
            // The extension match ignores case, so IMG.JPG and a.jpeg are taken and notes.txt is
            // skipped; listFiles order sets the ids.
            if (file.getName().matches("(?i).*\\.(png|jpe?g|webp|gif)")) {
                mPhotos.add(file);
            }
        }
        return true;
    }

    /** The ids of the shown images, newest first. */
    private List<Long> photos() {
        List<Long> ids = new ArrayList<>();
        for (long id = mPhotos.size(); id >= 1; id--) {
            if (!mPending.contains(id)) {
                ids.add(id);
            }
        }
        // Latest modification time first; the sort is stable, so ties keep the descending-id
        // order. Example: id 1 modified at 500 and id 2 at 300 list as 1, 2.
        ids.sort((a, b) -> Long.compare(mPhotos.get((int) (b - 1)).lastModified(), mPhotos.get((int) (a - 1)).lastModified()));
        return ids;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Columns that value does not know come back null.
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "bucket_id",
                "bucket_display_name", "mime_type", "_size", "date_taken", "_display_name"};
        MatrixCursor cursor = new MatrixCursor(columns);
        // Thumbnail queries get an empty cursor, so callers find no thumbnails rather than an
        // error.
        if (uri.getPath().contains("thumbnails")) {
            return cursor;
        }
        for (long id : photos()) {
            // A URI ending in digits, such as .../media/3, keeps only that row; a pending id is
            // left out even when asked for by number.
            if (uri.getLastPathSegment().matches("\\d+") && ContentUris.parseId(uri) != id) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = value(columns[c], id, mPhotos.get((int) id - 1));
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object value(String column, long id, File file) {
        String name = file.getName().toLowerCase();
        switch (column) {
            case "_id": return id;
            case "_data": return file.getPath();
            // Photos in one folder share this hash of the folder name, so the folder reads as one
            // album.
            case "bucket_id": return file.getParentFile().getName().hashCode();
            case "bucket_display_name": return file.getParentFile().getName();
            // Anything not png, webp or gif, including .jpg and .jpeg, is reported as image/jpeg.
            case "mime_type": return name.endsWith(".png") ? "image/png" : name.endsWith(".webp") ? "image/webp"
                    : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
            case "_size": return file.length();
            case "date_taken": case "date_added": case "date_modified": return file.lastModified();
            case "_display_name": return file.getName();
            case "orientation": return 0;
            default: return null;
        }
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Ids below 1 or past the end of the list have no file.
        long id = ContentUris.parseId(uri);
        if (id < 1 || id > mPhotos.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(mPhotos.get((int) id - 1), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // The type is null for thumbnails, unknown ids and pending ids, since the query returns no
        // row for them.
        Cursor row = query(uri, new String[]{"mime_type"}, null, null, null);
        return row.moveToFirst() ? row.getString(0) : null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String folder = values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)
                ? values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) : Environment.DIRECTORY_PICTURES;
        String name = values.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)
                ? values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : String.valueOf(System.currentTimeMillis());
        // The MIME type picks the extension only when the name has none: "photo" with image/png
        // becomes photo.png, while "photo.jpg" keeps .jpg.
        String extension = "image/png".equals(values.getAsString(MediaStore.MediaColumns.MIME_TYPE)) ? ".png" : ".jpg";
        String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : extension;
        File file = new File(new File(StartScreen.DEVICE, folder), base + extension);
        // An existing file is never overwritten: with photo.png taken, the next is "photo
        // (1).png", then "photo (2).png".
        for (int copy = 1; file.exists(); copy++) {
            file = new File(file.getParentFile(), base + " (" + copy + ")" + extension);
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            // When the file cannot be created, no URI is returned and the library is unchanged.
            return null;
        }
        mPhotos.add(file);
        if (Boolean.TRUE.equals(values.getAsBoolean(MediaStore.MediaColumns.IS_PENDING))) {
            // The new file's id is the list's new size, which is also the id in the returned URI.
            mPending.add((long) mPhotos.size());
        }
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mPhotos.size());
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Only an explicit false publishes the id; any other value leaves it as it is, and 1 is
        // returned either way.
        if (Boolean.FALSE.equals(values.getAsBoolean(MediaStore.MediaColumns.IS_PENDING))) {
            mPending.remove(ContentUris.parseId(uri));
        }
        return 1;
    }

    /**
     * Deletes change nothing and report no rows.
     */
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
}
