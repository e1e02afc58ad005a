package com.quarinia.panoslicepro.start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the start: the device's photo library (the "media" provider), holding the images in
 * the folder -Dstart.photos names, newest first, in one album named after the folder. Each image is
 * content://media/external/images/media/N and opens as its file.
 */
public class StartPhotos extends ContentProvider {

    private static List<File> photos() {
        File folder = new File(System.getProperty("start.photos")).getAbsoluteFile();
        List<File> photos = new ArrayList<>();
        for (File file : folder.listFiles() == null ? new File[0] : folder.listFiles()) {
            if (file.getName().matches("(?i).*\\.(png|jpe?g|webp|gif)")) {
                photos.add(file);
            }
        }
        photos.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return photos;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "bucket_id",
                "bucket_display_name", "mime_type", "_size", "date_taken", "_display_name"};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (uri.getPath().contains("thumbnails")) {
            return cursor;
        }
        List<File> photos = photos();
        for (int i = 0; i < photos.size(); i++) {
            File file = photos.get(i);
            if (uri.getLastPathSegment().matches("\\d+") && ContentUris.parseId(uri) != i + 1) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = value(columns[c], i + 1, file);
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
            case "bucket_id": return file.getParentFile().getName().hashCode();
            case "bucket_display_name": return file.getParentFile().getName();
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
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<File> photos = photos();
        long id = ContentUris.parseId(uri);
        if (id < 1 || id > photos.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(photos.get((int) id - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        Cursor row = query(uri, new String[]{"mime_type"}, null, null, null);
        return row.moveToFirst() ? row.getString(0) : null;
    }

    @Override public boolean onCreate() { return true; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
