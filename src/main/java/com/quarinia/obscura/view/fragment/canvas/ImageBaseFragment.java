package com.quarinia.obscura.view.fragment.canvas;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.OverlayShapeModel;
import com.quarinia.obscura.model.PanoCanvasModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the fragments hosted in a canvas activity's image container. Each reports back to its
 * activity through mImageContentChangeListener, which the fragment's newInstance sets.
 */
public class ImageBaseFragment extends Fragment {

    protected OnImageContentChangeListener mImageContentChangeListener;

    /**
     * Shows a short message at the bottom of this fragment's view.
     */
    public void showSnackBar(String message) {
        if (getView() != null) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the way to remove the watermark; the canvas fragments override it.
     */
    public void removeWatermark() {
    }

    /**
     * The back button of the hosting canvas; the canvas fragments override it.
     */
    public void onBackButtonPressed() {
    }

    /**
     * Restores the last undone state; the canvas fragments override it.
     */
    public void redo() {
    }

    /**
     * Calls from the hosted fragments to their canvas activity.
     */
    public interface OnImageContentChangeListener {
        void onImageContentChange(PanoCanvasModel panoCanvasModel);

        void onHomeBackButton(Uri uri);

        void onHomeImageSave(Uri uri);

        void cropImage(Uri uri, String aspectType, List<PanoCanvasModel> canvasItemList, List<BackgroundModel> backgroundList, String projectType);

        void cropImage(String path, String aspectType, List<PanoCanvasModel> canvasItemList, List<BackgroundModel> backgroundList, String projectType);

        void cropImage(Uri uri, long projectId, String aspectType, List<PanoCanvasModel> canvasItemList, List<BackgroundModel> backgroundList, String projectType);

        void cropImage(String path, long projectId, String aspectType, List<PanoCanvasModel> canvasItemList, List<BackgroundModel> backgroundList, String projectType);

        void onModeChange(List<PanoCanvasModel> canvasItemList, String mode, int position, List<BackgroundModel> backgroundList);

        void onModeChange(List<PanoCanvasModel> canvasItemList, String mode, int position, BackgroundModel backgroundModel);

        void onModeChange(List<PanoCanvasModel> canvasItemList, String mode, int position, List<BackgroundModel> backgroundList, ArrayList<Integer> rewardedPositionList);

        void onBackNavigationScreen(String mode);

        void onNavigateToGridScreen(PanoCanvasModel canvasModel);

        void onShapeBuilderRequest(List<PanoCanvasModel> canvasItemList, List<BackgroundModel> backgroundList);

        void onOverlayShapeReceived(OverlayShapeModel overlayShapeModel);

        void onShapeReqCancel();
    }
}
