/*
 * Checks which listener callback fires when each texture row is clicked, for unpaid and paid
 * users. Every click builds a fresh adapter, binds one row into a new holder and clicks it. The
 * shared listener records each callback as a string in mPicked, so the single assertion checks the
 * order of all four clicks.
 */
package com.quarinia.panoslicepro.ui.canvas.background;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.quarinia.panoslicepro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The texture row's premium gate: bundled textures are free, server textures ask unpaid users to
 * pay and go straight to paid ones.
 */
@RunWith(RobolectricTestRunner.class)
public class CanvasTextureGateTest {

    private final List<String> mPicked = new ArrayList<>();
    /**
     * Turns each callback into one comparable string: texture id 0 becomes "none", any other
     * bundled id becomes "bundled " plus the index the adapter passes, and a server texture
     * becomes its URL.
     */
    private final TextureAdap.OnTextureSelectionListener mListener = new TextureAdap.OnTextureSelectionListener() {
        public void onTextureSelected(int textureId, int index) {
            mPicked.add(textureId == 0 ? "none" : "bundled " + index);
        }

        public void launchPaymentActivity() {
            mPicked.add("payment");
        }

        public void textureUrlSelected(String textureUrl) {
            mPicked.add(textureUrl);
        }
    };

    /**
     * The same two drawables fill all three texture arrays and one server URL comes after them. As
     * the expected list shows, row 0 is "none", rows 1 and 2 are bundled and row 3 is the server
     * texture.
     */
    private void clickRow(boolean isPaidUser, int position) {
        int[] textures = {R.drawable.texture_metal_1_1, R.drawable.texture_wood_1_1};
        TextureAdap adapter = new TextureAdap(0, mListener, textures, textures, textures,
                Collections.singletonList("http://127.0.0.1:9/textures/metal.png"), isPaidUser);
        TextureAdap.TextureViewHolder holder = adapter.onCreateViewHolder(new LinearLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    @Test
    public void serverTexturesArePremium() {
        // Row 2 reports bundled index 1, and row 3 sends an unpaid user to payment but gives a
        // paid user the URL.
        clickRow(false, 0);
        clickRow(false, 2);
        clickRow(false, 3);
        clickRow(true, 3);

        assertEquals(Arrays.asList("none", "bundled 1", "payment", "http://127.0.0.1:9/textures/metal.png"), mPicked);
    }
}
