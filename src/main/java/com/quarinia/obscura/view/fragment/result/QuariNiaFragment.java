/*
 * Loads one picture file into an ImageView while the fragment builds its view. onCreateView turns
 * the "imageFile" argument into a full path under the QuariNia folder and keeps it in mImageFile.
 * proceedTheImageFile then decodes and resizes the picture, and loadTheImage shows it and replaces
 * it with a copy turned to match the file's EXIF orientation. mImageFile is the state these steps
 * share: loadTheImage rereads the file's EXIF data through it, so it must hold the full path
 * before proceedTheImageFile runs.
 */
package com.quarinia.obscura.view.fragment.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarinia.obscura.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows one image from the QuariNia folder on external storage. The image is decoded at reduced
 * size and then stretched to the screen's pixel size. The fragment needs an "imageFile" string
 * argument holding a name relative to that folder.
 */
public class QuariNiaFragment extends Fragment {

    private static final String TAG = QuariNiaFragment.class.getSimpleName();
    private ImageView mSectionImageView;
    private TextView mSectionPathTV;
    /**
     * Holds the raw argument at first and then the full path, which loadTheImage uses for the EXIF
     * lookup.
     */
    private String mImageFile;

    public QuariNiaFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_crop, container, false);
        mSectionImageView = (ImageView) rootView.findViewById(R.id.section_image);
        // getArguments() must be non-null here; a missing "imageFile" key gives null, which the
        // concatenation below turns into the text "null".
        mImageFile = getArguments().getString("imageFile");

        Log.d(TAG, "befor" + mImageFile);

        mImageFile = Environment.getExternalStorageDirectory().toString() + "/QuariNia/" + mImageFile;

        Log.d(TAG, "after" + mImageFile);

        proceedTheImageFile(mImageFile);

        return rootView;
    }

    private void proceedTheImageFile(String imagefile) {

        Bitmap bitmap;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Read only the image dimensions to pick a sample size
        BitmapFactory.decodeFile(imagefile, options);
        int previewWidth = options.outWidth;
        int previewHeight = options.outHeight;

        int inSampleSize = 1;

        // Each pass halves the width and then the height, and it doubles inSampleSize only if both
        // halves are still at least 1024. For a 4000x3000 file, 2000 and 1500 pass and the sample
        // becomes 2; then 1000 fails, so the file decodes at 2000x1500. A width under 2048 leaves
        // the sample at 1.
        while (true) {
            previewWidth /= 2;
            if (previewWidth < 1024) {
                break;
            }

            previewHeight /= 2;
            if (previewHeight < 1024) {
                break;
            }

            inSampleSize *= 2;
        }

        // A fresh Options clears inJustDecodeBounds, so this decode returns pixels rather than
        // only the bounds.
        options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;

        bitmap = BitmapFactory.decodeFile(imagefile, options);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Needs an attached activity; the display's full pixel size becomes the target size.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        if (bitmap != null) {
            // Scales to exactly screenWidth by screenHeight, so a 2000x1500 decode on a 1080x2340
            // screen loses its aspect ratio.
            bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }
        loadTheImage(bitmap);

    }

    private void loadTheImage(Bitmap bitmap) {
        // Any exception raised in this block is caught at the end and dropped, so the view keeps
        // whatever bitmap was last set.
        try {
            if (bitmap != null) {
                // The unturned bitmap is shown first and is replaced below once the orientation is
                // known.
                mSectionImageView.setImageBitmap(bitmap);
            } else {
                Log.d(TAG, "bitmap is null");
            }

            ExifInterface exif = null;
            try {
                File pictureFile = new File(mImageFile);
                exif = new ExifInterface(pictureFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the EXIF data can't be read, the orientation stays normal and no turn is applied;
            // flip values also fall through the switch unturned.
            int orientation = ExifInterface.ORIENTATION_NORMAL;

            if (exif != null)
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    // The turn happens after scaling, so a 90 or 270 turn swaps the sides, and a
                    // 1080x2340 bitmap becomes 2340x1080.
                    bitmap = QuariNiaFragment.rotateBitmap(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = QuariNiaFragment.rotateBitmap(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = QuariNiaFragment.rotateBitmap(bitmap, 270);
                    break;
            }
            if (bitmap != null) {
                mSectionImageView.setImageBitmap(bitmap);
            }

            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(extStorageDirectory + "/QuariNia");
            myDir.mkdirs();
            File file = new File(myDir, mImageFile);

        } catch (Exception e) {
        }

    }

    /**
     * Returns a new bitmap turned clockwise by angle degrees with filtering on; source must be
     * non-null.
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
