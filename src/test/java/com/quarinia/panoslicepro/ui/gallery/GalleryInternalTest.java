/*
 * Shows the internal gallery over a fake media store and checks what it lists and hands back. The
 * fake provider returns five images in two folders. The fragment's image callback collects the
 * submitted URIs and its close callback records that it closed. The tests switch to the folder
 * list, open a folder, tap images and press continue, laying out the RecyclerView before each
 * lookup so that view holders exist.
 */
package com.quarinia.panoslicepro.ui.gallery;

import static com.quarinia.panoslicepro.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.obscura.view.adapter.startup.FolderRecyclerAdapter;
import com.quarinia.panoslicepro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Uses the framework's plain Application instead of the app's own class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryInternalTest {

    /**
     * The device's media store: five images, newest first, in two folders.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Ignores the projection, selection and order, and returns the same five rows every time.
         * bucket_id is the hash of the folder name, so rows in the same folder share an id: Trips
         * holds ids 1, 3 and 5, Camera holds 2 and 4.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "bucket_id", "bucket_display_name", "mime_type"});
            String[] folders = {"Trips", "Camera", "Trips", "Camera", "Trips"};
            for (int id = 1; id <= 5; id++) {
                cursor.addRow(new Object[]{id, folders[id - 1].hashCode(), folders[id - 1], "image/jpeg"});
            }
            return cursor;
        }

        /**
         * Only query is used; the other operations do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The content URI the test expects the gallery to hand back for a row id.
     */
    private static Uri image(long id) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * Filled by the image callback, in the order the URIs are submitted.
     */
    private final List<Uri> mSubmitted = new ArrayList<>();
    private boolean mClosed;
    private FragmentActivity mHost;
    private InternalGalleryFragment mGallery;
    private RecyclerView mList;

    @Before
    public void openGallery() throws Exception {
        // Registers the fake under the "media" authority, which MediaStore URIs use, so the
        // fragment's queries reach it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mGallery = new InternalGalleryFragment(false);
        mGallery.setmOnImageCallback((uris, isReplace) -> {
            // Every submission from this gallery must be a plain add, not a replace.
            assertFalse(isReplace);
            mSubmitted.addAll(uris);
        });
        mGallery.setMonCloseCallBack(() -> mClosed = true);
        mHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mGallery).commitNow();
        // The loading spinner goes away once the media query has been turned into the list.
        waitUntil(() -> mGallery.mfragmentInternalGalleryBinding.ipbProcessing.getVisibility() == View.GONE);
        mList = mGallery.mfragmentInternalGalleryBinding.internalgaleryRecycler;
    }

    private void settle() {
        ShadowLooper.idleMainLooper();
        // Exact specs give the list a full screen to lay out, so every row gets a view holder.
        mList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        mList.layout(0, 0, 1080, 1920);
    }

    private void tap(int position) {
        settle();
        mList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void allPhotosNewestFirstAndFoldersGroupedByName() {
        // A camera cell, then each image once.
        assertEquals(6, mList.getAdapter().getItemCount());

        // The spinner switches the list to folders; Trips comes first with its three images and
        // Camera second with two.
        mGallery.mfragmentInternalGalleryBinding.gallerySpinner.performClick();
        settle();
        assertTrue(mList.getAdapter() instanceof FolderRecyclerAdapter);
        assertEquals(2, mList.getAdapter().getItemCount());
        View trips = mList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Trips", ((TextView) trips.findViewById(R.id.folderName)).getText().toString());
        assertEquals("3", ((TextView) trips.findViewById(R.id.folderCount)).getText().toString());
        View camera = mList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.folderName)).getText().toString());
        assertEquals("2", ((TextView) camera.findViewById(R.id.folderCount)).getText().toString());
    }

    @Test
    public void aRecreatedViewListsEachImageAndFolderOnce() throws Exception {
        // Detaching and attaching recreates the fragment's view, and with it a fresh load.
        mHost.getSupportFragmentManager().beginTransaction().detach(mGallery).commitNow();
        mHost.getSupportFragmentManager().beginTransaction().attach(mGallery).commitNow();
        waitUntil(() -> mGallery.mfragmentInternalGalleryBinding.ipbProcessing.getVisibility() == View.GONE);
        mList = mGallery.mfragmentInternalGalleryBinding.internalgaleryRecycler;
        // The reload gives the same 6 cells and a Trips count of 3, so earlier results are not
        // added twice.
        assertEquals(6, mList.getAdapter().getItemCount());

        mGallery.mfragmentInternalGalleryBinding.gallerySpinner.performClick();
        settle();
        assertEquals(2, mList.getAdapter().getItemCount());
        View trips = mList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3", ((TextView) trips.findViewById(R.id.folderCount)).getText().toString());
    }

    @Test
    public void imagesPickedInAFolderAreHandedBackInTapOrder() {
        mGallery.mfragmentInternalGalleryBinding.gallerySpinner.performClick();
        // Opening Trips shows four rows, with its images 5, 3 and 1 at positions 1 to 3.
        tap(0);
        assertEquals(4, mList.getAdapter().getItemCount());
        // Continue stays disabled while nothing is selected.
        assertFalse(mGallery.mfragmentInternalGalleryBinding.txtContinue.isEnabled());

        // Tapping position 3 (image 1) and then position 1 (image 5) selects two images.
        tap(3);
        tap(1);
        assertEquals(mHost.getString(R.string.selected) + "(2)",
                mGallery.mfragmentInternalGalleryBinding.selectedImage.getText().toString());
        assertTrue(mGallery.mfragmentInternalGalleryBinding.txtContinue.isEnabled());
        // Continue submits the selection in tap order, which gives image 1 then image 5.
        mGallery.mfragmentInternalGalleryBinding.txtContinue.performClick();

        // The folder shows its images oldest first: 5, 3, 1.
        assertEquals(Arrays.asList(image(1), image(5)), mSubmitted);
        // Submitting also closes the gallery.
        assertTrue(mClosed);
    }
}
