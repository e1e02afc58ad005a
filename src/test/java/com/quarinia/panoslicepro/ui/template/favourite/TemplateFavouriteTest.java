/*
 * Covers favourite templates with the backend and signed-in DataManager from HomeTestSupport. The
 * tests cover the home favourites tab (empty state and list) and FavouriteActivity's ratio tabs,
 * where the heart removes one favourite, a tap makes a project, and a failed ad makes none.
 * Favourites are added through DataManager before each screen is built. Results are checked on
 * screen and by asking the backend again. Loads finish asynchronously, so
 * HomeTestSupport.waitUntil polls for each expected state.
 */
package com.quarinia.panoslicepro.ui.template.favourite;

import static com.quarinia.panoslicepro.ui.home.HomeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.TemplatePlatformItem;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.home.HomeTestSupport;
import com.quarinia.panoslicepro.ui.template.common.TemplatePurchaseDialogFragment;
import com.quarinia.panoslicepro.ui.template.platforms.TemplatePlatformCategoryActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Favourite templates against stubs/backend: the home favourites tab and FavouriteActivity's ratio
 * tabs list them, the heart removes one, and a favourite becomes a project.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateFavouriteTest {

    /**
     * The signed-in DataManager for the current test; every backend call here passes its access
     * token.
     */
    private DataManager mDataManager;

    @BeforeClass
    public static void startBackend() throws Exception {
        HomeTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        // Signs in again before each test, since Robolectric gives each test a new application.
        mDataManager = HomeTestSupport.signIn();
    }

    /**
     * Counts favourites as the backend reports them, not as any list on screen shows them.
     */
    private int favouriteCount() {
        return mDataManager.getAllFavouriteTemplate(mDataManager.getAccessToken()).blockingFirst().getData().size();
    }

    @Test
    public void homeTabShowsEmptyStateOrAllFavouritesAndBrowsesCategories() {
        // The same intent is reused below for a second home screen once favourites exist.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("frgToLoad", 3);
        HomeActivity empty = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        View emptyContainer = empty.findViewById(R.id.emptyContainer);
        // No favourites exist yet, so the tab shows its empty container once the load returns.
        waitUntil(() -> emptyContainer.getVisibility() == View.VISIBLE);
        ((android.view.ViewGroup) emptyContainer).getChildAt(1).performClick();
        // Clicking the empty container's second child is expected to open the category screen for
        // the instagram platform.
        Intent browse = shadowOf(empty).getNextStartedActivity();
        assertEquals(TemplatePlatformCategoryActivity.class.getName(), browse.getComponent().getClassName());
        TemplatePlatformItem platform = browse.getParcelableExtra("platform");
        assertEquals("instagram", platform.getPlatform());

        // Added after the first home screen was built, so a second one must be created to load
        // them.
        mDataManager.addTemplateAsFavourite(mDataManager.getAccessToken(), 103).blockingFirst();
        mDataManager.addTemplateAsFavourite(mDataManager.getAccessToken(), 104).blockingFirst();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        RecyclerView list = home.findViewById(R.id.templateRecycler);
        // The home tab lists both favourites together, while FavouriteActivity below splits them
        // by ratio.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void ratioTabsListFavouritesTheHeartRemovesOneAndATapMakesAProject() {
        mDataManager.addTemplateAsFavourite(mDataManager.getAccessToken(), 103).blockingFirst();
        mDataManager.addTemplateAsFavourite(mDataManager.getAccessToken(), 104).blockingFirst();
        // With three free projects left, a tap makes a project instead of showing the purchase
        // dialog.
        mDataManager.setFreeProjects(3);
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class).setup().get();

        RecyclerView squares = activity.findViewById(R.id.templateRecycler);
        waitUntil(() -> squares.getAdapter() != null && squares.findViewHolderForAdapterPosition(0) != null);
        // Of templates 103 and 104, only one card falls under the first ratio tab.
        assertEquals(1, squares.getAdapter().getItemCount());
        // Each card holds a nested preview list, and clicking its first child opens the template.
        RecyclerView preview = squares.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.previewRecycler);
        waitUntil(() -> preview.getChildCount() > 0);
        preview.getChildAt(0).performClick();
        // peek leaves the intent queued, so the next line can take and check it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TemplateDyamicCanvasActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Tab index 3 is the stories tab; idling lets the tab switch load its list.
        activity.getViewDataBinding().ratioTabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stories = activity.findViewById(R.id.templateRecycler);
        waitUntil(() -> stories.getAdapter() != null && stories.findViewHolderForAdapterPosition(0) != null);
        ((StoryAdapter.StoryViewHolder) stories.findViewHolderForAdapterPosition(0)).toggleFvaourite();
        waitUntil(() -> stories.getAdapter().getItemCount() == 0);
        assertEquals(1, favouriteCount());
    }

    @Test
    public void watchingAnAdThatHasNotLoadedNeitherCrashesNorMakesAProject() {
        // 103 is a free square template, 204 a free story; no free projects are left, and the
        // stand-in ad never loads.
        mDataManager.addTemplateAsFavourite(mDataManager.getAccessToken(), 103).blockingFirst();
        mDataManager.addTemplateAsFavourite(mDataManager.getAccessToken(), 204).blockingFirst();
        // Zero free projects makes each tap open the purchase dialog instead of a workspace.
        mDataManager.setFreeProjects(0);
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class).setup().get();

        RecyclerView squares = activity.findViewById(R.id.templateRecycler);
        waitUntil(() -> squares.getAdapter() != null && squares.findViewHolderForAdapterPosition(0) != null);
        RecyclerView preview = squares.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.previewRecycler);
        waitUntil(() -> preview.getChildCount() > 0);
        preview.getChildAt(0).performClick();
        watchAd(activity);

        activity.getViewDataBinding().ratioTabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stories = activity.findViewById(R.id.templateRecycler);
        waitUntil(() -> stories.getAdapter() != null && stories.findViewHolderForAdapterPosition(0) != null);
        ((StoryAdapter.StoryViewHolder) stories.findViewHolderForAdapterPosition(0)).navigateToEditScreen();
        watchAd(activity);

        // Neither ad attempt may start a workspace or create a project on the backend.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(mDataManager.getProjectList(mDataManager.getAccessToken()).blockingFirst().getData().isEmpty());
    }

    /**
     * Idles so the dialog tagged "pay" is attached before the lookup, asks it to play the ad, then
     * idles again so work posted by that call runs before the checks.
     */
    private static void watchAd(FavouriteActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ((TemplatePurchaseDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pay")).watchAd();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
