/*
 * Builds one shape transformation per frame name, all sized to the second image, and shows the
 * shaped result when one is picked. The name of the last pick is kept and written to the model on
 * done, before the base class stores the saved image's URI.
 */
package com.quarinia.obscura.view.fragment.doubleexpo;

import android.graphics.Bitmap;
import android.net.Uri;

import com.quarinia.obscura.R;
import com.quarinia.obscura.model.PanoDoubleExpoModel;
import com.quarinia.obscura.transformation.ImageCircleTransformation;
import com.quarinia.obscura.transformation.ImageHexagonTransforamtion;
import com.quarinia.obscura.transformation.ImageLoveTransformation;
import com.quarinia.obscura.transformation.ImageOvalTransformaiton;
import com.quarinia.obscura.transformation.ImageRhombusTranformation;
import com.quarinia.obscura.transformation.ImageStarTransformation;
import com.quarinia.obscura.transformation.ImageTriangleTransformation;
import com.squareup.picasso.Transformation;

/**
 * Frames the second image in a shape (the library's shape transformations); done keeps the
 * shape's name on the model.
 */
public class PanoDoubleExpoShapeFragment extends ImageDoubleExposuerFragment {

    /**
     * Name of the last picked frame; it is null until a pick is made and is stored as it is on
     * done.
     */
    private String mShape;

    public static PanoDoubleExpoShapeFragment newInstance(onDoubleExposureListener listener, boolean isDark, Uri uri,
                                                          PanoDoubleExpoModel model) {
        return setUp(new PanoDoubleExpoShapeFragment(), listener, model);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.obscura_frame);
    }

    @Override
    protected void initOptions() {
        // The shapes are built for the source bitmap's size.
        int width = mSourceBitmap.getWidth();
        int height = mSourceBitmap.getHeight();
        // Index for index with R.array.obscura_frame_names.
        Transformation[] frames = {new ImageCircleTransformation(width, height), new ImageOvalTransformaiton(width, height),
                new ImageLoveTransformation(width, height), new ImageStarTransformation(width, height),
                new ImageTriangleTransformation(width, height), new ImageHexagonTransforamtion(width, height),
                new ImageRhombusTranformation(width, height)};
        String[] names = getResources().getStringArray(R.array.obscura_frame_names);
        // Loops over the shapes, so the names array needs at least as many entries as there are
        // shapes.
        for (int i = 0; i < frames.length; i++) {
            final Transformation frame = frames[i];
            final String name = names[i];
            // Each pick transforms a fresh copy, so mSourceBitmap stays whole for the next pick
            // and shapes never stack.
            addOption(mOptionPanel, name, view -> {
                mShape = name;
                // A transformation recycles the bitmap it is given.
                showEdited(frame.transform(mSourceBitmap.copy(Bitmap.Config.ARGB_8888, false)));
            });
        }
    }

    @Override
    protected void onEditDone(Uri uri) {
        // Set before super so the name is already on the model when it reaches the listener.
        mDoubleExpoModel.mShape = mShape;
        super.onEditDone(uri);
    }
}
