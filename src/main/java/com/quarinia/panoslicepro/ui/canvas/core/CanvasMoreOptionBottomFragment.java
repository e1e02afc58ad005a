/*
 * Shows a bottom-sheet menu for a canvas screen with two toggles (smart ruler, snap to guide) and
 * two actions (clear canvas, remove watermark). Callers configure it through the setters before
 * showing it, because the view is built once from those flags. Each switch change goes to the
 * ICanvasMoreOptionFragmentListener. Each action click goes to the target fragment, which the
 * caller must set. The switches are first forced on in initView, then reset in onStart to the
 * states supplied by the caller.
 */
package com.quarinia.panoslicepro.ui.canvas.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.databinding.LayoutBottomOptionBinding;

public class CanvasMoreOptionBottomFragment extends BottomSheetDialogFragment {
    private LayoutBottomOptionBinding mControlBinding;

    private ProjectCreateResponse mProjectResposne;
    String mProjectType;
    TextView removeWatermark;
    SwitchCompat mSnapToGuideSwitch, mSmartRulerSwitch;
    TextView clearCanvas;
    boolean isPaidUser;
    boolean isTemplate;

    /**
     * Puts only the project type into the arguments; onCreate reads it back under the same
     * "projectType" key.
     */
    public static CanvasMoreOptionBottomFragment getInstance(String projectType) {
        CanvasMoreOptionBottomFragment myFragment = new CanvasMoreOptionBottomFragment();
        Bundle args = new Bundle();
        args.putString("projectType", projectType);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProjectResposne = getArguments().getParcelable("project");
        mProjectType = getArguments().getString("projectType");
        // STYLE_NO_FRAME with the bottom-sheet theme. Together with the transparent window
        // background set in onStart, this leaves only the inflated layout visible.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference when detached, so switch callbacks must not arrive after
        // this point.
        mListener = null;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field so the root view built here is the same one initView
        // searches with findViewById.
        mControlBinding = LayoutBottomOptionBinding.inflate(LayoutInflater.from(getActivity()));
        initView(mControlBinding.getRoot());
        return mControlBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

        }
        // setChecked calls the change listeners only when the state actually differs. Example: if
        // switchSmartRuler is false, this turns the ruler switch from the forced-on state to off
        // and sends onToggleRulerLine(false).
        mSnapToGuideSwitch.setChecked(switchSnapToGuide);
        mSmartRulerSwitch.setChecked(switchSmartRuler);
    }


    /**
     * Callback contract that the host sets through setmListener before the sheet is shown.
     */
    public interface ICanvasMoreOptionFragmentListener {
        void onToggleRulerLine(final boolean isChecked);
        void onToggleAutoSnap(final boolean isChecked);

    }

    private ICanvasMoreOptionFragmentListener mListener;

    public void setmListener(ICanvasMoreOptionFragmentListener mListener) {
        this.mListener = mListener;
    }

    private void initView(View view) {
        mSnapToGuideSwitch = view.findViewById(R.id.snapSwitch2);
        mSmartRulerSwitch = view.findViewById(R.id.rulerSwitch2);
        clearCanvas = view.findViewById(R.id.clearCanvas);

        // isTemplate is read only here during view creation, so setIsTemplate has no effect once
        // the sheet is displayed.
        if(isTemplate){
            clearCanvas.setVisibility(View.GONE);
        }
        else {
            clearCanvas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target fragment must be an ImageHomeSliderFragment; any other type makes
                    // this cast throw when the button is tapped.
                    ImageHomeSliderFragment imageHomeSliderFragment = (ImageHomeSliderFragment) getTargetFragment();
                    imageHomeSliderFragment.resetCanvas();
                }
            });
        }


        removeWatermark = view.findViewById(R.id.Remove_watermark);


        // Any non-null type other than "normal_project" hides the watermark option. A null type
        // leaves it to the paid-user check below.
        if (mProjectType != null && !mProjectType.equals("normal_project")) {
            removeWatermark.setVisibility(View.GONE);
        }


        // Paid users never see the option. For unpaid users the click handler is attached even
        // when the line above has already hidden the view.
        if (isPaidUser) {
            removeWatermark.setVisibility(View.GONE);
        }
        else {
            removeWatermark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The target fragment must extend ImageBaseFragment for this cast to succeed.
                    ImageBaseFragment imageBaseFragment = (ImageBaseFragment) getTargetFragment();
                    imageBaseFragment.removeWatermark();
                }
            });
        }


        SnapToGuideSmartRuler();
    }

    private void SnapToGuideSmartRuler(){
        mSmartRulerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onToggleRulerLine(isChecked);
            }
        });
        // Each listener is registered before setChecked(true), so a switch that starts off reports
        // true to the host immediately.
        mSmartRulerSwitch.setChecked(true);

        mSnapToGuideSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onToggleAutoSnap(isChecked);
            }
        });
        mSnapToGuideSwitch.setChecked(true);
    }

    /**
     * Desired switch states, applied in onStart after initView has forced both switches on. Both
     * default to false when their setters are not called.
     */
    boolean switchSnapToGuide;
    boolean switchSmartRuler;
    /**
     * Forwards directly to mListener with no null check, so a listener must be set before any
     * switch changes.
     */
    public void onToggleRulerLine(final boolean isChecked) {
        Log.d("CMOBF", "onToggleRulerLine isChecked = " + isChecked);
        mListener.onToggleRulerLine(isChecked);


    }

    public void onToggleAutoSnap(final boolean isChecked) {
        mListener.onToggleAutoSnap(isChecked);
    }

    /**
     * Takes effect at the next onStart, not immediately on a visible sheet.
     */
    public void setSwitchSnapToGuide(boolean snapToGuideStatus) {
        this.switchSnapToGuide = snapToGuideStatus;
    }

    public void setSwitchSmartRuler(boolean smartRulerStatus){
        this.switchSmartRuler = smartRulerStatus;
    }


    /**
     * Like setIsTemplate, this must be called before the view is created to change which actions
     * appear.
     */
    public void setIsPaidUser(boolean isPaidUser) {
        this.isPaidUser = isPaidUser;
    }

    public void setIsTemplate(boolean isTemplate) {
        this.isTemplate = isTemplate;
    }
}
