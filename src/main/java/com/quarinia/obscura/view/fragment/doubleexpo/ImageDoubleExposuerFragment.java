package com.quarinia.obscura.view.fragment.doubleexpo;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quarinia.obscura.model.PanoDoubleExpoModel;
import com.quarinia.obscura.view.fragment.canvas.ImageEditModeFragment;

/**
 * Base of the double exposure screens. They edit the second (exposure) image of the model; done
 * stores the edited image as the model's exposure image and goes back to the double exposure home
 * screen, back goes there with the model unchanged.
 */
public abstract class ImageDoubleExposuerFragment extends ImageEditModeFragment {

    protected onDoubleExposureListener mListener;
    protected PanoDoubleExpoModel mDoubleExpoModel;

    protected static <T extends ImageDoubleExposuerFragment> T setUp(T fragment, onDoubleExposureListener listener,
                                                                    PanoDoubleExpoModel model) {
        fragment.mListener = listener;
        Bundle args = new Bundle();
        args.putParcelable("doubleExpoModel", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDoubleExpoModel = getArguments().getParcelable("doubleExpoModel");
    }

    @Override
    protected String sourceUri() {
        return mDoubleExpoModel.mDoubleExpoUri == null ? null : mDoubleExpoModel.mDoubleExpoUri.toString();
    }

    @Override
    protected void onEditDone(Uri uri) {
        mDoubleExpoModel.mDoubleExpoUri = uri;
        mListener.onImageContentChange(mDoubleExpoModel);
    }

    @Override
    protected void onEditCancel() {
        mListener.onImageContentChange(mDoubleExpoModel);
    }

    /**
     * Calls from the double exposure screens to their activity.
     */
    public interface onDoubleExposureListener {
        void onImageContentChange(PanoDoubleExpoModel model);

        void onModeChange(PanoDoubleExpoModel model, String fragmentTag);

        void onHomeBackButtonPressed(Uri imageUri);

        void onHomeSaveButtonPressed(Uri imageUri);

        void onExpoImageRceived(Uri mDoubleExpoUri);
    }
}
