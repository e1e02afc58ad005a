/*
 * Opens the category screen for a platform item built in the test and passed in a bundle. It
 * checks the page title and that the backend's two categories are listed. Tapping the second must
 * open the subcategory screen with that category's slug and name, and back must finish the screen.
 */
package com.quarinia.panoslicepro.ui.template.platforms;

import static com.quarinia.panoslicepro.ui.home.HomeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.TemplatePlatformItem;
import com.quarinia.panoslicepro.ui.home.HomeTestSupport;
import com.quarinia.panoslicepro.ui.template.subcategory.TemplateSubCategoryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A platform's template categories against stubs/backend: listed, opened, and left by the back
 * button.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatePlatformCategoryTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        HomeTestSupport.startBackend();
    }

    @Test
    public void categoriesOfThePlatformAreListedAndOpen() {
        // Signing in gives the backend requests a token; the returned DataManager is not needed
        // here.
        HomeTestSupport.signIn();
        TemplatePlatformItem platform = new TemplatePlatformItem();
        platform.setTitle("Instagram");
        platform.setPlatform("instagram");
        Bundle bundle = new Bundle();
        // The same "platform" key carries the item that the home empty state sends to this screen.
        bundle.putParcelable("platform", platform);
        TemplatePlatformCategoryActivity activity = Robolectric.buildActivity(TemplatePlatformCategoryActivity.class,
                TemplatePlatformCategoryActivity.newIntent(RuntimeEnvironment.getApplication(), bundle)).setup().get();
        // The page title comes from the item's title, not from its platform slug.
        assertEquals("Instagram", activity.getViewDataBinding().pageTitle.getText().toString());

        RecyclerView categories = activity.findViewById(R.id.templateRecycler);
        // Waiting for position 1 makes sure both cards are bound before they are counted and
        // clicked.
        waitUntil(() -> categories.getAdapter() != null && categories.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, categories.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateSubCategoryActivity.class.getName(), next.getComponent().getClassName());
        // Slug and display name travel as separate extras; the second card is the business
        // category.
        assertEquals("business", next.getStringExtra("categorySlug"));
        assertEquals("Business", next.getStringExtra("categoryName"));

        activity.getViewDataBinding().backButton.performClick();
        // Back finishes this screen instead of starting another.
        assertTrue(activity.isFinishing());
    }
}
