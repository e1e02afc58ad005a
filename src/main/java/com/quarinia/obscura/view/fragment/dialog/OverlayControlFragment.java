/*
 * Shows a bottom dialog for editing one overlay shape and reports every edit through
 * OnControlChangeListener. Callers set the shape name, initial color, current width and listener
 * before the view is created, because onCreateView reads all four. onCreateView then builds one
 * OverlayDrawable for the chosen shape and inflates that shape's controls into a shared container.
 * It also wires the color, alpha and fill sliders. Each slider callback sets three flags and calls
 * updateAfterProgress, which applies only the flagged property and then notifies the listener.
 * Apply sends a final update and dismisses; Cancel only dismisses.
 */
package com.quarinia.obscura.view.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarinia.obscura.R;
import com.quarinia.obscura.utils.GeometricUtils;
import com.quarinia.obscura.view.custom.OverlayDrawable;
import com.quarinia.obscura.view.custom.PaintView;

/**
 * Holds one OverlayDrawable per created view and mutates it in place, so the listener receives the
 * same instance on every update.
 */
public class OverlayControlFragment extends DialogFragment {


    /**
     * A null name is replaced with "Triangle" in onCreateView; the Apply handler and
     * updateAfterProgress compare it against "Path".
     */
    private String mShapeName;
    private int mInitialColor;
    /**
     * Base size for the shapes: width/height constructor argument, slider maximum and input to the
     * coordinate generators.
     */
    private int mCurrentWidth;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the dialog window supplies the layout params.
        View rootView = inflater.inflate(R.layout.dialogue_overlay_control,null);
        ButterKnife.bind(this,rootView);

        // getDialog() returns the dialog built in onCreateDialog, which already exists when
        // onCreateView runs.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.gravity = Gravity.BOTTOM;

        // Temporary width in pixels; onResume replaces it with MATCH_PARENT once the dialog is
        // showing.
        windowAttributes.width = 1000;
        window.setAttributes(windowAttributes);



        mGeometricUtils = new GeometricUtils();

        // Fixed size passed to the shape constructors below.
        mSize = 5;

        // For Path, the points drawn in the PaintView are copied into the drawable only here, at
        // Apply. Other shapes were already pushed live by their sliders, so they get just a final
        // notification.
        mApplyButtonTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if("Path".equals(mShapeName)){
                    mOverlayDrawable.drawStarPath(mPathPaintView.getXCordinates(),mPathPaintView.getYCordinates());
                    mListener.onDrawableUpdate(mOverlayDrawable);
                }else{
                    mListener.onDrawableUpdate(mOverlayDrawable);
                }

                // Dismiss comes after the listener call, so the final drawable is delivered before
                // the dialog closes.
                dismiss();
            }
        });

        // Only closes the dialog; updates already sent to the listener are not reverted here.
        mCancelButtonTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Stroke and Solid toggle the same flag with true and false and notify at once, without
        // going through updateAfterProgress.
        mStrokeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOverlayDrawable.setChecked(true);
                mListener.onDrawableUpdate(mOverlayDrawable);
            }
        });

        mSolidTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOverlayDrawable.setChecked(false);
                mListener.onDrawableUpdate(mOverlayDrawable);
            }
        });

        if(mShapeName == null){
            mShapeName = "Triangle";
        }

        // Each case picks the OverlayDrawable constructor that fits the shape. Point-based shapes
        // (triangle, star, path, polygon) start with empty coordinate arrays until a control draws
        // them; box shapes get width and height. Some cases inflate controls before the drawable
        // exists. That works because their listeners read mOverlayDrawable only when a control is
        // actually used.
        switch (mShapeName){
            case  "Triangle" :{
                addTriangleLayoutControl(inflater);
                mOverlayDrawable = new OverlayDrawable(mShapeName,mSize, new float[0], new float[0],isStroke);
                break;
            }

            case "Oval" :{
                // Oval, rectangle, circle and path hide the Solid and Stroke toggles; triangle,
                // star, polygon and rhombus keep them.
                mSolidTV.setVisibility(View.INVISIBLE);
                mStrokeTV.setVisibility(View.INVISIBLE);

                // The oval starts slightly flatter than it is wide: with mCurrentWidth 400 it is
                // 400 by 390.
                mOverlayDrawable = new OverlayDrawable(mShapeName,mCurrentWidth,mCurrentWidth - 10,mSize,isStroke);;
                addOvalLayoutControl(inflater);
                break;
            }

            case "Rectangle" :{
                mSolidTV.setVisibility(View.INVISIBLE);
                mStrokeTV.setVisibility(View.INVISIBLE);
                mOverlayDrawable = new OverlayDrawable(mShapeName,mCurrentWidth,mCurrentWidth,mSize,isStroke);;
                addRectangleLayoutControl(inflater);

                break;
            }

            case "Circle" :{
                mSolidTV.setVisibility(View.INVISIBLE);
                mStrokeTV.setVisibility(View.INVISIBLE);
                addCircleLayoutControl(inflater);
                mOverlayDrawable = new OverlayDrawable(mShapeName,mCurrentWidth,mCurrentWidth,mSize,isStroke);;

                break;
            }

            case "Star" :{
                addStartLayoutControl(inflater);
                mOverlayDrawable = new OverlayDrawable(mShapeName,mSize, new float[0], new float[0],isStroke);;
                break;
            }

            case "Path" :{
                mSolidTV.setVisibility(View.INVISIBLE);
                mStrokeTV.setVisibility(View.INVISIBLE);
                addPathLayoutControl(inflater);
                mOverlayDrawable = new OverlayDrawable(mShapeName,mSize, new float[0], new float[0],isStroke);;
                break;
            }

            case "Polygon" :{
                addPolygonLayoutControl(inflater);
                mOverlayDrawable = new OverlayDrawable(mShapeName,mSize, new float[0], new float[0],isStroke);;
                break;
            }

            case "Rhombus" :{
                addRhombusLayoutControl(inflater);
                // Rhombus coordinates are computed once from the width, because the rhombus layout
                // wires no sliders.
                mOverlayDrawable = new OverlayDrawable(mShapeName, mSize, mGeometricUtils.returnXCordinatesForRhombus(mCurrentWidth), mGeometricUtils.returnYCordinatesForRhombus(mCurrentWidth),isStroke);;

                break;
            }

            default:{
                // An unrecognized name gets the single-argument constructor and no shape-specific
                // controls are inflated.
                mOverlayDrawable = new OverlayDrawable(mShapeName);
            }
        }

        // R, G, B and color-alpha sliders all set only the color flag, so updateAfterProgress
        // rebuilds the ARGB color from the four cached progress values.
        mRSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = true;
                isVisibiityApplied = false;
                isSizeApplied = false;

                mRProgress = progress;
                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mGSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = true;
                isVisibiityApplied = false;
                isSizeApplied = false;

                mGProgress = progress;
                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        mBSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = true;
                isVisibiityApplied = false;
                isSizeApplied = false;

                mBProgress = progress;
                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // This slider drives the drawable's own alpha through setAlpha, separate from the alpha
        // channel of its color.
        mAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = false;
                isVisibiityApplied = true;
                isSizeApplied = false;

                mAlphaProgress = progress;
                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        mColorAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = true;
                isVisibiityApplied = false;
                isSizeApplied = false;

                mColorAlphaProgress = progress;
                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Maximums are set before progress, since SeekBar clamps progress to the maximum. The
        // listeners are already attached, so each setProgress that changes a value fires
        // onProgressChanged and updateAfterProgress. mListener and mOverlayDrawable must therefore
        // already be set at this point.
        mRSeekBar.setMax(255);
        mGSeekBar.setMax(255);
        mBSeekBar.setMax(255);
        mAlphaSeekBar.setMax(100);
        mColorAlphaSeekBar.setMax(255);
        // Set first so the color callbacks below build an opaque color. With initial RGB 255/0/0,
        // the R call produces argb(255,255,0,0). G and B stay 0 and fire nothing, because their
        // progress does not change.
        mColorAlphaSeekBar.setProgress(255);
        // Color.alpha returns 0..255 while this bar's maximum is 100, so a fully opaque initial
        // color leaves this bar at 100.
        mAlphaSeekBar.setProgress(Color.alpha(mInitialColor));
        mRSeekBar.setProgress(Color.red(mInitialColor));
        mGSeekBar.setProgress(Color.green(mInitialColor));
        mBSeekBar.setProgress(Color.blue(mInitialColor));
        return rootView;
    }

    /**
     * Runs after the dialog is shown and widens it to full screen width, overriding the 1000-pixel
     * width set in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params =  getDialog().getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, which is why
        // it happens here and not in onCreateView.
        Dialog mDialog = super.onCreateDialog(savedInstanceState);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return mDialog;
    }

    /**
     * Builds the star controls: a slider from 0 to 15 sets the point count.
     */
    private void addStartLayoutControl(LayoutInflater inflater){
        mShapeControlCOntainer.removeAllViews();
        View  starLayout = inflater.inflate(R.layout.star_layout_control,null);


        SeekBar mSeekbar = (SeekBar)starLayout.findViewById(R.id.startCountSeekbar);
        mSeekbar.setMax(15);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // All three flags are cleared, so updateAfterProgress only notifies the listener;
                // the geometry has already changed through drawStarPath.
                isColorApply = false;
                isVisibiityApplied = false;
                isSizeApplied = false;

               // mSideCount is shared with the polygon control; only one of the two layouts is
               // inflated per dialog.
               mSideCount = progress;

                // Points come from the regular-polygon generators sized by mCurrentWidth and are
                // handed to drawStarPath.
                mOverlayDrawable.drawStarPath(mGeometricUtils.returnXCordinatesForRegularPolygon(mSideCount,mCurrentWidth),mGeometricUtils.returnYCordinatesForRegularPolygon(mSideCount,mCurrentWidth));

                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        mShapeControlCOntainer.addView(starLayout);
    }
    /**
     * Width and height sliders pass their progress straight to the drawable, each capped at
     * mCurrentWidth.
     */
    private void addRectangleLayoutControl(LayoutInflater inflater){
        mShapeControlCOntainer.removeAllViews();
        View  rectangleLayout = inflater.inflate(R.layout.shape_rectangle_control,null);

        SeekBar mSeekbar = (SeekBar)rectangleLayout.findViewById(R.id.widthSeekbar);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = false;
                isVisibiityApplied = false;
                isSizeApplied = false;

                mOverlayDrawable.setmWidth(progress);
                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Maximum is set after the listener, so the range is 0..mCurrentWidth; with width 0 the
        // bar cannot move.
        mSeekbar.setMax(mCurrentWidth);

        SeekBar mSeekbarHeight = (SeekBar)rectangleLayout.findViewById(R.id.heightSeekbar);

        mSeekbarHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = false;
                isVisibiityApplied = false;
                isSizeApplied = false;

                mOverlayDrawable.setmHeight(progress);
                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSeekbarHeight.setMax(mCurrentWidth);


        mShapeControlCOntainer.addView(rectangleLayout);
    }
    /**
     * Only inflates the rhombus layout; its shape is fixed by the coordinates given in
     * onCreateView.
     */
    private void addRhombusLayoutControl(LayoutInflater inflater){
        mShapeControlCOntainer.removeAllViews();
        View  rhombusLayout = inflater.inflate(R.layout.shape_rhombus_control,null);

        mShapeControlCOntainer.addView(rhombusLayout);
    }
    /**
     * Side-count slider (0..15) redraws a regular polygon through drawPath.
     */
    private void addPolygonLayoutControl(LayoutInflater inflater){
        mShapeControlCOntainer.removeAllViews();
        View  polyGonLayout = inflater.inflate(R.layout.shape_polygon_control,null);

        SeekBar mSeekbar = (SeekBar)polyGonLayout.findViewById(R.id.sideCountSeekbar);
        mSeekbar.setMax(15);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = false;
                isVisibiityApplied = false;
                isSizeApplied = false;

                mSideCount = progress;

                // At two sides or fewer no polygon is formed, so the previous path stays and the
                // listener is still notified below.
                if(mSideCount > 2){
                    mOverlayDrawable.drawPath(mGeometricUtils.returnXCordinatesForRegularPolygon(mSideCount,mCurrentWidth),mGeometricUtils.returnYCordinatesForRegularPolygon(mSideCount,mCurrentWidth));
                }

                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        mShapeControlCOntainer.addView(polyGonLayout);
    }

    /**
     * Keeps the PaintView so the Apply handler can read its coordinates and updateAfterProgress
     * can tint its background.
     */
    private void addPathLayoutControl(LayoutInflater inflater){
        mShapeControlCOntainer.removeAllViews();
        View  pathLayout = inflater.inflate(R.layout.shape_path_control,null);

        mPathPaintView = (PaintView)pathLayout.findViewById(R.id.paintView);
        mShapeControlCOntainer.addView(pathLayout);
    }
    /**
     * Two angle sliders (0..180) plus three preset buttons; every change redraws the triangle
     * through drawPath using mCurrentWidth. Both angles start at 0.
     */
    private void addTriangleLayoutControl(LayoutInflater inflater){
        mShapeControlCOntainer.removeAllViews();
        View  triangleLayout = inflater.inflate(R.layout.shape_triangle_control,null);

        SeekBar mSeekbar = (SeekBar)triangleLayout.findViewById(R.id.angleSeekbar);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = false;
                isVisibiityApplied = false;
                isSizeApplied = false;

               // keep the two angles at least 10 degrees below 180 in total
               if(progress >= (180 - mRightAngle - 10)){
                   // Example: mRightAngle 60 with progress 120. Since 120 >= 110, the left angle
                   // becomes 110 and the sum stays at 170.
                   mLeftAngle = 180 - mRightAngle - 10;
               }else{
                   mLeftAngle = progress;
               }

                mOverlayDrawable.drawPath(mGeometricUtils.returnXCordinatesForTriangleWith(mLeftAngle,mRightAngle,mCurrentWidth),mGeometricUtils.returnYCordinatesForTriangleWith(mLeftAngle,mRightAngle,mCurrentWidth));
                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSeekbar.setMax(180);

        SeekBar rightAngleSeekbar = (SeekBar)triangleLayout.findViewById(R.id.rightAngleSeekbar);
        rightAngleSeekbar.setMax(180);
        rightAngleSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = false;
                isVisibiityApplied = false;
                isSizeApplied = false;

                // Mirrors the left-angle clamp against the current left angle. With mLeftAngle
                // 100, any progress of 70 or more gives 70.
                if(progress >= (180 - mLeftAngle - 10)){
                    mRightAngle = 180 - mLeftAngle - 10;
                }else{
                    mRightAngle = progress;
                }
                mOverlayDrawable.drawPath(mGeometricUtils.returnXCordinatesForTriangleWith(mLeftAngle,mRightAngle,mCurrentWidth),mGeometricUtils.returnYCordinatesForTriangleWith(mLeftAngle,mRightAngle,mCurrentWidth));
                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each preset passes mCurrentWidth and a fixed code (0, 3 or 1) to the two-argument
        // generators and notifies at once. It leaves mLeftAngle and mRightAngle unchanged, so the
        // next slider move redraws from the stored angles.
        TextView mIsometricTV = (TextView)triangleLayout.findViewById(R.id.isometric);
        mIsometricTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOverlayDrawable.drawPath(mGeometricUtils.returnXCordinatesForTriangleWith(mCurrentWidth,0),mGeometricUtils.returnYCordinatesForTriangleWith(mCurrentWidth,0));
                mListener.onDrawableUpdate(mOverlayDrawable);
            }
        });
        TextView mEquilateralTV = (TextView)triangleLayout.findViewById(R.id.equilateral);
        mEquilateralTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOverlayDrawable.drawPath(mGeometricUtils.returnXCordinatesForTriangleWith(mCurrentWidth,3), mGeometricUtils.returnYCordinatesForTriangleWith(mCurrentWidth,3));
                mListener.onDrawableUpdate(mOverlayDrawable);
            }
        });

        TextView mRightAngleTV = (TextView)triangleLayout.findViewById(R.id.rightAngle);
        mRightAngleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOverlayDrawable.drawPath(mGeometricUtils.returnXCordinatesForTriangleWith(mCurrentWidth,1), mGeometricUtils.returnYCordinatesForTriangleWith(mCurrentWidth,1));
                mListener.onDrawableUpdate(mOverlayDrawable);
            }
        });


        mShapeControlCOntainer.addView(triangleLayout);
    }
    /**
     * Same width/height wiring as the rectangle, with both sliders capped at mCurrentWidth.
     */
    private void addOvalLayoutControl(LayoutInflater inflater){
        mShapeControlCOntainer.removeAllViews();
        View  ovalLayout = inflater.inflate(R.layout.shape_oval_control,null);

        SeekBar mSeekbar = (SeekBar)ovalLayout.findViewById(R.id.widthSeekbar);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = false;
                isVisibiityApplied = false;
                isSizeApplied = false;
                mOverlayDrawable.setmWidth(progress);
                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSeekbar.setMax(mCurrentWidth);
        SeekBar mSeekbarHeight = (SeekBar)ovalLayout.findViewById(R.id.heightSeekbar);

        mSeekbarHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = false;
                isVisibiityApplied = false;
                isSizeApplied = false;
                mOverlayDrawable.setmHeight(progress);
                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSeekbarHeight.setMax(mCurrentWidth);

        mShapeControlCOntainer.addView(ovalLayout);
    }
    /**
     * A single slider drives setmWidth only; the height passed to the constructor is left
     * unchanged.
     */
    private void addCircleLayoutControl(LayoutInflater inflater){
        mShapeControlCOntainer.removeAllViews();
        View  circleLayout = inflater.inflate(R.layout.shape_circle_control,null);

        SeekBar mSeekbar = (SeekBar)circleLayout.findViewById(R.id.radiusSeekbar);
        mSeekbar.setMax(mCurrentWidth);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isColorApply = false;
                isVisibiityApplied = false;
                isSizeApplied = false;
                mOverlayDrawable.setmWidth(progress);
                updateAfterProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mShapeControlCOntainer.addView(circleLayout);
    }

    /**
     * These values are read in onCreateView, so calls after the view exists don't rebuild the
     * controls; the Apply handler alone reads mShapeName at click time.
     */
    public void setmShapeName(String mShapeName) {
        this.mShapeName = mShapeName;
    }

    public void setmInitialColor(int mInitialColor) {
        this.mInitialColor = mInitialColor;
    }

    public void setmCurrentWidth(int mCurrentWidth) {
        this.mCurrentWidth = mCurrentWidth;
    }

    /**
     * No null check is made before each notification, so this must be set before the dialog
     * creates its view.
     */
    public void setmListener(OnControlChangeListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Bound by ButterKnife.bind in onCreateView, so these views are usable only after that call.
     */
    @BindView(R.id.applyButtonTV)
    TextView mApplyButtonTV;

    @BindView(R.id.cancelButtonTv)
    TextView mCancelButtonTV;

    @BindView(R.id.alphaSeekBar)
    SeekBar mAlphaSeekBar;

    @BindView(R.id.colorAlphaSeekBar)
    SeekBar mColorAlphaSeekBar;

    @BindView(R.id.colorRSeekBar)
    SeekBar mRSeekBar;

    @BindView(R.id.colorGSeekbar)
    SeekBar mGSeekBar;

    @BindView(R.id.colorBSeekBar)
    SeekBar mBSeekBar;

    @BindView(R.id.shapeControlContainer)
    LinearLayout mShapeControlCOntainer;

    @BindView(R.id.stroke)
    TextView mStrokeTV;

    @BindView(R.id.solid)
    TextView mSolidTV;

    /**
     * Assigned only when the Path controls are inflated; the other shapes leave it null.
     */
    PaintView mPathPaintView;

    private boolean isStroke;

    /**
     * Last values seen from each slider. updateAfterProgress combines the four color values into
     * one ARGB int.
     */
    private int mAlphaProgress;
    private int mColorAlphaProgress;
    private int mRProgress;
    private int mGProgress;
    private int mBProgress;

    /**
     * Each slider callback sets all three, so at most one property is applied per event.
     */
    private boolean isColorApply;
    private boolean isVisibiityApplied;
    private boolean isSizeApplied;
    private int mSize;
    /**
     * The angles keep their last clamped values, and each angle clamp reads the other.
     */
    private int mSideCount;
    private int mRightAngle;
    private int mLeftAngle;

    private OnControlChangeListener mListener;

    private OverlayDrawable mOverlayDrawable;

    private GeometricUtils mGeometricUtils;

    /**
     * Invoked after every change and once more on Apply.
     */
    public interface OnControlChangeListener{
        void onDrawableUpdate(OverlayDrawable overlayDrawable);
    }

    /**
     * Applies whichever property the triggering callback flagged, then notifies the listener
     * unconditionally. Example: color alpha 255, R 255, G 128, B 0 gives Color.argb(255,255,128,0)
     * for the drawable and, for Path, also the PaintView background.
     */
    private void updateAfterProgress(){
        if(isColorApply){
            // Checked by name because mPathPaintView exists only for the Path shape.
            if("Path".equals(mShapeName)){
                mPathPaintView.setBackgroundColor(Color.argb(mColorAlphaProgress,mRProgress,mGProgress,mBProgress));
            }
            mOverlayDrawable.setmColor(Color.argb(mColorAlphaProgress,mRProgress,mGProgress,mBProgress));
        }

        if(isSizeApplied){
            mOverlayDrawable.setmSize(mSize);
        }

        if(isVisibiityApplied){
            // Receives the alpha slider's 0..100 value unchanged.
            mOverlayDrawable.setAlpha(mAlphaProgress);
        }

        mListener.onDrawableUpdate(mOverlayDrawable);
    }
}
