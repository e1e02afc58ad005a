/*
 * Builds a single overlay shape and lets the user size, colour and fade it before handing it back
 * through the listener inherited from ImageBaseFragment. onCreate reads the theme and an optional
 * canvas model from the arguments and always leaves mOverlayShapeModel non-null. Every control
 * writes into that one model, and each change redraws the preview by passing mShapeName and the
 * model to OverlayMakerUtils. Two panels are swapped in and out: the bottom panel shows either the
 * shape list or the tool row of one shape, and the option panel shows the seekbar, the colour
 * picker or the triangle-type picker for the chosen tool. The done button, or Save in the back
 * dialog, stamps the shape name into the model and sends it on; Discard asks the listener to
 * cancel.
 */
package com.quarinia.obscura.view.fragment.canvas;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarinia.obscura.R;
import com.quarinia.obscura.model.OverlayShapeModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.GeometricUtils;
import com.quarinia.obscura.utils.canvas.OverlayMakerUtils;
import com.quarinia.obscura.view.adapter.canvas.OverlayAdapter;
import com.quarinia.obscura.view.adapter.common.ColorAdapter;
import com.quarinia.obscura.view.fragment.dialog.SaveDialogueFargment;

import java.util.Arrays;

/**
 * Also acts as the listener for every seekbar it inflates, so onProgressChanged receives slider
 * moves for whichever tool is open and uses mSeekbarType to decide which model property they
 * change.
 */
public class ImageOverlayFragment extends ImageBaseFragment implements SeekBar.OnSeekBarChangeListener {


    /**
     * Tool codes stored in mSeekbarType. They only need to be distinct; the field starts at the
     * int default 0, which matches none of them, so a seekbar opened before any tool is picked
     * starts at 50.
     */
    private static final int WIDTH=1;
    private static final int HEIGHT=2;
    private static final int SIZE=3;
    private static final int RADIUS=4;
    private static final int SIDE=5;
    private static final int OPACITY=6;
    private static final int BASE=7;

    /**
     * ButterKnife fills these view fields when onCreateView calls ButterKnife.bind, so they are
     * null before that point and any method that draws or swaps panels must run after the bind.
     */
    @BindView(R.id.optionControlPanel)
    LinearLayout mOptionControlPanel;

    @BindView(R.id.bottomControlPanel)
    LinearLayout mBottomControlPanel;

    @BindView(R.id.imageCard)
    CardView mImageCard;

    @BindView(R.id.overlayImageView)
    ImageView mOverlayImageView;

    @BindView(R.id.doneButton)
    ImageView mDoneButton;

    @BindView(R.id.backButton)
    ImageView mBackButton;


    /**
     * Screen width in pixels, taken once in onCreate. It is the side of the square preview card
     * and the 100 percent value for every size slider, so sizes saved in the model are in the same
     * pixel scale.
     */
    private int mCurrentWidth;
    private String mTheme;
    /**
     * Canvas model from the arguments; only its overlay shape field is read, to reopen an existing
     * shape.
     */
    private PanoCanvasModel mCanvasModel;
    /**
     * The one shape model that every control edits and every redraw reads. It is the object handed
     * to the listener on save, so values written here, not the mirror fields below, decide what is
     * delivered.
     */
    private OverlayShapeModel mOverlayShapeModel;
    private OverlayAdapter mOverlayAdapter;
    /**
     * Mirror of the chosen border colour; the drawing reads the stroke colour from
     * mOverlayShapeModel instead.
     */
    private int mStrokeColor;
    /**
     * Name of the shape being edited, such as "Circle" or "Triangle". It selects the bitmap that
     * OverlayMakerUtils draws and the branch that onProgressChanged takes, and it is copied into
     * the model only when saving.
     */
    private String mShapeName;
    /**
     * Views of the seekbar panel currently shown. initSeekbarControl replaces both each time it
     * inflates a new panel, and onProgressChanged writes to mProgressTV on every move.
     */
    private TextView mProgressTV;
    private SeekBar mSeekBar;
    private int mAlpha;
    private int mColor;
    private int mRadius;
    private int mShapeHeight;
    private int mShapeWidth;
    private int mSize;
    /**
     * Produces the vertex arrays for triangles and regular polygons from a size and a type or side
     * count.
     */
    private GeometricUtils mGeometricUtils;
    /**
     * Triangle variant 0 to 3 as listed above initTriangaleControl. It feeds every call that
     * builds triangle vertex arrays, so a size change keeps the chosen variant.
     */
    private int mTriangleType;
    /**
     * Holds one of the tool codes above. It is set before initSeekbarControl so the bar opens at
     * the right value, and onProgressChanged reads it on every move.
     */
    private int mSeekbarType;
    /**
     * Side count of the polygon, kept in step with the model's nVertices by the side slider.
     */
    private int mSideCount;


    /**
     * Factory that passes the theme and optional canvas model in the arguments Bundle, which
     * onCreate reads back under the same keys.
     */
    public static ImageOverlayFragment newInstance(ImageBaseFragment.OnImageContentChangeListener listener,String theme,PanoCanvasModel model) {
        ImageOverlayFragment fragment = new ImageOverlayFragment();
        // The listener is set on the field directly rather than through the Bundle; saveImage, the
        // dialog and the cancel path all call it.
        fragment.mImageContentChangeListener = listener;

        Bundle args = new Bundle();
        args.putString("theme",theme);
        // With no model the "imageModel" key is absent, so onCreate reads null and starts from a
        // blank shape.
        if(model!=null) args.putParcelable("imageModel",model);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Runs before any view exists: records the screen width and settles which shape model will be
     * edited.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        // Requires the fragment to be attached, since it reads the display size through
        // getActivity().
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mCurrentWidth = metrics.widthPixels;
        mTheme = getArguments().getString("theme");
        mCanvasModel = getArguments().getParcelable("imageModel");
        // The canvas model may carry no overlay shape; both that case and a missing canvas model
        // fall through to the new blank model below.
        if(mCanvasModel!=null) mOverlayShapeModel = mCanvasModel.mOverlayShapeModel;
        if(mOverlayShapeModel==null) {
            mOverlayShapeModel = new OverlayShapeModel();
            // A blank shape starts with a transparent border, so only the fill shows until a
            // border colour is picked.
            mOverlayShapeModel.mStrokeColor=Color.TRANSPARENT;
        }
        // Stays null for a blank model; initShapeControl then highlights Square and draws the
        // default square.
        mShapeName = mOverlayShapeModel.mShapeName;
        mGeometricUtils = new GeometricUtils();
    }

    /**
     * Order matters here: the views are bound first, the shape list is built next, and a saved
     * shape then replaces that list with its own tool row.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =null;
        if (mTheme!=null && mTheme.equals("dark")){
            view=inflater.inflate(R.layout.fragment_image_overlay, container, false);
        }
        else{
            view=inflater.inflate(R.layout.fragment_image_overlay, container, false);
        }
        // Must come before initViews, because initViews touches the bound card and buttons and may
        // draw the default square into mOverlayImageView.
        ButterKnife.bind(this,view);
        initViews();
        // Runs last so that, for a saved shape, its tool row replaces the shape list that
        // initViews just added to the bottom panel.
        initShapeFromModel();
        return view;
    }


    /**
     * Reopens a saved shape: shows the tool row that matches the model's name and redraws the
     * preview from the model as it stands. Does nothing when the model has no name, which is the
     * blank-model case.
     */
    private void initShapeFromModel() {
        if(mOverlayShapeModel!=null && mOverlayShapeModel.mShapeName!=null) {
            // "Polygon" is handled here though the shape list has no polygon button, so a saved
            // polygon can still be edited. An unknown name matches no case, shows no tool row, but
            // is still drawn below.
            switch (mOverlayShapeModel.mShapeName) {
                case "Circle": {
                    initCircleShapeControl();
                    break;
                }
                case "Oval": {
                    initOvalShapeControl();
                    break;
                }
                case "Rectangle": {
                    initRectangleShapeControl();
                    break;
                }
                case "Square": {
                    initSquareShapeControl();
                    break;
                }

                case "Triangle": {
                    // The model keeps no triangle type, so it is found again from the saved corners.
                    for (int type = 0; type < 4; type++) {
                        // Every place that stores triangle vertices builds them from the same
                        // value it stores as mHeight, so regenerating them from mHeight reproduces
                        // the saved arrays. All four types are tried; if none matches,
                        // mTriangleType keeps its earlier value.
                        if (Arrays.equals(mOverlayShapeModel.mXArray, mGeometricUtils.returnXCordinatesForTriangleWith(mOverlayShapeModel.mHeight, type))
                                && Arrays.equals(mOverlayShapeModel.mYArray, mGeometricUtils.returnYCordinatesForTriangleWith(mOverlayShapeModel.mHeight, type))) {
                            mTriangleType = type;
                        }
                    }
                    // Called after the loop so the triangle tool row exists with the recovered
                    // type already in mTriangleType for initTriangaleControl to highlight.
                    initTrangleShapeControl();
                    break;
                }

                case "Polygon": {
                    initPolygonShapeControl();
                    break;
                }

            }

            mShapeName = mOverlayShapeModel.mShapeName;
            // Draws from the model unchanged, so the preview shows the saved size, colour and
            // alpha.
            Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mOverlayShapeModel.mShapeName,mOverlayShapeModel);
            mOverlayImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Lays out the preview card, wires the done and back buttons and fills the bottom panel with
     * the shape list.
     */
    private void initViews() {
        // The card is a square whose side is the screen width in pixels, matching the 100 percent
        // scale the sliders use.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mCurrentWidth, mCurrentWidth);
        params.setMargins(30, 100, 30, 30);
        // Keeps the card between the toolbar and the option panel in the RelativeLayout parent.
        params.addRule(RelativeLayout.BELOW,R.id.toolbar);
        params.addRule(RelativeLayout.ABOVE,R.id.optionControlPanel);
        mImageCard.setLayoutParams(params);

        // Saves straight away without asking.
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });

        // Back does not leave directly; it asks whether to save or discard first.
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangeSaveDialogurFragment();
            }
        });

        initShapeControl();
    }

    /**
     * Shows the shape list. It clears both panels, so any open seekbar or colour picker closes,
     * wires one button per shape and highlights the current shape, drawing a default square when
     * there is none yet.
     */
    private void initShapeControl() {
        mBottomControlPanel.removeAllViews();
        mOptionControlPanel.removeAllViews();
        // Inflated with no parent, so the layout's own root params are lost and MATCH_PARENT width
        // is set by hand before the view is added to the panel.
        View view = getLayoutInflater().inflate(R.layout.overlay_shape_control_home,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        final TextView ovalTV = view.findViewById(R.id.ovalShape);
        final TextView circleTV = view.findViewById(R.id.circleShape);
        final TextView squareTV = view.findViewById(R.id.squareShape);
        final TextView rectangleTV = view.findViewById(R.id.rectShape);
        final TextView triangleTV = view.findViewById(R.id.triangleShape);


        // Each shape button repaints all five buttons so that exactly the tapped one shows its
        // selected icon and dark text, then opens that shape's tool row.
        ovalTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the resource-id form of the call; the other buttons pass Drawables loaded
                // through getActivity(), which gives the same icons.
                ovalTV.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_shape_oval,0,0);
                circleTV.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_shape_circle_unselected,0,0);
                squareTV.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_shape_square_unselected,0,0);
                rectangleTV.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_shape_rectangle_unselected,0,0);
                triangleTV.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_shape_triangle_unselected,0,0);

                ovalTV.setTextColor(Color.parseColor("#000000"));
                circleTV.setTextColor(Color.parseColor("#66000000"));
                squareTV.setTextColor(Color.parseColor("#66000000"));
                rectangleTV.setTextColor(Color.parseColor("#66000000"));
                triangleTV.setTextColor(Color.parseColor("#66000000"));

                initOvalShapeControl();
                // Tapping the shape already being edited keeps its size and colours; only a switch
                // to another shape resets the model to the oval defaults.
                if(mShapeName!=null && !mShapeName.equals("Oval")) {
                    initDefaultOval();
                }
            }
        });

        circleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() must be attached here; the click can only come while the
                // fragment's views are showing.
                ovalTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_oval_unselected),null,null);
                circleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_circle),null,null);
                squareTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_square_unselected),null,null);
                rectangleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_rectangle_unselected),null,null);
                triangleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_triangle_unselected),null,null);

                ovalTV.setTextColor(Color.parseColor("#66000000"));
                circleTV.setTextColor(Color.parseColor("#000000"));
                squareTV.setTextColor(Color.parseColor("#66000000"));
                rectangleTV.setTextColor(Color.parseColor("#66000000"));
                triangleTV.setTextColor(Color.parseColor("#66000000"));
                // Opens the circle tools first, then resets the model only if the previous shape
                // was not a circle.
                initCircleShapeControl();
                if(mShapeName!=null && !mShapeName.equals("Circle")) {
                    initDefaultCircleShape();
                }
            }
        });

        rectangleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ovalTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_oval_unselected),null,null);
                circleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_circle_unselected),null,null);
                squareTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_square_unselected),null,null);
                rectangleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_rectangle),null,null);
                triangleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_triangle_unselected),null,null);

                ovalTV.setTextColor(Color.parseColor("#66000000"));
                circleTV.setTextColor(Color.parseColor("#66000000"));
                squareTV.setTextColor(Color.parseColor("#66000000"));
                rectangleTV.setTextColor(Color.parseColor("#000000"));
                triangleTV.setTextColor(Color.parseColor("#66000000"));
                // Rectangle uses the same pattern: tools first, defaults only on a change of
                // shape.
                initRectangleShapeControl();

                if(mShapeName!=null && !mShapeName.equals("Rectangle")) {
                    initDefaultRectangle();
                }
            }
        });

        squareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ovalTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_oval_unselected),null,null);
                circleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_circle_unselected),null,null);
                squareTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_square),null,null);
                rectangleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_rectangle_unselected),null,null);
                triangleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_triangle_unselected),null,null);

                ovalTV.setTextColor(Color.parseColor("#66000000"));
                circleTV.setTextColor(Color.parseColor("#66000000"));
                squareTV.setTextColor(Color.parseColor("#000000"));
                rectangleTV.setTextColor(Color.parseColor("#66000000"));
                triangleTV.setTextColor(Color.parseColor("#66000000"));
                // Square: tools first, defaults only on a change of shape.
                initSquareShapeControl();
                if(mShapeName!=null && !mShapeName.equals("Square")) {
                    initDefaultSquare();
                }

            }
        });

        triangleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ovalTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_oval_unselected),null,null);
                circleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_circle_unselected),null,null);
                squareTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_square_unselected),null,null);
                rectangleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_rectangle_unselected),null,null);
                triangleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_triangle),null,null);

                ovalTV.setTextColor(Color.parseColor("#66000000"));
                circleTV.setTextColor(Color.parseColor("#66000000"));
                squareTV.setTextColor(Color.parseColor("#66000000"));
                rectangleTV.setTextColor(Color.parseColor("#66000000"));
                triangleTV.setTextColor(Color.parseColor("#000000"));
                // Triangle: tools first; initDefaultTriangle also resets the type to 2 and
                // rebuilds all four vertex arrays.
                initTrangleShapeControl();
                if(mShapeName!=null && !mShapeName.equals("Triangle")) {
                    initDefaultTriangle();
                }
            }
        });

        // Highlights the current shape when the list opens. "Polygon" and unknown names have no
        // button here, so nothing is highlighted for them.
        if(mShapeName!=null){
            switch (mShapeName) {
                case "Circle": {
                    circleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_circle),null,null);
                    circleTV.setTextColor(Color.parseColor("#000000"));
                    break;
                }
                case "Oval": {
                    ovalTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_oval),null,null);
                    ovalTV.setTextColor(Color.parseColor("#000000"));
                    break;
                }
                case "Rectangle": {
                    rectangleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_rectangle),null,null);
                    rectangleTV.setTextColor(Color.parseColor("#000000"));
                    break;
                }
                case "Square": {
                    squareTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_square),null,null);
                    squareTV.setTextColor(Color.parseColor("#000000"));
                    break;
                }
                case "Triangle": {
                    triangleTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_shape_triangle),null,null);
                    triangleTV.setTextColor(Color.parseColor("#000000"));
                    break;
                }
            }
        }else {
            // No shape yet, as with a blank model: Square is highlighted and initDefaultSquare
            // both draws it and sets mShapeName, so later code sees a name.
            squareTV.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_shape_square,0,0);
            squareTV.setTextColor(Color.parseColor("#000000"));
            initDefaultSquare();
        }
        // Added only after wiring and highlighting, so the list appears complete.
        mBottomControlPanel.addView(view);
    }

    /**
     * Circle tool row with radius, colour and opacity tools plus a done button. It replaces only
     * the bottom panel, so an open option panel stays until a tool replaces it.
     */
    private void initCircleShapeControl() {
        mBottomControlPanel.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.overlay_shape_circle_control,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView radiusTV = view.findViewById(R.id.radiusIcon);
        final TextView colourTV = view.findViewById(R.id.colourIcon);
        final TextView opacityTV = view.findViewById(R.id.opacityIcon);

        // Each tool button repaints all three icons to mark itself, then opens its option panel.
        radiusTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekbarType=RADIUS;
                radiusTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_height_24px_selected),null,null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_palette_24px_unselected),null,null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected),null,null);

                radiusTV.setTextColor(Color.parseColor("#000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                // mSeekbarType is set above before this call, because initSeekbarControl reads it
                // to pick the starting value.
                initSeekbarControl();
            }
        });

        // The colour tool leaves mSeekbarType untouched, since the colour panel has no seekbar.
        colourTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radiusTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_height_24px_unselected),null,null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_palette_24px_selected),null,null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected),null,null);

                radiusTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initColorControl();
            }
        });

        // Opacity is shared by all shapes; onProgressChanged handles it before looking at the
        // shape name.
        opacityTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekbarType=OPACITY;
                radiusTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_height_24px_unselected),null,null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_palette_24px_unselected),null,null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_opacity_24px_selected),null,null);

                radiusTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#000000"));
                initSeekbarControl();
            }
        });

        // Each tool row has its own done button, which returns to the shape list and closes the
        // option panel.
        ImageView doneButton= view.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShapeControl();
            }
        });
        mBottomControlPanel.addView(view);

    }

    /**
     * Resets the model to a black, fully opaque circle with no border. With a 1080 px screen,
     * width and height are 1080 and nSize and mRadius are 540, so the radius slider opens at
     * (540/540)*100 = 100.
     */
    private void initDefaultCircleShape() {
        mShapeName="Circle";
        mColor=Color.BLACK;
        mRadius=mCurrentWidth/2;
        mAlpha=255;
        mOverlayShapeModel.mWidth=mCurrentWidth;
        mOverlayShapeModel.mHeight=mCurrentWidth;
        mOverlayShapeModel.nSize=mCurrentWidth/2;
        mOverlayShapeModel.mBackgroundColor=mColor;
        mOverlayShapeModel.mStrokeColor = Color.TRANSPARENT;
        mOverlayShapeModel.mAlpha = mAlpha;
        // The model's own mShapeName is not set here; the name is passed separately and written
        // into the model on save.
        Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
        mOverlayImageView.setImageBitmap(bitmap);

    }

    /**
     * Oval tool row: height, width, colour and opacity, wired the same way as the circle row.
     */
    private void initOvalShapeControl() {
        mBottomControlPanel.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.overlay_shape_oval_control,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView heightTV = view.findViewById(R.id.heightIcon);
        final TextView widthTV = view.findViewById(R.id.widthIcon);
        final TextView colourTV = view.findViewById(R.id.colourIcon);
        final TextView opacityTV = view.findViewById(R.id.opacityIcon);

        // Height and width set different tool codes but share initSeekbarControl, which reads the
        // matching model field.
        heightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekbarType=HEIGHT;
                heightTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_height_24px_selected),null,null);
                widthTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_width_24px_unselected),null,null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_palette_24px_unselected),null,null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected),null,null);

                heightTV.setTextColor(Color.parseColor("#000000"));
                widthTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initSeekbarControl();
            }
        });

        widthTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekbarType=WIDTH;
                heightTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_height_24px_unselected),null,null);
                widthTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_width_24px_selected),null,null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_palette_24px_unselected),null,null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected),null,null);

                heightTV.setTextColor(Color.parseColor("#66000000"));
                widthTV.setTextColor(Color.parseColor("#000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initSeekbarControl();
            }
        });

        colourTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                heightTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_height_24px_unselected),null,null);
                widthTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_width_24px_unselected),null,null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_palette_24px_selected),null,null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected),null,null);

                heightTV.setTextColor(Color.parseColor("#66000000"));
                widthTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initColorControl();
            }
        });

        opacityTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekbarType=OPACITY;
                heightTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_height_24px_unselected),null,null);
                widthTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_width_24px_unselected),null,null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_palette_24px_unselected),null,null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null,getActivity().getDrawable(R.drawable.ic_opacity_24px_selected),null,null);

                heightTV.setTextColor(Color.parseColor("#66000000"));
                widthTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#000000"));
                initSeekbarControl();
            }
        });

        ImageView doneButton= view.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShapeControl();
            }
        });

        mBottomControlPanel.addView(view);
    }

    /**
     * Resets the model to a black, opaque, borderless oval as wide as the screen and half as high;
     * on a 1080 px screen that is 1080 by 540, so the height slider opens at 50 and the width
     * slider at 100.
     */
    private void initDefaultOval() {
        mShapeName="Oval";
        mColor=Color.BLACK;
        mShapeHeight=mCurrentWidth/2;
        mShapeWidth=mCurrentWidth;
        mOverlayShapeModel.mWidth=mCurrentWidth;
        mOverlayShapeModel.mHeight=mCurrentWidth/2;
        mOverlayShapeModel.nSize=mCurrentWidth/2;
        mOverlayShapeModel.mBackgroundColor=mColor;
        mOverlayShapeModel.mStrokeColor = Color.TRANSPARENT;
        mOverlayShapeModel.mAlpha = 255;
        Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
        mOverlayImageView.setImageBitmap(bitmap);

    }

    /**
     * Rectangle tool row: height, width, colour and opacity, wired like the oval row.
     */
    private void initRectangleShapeControl() {
        mBottomControlPanel.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.overlay_shape_rectangle_control,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView heightTV = view.findViewById(R.id.heightIcon);
        final TextView widthTV = view.findViewById(R.id.widthIcon);
        final TextView colourTV = view.findViewById(R.id.colourIcon);
        final TextView opacityTV = view.findViewById(R.id.opacityIcon);


        heightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onProgressChanged handles HEIGHT and WIDTH for the rectangle in the same way as
                // for the oval.
                mSeekbarType=HEIGHT;

                heightTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_selected), null, null);
                widthTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_width_24px_unselected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_unselected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected), null, null);

                heightTV.setTextColor(Color.parseColor("#000000"));
                widthTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initSeekbarControl();
            }
        });

        widthTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekbarType=WIDTH;
                heightTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_unselected), null, null);
                widthTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_width_24px_selected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_unselected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected), null, null);

                heightTV.setTextColor(Color.parseColor("#66000000"));
                widthTV.setTextColor(Color.parseColor("#000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initSeekbarControl();
            }
        });

        colourTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                heightTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_unselected), null, null);
                widthTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_width_24px_unselected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_selected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected), null, null);

                heightTV.setTextColor(Color.parseColor("#66000000"));
                widthTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initColorControl();
            }
        });

        opacityTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekbarType=OPACITY;
                heightTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_unselected), null, null);
                widthTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_width_24px_unselected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_unselected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_selected), null, null);

                heightTV.setTextColor(Color.parseColor("#66000000"));
                widthTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#000000"));
                initSeekbarControl();
            }
        });

        ImageView doneButton= view.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShapeControl();
            }
        });

        mBottomControlPanel.addView(view);
    }

    /**
     * Resets the model to a black, opaque, borderless rectangle with the same 1080 by 540
     * proportions as the default oval on a 1080 px screen.
     */
    private void initDefaultRectangle() {
        mShapeName="Rectangle";
        mColor=Color.BLACK;
        mShapeHeight=mCurrentWidth/2;
        mShapeWidth=mCurrentWidth;
        mAlpha=255;
        mOverlayShapeModel.mWidth=mCurrentWidth;
        mOverlayShapeModel.mHeight=mCurrentWidth/2;
        mOverlayShapeModel.nSize=mCurrentWidth/2;
        mOverlayShapeModel.mBackgroundColor=mColor;
        mOverlayShapeModel.mStrokeColor = Color.TRANSPARENT;
        mOverlayShapeModel.mAlpha = mAlpha;

        Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
        mOverlayImageView.setImageBitmap(bitmap);

    }

    /**
     * Square tool row: a single size tool instead of separate height and width, plus colour and
     * opacity.
     */
    private void initSquareShapeControl() {
        mBottomControlPanel.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.overlay_shape_square_control,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView sizeTV = view.findViewById(R.id.sizeIcon);
        final TextView colourTV = view.findViewById(R.id.colourIcon);
        final TextView opacityTV = view.findViewById(R.id.opacityIcon);

        sizeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SIZE makes onProgressChanged set width and height to the same value, keeping the
                // shape square.
                mSeekbarType=SIZE;
                sizeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_selected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_unselected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected), null, null);

                sizeTV.setTextColor(Color.parseColor("#000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initSeekbarControl();
            }
        });

        colourTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_unselected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_selected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected), null, null);

                sizeTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initColorControl();
            }
        });

        opacityTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekbarType=OPACITY;
                sizeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_unselected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_unselected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_selected), null, null);

                sizeTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#000000"));

                initSeekbarControl();
            }
        });

        ImageView doneButton= view.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShapeControl();
            }
        });

        mBottomControlPanel.addView(view);
    }

    /**
     * Resets the model to a black, opaque, borderless square of half the screen width; on a 1080
     * px screen that is 540 by 540, so the size slider opens at 50.
     */
    private void initDefaultSquare() {
        mShapeName="Square";
        mColor=Color.BLACK;
        mSize=mCurrentWidth;
        mAlpha=255;
        mOverlayShapeModel.mWidth=mCurrentWidth/2;
        mOverlayShapeModel.mHeight=mCurrentWidth/2;
        mOverlayShapeModel.nSize=mCurrentWidth/2;
        mOverlayShapeModel.mBackgroundColor=mColor;
        mOverlayShapeModel.mStrokeColor = Color.TRANSPARENT;
        mOverlayShapeModel.mAlpha = mAlpha;
        Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
        mOverlayImageView.setImageBitmap(bitmap);

    }

    /**
     * Triangle tool row: a type picker, a size tool, colour and opacity.
     */
    private void initTrangleShapeControl() {
        mBottomControlPanel.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.overlay_shape_triangle_control,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView typeTV = view.findViewById(R.id.typeIcon);
        final TextView sizeTV = view.findViewById(R.id.sizeIcon);
        final TextView colourTV = view.findViewById(R.id.colourIcon);
        final TextView opacityTV = view.findViewById(R.id.opacityIcon);

        // The type tool opens the four-option picker rather than a seekbar, so mSeekbarType is
        // left as it was.
        typeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_right_angle_selected), null, null);
                sizeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_unselected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_unselected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected), null, null);

                typeTV.setTextColor(Color.parseColor("#000000"));
                sizeTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initTriangaleControl();
            }
        });

        sizeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Triangle size uses BASE, which rebuilds the vertex arrays as well as the
                // dimensions.
                mSeekbarType=BASE;

                typeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_right_angle_unselected), null, null);
                sizeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_selected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_unselected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected), null, null);

                typeTV.setTextColor(Color.parseColor("#66000000"));
                sizeTV.setTextColor(Color.parseColor("#000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initSeekbarControl();
            }
        });

        colourTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_right_angle_unselected), null, null);
                sizeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_unselected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_selected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected), null, null);

                typeTV.setTextColor(Color.parseColor("#66000000"));
                sizeTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initColorControl();

            }
        });

        opacityTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekbarType=OPACITY;
                typeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_right_angle_unselected), null, null);
                sizeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_unselected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_unselected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_selected), null, null);

                typeTV.setTextColor(Color.parseColor("#66000000"));
                sizeTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#000000"));
                initSeekbarControl();
            }
        });

        ImageView doneButton= view.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShapeControl();
            }
        });

        mBottomControlPanel.addView(view);
    }

    /**
     * Resets the model to a black, opaque, borderless triangle of type 2 whose side equals the
     * screen width. Width, height and all four vertex arrays come from the same size so that
     * initShapeFromModel can later recover the type.
     */
    private void initDefaultTriangle() {
        mShapeName="Triangle";
        mColor=Color.BLACK;
        mShapeHeight=mCurrentWidth;
        mAlpha=255;
        mTriangleType=2;
        mOverlayShapeModel.mWidth=mCurrentWidth;
        mOverlayShapeModel.mHeight=mCurrentWidth;
        mOverlayShapeModel.nSize=mCurrentWidth/2;
        mOverlayShapeModel.mBackgroundColor=mColor;
        mOverlayShapeModel.mStrokeColor = Color.TRANSPARENT;
        mOverlayShapeModel.mAlpha = mAlpha;
        // Built from mCurrentWidth, the same value stored in mHeight above, which keeps the arrays
        // reproducible from mHeight.
        mOverlayShapeModel.mXArray= mGeometricUtils.returnXCordinatesForTriangleWith(mCurrentWidth,mTriangleType);
        mOverlayShapeModel.mYArray= mGeometricUtils.returnYCordinatesForTriangleWith(mCurrentWidth,mTriangleType);
        mOverlayShapeModel.mStrokeXArray= mGeometricUtils.returnStrokeXCordinatesForTriangleWith(mCurrentWidth,mTriangleType);
        mOverlayShapeModel.mStrokeYArray= mGeometricUtils.returnStrokeYCordinatesForTriangleWith(mCurrentWidth,mTriangleType);

        Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
        mOverlayImageView.setImageBitmap(bitmap);
    }

    /**
     * Polygon tool row: side count, size, colour and opacity. It is reached only through
     * initShapeFromModel for a saved polygon.
     */
    private void initPolygonShapeControl() {
        mBottomControlPanel.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.overlay_shape_polygon_control,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView sideTV = view.findViewById(R.id.sideIcon);
        final TextView sizeTV = view.findViewById(R.id.sizeIcon);
        final TextView opacityTV = view.findViewById(R.id.opacityIcon);
        final TextView colourTV = view.findViewById(R.id.colourIcon);

        sideTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SIDE makes the bar carry a raw vertex count rather than a percentage.
                mSeekbarType=SIDE;
                sideTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_polygon_selected), null, null);
                sizeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_unselected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_unselected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected), null, null);

                sideTV.setTextColor(Color.parseColor("#000000"));
                sizeTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initSeekbarControl();

            }
        });

        sizeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a polygon, SIZE stores the raw slider value in nSize without scaling by the
                // screen width.
                mSeekbarType=SIZE;
                sideTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_polygon_unselected), null, null);
                sizeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_selected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_unselected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected), null, null);

                sideTV.setTextColor(Color.parseColor("#66000000"));
                sizeTV.setTextColor(Color.parseColor("#000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initSeekbarControl();

            }
        });

        colourTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sideTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_polygon_unselected), null, null);
                sizeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_unselected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_selected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_unselected), null, null);

                sideTV.setTextColor(Color.parseColor("#66000000"));
                sizeTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#000000"));
                opacityTV.setTextColor(Color.parseColor("#66000000"));
                initColorControl();

            }
        });

        opacityTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekbarType=OPACITY;
                sideTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_polygon_unselected), null, null);
                sizeTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_height_24px_unselected), null, null);
                colourTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_palette_24px_unselected), null, null);
                opacityTV.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_opacity_24px_selected), null, null);

                sideTV.setTextColor(Color.parseColor("#66000000"));
                sizeTV.setTextColor(Color.parseColor("#66000000"));
                colourTV.setTextColor(Color.parseColor("#66000000"));
                opacityTV.setTextColor(Color.parseColor("#000000"));
                initSeekbarControl();

            }
        });
        ImageView doneButton= view.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShapeControl();
            }
        });
        mBottomControlPanel.addView(view);


    }

    private void initDefaultPolygon() {
        mShapeName="Polygon";
        mColor=Color.BLACK;
        mSize=mCurrentWidth/5;
        mSideCount=5;
        mAlpha=255;
        mOverlayShapeModel.mWidth=mCurrentWidth;
        mOverlayShapeModel.mHeight=mCurrentWidth;
        mOverlayShapeModel.nSize=mCurrentWidth/mSideCount;
        mOverlayShapeModel.mBackgroundColor=mColor;
        mOverlayShapeModel.mStrokeColor = Color.TRANSPARENT;
        mOverlayShapeModel.nVertices = mSideCount;
        mOverlayShapeModel.mAlpha = mAlpha;

        mOverlayShapeModel.mXArray= mGeometricUtils.returnXCordinatesForRegularPolygon(mSideCount,mSize);
        mOverlayShapeModel.mYArray= mGeometricUtils.returnYCordinatesForRegularPolygon(mSideCount,mSize);


        Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
        mOverlayImageView.setImageBitmap(bitmap);

    }

    /**
     * Shows a seekbar for the tool in mSeekbarType and starts it at the model's current value, as
     * a percentage of the screen width for sizes, of 255 for opacity, or as a raw count for sides.
     */
    private void initSeekbarControl() {
        mOptionControlPanel.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.overlay_seekbar_layout,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The listener and progress text are in place before setProgress below, so a callback
        // fired by that call finds mProgressTV already assigned.
        mSeekBar = view.findViewById(R.id.progressSeekbar);
        mSeekBar.setOnSeekBarChangeListener(this);
        mProgressTV = view.findViewById(R.id.progressTV);

        // Kept when mSeekbarType matches no case, for example the initial 0.
        int progress=50;

        switch (mSeekbarType){
            case WIDTH:{
                // Width as a share of the screen: a 540 px model width on a 1080 px screen gives
                // 50. Casting after the multiply truncates, so 545 px gives 50.46, shown as 50.
                progress=(int)((float)mOverlayShapeModel.mWidth/(float)mCurrentWidth*100);
                break;
            }

            case HEIGHT:{
                progress=(int)((float)mOverlayShapeModel.mHeight/(float)mCurrentWidth*100);
                break;
            }

            case SIZE:{
                // SIZE reads mHeight; the square slider sets both dimensions together, so either
                // one would give the same value.
                progress=(int)((float)mOverlayShapeModel.mHeight/(float)mCurrentWidth*100);
                break;
            }

            case RADIUS:{
                // Radius percentage of half the screen; both halves use integer division, so a 540
                // px height on a 1080 px screen gives (270/540)*100 = 50.
                progress=(int)((float)(mOverlayShapeModel.mHeight/2)/(float)(mCurrentWidth/2)*100);
                break;
            }
            case BASE:{
                // Triangle size reuses mHeight; because the slider adds 5 px, 50 percent on 1080
                // px stores 545 and reopens at 50.
                progress=(int)((float)mOverlayShapeModel.mHeight/(float)(mCurrentWidth)*100);
                break;
            }
            case SIDE:{
                // Unscaled vertex count; the bar's maximum comes from the layout.
                progress=mOverlayShapeModel.nVertices;
                break;
            }

            case OPACITY:{
                // Alpha as a share of 255: 255 opens at 100, and 127 opens at 49 because 49.8 is
                // truncated.
                progress=(int)((float)mOverlayShapeModel.mAlpha/(float)(255)*100);
                break;
            }
        }

        // SeekBar reports programmatic changes to its listener with fromUser false when the value
        // changes, and onProgressChanged ignores fromUser, so setting the start value can write it
        // back into the model with the same conversions.
        mSeekBar.setProgress(progress);
        mProgressTV.setText(String.valueOf(progress));
        mOptionControlPanel.addView(view);
    }

    // Triangle types: 0 isometric, 1 right angle on the right, 2 right angle on the left, 3 isosceles
    private void initTriangaleControl() {
        // Fills the option panel with the four triangle variants. Each option sets mTriangleType
        // and rebuilds all four vertex arrays from the current mHeight, so the size is kept while
        // the variant changes.
        mOptionControlPanel.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.overlay_triangle_layout,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        final ImageView leftRightAngle = view.findViewById(R.id.leftRightAngle);
        final ImageView rightRightAngle = view.findViewById(R.id.rightRightAngle);
        final ImageView isometricAngle = view.findViewById(R.id.isometricAngle);
        final ImageView isocelessAngle = view.findViewById(R.id.isocelessAngle);

        // Left option, type 2. Each option repaints all four images to mark itself before
        // rebuilding the shape.
        leftRightAngle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftRightAngle.setImageResource(R.drawable.ic_right_angle_option_selected);
                rightRightAngle.setImageResource(R.drawable.ic_right_angle_option_right_unselected);
                isometricAngle.setImageResource(R.drawable.ic_isometric_option_unselected);
                isocelessAngle.setImageResource(R.drawable.ic_isoscless_option_unselected);

                mTriangleType=2;
                // Built from mHeight, the same size the BASE slider stores, so initShapeFromModel
                // can later match these arrays against mHeight.
                mOverlayShapeModel.mXArray= mGeometricUtils.returnXCordinatesForTriangleWith(mOverlayShapeModel.mHeight,2);
                mOverlayShapeModel.mYArray= mGeometricUtils.returnYCordinatesForTriangleWith(mOverlayShapeModel.mHeight,2);
                mOverlayShapeModel.mStrokeXArray= mGeometricUtils.returnStrokeXCordinatesForTriangleWith(mOverlayShapeModel.mHeight,mTriangleType);
                mOverlayShapeModel.mStrokeYArray= mGeometricUtils.returnStrokeYCordinatesForTriangleWith(mOverlayShapeModel.mHeight,mTriangleType);
                Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
                mOverlayImageView.setImageBitmap(bitmap);
            }
        });

        // Right option, type 1; same rebuild as the left option.
        rightRightAngle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftRightAngle.setImageResource(R.drawable.ic_right_angle_option_unselected);
                rightRightAngle.setImageResource(R.drawable.ic_right_angle_option_right_selected);
                isometricAngle.setImageResource(R.drawable.ic_isometric_option_unselected);
                isocelessAngle.setImageResource(R.drawable.ic_isoscless_option_unselected);

                mTriangleType=1;

                mOverlayShapeModel.mXArray= mGeometricUtils.returnXCordinatesForTriangleWith(mOverlayShapeModel.mHeight,1);
                mOverlayShapeModel.mYArray= mGeometricUtils.returnYCordinatesForTriangleWith(mOverlayShapeModel.mHeight,1);
                mOverlayShapeModel.mStrokeXArray= mGeometricUtils.returnStrokeXCordinatesForTriangleWith(mOverlayShapeModel.mHeight,mTriangleType);
                mOverlayShapeModel.mStrokeYArray= mGeometricUtils.returnStrokeYCordinatesForTriangleWith(mOverlayShapeModel.mHeight,mTriangleType);

                Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
                mOverlayImageView.setImageBitmap(bitmap);
            }
        });

        // Type 0, which is also the variant highlighted when mTriangleType has never been set.
        isometricAngle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftRightAngle.setImageResource(R.drawable.ic_right_angle_option_unselected);
                rightRightAngle.setImageResource(R.drawable.ic_right_angle_option_right_unselected);
                isometricAngle.setImageResource(R.drawable.ic_isometric_option_selected);
                isocelessAngle.setImageResource(R.drawable.ic_isoscless_option_unselected);

                mTriangleType=0;

                mOverlayShapeModel.mXArray= mGeometricUtils.returnXCordinatesForTriangleWith(mOverlayShapeModel.mHeight,0);
                mOverlayShapeModel.mYArray= mGeometricUtils.returnYCordinatesForTriangleWith(mOverlayShapeModel.mHeight,0);
                mOverlayShapeModel.mStrokeXArray= mGeometricUtils.returnStrokeXCordinatesForTriangleWith(mOverlayShapeModel.mHeight,mTriangleType);
                mOverlayShapeModel.mStrokeYArray= mGeometricUtils.returnStrokeYCordinatesForTriangleWith(mOverlayShapeModel.mHeight,mTriangleType);


                Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
                mOverlayImageView.setImageBitmap(bitmap);

            }
        });

        // Type 3; same rebuild as the others.
        isocelessAngle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftRightAngle.setImageResource(R.drawable.ic_right_angle_option_unselected);
                rightRightAngle.setImageResource(R.drawable.ic_right_angle_option_right_unselected);
                isometricAngle.setImageResource(R.drawable.ic_isometric_option_unselected);
                isocelessAngle.setImageResource(R.drawable.ic_isoscless_option_selected);

                mTriangleType=3;

                mOverlayShapeModel.mXArray= mGeometricUtils.returnXCordinatesForTriangleWith(mOverlayShapeModel.mHeight,3);
                mOverlayShapeModel.mYArray= mGeometricUtils.returnYCordinatesForTriangleWith(mOverlayShapeModel.mHeight,3);
                mOverlayShapeModel.mStrokeXArray= mGeometricUtils.returnStrokeXCordinatesForTriangleWith(mOverlayShapeModel.mHeight,mTriangleType);
                mOverlayShapeModel.mStrokeYArray= mGeometricUtils.returnStrokeYCordinatesForTriangleWith(mOverlayShapeModel.mHeight,mTriangleType);


                Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
                mOverlayImageView.setImageBitmap(bitmap);
            }
        });

        // Highlights the current type when the panel opens. mTriangleType is set by
        // initDefaultTriangle, the type buttons and, for a saved triangle, initShapeFromModel;
        // otherwise it holds the int default 0, which highlights the isometric option.
        switch (mTriangleType){
            case 0:{
                leftRightAngle.setImageResource(R.drawable.ic_right_angle_option_unselected);
                rightRightAngle.setImageResource(R.drawable.ic_right_angle_option_right_unselected);
                isometricAngle.setImageResource(R.drawable.ic_isometric_option_selected);
                isocelessAngle.setImageResource(R.drawable.ic_isoscless_option_unselected);
                break;
            }

            case 2:{
                leftRightAngle.setImageResource(R.drawable.ic_right_angle_option_selected);
                rightRightAngle.setImageResource(R.drawable.ic_right_angle_option_right_unselected);
                isometricAngle.setImageResource(R.drawable.ic_isometric_option_unselected);
                isocelessAngle.setImageResource(R.drawable.ic_isoscless_option_unselected);
                break;
            }

            case 1:{
                leftRightAngle.setImageResource(R.drawable.ic_right_angle_option_unselected);
                rightRightAngle.setImageResource(R.drawable.ic_right_angle_option_right_selected);
                isometricAngle.setImageResource(R.drawable.ic_isometric_option_unselected);
                isocelessAngle.setImageResource(R.drawable.ic_isoscless_option_unselected);
                break;
            }

            case 3:{
                leftRightAngle.setImageResource(R.drawable.ic_right_angle_option_unselected);
                rightRightAngle.setImageResource(R.drawable.ic_right_angle_option_right_unselected);
                isometricAngle.setImageResource(R.drawable.ic_isometric_option_unselected);
                isocelessAngle.setImageResource(R.drawable.ic_isoscless_option_selected);
                break;
            }
        }

        // Added after the highlight switch so the panel appears with the current type marked.
        mOptionControlPanel.addView(view);

    }

    /**
     * Shows the colour picker with a fill tab and a border tab. The fill tab is active on opening,
     * and each tab installs a fresh ColorAdapter whose callback writes its own model fields and
     * redraws.
     */
    private void initColorControl() {
        mOptionControlPanel.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.overlay_color_panel,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        final LinearLayout fillColorLayout = view.findViewById(R.id.fillColorLayout);
        final TextView fillColourTV = view.findViewById(R.id.fillColorTV);
        final View fillColourDivider = view.findViewById(R.id.fillColorDivider);

        final LinearLayout borderLayout = view.findViewById(R.id.borderLayout);
        final TextView borderTV = view.findViewById(R.id.borderTV);
        final View borderDivider = view.findViewById(R.id.borderDivider);

        final RecyclerView coloRecycler = view.findViewById(R.id.colorRecycler);
        // Horizontal strip of swatches.
        coloRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));

        // Fill tab: darkens its own label and divider, fades the border tab's, and swaps in an
        // adapter that edits the fill.
        fillColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillColourTV.setTextColor(Color.parseColor("#000000"));
                fillColourDivider.setBackgroundColor(Color.parseColor("#000000"));
                borderTV.setTextColor(Color.parseColor("#40000000"));
                borderDivider.setBackgroundColor(Color.parseColor("#eeeeee"));
                ColorAdapter adapter=new ColorAdapter(getActivity(),"light",new ColorAdapter.OnColotSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        mOverlayShapeModel.mBackgroundColor=color;
                        // A fill pick from this tab also makes the border transparent and the
                        // shape fully opaque, so an earlier border colour or opacity setting is
                        // dropped.
                        mOverlayShapeModel.mStrokeColor=Color.TRANSPARENT;
                        mOverlayShapeModel.mAlpha=255;
                        mColor=color;
                        Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
                        mOverlayImageView.setImageBitmap(bitmap);
                    }
                });
                coloRecycler.setAdapter(adapter);

            }
        });

        // Border tab: mirrors the fill tab's styling and installs an adapter that edits the
        // stroke.
        borderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillColourTV.setTextColor(Color.parseColor("#40000000"));
                fillColourDivider.setBackgroundColor(Color.parseColor("#eeeeee"));
                borderTV.setTextColor(Color.parseColor("#000000"));
                borderDivider.setBackgroundColor(Color.parseColor("#000000"));
                ColorAdapter adapter=new ColorAdapter(getActivity(),"light",new ColorAdapter.OnColotSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        // Sets the border colour and full opacity but keeps the fill colour.
                        mOverlayShapeModel.mStrokeColor=color;
                        mOverlayShapeModel.mAlpha=255;
                        mStrokeColor=color;
                        Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
                        mOverlayImageView.setImageBitmap(bitmap);
                    }
                });
                coloRecycler.setAdapter(adapter);
            }
        });

        // Shows the fill tab as active when the panel first opens.
        fillColourTV.setTextColor(Color.parseColor("#000000"));
        fillColourDivider.setBackgroundColor(Color.parseColor("#000000"));
        borderTV.setTextColor(Color.parseColor("#40000000"));
        borderDivider.setBackgroundColor(Color.parseColor("#eeeeee"));

        // This first adapter changes only the fill colour, leaving border colour and alpha as they
        // are, unlike the adapter installed by tapping the fill tab.
        ColorAdapter adapter=new ColorAdapter(getActivity(),"light",new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                mOverlayShapeModel.mBackgroundColor=color;
                Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
                mOverlayImageView.setImageBitmap(bitmap);
            }
        });
        coloRecycler.setAdapter(adapter);
        mOptionControlPanel.addView(view);

    }


    /**
     * Asks whether to keep the shape. Save runs the same path as the done button; Discard tells
     * the listener to cancel without sending a model.
     */
    private void showChangeSaveDialogurFragment() {
        SaveDialogueFargment fargment = new SaveDialogueFargment();
        fargment.setmListener(new SaveDialogueFargment.OnSaveEventListener() {
            @Override
            public void onSave() {
                saveImage();
            }
            @Override
            public void onDiscard() {
                mImageContentChangeListener.onShapeReqCancel();
            }
        });
        // Shown through getFragmentManager() under the tag "save".
        fargment.show(getFragmentManager(), "save");
    }

    /**
     * Delivers the edited shape. The name is written into the model here because the default
     * initializers set only mShapeName, and the receiver needs the name inside the model.
     */
    private void saveImage() {
        if(mOverlayShapeModel==null){
            mImageContentChangeListener.onShapeReqCancel();
            return;
        }
        // Overwrites any name already in the model, so the shape last chosen in this fragment is
        // the one reported.
        mOverlayShapeModel.mShapeName=mShapeName;
        mImageContentChangeListener.onOverlayShapeReceived(mOverlayShapeModel);
    }

    /**
     * Applies every slider move, whether from the user or from setProgress, to the model according
     * to mSeekbarType and mShapeName, then redraws. Sizes are a percentage of the screen width,
     * opacity a percentage of 255, and sides a raw count.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label shows the raw value before any clamping below, so it can read 0 while a size
        // of 1 percent is applied.
        mProgressTV.setText(String.valueOf(progress));
        Log.e("shape", "progress" + progress);
        switch(mSeekbarType){
            case OPACITY:{
                // Percent to 0..255 alpha with truncation: 50 gives 127.5, stored as 127, and 100
                // gives 255.
                mOverlayShapeModel.mAlpha=(int)((float)progress/100f*255);
                mAlpha = progress;
                break;
            }
            default:{
                int shapeIndex = -1;
                // Switching on a null String throws NullPointerException, so mShapeName must be
                // set before any non-opacity mode moves the bar. Other names keep shapeIndex at -1,
                // no case below applies, and only the redraw at the end happens.
                switch (mShapeName) {
                    case "Circle":
                        shapeIndex = 0;
                        break;
                    case "Oval":
                        shapeIndex = 1;
                        break;
                    case "Rectangle":
                        shapeIndex = 2;
                        break;
                    case "Square":
                        shapeIndex = 3;
                        break;
                    case "Rhombus":
                        shapeIndex = 4;
                        break;
                    case "Polygon":
                        shapeIndex = 5;
                        break;
                    case "Star":
                        shapeIndex = 6;
                        break;
                    case "Path":
                        shapeIndex = 7;
                        break;
                    case "Triangle":
                        shapeIndex = 8;
                        break;
                }
                // Each branch acts only for the tool codes that fit its shape; any other code
                // falls through to the redraw with the model unchanged.
                switch (shapeIndex) {
                    case 0: {
                        if (mSeekbarType == RADIUS) {
                            // 0 is raised to 1 so the radius never collapses to nothing. On a 1080
                            // px screen, 50 gives 0.5 * 540 = 270, so width and height become 540.
                            if(progress == 0) progress = 1;
                            mOverlayShapeModel.mShapeName = mShapeName;
                            mOverlayShapeModel.mRadius = (int) ((float) progress / 100 * (mCurrentWidth / 2));
                            mOverlayShapeModel.mWidth = mOverlayShapeModel.mRadius * 2;
                            mOverlayShapeModel.mHeight = mOverlayShapeModel.mRadius * 2;
                            mRadius = (int) ((float) progress / 100 * (mCurrentWidth / 2));
                        }
                        break;
                    }
                    case 1: {
                        if (mSeekbarType == WIDTH) {
                            if(progress == 0) progress = 1;
                            mOverlayShapeModel.mShapeName = mShapeName;
                            // Width as a share of the screen: 25 on a 1080 px screen gives 270 px;
                            // the height branch below uses the same scale.
                            mOverlayShapeModel.mWidth = (int) ((float) progress / 100 * mCurrentWidth);
                            mShapeWidth = (int) ((float) progress / 100 * mCurrentWidth);
                        }
                        else if (mSeekbarType == HEIGHT) {
                            if(progress == 0) progress = 1;
                            mOverlayShapeModel.mShapeName = mShapeName;
                            mOverlayShapeModel.mHeight = (int) ((float) progress / 100 * mCurrentWidth);
                            mShapeHeight = (int) ((float) progress / 100 * mCurrentWidth);
                        }
                        break;
                    }
                    case 2: {
                        if (mSeekbarType == WIDTH) {
                            if(progress == 0) progress = 1;
                            mOverlayShapeModel.mShapeName = mShapeName;
                            mOverlayShapeModel.mWidth = (int) ((float) progress / 100 * mCurrentWidth);
                            mShapeWidth = (int) ((float) progress / 100 * mCurrentWidth);
                        }
                        else if (mSeekbarType == HEIGHT) {
                            if(progress == 0) progress = 1;
                            mOverlayShapeModel.mShapeName = mShapeName;
                            mOverlayShapeModel.mHeight = (int) ((float) progress / 100 * mCurrentWidth);
                            mShapeHeight = (int) ((float) progress / 100 * mCurrentWidth);
                        }
                        break;
                    }
                    case 3: {
                        if (mSeekbarType == SIZE) {
                            if(progress == 0) progress = 1;
                            // Square sets width and height to the same value; 50 on a 1080 px
                            // screen gives 540 by 540.
                            mSize = (int) ((float) progress / 100 * mCurrentWidth);
                            mOverlayShapeModel.mWidth = (int) ((float) progress / 100 * mCurrentWidth);
                            mOverlayShapeModel.mHeight = (int) ((float) progress / 100 * mCurrentWidth);
                        }
                        break;
                    }
                    case 4: {
                        // "Rhombus" updates only mSize, leaving the model as it was before the
                        // redraw.
                        if (mSeekbarType == SIZE) {
                            if(progress == 0) progress = 1;
                            mSize = (int) ((float) progress / 100 * mCurrentWidth);
                        }
                        break;
                    }
                    case 5: {
                        if (mSeekbarType == SIDE) {
                            // Fewer than five sides is raised to five. The width becomes the
                            // screen width divided by the count, so 8 sides on a 1080 px screen
                            // gives 135 px.
                            if(progress<5) progress=5;
                            mSideCount=progress;
                            mShapeWidth=mCurrentWidth/mSideCount;
                            mOverlayShapeModel.mShapeName = mShapeName;
                            mOverlayShapeModel.mWidth = mShapeWidth;
                            mOverlayShapeModel.nVertices = progress;
                        } else if (mSeekbarType == SIZE) {
                            if(progress == 0) progress = 1;
                            mOverlayShapeModel.mShapeName = mShapeName;
                            // Polygon size is stored as the raw slider value, not scaled by the
                            // screen width.
                            mOverlayShapeModel.nSize = progress;
                            mSize=progress;
                        }
                        break;
                    }
                    case 8: {
                        if (mSeekbarType == BASE) {
                            if(progress == 0) progress = 1;
                            // Scales to the screen and adds 5 px, so even 1 percent is not
                            // degenerate: 1 on 1080 px gives (int)10.8 + 5 = 15, and 50 gives 545.
                            int triangleSize=(int) ((float) progress / 100 * mCurrentWidth)+5;
                            mOverlayShapeModel.mShapeName = mShapeName;
                            mOverlayShapeModel.mHeight=triangleSize;
                            mOverlayShapeModel.mWidth=triangleSize;
                            // All four arrays are rebuilt from the same size that goes into
                            // mHeight, keeping the match that initShapeFromModel relies on.
                            mOverlayShapeModel.mXArray = mGeometricUtils.returnXCordinatesForTriangleWith(triangleSize,mTriangleType);
                            mOverlayShapeModel.mYArray= mGeometricUtils.returnYCordinatesForTriangleWith(triangleSize,mTriangleType);
                            mOverlayShapeModel.mStrokeXArray = mGeometricUtils.returnStrokeXCordinatesForTriangleWith(triangleSize,mTriangleType);
                            mOverlayShapeModel.mStrokeYArray = mGeometricUtils.returnStrokeYCordinatesForTriangleWith(triangleSize,mTriangleType);
                            mShapeHeight=triangleSize;

                        }
                        break;
                    }
                    case 6: {
                        // "Star" responds to the SIDE code by storing the value in mSize, with 0
                        // raised to 1; the model is untouched.
                        if (mSeekbarType == SIDE) {
                            mSize = progress == 0 ? 1 : progress;
                        }
                        break;
                    }
                    case 7: {
                        // "Path" responds to RADIUS by storing the value in mRadius, with 0 raised
                        // to 1; the model is untouched.
                        if (mSeekbarType == RADIUS) {
                            mRadius = progress == 0 ? 1 : progress;
                        }
                        break;
                    }
                }
            }
        }

        // Redraws after every move, including opacity changes and branches that left the model
        // unchanged.
        Bitmap bitmap=OverlayMakerUtils.returnOverlayBitmapFromModel(mShapeName,mOverlayShapeModel);
        mOverlayImageView.setImageBitmap(bitmap);

    }


    /**
     * Required by SeekBar.OnSeekBarChangeListener; all work happens in onProgressChanged as the
     * value moves.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Also empty: nothing is committed at release, since the model is updated on every move.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {


    }
}
