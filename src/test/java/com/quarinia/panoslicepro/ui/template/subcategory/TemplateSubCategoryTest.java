/*
 * Opens the subcategory screen for the floral category and checks its ratio tabs against the
 * backend's templates. The tests cover the premium gate, the free-project gate and making a
 * project from a free template. Each test signs in again and builds a new activity in setUp.
 * firstCard switches tabs and waits for the first card, and the helpers ask the backend for
 * projects and favourites so results are checked where they are stored.
 */
package com.quarinia.panoslicepro.ui.template.subcategory;

import static com.quarinia.panoslicepro.ui.home.HomeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.ui.home.HomeTestSupport;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.template.common.TemplatePurchaseDialogFragment;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * A category's templates by ratio tab against stubs/backend (floral: square 103 dynamic free,
 * portrait 101 fixed free, stories 102 and 104 premium), the premium and free-project gates, and a
 * project made from a template.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateSubCategoryTest {

    /**
     * The signed-in DataManager; its access token goes with every backend query below.
     */
    private DataManager mDataManager;
    /**
     * The screen under test, rebuilt before each test so tab state does not carry over.
     */
    private TemplateSubCategoryActivity mActivity;

    @BeforeClass
    public static void startBackend() throws Exception {
        HomeTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        // Signing in first lets the activity's own loads carry a valid token.
        mDataManager = HomeTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateSubCategoryActivity.class);
        // The platform type, category slug and name are the extras that select which templates are
        // shown and the page title.
        intent.putExtra("platformType", "instagram");
        intent.putExtra("categorySlug", "floral");
        intent.putExtra("categoryName", "Floral");
        mActivity = Robolectric.buildActivity(TemplateSubCategoryActivity.class, intent).setup().get();
    }

    /** Opens a ratio tab and waits for its first card. */
    private RecyclerView.ViewHolder firstCard(int tab) {
        // Idling after selecting the tab lets the new tab's list load before the wait; tab 0 is
        // square, 1 portrait and 3 stories.
        mActivity.getViewDataBinding().ratioTabs.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = mActivity.findViewById(R.id.templateRecycler);
        // The adapter and first view holder appear only after the load returns, so the test polls
        // until both exist.
        waitUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0);
    }

    /**
     * Projects as the backend lists them, used to see whether a tap really created one.
     */
    private List<ProjectCreateResponse> backendProjects() {
        return mDataManager.getProjectList(mDataManager.getAccessToken()).blockingFirst().getData();
    }

    @Test
    public void tabsListTheirRatioAndGatePremiumAndQuota() {
        assertEquals("Floral", mActivity.getViewDataBinding().pageTitle.getText().toString());
        RecyclerView.ViewHolder story = firstCard(3);
        // The stories tab holds the two premium templates, 102 and 104.
        assertEquals(2, ((RecyclerView) mActivity.findViewById(R.id.templateRecycler)).getAdapter().getItemCount());
        // Story 102 is premium: an unpaid user goes to payment with the template's ratio and id.
        ((TemplateStoryAdapter.StoryViewHolder) story).navigateToEditScreen();
        // An unpaid user is sent to payment at once, with no project created.
        Intent payment = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("Instagram Story:102", payment.getStringExtra("payment_init"));

        // Square 103 is free, but this user has no free projects left: the ad-or-premium dialog.
        mDataManager.setFreeProjects(0);
        TemplateCarouselAdapter.CarouselViewHolder square = (TemplateCarouselAdapter.CarouselViewHolder) firstCard(0);
        RecyclerView preview = square.itemView.findViewById(R.id.previewRecycler);
        waitUntil(() -> preview.getChildCount() > 0);
        // The tap goes through the preview list inside the card, as a user's tap would.
        preview.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is added under the tag "pay", the same tag the favourites test looks up.
        assertTrue(mActivity.getSupportFragmentManager().findFragmentByTag("pay") instanceof TemplatePurchaseDialogFragment);
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        // The dialog must not create a project before the user chooses an ad or premium.
        assertTrue(backendProjects().isEmpty());
    }

    @Test
    public void freeTemplatesBecomeProjectsInTheirWorkspace() {
        // Three free projects let both taps below create projects.
        mDataManager.setFreeProjects(3);
        TemplateCarouselAdapter.CarouselViewHolder square = (TemplateCarouselAdapter.CarouselViewHolder) firstCard(0);
        RecyclerView preview = square.itemView.findViewById(R.id.previewRecycler);
        waitUntil(() -> preview.getChildCount() > 0);
        preview.getChildAt(0).performClick();
        waitUntil(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent dynamic = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(TemplateDyamicCanvasActivity.class.getName(), dynamic.getComponent().getClassName());
        // This flag tells the workspace it was opened from the template list.
        assertTrue(dynamic.getBooleanExtra("isFromTemplateList", false));
        ProjectCreateResponse project = backendProjects().get(0);
        // The id passed to the workspace must equal the id the backend gave the new project.
        assertEquals(project.getId(), dynamic.getLongExtra("projectId", 0));
        assertEquals("template_dynamic_project", project.getProjectType());
        // The project must also be saved locally; the lookup is subscribed on the io scheduler so
        // it runs off the main thread.
        assertTrue(mDataManager.isProjectPresent(project.getId()).subscribeOn(Schedulers.io()).blockingFirst());
        // Its image was downloaded to a local file before the project was made.
        assertTrue(project.getCanvasItemList().get(0).mImageUri.startsWith("file:"));

        // Portrait template 101 is a fixed template, so it opens the fixed workspace instead of
        // the dynamic one.
        RecyclerView.ViewHolder portrait = firstCard(1);
        RecyclerView portraitPreview = portrait.itemView.findViewById(R.id.previewRecycler);
        waitUntil(() -> portraitPreview.getChildCount() > 0);
        portraitPreview.getChildAt(0).performClick();
        waitUntil(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        assertEquals(TemplateFixedCanvasActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, backendProjects().size());
        // Each project made uses one free project: 3 − 2 = 1.
        assertEquals(1, mDataManager.getNumberOfFreeProjects());
    }

    @Test
    public void theHeartMarksAndUnmarksAFavourite() {
        // The same card is toggled twice; the backend count must go 0 → 1 → 0.
        TemplateCarouselAdapter.CarouselViewHolder square = (TemplateCarouselAdapter.CarouselViewHolder) firstCard(0);
        square.toggleFvaourite();
        waitUntil(() -> favouriteCount() == 1);
        square.toggleFvaourite();
        waitUntil(() -> favouriteCount() == 0);
    }

    /**
     * Asks the backend, so the heart's effect is checked where it is stored and not only on
     * screen.
     */
    private int favouriteCount() {
        return mDataManager.getAllFavouriteTemplate(mDataManager.getAccessToken()).blockingFirst().getData().size();
    }
}
