package com.quarinia.obscura.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * File names and folders for exported images.
 */
public class QuariNiaFileUtils {

    private static final String APP_FOLDER = "QuariNia";

    public static String returnOutPutPngFileName() {
        return "quarinia_" + Calendar.getInstance().getTimeInMillis() + ".png";
    }

    public static String returnOutPutFileName() {
        return "quarinia_" + Calendar.getInstance().getTimeInMillis() + ".jpeg";
    }

    /**
     * Writes the bitmap into the app's folder under Pictures, as PNG when the name ends in .png
     * and as JPEG otherwise. Returns the written file, or null when it could not be written.
     */
    public static File writeImageIntoAppDirectory(Bitmap bitmap, String fileName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), APP_FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        Bitmap.CompressFormat format = fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(format, 100, outputStream);
            outputStream.flush();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap decodePathToBitmap(Context context, String path) throws FileNotFoundException {
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The folder Pictures/<folderName>, where images are saved before Android 10.
     */
    public static File returnAppDirectory(String folderName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
    }

    /**
     * Documents/<name>/<name>.pdf; the folder is created if missing.
     */
    public static File returnOutPutPdfFileName(String name) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), name);
        folder.mkdirs();
        return new File(folder, name + ".pdf");
    }

    /**
     * The folder of returnOutPutPdfFileName(name) as shown to the user.
     */
    public static String returnFolderName(String name) {
        return Environment.DIRECTORY_DOCUMENTS + "/" + name;
    }
}
