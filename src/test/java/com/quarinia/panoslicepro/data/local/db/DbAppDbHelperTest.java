/*
 * Runs AppDbHelper against a fresh in-memory Room database built in setUp and closed in tearDown,
 * so no test sees another's rows. The helper returns RxJava streams; tests wait on them with
 * blockingFirst or check failures with test().assertError. A lookup that finds no row ends in a
 * NullPointerException error instead of an empty result. The writes cover replacing on the same
 * id, updating a whole row, deleting by key, counted bulk deletes and recent lists that keep one
 * row for a repeated insert.
 */
package com.quarinia.panoslicepro.data.local.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.data.model.db.MaskResponseData;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.quarinia.panoslicepro.data.model.db.RecentBackgroundEntity;
import com.quarinia.panoslicepro.data.model.db.StickerResponseData;
import com.quarinia.panoslicepro.data.model.db.UndoEntity;
import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The local store through AppDbHelper on the real Room database (AppDatabase_Impl).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbAppDbHelperTest {

    private AppDatabase mDatabase;
    private AppDbHelper mDbHelper;

    @Before
    public void setUp() {
        // allowMainThreadQueries is needed because Robolectric runs the test on the main thread
        // and blockingFirst runs the query there; Room refuses main-thread queries otherwise.
        mDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .build();
        mDbHelper = new AppDbHelper(mDatabase);
    }

    @After
    public void tearDown() {
        // Closing releases the in-memory database, so the next test starts empty.
        mDatabase.close();
    }

    @Test
    public void projectIsSavedReplacedUpdatedAndDeleted() {
        // Project 440 is absent before any insert.
        assertFalse(mDbHelper.isProjectPresent(440).blockingFirst());
        mDbHelper.insert(new ProjectEntity(440, "{\"id\":440}", "", "normal_project")).blockingFirst();
        // Saving a draft again inserts the same id: the row is replaced, not doubled.
        mDbHelper.insert(new ProjectEntity(440, "{\"id\":440,\"tileCount\":3}", "", "normal_project")).blockingFirst();
        mDbHelper.insert(new ProjectEntity(441, "{}", "", "template_fixed_project")).blockingFirst();

        assertTrue(mDbHelper.isProjectPresent(440).blockingFirst());
        // Three inserts leave two rows: the second insert for 440 replaced the first.
        assertEquals(2, mDbHelper.returnAllProject().blockingFirst().size());
        // The JSON of the replacing row is the one kept.
        assertEquals("{\"id\":440,\"tileCount\":3}", mDbHelper.returnProjectEntity(440).blockingFirst().getProjectResponse());

        // The update matches row 440 and rewrites its JSON and path.
        mDbHelper.update(new ProjectEntity(440, "{}", "content://draft.png", "normal_project")).blockingFirst();
        // returnLocalProjectData returns a plain list, not a stream; its first row here is project
        // 440.
        ProjectEntity updated = mDbHelper.returnLocalProjectData().get(0);
        assertEquals(440, updated.getId());
        assertEquals("content://draft.png", updated.getPath());

        // The entity passed has other fields than the stored row, so delete matches on the id
        // alone.
        mDbHelper.delete(new ProjectEntity(440, "{}", "", "normal_project")).blockingFirst();
        assertFalse(mDbHelper.isProjectPresent(440).blockingFirst());
        // No row: the lookup ends in onError, which the callers take as "not stored".
        mDbHelper.returnProjectEntity(440).test().assertError(NullPointerException.class);
    }

    @Test
    public void undoStepsAreKeptPerProjectAndClearedTogether() {
        mDbHelper.insert(new UndoEntity(5, "step 1")).blockingFirst();
        mDbHelper.insert(new UndoEntity(5, "step 2")).blockingFirst();
        mDbHelper.insert(new UndoEntity(6, "other project")).blockingFirst();

        List<UndoEntity> steps = mDbHelper.returnEntity(5).blockingFirst();
        assertEquals(2, steps.size());
        // Both steps were built with 5 yet get different ids, so 5 is the project key and each
        // step has its own row id.
        assertTrue(steps.get(0).getId() != steps.get(1).getId());

        // deleteUndoEntity reports how many rows it removed: both steps of project 5.
        assertEquals(2, (int) mDbHelper.deleteUndoEntity(5).blockingFirst());
        assertTrue(mDbHelper.returnEntity(5).blockingFirst().isEmpty());
        // Project 6's step is untouched by the delete for project 5.
        assertEquals("other project", mDbHelper.returnEntity(6).blockingFirst().get(0).getUndoString());
    }

    @Test
    public void undoRedoHistoryWithoutRowEndsInErrorThenIsInsertedAndUpdated() {
        // There is no history row for 7 yet, so the lookup errors.
        mDbHelper.getUndoRedo(7).test().assertError(NullPointerException.class);

        mDbHelper.insertUndoRedo(new UndoRedoEntity(7, "default", "")).blockingFirst();
        mDbHelper.updateUndoRedo(new UndoRedoEntity(7, "[history]", "")).blockingFirst();
        // The update replaced the "default" history written by the insert.
        assertEquals("[history]", mDbHelper.getUndoRedo(7).blockingFirst().getUndoHistory());
        // A second insert of the same id is refused (INSERT OR ABORT).
        mDbHelper.insertUndoRedo(new UndoRedoEntity(7, "again", "")).test().assertError(Exception.class);

        // Delete by key 7, after which the lookup errors again.
        mDbHelper.delete(new UndoRedoEntity(7, "", "")).blockingFirst();
        mDbHelper.getUndoRedo(7).test().assertError(NullPointerException.class);
    }

    @Test
    public void recentBackgroundWithoutRowEndsInErrorThenIsInsertedAndUpdated() {
        mDbHelper.getRecentBackground(1L).test().assertError(NullPointerException.class);

        mDbHelper.insertRecentBackground(new RecentBackgroundEntity(1L, "[\"#FFFFFF\"]", "[]", "[]")).blockingFirst();
        // The update carries a null gradient list and the stored row takes it, so an update writes
        // every field, null included.
        mDbHelper.updateRecentBackground(new RecentBackgroundEntity(1L, "[\"#000000\"]", null, "[]")).blockingFirst();
        RecentBackgroundEntity stored = mDbHelper.getRecentBackground(1L).blockingFirst();
        assertEquals("[\"#000000\"]", stored.getRecentColorData());
        assertEquals(null, stored.getRecentGradientData());

        // Delete matches key 1L even though the other fields differ.
        mDbHelper.deleteRecentBackground(new RecentBackgroundEntity(1L, "", "", "")).blockingFirst();
        mDbHelper.getRecentBackground(1L).test().assertError(NullPointerException.class);
    }

    @Test
    public void recentAssetsAndFontsAreKeptOncePerKey() {
        mDbHelper.insertStickers(new StickerResponseData("stickers/pro.svg", "stickers/pro.png", true)).blockingFirst();
        mDbHelper.insertStickers(new StickerResponseData("stickers/free.svg", "stickers/free.png", false)).blockingFirst();
        // The same free sticker is inserted twice, yet the count stays at two: one row per
        // distinct sticker.
        mDbHelper.insertStickers(new StickerResponseData("stickers/free.svg", "stickers/free.png", false)).blockingFirst();
        List<StickerResponseData> stickers = mDbHelper.getAllStickers().blockingFirst();
        assertEquals(2, (int) mDbHelper.returnStickerCount().blockingFirst());
        // Free stickers come first.
        assertEquals("stickers/free.svg", stickers.get(0).getUrl());
        // The second row is the premium sticker.
        assertTrue(stickers.get(1).getIs_premium());

        mDbHelper.insertMasks(new MaskResponseData("masks/heart.png", "masks/heart_preview.png", false)).blockingFirst();
        mDbHelper.insertMasks(new MaskResponseData("masks/heart.png", "masks/heart_preview.png", false)).blockingFirst();
        // Two inserts of the same mask leave one row.
        assertEquals(1, (int) mDbHelper.returnMaskCount().blockingFirst());
        assertEquals("masks/heart_preview.png", mDbHelper.getAllMasks().blockingFirst().get(0).getDisplayUrl());

        mDbHelper.insertFonts(new FontResponseData("Roboto", "http://host/fonts/Roboto.ttf", "/files/MyFonts/Roboto.ttf", false)).blockingFirst();
        mDbHelper.insertFonts(new FontResponseData("Roboto", "http://host/fonts/Roboto.ttf", "/files/MyFonts/Roboto.ttf", false)).blockingFirst();
        // The repeated font insert leaves one row, and getUri returns its local file path.
        assertEquals(1, (int) mDbHelper.returnFontCount().blockingFirst());
        assertEquals("/files/MyFonts/Roboto.ttf", mDbHelper.getAllFonts().blockingFirst().get(0).getUri());
    }
}
