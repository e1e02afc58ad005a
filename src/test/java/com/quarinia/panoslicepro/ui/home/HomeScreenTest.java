/*
 * Each test runs against a stub backend started once for the class and a user freshly signed up in
 * setUp. It then opens HomeActivity, optionally on a given tab, and drives its fragments, bottom
 * sheets and dialogs directly. Results are read back through the same DataManager the app uses, by
 * blocking on its backend calls, and through Robolectric's record of started activities and
 * toasts. openHome, shown, openCreationSheet, openOptions and renameBinding wrap the looper idling
 * and fragment lookups that the tests repeat.
 */
package com.quarinia.panoslicepro.ui.home;

import static com.quarinia.panoslicepro.ui.home.HomeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateCategoryItem;
import com.quarinia.panoslicepro.databinding.DialoguePurchaseBinding;
import com.quarinia.panoslicepro.databinding.LayoutBottomProjectCreationBinding;
import com.quarinia.panoslicepro.databinding.ProjectRenameBottomSheetBinding;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasActivity;
import com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment;
import com.quarinia.panoslicepro.ui.home.project.ProjectFragment;
import com.quarinia.panoslicepro.ui.home.templates.TemplateAdapter;
import com.quarinia.panoslicepro.ui.home.templates.TemplateFragment;
import com.quarinia.panoslicepro.ui.login.LoginActivity;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteFragment;
import com.quarinia.panoslicepro.ui.template.subcategory.TemplateSubCategoryActivity;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * The home screen against stubs/backend through the app's own graph: tabs, the project list with
 * its pages, opening a project, creating one behind the free-project gate, and the options sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Set anew in each setUp. Tests use it both to seed the backend and to read back what the
     * screens did.
     */
    private DataManager mDataManager;

    @BeforeClass
    public static void startBackend() throws Exception {
        // HomeTestSupport starts the server only once per JVM but sets the api and pexels URL
        // properties on every call.
        HomeTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        // The email mixes a counter with nanoTime, so every test gets a new user whose project
        // list starts empty.
        mDataManager = HomeTestSupport.signIn();
    }

    /**
     * With tab 0 no extra is added and the activity picks its own first tab; the first test shows
     * this is templates. Any positive value goes in as "frgToLoad", and 2 opens projects. Idling
     * the looper before returning lets the first fragment transaction run.
     */
    private static HomeActivity openHome(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        if (tab > 0) {
            intent.putExtra("frgToLoad", tab);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The fragment currently in container_project, that is, the visible tab.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_project);
    }

    /**
     * Reads the backend's list directly, bypassing the screen, by blocking on the first response.
     */
    private List<ProjectCreateResponse> backendProjects() {
        return mDataManager.getProjectList(mDataManager.getAccessToken()).blockingFirst().getData();
    }

    @Test
    public void homeOpensOnTemplatesSwitchesTabsAndOpensACategory() {
        HomeActivity home = openHome(0);
        assertTrue(shown(home) instanceof TemplateFragment);
        assertEquals(home.getString(R.string.app_name2), home.getViewDataBinding().pageTitle.getText().toString());
        // The create strip and the explore row come first, then the backend's two instagram categories.
        RecyclerView templates = shown(home).getView().findViewById(R.id.templateRecycler);
        waitUntil(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() == 4);
        // Rows get holders only once laid out. Position 2 is the first backend category after the
        // two header rows, and its slug is expected to be "floral".
        waitUntil(() -> templates.findViewHolderForAdapterPosition(2) != null);
        templates.findViewHolderForAdapterPosition(2).itemView.performClick();
        // getNextStartedActivity pops the intent Robolectric recorded, so each call sees only
        // intents not yet read.
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(TemplateSubCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("floral", category.getStringExtra("categorySlug"));

        // Selecting the menu item runs the navigation listener as a tap would; the idle that
        // follows commits the tab's fragment.
        home.getViewDataBinding().projectBottomNavigation.setSelectedItemId(R.id.dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof ProjectFragment);
        assertEquals(home.getString(R.string.my_projects), home.getViewDataBinding().pageTitle.getText().toString());
        home.getViewDataBinding().projectBottomNavigation.setSelectedItemId(R.id.favourite);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof AllFavouriteFragment);

        // A fresh activity opened with tab 2 lands on projects directly.
        assertTrue(shown(openHome(2)) instanceof ProjectFragment);
    }

    @Test
    public void templateListsThatStartEmptyOrNullShowTheirHeaderRows() {
        TemplateFragment templates = (TemplateFragment) shown(openHome(0));
        // An empty category list must still leave a holder at position 0, so the header rows
        // survive with no categories.
        templates.updatePlatformCategoryList(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = templates.getView().findViewById(R.id.templateRecycler);
        assertNotNull(recycler.findViewHolderForAdapterPosition(0));

        // An adapter started with a null list. The inserts it announces must add up to the count
        // it then reports, otherwise RecyclerView's idea of the row count drifts. For example, a
        // count of 3 needs inserted ranges summing to 3.
        TemplateAdapter adapter = new TemplateAdapter(null, templates, templates);
        int[] announced = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }
        });
        adapter.addNewTemplate(new TemplateCategoryItem());
        assertEquals(adapter.getItemCount(), announced[0]);
    }

    @Test
    public void startUpRefreshesThePaidFlagAndSyncsTheServerFonts() {
        // Set to true first so that clearing it on start-up can be observed.
        mDataManager.setIsPaidUser(true);
        HomeActivity home = openHome(0);
        // The backend knows no subscription for this user, so the stored paid flag is cleared.
        waitUntil(() -> !mDataManager.isPaidUser());
        int serverFonts = mDataManager.getFonts().blockingFirst().getData().size();
        // subscribeOn(io) runs the count query off the thread the test and the main looper share.
        waitUntil(() -> mDataManager.returnFontCount().subscribeOn(Schedulers.io()).blockingFirst() == serverFonts);
        // Each server font is expected as one file under MyFonts. list() returns null if that
        // folder is missing, which would fail here with an exception rather than a count mismatch.
        String[] files = new java.io.File(home.getFilesDir(), "MyFonts").list();
        assertEquals(serverFonts, files.length);
    }

    @Test
    public void projectsListShowsEmptyStateThenEveryPage() {
        HomeActivity empty = openHome(2);
        View addContainer = shown(empty).getView().findViewById(R.id.addProjectContainer);
        // A new user has no projects, so the list shows its add-project container.
        waitUntil(() -> addContainer.getVisibility() == View.VISIBLE);

        // 21 projects are three pages of ten; each page must be asked for once, none skipped.
        for (int i = 0; i < 21; i++) {
            // Created straight on the backend before the screen opens, so they reach the list only
            // through its own paging.
            HomeTestSupport.createProject(mDataManager, "Project " + i, "normal_project");
        }
        HomeActivity home = openHome(2);
        RecyclerView list = shown(home).getView().findViewById(R.id.projectRecycler);
        // Each poll scrolls to the last row, which asks for the next page. The loop ends at 22,
        // the add card plus 21 projects.
        waitUntil(() -> {
            if (list.getAdapter() == null) {
                return false;
            }
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 22;
        });
        // Ten more scroll-and-idle rounds after every page is in. A page fetched twice, or a
        // loading row left behind, would move the count off 22 below.
        for (int i = 0; i < 10; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // The add card plus 21 projects, and no loading row left.
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedPageStopsTheLoadingAndIsAskedForAgain() {
        for (int i = 0; i < 21; i++) {
            HomeTestSupport.createProject(mDataManager, "Project " + i, "normal_project");
        }
        HomeActivity home = openHome(2);
        ProjectFragment projects = (ProjectFragment) shown(home);
        RecyclerView list = shown(home).getView().findViewById(R.id.projectRecycler);
        waitUntil(() -> list.getAdapter() != null);
        String token = mDataManager.getAccessToken();
        // With a token the backend refuses, the next page request fails.
        mDataManager.setAccessToken("expired");
        int toasts = ShadowToast.shownToastCount();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The refused page is reported with a toast.
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // After the failure the fragment must be out of its loading state, otherwise no later
        // scroll could ask again.
        assertFalse(projects.isLoading());

        // Scrolling back to the end asks for the same page again.
        mDataManager.setAccessToken(token);
        // Leaving the end and coming back is what re-triggers the request, now with the valid
        // token restored.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 22;
        });
    }

    @Test
    public void aProjectOpensInTheEditorItsTypeNames() {
        HomeActivity home = openHome(2);
        ProjectFragment projects = (ProjectFragment) shown(home);
        // Parallel arrays: a null type and "normal_project" both open CanvasActivity, while each
        // template type has its own editor. Ids 40 to 43 are checked to pass through as
        // "projectId" along with isFromProject true.
        String[] types = {null, "normal_project", "template_fixed_project", "template_dynamic_project"};
        Class<?>[] editors = {CanvasActivity.class, CanvasActivity.class, TemplateFixedCanvasActivity.class, TemplateDyamicCanvasActivity.class};
        for (int i = 0; i < types.length; i++) {
            projects.goToCanvas(40 + i, types[i]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(editors[i].getName(), next.getComponent().getClassName());
            assertEquals(40 + i, next.getLongExtra("projectId", 0));
            assertTrue(next.getBooleanExtra("isFromProject", false));
        }
        // A project with no draft yet has no preview.
        home.goToPreview(HomeTestSupport.createProject(mDataManager, "Draftless", "normal_project"));
        // goToPreview shows this toast for a project that has no draft yet.
        assertEquals(home.getString(R.string.preview_is_not_ready), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeUserWithNoProjectsLeftGetsThePurchaseDialogElseTheProjectIsCreated() {
        HomeActivity home = openHome(2);
        // With zero free projects, pressing create must show the dialog tagged "purchase" and
        // start no activity. Go-premium then opens payment with the reason "create Project", and
        // nothing is created on the backend.
        mDataManager.setFreeProjects(0);
        LayoutBottomProjectCreationBinding sheet = openCreationSheet(home);
        sheet.createButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PurchaseDialogFragment purchase = (PurchaseDialogFragment) home.getSupportFragmentManager().findFragmentByTag("purchase");
        assertNotNull(purchase);
        assertNull(shadowOf(home).getNextStartedActivity());
        DialoguePurchaseBinding dialog = DataBindingUtil.getBinding(purchase.getView());
        dialog.goPremiumButton.performClick();
        Intent payment = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("create Project", payment.getStringExtra("payment_init"));
        assertTrue(backendProjects().isEmpty());

        // With 3 free projects, the ratio at position 2 is expected to create an "Instagram Story"
        // project and open CanvasActivity with its id.
        mDataManager.setFreeProjects(3);
        sheet = openCreationSheet(home);
        RecyclerView ratios = sheet.aspectRecycler;
        waitUntil(() -> ratios.findViewHolderForAdapterPosition(2) != null);
        ratios.findViewHolderForAdapterPosition(2).itemView.performClick();
        sheet.createButton.performClick();
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent canvas = shadowOf(home).getNextStartedActivity();
        assertEquals(CanvasActivity.class.getName(), canvas.getComponent().getClassName());
        // The only project, since the earlier attempt created none.
        ProjectCreateResponse created = backendProjects().get(0);
        assertEquals(created.getId(), canvas.getLongExtra("projectId", 0));
        assertEquals("Instagram Story", created.getAspectRatio());
        // The count the backend reported replaces the local one.
        assertEquals(2, mDataManager.getNumberOfFreeProjects());
    }

    /**
     * createNewProject shows the sheet tagged "create". executePendingBindings applies queued
     * data-binding updates before the test clicks inside the sheet.
     */
    private static LayoutBottomProjectCreationBinding openCreationSheet(HomeActivity home) {
        home.createNewProject();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("create");
        LayoutBottomProjectCreationBinding binding = DataBindingUtil.getBinding(sheet.getView());
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void optionsRenameRefusingAnEmptyNameDuplicateDeleteAndA401GoesToSignIn() {
        ProjectCreateResponse project = HomeTestSupport.createProject(mDataManager, "Beach", "normal_project");
        HomeActivity home = openHome(2);
        // The list caches the project locally; renaming merges that copy.
        waitUntil(() -> mDataManager.isProjectPresent(project.getId()).subscribeOn(Schedulers.io()).blockingFirst());

        ProjectControlBottomSheetFragment sheet = openOptions(home, project);
        sheet.showRenameSheet();
        ProjectRenameBottomSheetBinding rename = renameBinding(sheet);
        // A whitespace-only name is refused: the field shows the error and the sheet stays added.
        rename.nameValue.setText("  ");
        sheet.submitProjectName();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.please_enter_a_project_name), rename.nameLayout.getError().toString());
        assertTrue(sheet.isAdded());
        rename.nameValue.setText("Sunset");
        sheet.submitProjectName();
        // The backend is polled until the rename lands, then the success toast is awaited.
        waitUntil(() -> "Sunset".equals(backendProjects().get(0).getProjectName()));
        waitUntil(() -> home.getString(R.string.project_is_updated).equals(ShadowToast.getTextOfLatestToast()));

        sheet = openOptions(home, project);
        sheet.showInfoSheet();
        TextView infoName = sheet.getView().findViewById(R.id.nameValue);
        // The info sheet shows "Beach", the name in the object passed to openOptions. The
        // duplicate below is expected to carry the renamed "Sunset".
        assertEquals("Beach", infoName.getText().toString());
        // Gives the free-project gate room so the duplicate goes ahead and opens the canvas.
        mDataManager.setFreeProjects(3);
        sheet.duplicateProject();
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(CanvasActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Duplicate Sunset", backendProjects().get(0).getProjectName());

        sheet = openOptions(home, project);
        sheet.showDeleteSheet();
        sheet.deleteProject();
        // Deleting the original leaves only the duplicate, so the count goes from 2 to 1.
        waitUntil(() -> backendProjects().size() == 1);

        ProjectCreateResponse other = HomeTestSupport.createProject(mDataManager, "Other", "normal_project");
        HomeActivity again = openHome(2);
        waitUntil(() -> mDataManager.isProjectPresent(other.getId()).subscribeOn(Schedulers.io()).blockingFirst());
        // With the token refused, the rename's failure is expected to send the user to
        // LoginActivity.
        mDataManager.setAccessToken("expired");
        sheet = openOptions(again, other);
        sheet.showRenameSheet();
        renameBinding(sheet).nameValue.setText("Lake");
        sheet.submitProjectName();
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * showMoreOption shows the sheet tagged "control"; idling commits it before the lookup.
     */
    private static ProjectControlBottomSheetFragment openOptions(HomeActivity home, ProjectCreateResponse project) {
        home.showMoreOption(project);
        shadowOf(Looper.getMainLooper()).idle();
        return (ProjectControlBottomSheetFragment) home.getSupportFragmentManager().findFragmentByTag("control");
    }

    /**
     * The rename layout is inflated as the first child of sheetContainer, and getBinding returns
     * the binding attached to that root.
     */
    private static ProjectRenameBottomSheetBinding renameBinding(ProjectControlBottomSheetFragment sheet) {
        return DataBindingUtil.getBinding(((android.view.ViewGroup) sheet.getView().findViewById(R.id.sheetContainer)).getChildAt(0));
    }
}
