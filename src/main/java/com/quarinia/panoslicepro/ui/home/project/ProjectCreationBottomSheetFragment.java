/*
 * Lets the user pick an aspect ratio and a canvas background (a solid color or transparency), then
 * sends a project creation request to the hosting activity. onCreate reads the project count and
 * the paid and rewarded flags from the arguments to choose the sheet style. onViewCreated fills
 * two horizontal lists whose adapters call back into aspectRatioSelected, colorSelected and
 * transparentBackgroundSelected, and those callbacks update the current-choice fields.
 * createProject, reachable through the binding, builds a request with a single BackgroundModel
 * from those fields, hands it to the listener set in onAttach, and dismisses the sheet.
 */
package com.quarinia.panoslicepro.ui.home.project;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.view.adapter.common.CanvasBackgroundAdapter;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.databinding.LayoutBottomProjectCreationBinding;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.home.project.data.AspectRatioData;
import com.quarinia.panoslicepro.utils.AspectRatioUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectCreationBottomSheetFragment extends BottomSheetDialogFragment implements AspectRatioAdapter.IAspectAdapterListener, CanvasBackgroundAdapter.ICanvasColorListener {
    private LayoutBottomProjectCreationBinding mProjectBinding;
    private AspectRatioAdapter mAspectRatioAdapter;
    private AspectRatioData mAspectRatioData;
    private CanvasBackgroundAdapter mBackgroundAdapter;
    /**
     * Holds the last picked color, white by default; picking transparency does not reset it.
     */
    private int mSelectedColor;
    private ICreationFragmentListener mListener;
    private int nProjectCount;
    private boolean isPaid, isRewarded;
    /**
     * Set by transparentBackgroundSelected and cleared by any color pick, so the most recent of
     * the two choices wins.
     */
    private boolean isTransparentSelected;

    public interface ICreationFragmentListener {
        void requestProjectCreation(ProjectCreateRequest projectCreateRequest);
    }

    /**
     * Stores the bundle as arguments; onCreate reads the keys "nProjectCount", "isPaid" and
     * "isRewarded" from it.
     */
    public static ProjectCreationBottomSheetFragment getInstance(Bundle data) {
        ProjectCreationBottomSheetFragment mCreationFragment = new ProjectCreationBottomSheetFragment();
        mCreationFragment.setArguments(data);
        return mCreationFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nProjectCount = getArguments().getInt("nProjectCount");
            isPaid = getArguments().getBoolean("isPaid");
            isRewarded = getArguments().getBoolean("isRewarded");
            // Free users with projects left get the white sheet style; paid users, or free users
            // at a count of 0, get the base style. For example, isPaid false with count 2 gives
            // white, and count 0 gives base.
            if (!isPaid && nProjectCount > 0) {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomWhiteSheetDialog);
            } else {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog);
            }
        } else {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mProjectBinding = LayoutBottomProjectCreationBinding.inflate(android.view.LayoutInflater.from(getActivity()), container, false);
        // Exposes this fragment to the layout's data-binding variable.
        mProjectBinding.setProjectDialogue(this);
        return mProjectBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Defaults to the first entry of the ratio list, so the list is expected to be non-empty.
        mAspectRatioData = AspectRatioUtils.returnAspectRatioList(getActivity()).get(0);

        if (!isPaid && nProjectCount > 0) {
            // Fills the remaining count into the string resource, for example 2 free projects
            // remaining; otherwise the whole label row is removed.
            mProjectBinding.freeProjectTV.setText(String.format(getActivity().getString(R.string.free_projects_remaining), nProjectCount));
        } else {
            mProjectBinding.projectTvLayout.setVisibility(View.GONE);
        }

        mAspectRatioAdapter = new AspectRatioAdapter(AspectRatioUtils.returnAspectRatioList(getActivity()));
        mAspectRatioAdapter.setListener(this);
        mProjectBinding.aspectRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mProjectBinding.aspectRecycler.setAdapter(mAspectRatioAdapter);
        mAspectRatioAdapter.notifyDataSetChanged();

        mSelectedColor = Color.WHITE;
        mBackgroundAdapter = new CanvasBackgroundAdapter(getActivity(), this, mSelectedColor);
        mProjectBinding.backgroundRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mProjectBinding.backgroundRecycler.setAdapter(mBackgroundAdapter);
        mBackgroundAdapter.notifyDataSetChanged();

        mAspectRatioData = AspectRatioUtils.returnAspectRatioList(getActivity()).get(0);
        mSelectedColor = Color.WHITE;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clears the window background so only the sheet layout's own drawing shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means the host must be HomeActivity; any other host throws ClassCastException
        // here.
        mListener = (HomeActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, createProject sends nothing but still dismisses.
        mListener = null;
    }

    public void createProject() {
        if (mListener != null) {
            ProjectCreateRequest mCreateRequest = new ProjectCreateRequest();
            mCreateRequest.setTransparent(isTransparentSelected);
            // Both the request and the background model carry the ratio name of the current
            // selection.
            mCreateRequest.setAspectRatio(mAspectRatioData.getRatioName());
            mCreateRequest.setProjectName(getString(R.string.untitled));
            mCreateRequest.setDefaultColor(mSelectedColor);
            // The rewarded flag is only ever set to true; when the argument is false, the request
            // keeps its own default.
            if (isRewarded) {
                mCreateRequest.setRewarded(true);
            }
            List<BackgroundModel> mBackgroundModels = new ArrayList<>();
            // Both branches build exactly one model and differ only in its color: the selected
            // color, or Color.TRANSPARENT.
            if (!isTransparentSelected) {
                BackgroundModel model = new BackgroundModel();
                model.setmBackgroundColor(mSelectedColor);
                model.setmAspectRatioType(mAspectRatioData.getRatioName());
                model.resetGradiantArray();
                mBackgroundModels.add(model);
            } else {
                BackgroundModel model = new BackgroundModel();
                model.setmBackgroundColor(Color.TRANSPARENT);
                model.setmAspectRatioType(mAspectRatioData.getRatioName());
                model.resetGradiantArray();
                mBackgroundModels.add(model);
            }

            mCreateRequest.setBackgroundModelList(mBackgroundModels);
            mListener.requestProjectCreation(mCreateRequest);
        }
        dismiss();
    }

    public void aspectRatioSelected(AspectRatioData aspectData) {
        mAspectRatioData = aspectData;
    }

    public void colorSelected(int nColor) {
        isTransparentSelected = false;
        mSelectedColor = nColor;
    }

    /**
     * Leaves mSelectedColor untouched, so the request's default color is still the last picked
     * color even though the background model is transparent.
     */
    public void transparentBackgroundSelected() {
        isTransparentSelected = true;
    }
}
