/*
 * Shows EditTextDialogueFragment in a Robolectric FragmentActivity, types text, presses each style
 * button once and checks both the preview TextView and the TextViewData passed to onTextEdited.
 * The listener is set with setmListener before show, and the done button delivers the result.
 */
package com.quarinia.obscura.view.fragment.canvas;

import static com.quarinia.obscura.ObscuraTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Paint;
import android.text.Layout;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarinia.obscura.ObscuraTestSupport;
import com.quarinia.obscura.R;
import com.quarinia.obscura.model.TextViewData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Writing and styling a text sticker's text in EditTextDialogueFragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObscuraTextDialogTest {

    @Test
    public void stylesTheTextOnThePreviewAndHandsItBack() {
        ObscuraTestSupport support = new ObscuraTestSupport();
        // A null argument opens the dialog for new text rather than for an existing sticker.
        EditTextDialogueFragment dialog = EditTextDialogueFragment.newInstance(null);
        dialog.setmListener(support.listener(EditTextDialogueFragment.OnTextEditListener.class));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // show commits a fragment transaction; idle follows so getView returns the dialog's view
        // before any lookup.
        dialog.show(activity.getSupportFragmentManager(), "text");
        idle();

        ((EditText) dialog.getView().findViewById(R.id.stickerEditText)).setText("Hello");
        dialog.getView().findViewById(R.id.bold).performClick();
        dialog.getView().findViewById(R.id.middleline).performClick();
        // One press on the alignment button moves it to ALIGN_OPPOSITE, and one press on the size
        // button gives 32.
        dialog.getView().findViewById(R.id.fontAllignment).performClick();
        dialog.getView().findViewById(R.id.fontSize).performClick();
        TextView preview = dialog.getView().findViewById(R.id.stickerText);
        assertEquals("Hello", preview.getText().toString());
        // Strike-through shows on the preview through its paint flags.
        assertTrue((preview.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        dialog.getView().findViewById(R.id.doneButton).performClick();

        // The last onTextEdited argument holds the text and every toggle pressed above.
        TextViewData text = (TextViewData) support.lastArgument("onTextEdited");
        assertEquals("Hello", text.getmContent());
        assertTrue(text.isBoldSelected());
        assertTrue(text.isStrikeSelected());
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, text.getFontAllignment());
        // A delta of 0: the size must be exactly 32.
        assertEquals(32f, text.getFonstSize(), 0f);
    }
}
