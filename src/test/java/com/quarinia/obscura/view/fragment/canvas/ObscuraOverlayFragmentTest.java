/*
 * Drives ImageOverlayFragment through its views under Robolectric and checks the OverlayShapeModel
 * that each run hands to the listener's onOverlayShapeReceived. Every test builds the fragment
 * with newInstance, hosts it, clicks views by id through click, and reads the shape back with
 * mSupport.lastArgument. A null third argument starts a new shape, while a PanoCanvasModel of type
 * "overlay" opens the fragment on that item's saved shape. The listener comes from mSupport, so
 * the same object both records the calls and answers lastArgument.
 */
package com.quarinia.obscura.view.fragment.canvas;

import static com.quarinia.obscura.ObscuraTestSupport.host;
import static com.quarinia.obscura.ObscuraTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.obscura.ObscuraTestSupport;
import com.quarinia.obscura.R;
import com.quarinia.obscura.model.OverlayShapeModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.GeometricUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Building overlay shapes in ImageOverlayFragment and handing them back to the canvas.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObscuraOverlayFragmentTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own support and
     * sees only the calls made during it.
     */
    private final ObscuraTestSupport mSupport = new ObscuraTestSupport();

    /**
     * Clicks the view with this id inside the fragment's own view tree, then calls idle before the
     * next step runs.
     */
    private static void click(ImageOverlayFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Opens the colour panel, switches to the border tab and picks the swatch at the position.
     */
    private static void pickBorderColour(ImageOverlayFragment fragment, int position) {
        click(fragment, R.id.colourIcon);
        click(fragment, R.id.borderLayout);
        RecyclerView colours = fragment.getView().findViewById(R.id.colorRecycler);
        // Nothing lays the RecyclerView out in this test, so it has no child views until it is
        // measured and laid out by hand; getChildAt only sees children bound inside this 2000 by
        // 100 box, so a picked position must fall within it.
        colours.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 2000, 100);
        // With no scrolling the children start at adapter position 0, so the child index and the
        // swatch position match here.
        colours.getChildAt(position).performClick();
        idle();
    }

    @Test
    public void makesABorderedCircleThenEditsItIntoABorderedTriangle() {
        ImageBaseFragment.OnImageContentChangeListener listener = mSupport.listener(ImageBaseFragment.OnImageContentChangeListener.class);
        ImageOverlayFragment fragment = ImageOverlayFragment.newInstance(listener, "light", null);
        host(fragment);

        // The circle is picked before the colours, so the border colour applies to a circle.
        click(fragment, R.id.circleShape);
        pickBorderColour(fragment, 4);
        click(fragment, R.id.doneButton);

        OverlayShapeModel circle = (OverlayShapeModel) mSupport.lastArgument("onOverlayShapeReceived");
        assertEquals("Circle", circle.mShapeName);
        // Only the border tab was used, so the fill stays black.
        assertEquals(Color.BLACK, circle.mBackgroundColor);
        // The stroke colour is the one the swatch at position 4 of the border list gives.
        assertEquals(0xFFF44336, circle.mStrokeColor);
        assertEquals(circle.mWidth, circle.mHeight);

        // "Edit Shape" opens the picker on the item's shape.
        PanoCanvasModel item = new PanoCanvasModel();
        // The "overlay" type together with the stored model makes newInstance open the fragment on
        // this circle.
        item.mItemType = "overlay";
        item.mOverlayShapeModel = circle;
        ImageOverlayFragment edit = ImageOverlayFragment.newInstance(listener, "light", item);
        host(edit);
        // The shape panel's done button goes back to the picker.
        edit.getView().findViewById(R.id.bottomControlPanel).findViewById(R.id.doneButton).performClick();
        // From the picker reached through the shape panel's done button, the triangle replaces the
        // saved circle.
        click(edit, R.id.triangleShape);
        click(edit, R.id.typeIcon);
        // isocelessAngle is chosen on the tab that typeIcon opens; its apex position is checked
        // below.
        click(edit, R.id.isocelessAngle);
        pickBorderColour(edit, 9);
        click(edit, R.id.doneButton);

        OverlayShapeModel triangle = (OverlayShapeModel) mSupport.lastArgument("onOverlayShapeReceived");
        assertEquals("Triangle", triangle.mShapeName);
        assertEquals(0xFF2196F3, triangle.mStrokeColor);
        assertEquals(3, triangle.mXArray.length);
        // The third vertex lies at half the width, so a width of 300 would put it at x 150.
        assertEquals(triangle.mWidth / 2f, triangle.mXArray[2], 0.01f);
        // A border colour was picked, so the triangle also carries stroke coordinates.
        assertNotNull(triangle.mStrokeYArray);
    }

    @Test
    public void openingASliderTabKeepsTheShapeAsItIs() {
        ImageBaseFragment.OnImageContentChangeListener listener = mSupport.listener(ImageBaseFragment.OnImageContentChangeListener.class);
        ImageOverlayFragment fragment = ImageOverlayFragment.newInstance(listener, "light", null);
        host(fragment);

        // The default oval is as wide as the card and half as high.
        click(fragment, R.id.ovalShape);
        // The width tab is opened without moving its slider, which must not change the oval.
        click(fragment, R.id.widthIcon);
        click(fragment, R.id.doneButton);
        OverlayShapeModel oval = (OverlayShapeModel) mSupport.lastArgument("onOverlayShapeReceived");
        // The default oval's height is half its width, in integer pixels.
        assertEquals(oval.mWidth / 2, oval.mHeight);
        // This width is the reference size for the shapes that follow.
        int cardWidth = oval.mWidth;

        // A circle set to half its radius opens its radius tab again at half.
        fragment.getView().findViewById(R.id.bottomControlPanel).findViewById(R.id.doneButton).performClick();
        click(fragment, R.id.circleShape);
        // The radius slider is set to 50 of its range, then the opacity tab and the radius tab are
        // opened in turn.
        click(fragment, R.id.radiusIcon);
        ((SeekBar) fragment.getView().findViewById(R.id.progressSeekbar)).setProgress(50);
        click(fragment, R.id.opacityIcon);
        // Reopening the radius tab must show the slider at 50 and leave the radius as it was.
        click(fragment, R.id.radiusIcon);
        click(fragment, R.id.doneButton);
        OverlayShapeModel circle = (OverlayShapeModel) mSupport.lastArgument("onOverlayShapeReceived");
        // Integer steps: a card width of 1001 gives a full radius of 500, half of it 250, and a
        // diameter, the shape's width, of 500.
        assertEquals(cardWidth / 2 / 2 * 2, circle.mWidth);

        // A polygon keeps its seven sides through its side and size tabs.
        OverlayShapeModel heptagon = new OverlayShapeModel();
        heptagon.mShapeName = "Polygon";
        heptagon.mWidth = cardWidth;
        heptagon.mHeight = cardWidth;
        // nVertices alone sets the side count here; width and height are both the card width.
        heptagon.nVertices = 7;
        PanoCanvasModel item = new PanoCanvasModel();
        item.mItemType = "overlay";
        item.mOverlayShapeModel = heptagon;
        ImageOverlayFragment edit = ImageOverlayFragment.newInstance(listener, "light", item);
        host(edit);
        // The side and size tabs are only opened, so the seven sides must come back unchanged.
        click(edit, R.id.sideIcon);
        click(edit, R.id.sizeIcon);
        click(edit, R.id.doneButton);
        assertEquals(7, ((OverlayShapeModel) mSupport.lastArgument("onOverlayShapeReceived")).nVertices);

        // A saved triangle with its right angle on the right keeps it when resized.
        OverlayShapeModel rightAngle = new OverlayShapeModel();
        rightAngle.mShapeName = "Triangle";
        rightAngle.mWidth = 300;
        rightAngle.mHeight = 300;
        // Both arrays come from GeometricUtils for a size of 300 and the same variant 1, matching
        // the saved width and height.
        rightAngle.mXArray = new GeometricUtils().returnXCordinatesForTriangleWith(300, 1);
        rightAngle.mYArray = new GeometricUtils().returnYCordinatesForTriangleWith(300, 1);
        item.mOverlayShapeModel = rightAngle;
        ImageOverlayFragment resize = ImageOverlayFragment.newInstance(listener, "light", item);
        host(resize);
        // The size slider is set to 40 before done.
        click(resize, R.id.sizeIcon);
        ((SeekBar) resize.getView().findViewById(R.id.progressSeekbar)).setProgress(40);
        click(resize, R.id.doneButton);
        OverlayShapeModel resized = (OverlayShapeModel) mSupport.lastArgument("onOverlayShapeReceived");
        // Vertices 1 and 2 must share an x exactly, with a delta of 0, so the vertical side of the
        // right angle survives the resize.
        assertEquals(resized.mXArray[1], resized.mXArray[2], 0f);
    }

    @Test
    public void backAsksToSaveAndSavingHandsTheShapeBack() {
        ImageBaseFragment.OnImageContentChangeListener listener = mSupport.listener(ImageBaseFragment.OnImageContentChangeListener.class);
        ImageOverlayFragment fragment = ImageOverlayFragment.newInstance(listener, "light", null);
        host(fragment);

        // Back on an untouched fragment opens an AlertDialog asking to save, and its positive
        // button is pressed.
        click(fragment, R.id.backButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // With no shape picked, the fragment hands back its default, a square.
        assertEquals("Square", ((OverlayShapeModel) mSupport.lastArgument("onOverlayShapeReceived")).mShapeName);
    }
}
