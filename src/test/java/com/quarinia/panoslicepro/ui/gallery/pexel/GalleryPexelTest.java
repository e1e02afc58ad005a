/*
 * Robolectric tests drive the Pexels photo picker fragment against an in-process stub backend
 * whose pexels folder holds 25 copies of one image. The class setup builds that folder and starts
 * the backend once. Before each test, a bare FragmentActivity gets a CanvasViewmodel from the
 * app's factory and then hosts the fragment, whose listener records everything handed back in
 * mPicked. settle runs queued main-thread work and forces a fixed 1080×1920 layout, so the
 * RecyclerView binds rows before tests scroll, search or click.
 */
package com.quarinia.panoslicepro.ui.gallery.pexel;

import static com.quarinia.panoslicepro.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quarinia.panoslicepro.AccountTestSupport;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.AppDataManager;
import com.quarinia.panoslicepro.data.local.prefs.AppPreferencesHelper;
import com.quarinia.panoslicepro.data.remote.ApiHeader;
import com.quarinia.panoslicepro.data.remote.AppApiHelper;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasViewmodel;
import com.quarinia.panoslicepro.utils.rx.AppSchedulerProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryPexelTest {

    /**
     * A backend whose Pexels folder holds 25 photos: one full page of 20 and a second of 5.
     */
    @BeforeClass
    public static void backend() throws Exception {
        // A fresh temporary folder per run keeps the 25 target names free, since Files.copy throws
        // when a target already exists.
        Path data = Files.createTempDirectory("pexels-data");
        Files.createDirectories(data.resolve("pexels"));
        // i runs from 10 to 34, which gives 25 files named city-10.png through city-34.png, all
        // copies of the same stub image.
        for (int i = 10; i < 35; i++) {
            Files.copy(Paths.get("stubs/backend-data/pexels/city-night-lights.png"), data.resolve("pexels/city-" + i + ".png"));
        }
        // The property is set only around startBackend and cleared right after, so later code in
        // the same JVM does not see it.
        System.setProperty("panoslice.backend.data", data.toString());
        AccountTestSupport.startBackend();
        System.clearProperty("panoslice.backend.data");
    }

    /**
     * Filled in order: square, story and landscape from each submit, then "closed" from each
     * onclose. One pick followed by a close therefore leaves 4 entries.
     */
    private final List<String> mPicked = new ArrayList<>();
    private PexelGalleryFragment mGallery;
    private RecyclerView mList;

    @Before
    public void openGallery() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Application app = host.getApplication();
        // As the canvas screens do: their view model, built with the app's factory.
        AppDataManager dataManager = new AppDataManager(app, null, new AppPreferencesHelper(app, "pexel_test"),
                new AppApiHelper(new ApiHeader(new ApiHeader.PrivateApiHeader("key"))), new Gson());
        // The returned view model is not kept. The call only ensures a CanvasViewmodel is in the
        // host's store before the fragment is committed below.
        ViewModelProviders.of(host, new ViewModelProviderFactory(dataManager, new AppSchedulerProvider())).get(CanvasViewmodel.class);

        mGallery = new PexelGalleryFragment(true);
        mGallery.setMonImageClickCanvas(new PexelGalleryFragment.onImageClickCanvas() {
            @Override
            public void onSubmitImageCanvas(String square, String story, String landscape, boolean isReplace) {
                // A submit with isReplace false fails the test from inside the callback, because
                // the fragment was built with true.
                assertTrue(isReplace);
                mPicked.add(square);
                mPicked.add(story);
                mPicked.add(landscape);
            }

            @Override
            public void onclose() {
                mPicked.add("closed");
            }
        });
        // commitNow attaches the fragment synchronously, so its view and the recycler exist for
        // the lookup on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mGallery).commitNow();
        mList = host.findViewById(R.id.pexelGalleryRecycler);
        // Each test starts only after the first page's load has finished.
        waitUntil(() -> !mGallery.isLoading());
    }

    private void settle() {
        // Queued main-thread work, such as adapter updates, runs first. The explicit measure and
        // layout then give the list a real size, so it binds the rows that fit on screen.
        ShadowLooper.idleMainLooper();
        mList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        mList.layout(0, 0, 1080, 1920);
    }

    @Test
    public void curatedPhotosComeInPagesAsTheListScrolls() throws Exception {
        // A page holds 20 photos: the other 5 come with the next page, asked for near the list's end.
        settle();
        // Scrolling toward the end of the first page's 20 rows and laying out again is what leads
        // the list to ask for the next page.
        mList.scrollToPosition(20);
        settle();
        waitUntil(() -> mGallery.hasLoadedAllItems());
        // 20 from the first page plus 5 from the second.
        assertEquals(25, mList.getAdapter().getItemCount());
    }

    @Test
    public void aWordThatMatchesNothingEmptiesTheList() throws Exception {
        // The search field sits outside the list in the fragment's layout, so it is looked up from
        // the root view.
        EditText search = mList.getRootView().findViewById(R.id.searchView);
        search.setText("zebra");
        // Mimics the keyboard's search key for the text just typed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> mList.getAdapter().getItemCount() == 0);
        // An empty result must also leave the gallery in its all-loaded state.
        assertTrue(mGallery.hasLoadedAllItems());
    }

    @Test
    public void aPickedPhotoGoesToTheCanvasWithItsSizes() {
        settle();
        // One click on the first row should yield three sizes followed by a close. The first entry
        // is checked to end in .png, and its value serves as the failure message.
        mList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(4, mPicked.size());
        assertTrue(mPicked.get(0), mPicked.get(0).endsWith(".png"));
        assertEquals("closed", mPicked.get(3));
    }
}
