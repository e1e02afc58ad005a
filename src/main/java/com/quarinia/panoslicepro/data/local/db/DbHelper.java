/*
 * Declares the local storage operations grouped by table: fonts, projects, files, undo-redo
 * records, stickers, masks, undo entries and recent backgrounds. All of them except
 * returnLocalProjectData return an RxJava Observable; in AppDbHelper each of these emits one value
 * per subscription or ends in an error. The overloaded insert, update and delete are chosen by the
 * entity's static type.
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

/**
 * The local database. Each Observable does its work when subscribed; a lookup that finds no row
 * ends in onError.
 */
public interface DbHelper {

    Observable<List<FontResponseData>> getAllFonts();

    Observable<Boolean> insertFonts(FontResponseData fontResponseData);

    Observable<Integer> returnFontCount();

    Observable<Boolean> delete(ProjectEntity projectEntity);

    Observable<Boolean> insert(ProjectEntity projectEntity);

    Observable<Boolean> update(ProjectEntity projectEntity);

    Observable<List<ProjectEntity>> returnAllProject();

    /**
     * Synchronous: returns the project list directly, not through an Observable, and blocks the
     * caller until the query ends.
     */
    List<ProjectEntity> returnLocalProjectData();

    Observable<ProjectEntity> returnProjectEntity(long projectId);

    /**
     * Emits false, not an error, when no project has this id.
     */
    Observable<Boolean> isProjectPresent(long id);

    Observable<Boolean> delete(FileEntity entity);

    Observable<Boolean> insert(FileEntity entity);

    Observable<Boolean> update(FileEntity entity);

    /**
     * Removes every file row whose projectId matches and emits true whether or not any rows
     * existed.
     */
    Observable<Boolean> deleteAllFilesForProject(long id);

    Observable<List<FileEntity>> getAllFilesForTheProject(long id);

    Observable<Boolean> delete(UndoRedoEntity entity);

    Observable<Boolean> insertUndoRedo(UndoRedoEntity undoRedoEntity);

    Observable<Boolean> updateUndoRedo(UndoRedoEntity undoRedoEntity);

    Observable<UndoRedoEntity> getUndoRedo(long id);

    Observable<List<StickerResponseData>> getAllStickers();

    Observable<Boolean> insertStickers(StickerResponseData stickerResponseData);

    Observable<Integer> returnStickerCount();

    Observable<List<MaskResponseData>> getAllMasks();

    Observable<Boolean> insertMasks(MaskResponseData maskResponseData);

    Observable<Integer> returnMaskCount();

    Observable<Boolean> delete(UndoEntity undoEntity);

    Observable<Boolean> insert(UndoEntity undoEntity);

    Observable<Boolean> update(UndoEntity undoEntity);

    Observable<List<UndoEntity>> returnEntity(long projectId);

    /**
     * Emits the DAO's Integer result instead of a Boolean flag.
     */
    Observable<Integer> deleteUndoEntity(long projectId);

    Observable<Boolean> insertRecentBackground(RecentBackgroundEntity backgroundEntity);

    Observable<Boolean> updateRecentBackground(RecentBackgroundEntity backgroundEntity);

    Observable<RecentBackgroundEntity> getRecentBackground(long id);

    Observable<Boolean> deleteRecentBackground(RecentBackgroundEntity backgroundEntity);
}
