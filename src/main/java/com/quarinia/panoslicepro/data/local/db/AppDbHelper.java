/*
 * Adapts each Room DAO reached through the injected AppDatabase to the DbHelper interface by
 * wrapping every call except returnLocalProjectData in Observable.fromCallable. Nothing touches
 * the database until a caller subscribes, and each new subscription runs the DAO call again, so
 * the caller's subscribeOn picks the thread. The Boolean write methods emit true once the DAO call
 * returns without throwing. Any exception from the DAO, such as an aborted insert, reaches the
 * subscriber as onError. Read methods pass the DAO result through unchanged.
 */
package com.quarinia.panoslicepro.data.local.db;

import com.quarinia.panoslicepro.data.model.db.FileEntity;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.data.model.db.MaskResponseData;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.quarinia.panoslicepro.data.model.db.RecentBackgroundEntity;
import com.quarinia.panoslicepro.data.model.db.StickerResponseData;
import com.quarinia.panoslicepro.data.model.db.UndoEntity;
import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * DbHelper on the Room DAOs. fromCallable runs the DAO call on subscription; a DAO that returns
 * null (no row) makes the Observable end in onError, which callers take as "insert instead".
 */
@Singleton
public class AppDbHelper implements DbHelper {

    /**
     * The one database object that every DAO access goes through; it is set once by the
     * constructor and, being final, is never replaced.
     */
    private final AppDatabase mAppDatabase;

    /**
     * Called through AppDbHelper_Factory, which passes in the AppDatabase taken from its provider.
     */
    @Inject
    public AppDbHelper(AppDatabase appDatabase) {
        this.mAppDatabase = appDatabase;
    }

    @Override
    public Observable<List<FontResponseData>> getAllFonts() {
        // Emits one list per subscription; the DAO query runs anew each time, so a resubscribe
        // sees rows added since the last one.
        return Observable.fromCallable(() -> mAppDatabase.fontDao().loadAll());
    }

    @Override
    public Observable<Boolean> insertFonts(FontResponseData fontResponseData) {
        // The true only signals that the insert returned; it carries no row id or count.
        return Observable.fromCallable(() -> {
            mAppDatabase.fontDao().insert(fontResponseData);
            return true;
        });
    }

    @Override
    public Observable<Integer> returnFontCount() {
        // Emits the count boxed as an Integer; with COUNT(*) an empty table gives 0, not an error.
        return Observable.fromCallable(() -> mAppDatabase.fontDao().returnFontCount());
    }

    @Override
    public Observable<Boolean> delete(ProjectEntity projectEntity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.projectDao().delete(projectEntity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> insert(ProjectEntity projectEntity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.projectDao().insert(projectEntity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> update(ProjectEntity projectEntity) {
        // The emitted true only says the DAO call returned; it does not say that a row was
        // changed.
        return Observable.fromCallable(() -> {
            mAppDatabase.projectDao().update(projectEntity);
            return true;
        });
    }

    @Override
    public Observable<List<ProjectEntity>> returnAllProject() {
        return Observable.fromCallable(() -> mAppDatabase.projectDao().loadAll());
    }

    /**
     * Unlike every other method here, this runs the query at once on the calling thread and
     * returns the list directly, so Room's main-thread check applies to whatever thread calls it.
     */
    @Override
    public List<ProjectEntity> returnLocalProjectData() {
        return mAppDatabase.projectDao().loadAll();
    }

    @Override
    public Observable<ProjectEntity> returnProjectEntity(long projectId) {
        return Observable.fromCallable(() -> mAppDatabase.projectDao().loadById(projectId));
    }

    @Override
    public Observable<Boolean> isProjectPresent(long id) {
        // Maps the row count to a flag: 0 gives false and 1 or more gives true, so a missing
        // project emits false instead of failing as returnProjectEntity does.
        return Observable.fromCallable(() -> mAppDatabase.projectDao().countById(id) > 0);
    }

    @Override
    public Observable<Boolean> delete(FileEntity entity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.fileDao().delete(entity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> insert(FileEntity entity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.fileDao().insert(entity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> update(FileEntity entity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.fileDao().update(entity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> deleteAllFilesForProject(long id) {
        return Observable.fromCallable(() -> {
            // FileDao returns the number of rows removed, but it is dropped here: a project with
            // no files still emits true.
            mAppDatabase.fileDao().deleteAllForProject(id);
            return true;
        });
    }

    @Override
    public Observable<List<FileEntity>> getAllFilesForTheProject(long id) {
        // FileDao_Impl builds an empty ArrayList when nothing matches, so a project without files
        // emits an empty list rather than an error.
        return Observable.fromCallable(() -> mAppDatabase.fileDao().loadAllForProject(id));
    }

    @Override
    public Observable<Boolean> delete(UndoRedoEntity entity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.undoRedoDao().delete(entity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> insertUndoRedo(UndoRedoEntity undoRedoEntity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.undoRedoDao().insert(undoRedoEntity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> updateUndoRedo(UndoRedoEntity undoRedoEntity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.undoRedoDao().update(undoRedoEntity);
            // As with the other updates, true does not mean a row with this id existed.
            return true;
        });
    }

    @Override
    public Observable<UndoRedoEntity> getUndoRedo(long id) {
        return Observable.fromCallable(() -> mAppDatabase.undoRedoDao().returnUndoRedoEntity(id));
    }

    @Override
    public Observable<List<StickerResponseData>> getAllStickers() {
        return Observable.fromCallable(() -> mAppDatabase.stickerDao().loadAl());
    }

    @Override
    public Observable<Boolean> insertStickers(StickerResponseData stickerResponseData) {
        return Observable.fromCallable(() -> {
            mAppDatabase.stickerDao().insert(stickerResponseData);
            return true;
        });
    }

    @Override
    public Observable<Integer> returnStickerCount() {
        return Observable.fromCallable(() -> mAppDatabase.stickerDao().returnStickerCount());
    }

    @Override
    public Observable<List<MaskResponseData>> getAllMasks() {
        return Observable.fromCallable(() -> mAppDatabase.maskDao().loadAll());
    }

    @Override
    public Observable<Boolean> insertMasks(MaskResponseData maskResponseData) {
        return Observable.fromCallable(() -> {
            mAppDatabase.maskDao().insert(maskResponseData);
            return true;
        });
    }

    @Override
    public Observable<Integer> returnMaskCount() {
        return Observable.fromCallable(() -> mAppDatabase.maskDao().returnMaskCount());
    }

    @Override
    public Observable<Boolean> delete(UndoEntity undoEntity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.undoDao().delete(undoEntity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> insert(UndoEntity undoEntity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.undoDao().insert(undoEntity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> update(UndoEntity undoEntity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.undoDao().update(undoEntity);
            return true;
        });
    }

    @Override
    public Observable<List<UndoEntity>> returnEntity(long projectId) {
        // Emits the list of undo entries for one project, as the DAO returns it.
        return Observable.fromCallable(() -> mAppDatabase.undoDao().returnEntity(projectId));
    }

    @Override
    public Observable<Integer> deleteUndoEntity(long projectId) {
        // Unlike the Boolean deletes, this passes the DAO's int result straight through to the
        // subscriber.
        return Observable.fromCallable(() -> mAppDatabase.undoDao().deleteUndoEntity(projectId));
    }

    @Override
    public Observable<Boolean> insertRecentBackground(RecentBackgroundEntity backgroundEntity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.recentBackgroundDao().insert(backgroundEntity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> updateRecentBackground(RecentBackgroundEntity backgroundEntity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.recentBackgroundDao().update(backgroundEntity);
            return true;
        });
    }

    @Override
    public Observable<RecentBackgroundEntity> getRecentBackground(long id) {
        return Observable.fromCallable(() -> mAppDatabase.recentBackgroundDao().returnRecentBackgroundEntity(id));
    }

    @Override
    public Observable<Boolean> deleteRecentBackground(RecentBackgroundEntity backgroundEntity) {
        return Observable.fromCallable(() -> {
            mAppDatabase.recentBackgroundDao().delete(backgroundEntity);
            return true;
        });
    }
}
