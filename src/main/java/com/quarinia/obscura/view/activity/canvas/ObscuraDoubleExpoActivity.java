/*
 * Hosts the double-exposure editor. It reads a photo Uri and a canvas model from the launching
 * intent, seeds a new double-exposure model from the canvas, and opens the overlay home fragment.
 * Child fragments call back through the listener methods. A mode change turns a tag name into a
 * fragment-type code and swaps the fragment in the image container. The double-exposure model is
 * shared state: it is replaced by whatever model a fragment reports and handed to every new
 * fragment. While the activity lives, it lets the native image library load images through the
 * content resolver, and both home buttons return the edited canvas model with RESULT_OK.
 */
package com.quarinia.obscura.view.activity.canvas;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarinia.obscura.R;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoDoubleExpoModel;
import com.quarinia.obscura.view.activity.ObscuraBaseActivity;
import com.quarinia.obscura.view.fragment.doubleexpo.DoubleExpoEraseFragment;
import com.quarinia.obscura.view.fragment.doubleexpo.ImageDoubleExposuerFragment;
import com.quarinia.obscura.view.fragment.doubleexpo.ImageDoubleExposureHomeFragment;
import com.quarinia.obscura.view.fragment.doubleexpo.PanoDoubleExpoFilterFragment;
import com.quarinia.obscura.view.fragment.doubleexpo.PanoDoubleExpoShapeFragment;

import java.io.IOException;

import org.wysaid.nativePort.CGENativeLibrary;

public class ObscuraDoubleExpoActivity extends ObscuraBaseActivity implements
        ImageDoubleExposuerFragment.onDoubleExposureListener {

    /**
     * Base value for the fragment-type codes, which are offsets from 16: FILTER is 12, EFFECTS 13,
     * OVERLAY 14, SHAPE 15, HOME 17 and CROP 18, so every code is distinct as the createFragment
     * switch requires.
     */
    public static final int DOUBLE_EXPOURE = 16;
    public static final int ADJUST = DOUBLE_EXPOURE + 4; // 20
    public static final int ERASER = DOUBLE_EXPOURE + 3; // 19
    public static final int HOME = DOUBLE_EXPOURE + 1;
    public static final int IMAGE_RATIO = DOUBLE_EXPOURE + 5;

    public static final int CROP = DOUBLE_EXPOURE + 2;
    public static final int EFFECTS = DOUBLE_EXPOURE - 3;
    public static final int FILTER = DOUBLE_EXPOURE - 4;
    public static final int OVERLAY = DOUBLE_EXPOURE - 2;
    public static final int SHAPE = DOUBLE_EXPOURE - 1;
    private static String TAG = ObscuraDoubleExpoActivity.class.getSimpleName();
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private int mCurrentWidth;
    private Uri mPhotoUri;
    private PanoCanvasModel mCanvsModel;
    private PanoDoubleExpoModel mDoubleExpoModel;
    /**
     * Lets the native library treat an image name as a content Uri string and decode it through
     * MediaStore; on IOException the stack trace is printed and null is returned.
     */
    private CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            Bitmap bmp = null;
            try {
                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(name));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bmp;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obscura_double_expo);
        // Registered before any fragment exists, so native image loads go through this activity's
        // content resolver from the start; onDestroy clears it.
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
        mPhotoUri = getIntent().getData();
        // Requires a "canvasModel" parcelable in the intent extras; its image Uri string and
        // background color seed the double-exposure model below.
        mCanvsModel = getIntent().getExtras().getParcelable("canvasModel");
        mDoubleExpoModel = new PanoDoubleExpoModel();
        mDoubleExpoModel.mImageUri = Uri.parse(mCanvsModel.mImageUri);
        mDoubleExpoModel.mBackgroundColor = mCanvsModel.mBackgroundColor;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mCurrentWidth = displayMetrics.widthPixels;
        // Starts on the overlay home fragment, the same screen that onImageContentChange returns
        // to.
        createFragment(OVERLAY);

    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the native library stops calling into this activity
        // once it is torn down.
        CGENativeLibrary.setLoadImageCallback(null, null);
        super.onDestroy();
    }

    @Override
    public void onImageContentChange(PanoDoubleExpoModel model) {
        // Adopts the fragment's model as the shared state, then rebuilds the home fragment from
        // it.
        mDoubleExpoModel = model;
        createFragment(OVERLAY);
    }

    @Override
    public void onModeChange(PanoDoubleExpoModel model, String fragmentTag) {
        // The model is replaced before switching, so the next fragment receives the latest edits.
        mDoubleExpoModel = model;
        performOperationFor(fragmentTag);
    }

    /**
     * With no body and no super call, the back key neither pops the fragment back stack nor
     * finishes the activity; the only way out is through the home back or save callbacks.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    public void onHomeBackButtonPressed(Uri imageUri) {
        // Writes the edited image Uri into the caller's canvas model and returns that model under
        // "resultCanvasItem" with RESULT_OK.
        mCanvsModel.mImageUri = imageUri.toString();
        Intent returnIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable("resultCanvasItem", mCanvsModel);
        returnIntent.putExtras(extras);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onHomeSaveButtonPressed(Uri imageUri) {
        // Produces the same result as the back button: the canvas model with the new image Uri,
        // under "resultCanvasItem".
        mCanvsModel.mImageUri = imageUri.toString();
        Intent returnIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable("resultCanvasItem", mCanvsModel);
        returnIntent.putExtras(extras);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onExpoImageRceived(Uri mDoubleExpoUri) {
        // Only records the Uri on the current model; the visible fragment does not change.
        mDoubleExpoModel.mDoubleExpoUri = mDoubleExpoUri;
    }

    private void performOperationFor(String filterName) {
        // A value of -1 means no match, so an unknown tag leaves no case to run and no fragment is
        // shown.
        int selected = -1;
        switch (filterName) {
            case "OVERLAY":

                selected = 2;
                break;

            case "ERASER":
                selected = 3;
                break;

            case "FILTER":
                selected = 1;
                break;

            // "FRAME" maps to 0, which opens the SHAPE fragment.
            case "FRAME":
                selected = 0;
                break;

            default:
                break;
        }
        // Example: the tag "ERASER" gives 3, then createFragment(ERASER) runs with code 19 and
        // builds a DoubleExpoEraseFragment.
        switch (selected) {
            case 3:
                createFragment(ERASER);
                break;
            case 1:
                createFragment(FILTER);
                break;
            case 2:
                createFragment(OVERLAY);
                break;
            case 0:
                createFragment(SHAPE);
                break;
        }
    }

    private void createFragment(int fragmentType) {
        Fragment fragment = null;
        // Only FILTER, ERASER, OVERLAY and SHAPE build a fragment, and each receives the shared
        // model; all but the filter fragment also receive false and the source photo Uri.
        switch (fragmentType) {
            case FILTER:
                fragment = PanoDoubleExpoFilterFragment.newInstance(ObscuraDoubleExpoActivity.this, mDoubleExpoModel);
                break;

            case ERASER:
                fragment = DoubleExpoEraseFragment.newInstance(ObscuraDoubleExpoActivity.this, false, mPhotoUri, mDoubleExpoModel);
                break;

            case OVERLAY:
                fragment = ImageDoubleExposureHomeFragment.newInstance(ObscuraDoubleExpoActivity.this, false, mPhotoUri, mDoubleExpoModel);
                break;
            case SHAPE:
                fragment = PanoDoubleExpoShapeFragment.newInstance(ObscuraDoubleExpoActivity.this, false, mPhotoUri, mDoubleExpoModel);
                break;


        }
        navigateToImageFragment(fragment);
    }

    private void navigateToImageFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // Replaces whatever occupies imageContainer, and addToBackStack keeps an entry for every
        // swap, so the back stack grows with each mode change.
        fragmentTransaction.replace(R.id.imageContainer,
                fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
