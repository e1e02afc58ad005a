/*
 * Opens the FAQ screen and checks its list: tapping a heading expands it with its answer as an
 * extra row, and typing in the search field leaves only the matching headings.
 */
package com.quarinia.panoslicepro.ui.faq;

import static com.quarinia.panoslicepro.AccountTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccountFaqTest {

    /**
     * Runs pending main-thread work, then measures and lays the list out at 1080 by 1920, so the
     * view holders exist for findViewHolderForAdapterPosition.
     */
    private static void settle(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void headingOpensToItsAnswerAndSearchNarrowsTheHeadings() {
        FaqAcitivity screen = Robolectric.buildActivity(FaqAcitivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        settle(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(shows(screen, "Google dragon"));

        // Expanding the first heading adds its answer row: 2 items become 3.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shows(screen, "Google dragon"));

        ((EditText) screen.findViewById(R.id.editText)).setText("MICRO");
        // Looks up the list again after the search text changes before laying it out.
        list = screen.findViewById(R.id.recycler);
        settle(list);
        // "MICRO" in capitals still finds the Microsoft heading, so the match ignores case and the
        // other heading is gone.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(screen, "Microsoft"));
        assertFalse(shows(screen, "Google"));
    }
}
