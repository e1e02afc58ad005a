/*
 * Declares the app's Room database: eight entity tables at schema version 1, with one abstract
 * accessor per DAO. Callers get every DAO through these methods instead of building one.
 * exportSchema is off, so no schema file is written at build time. Changing an entity's columns
 * changes the schema that AppDatabase_Impl checks on open.
 */
package com.quarinia.panoslicepro.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.quarinia.panoslicepro.data.local.db.dao.FileDao;
import com.quarinia.panoslicepro.data.local.db.dao.FontDao;
import com.quarinia.panoslicepro.data.local.db.dao.MaskDao;
import com.quarinia.panoslicepro.data.local.db.dao.ProjectDao;
import com.quarinia.panoslicepro.data.local.db.dao.RecentBackgroundDao;
import com.quarinia.panoslicepro.data.local.db.dao.StickerDao;
import com.quarinia.panoslicepro.data.local.db.dao.UndoDao;
import com.quarinia.panoslicepro.data.local.db.dao.UndoRedoDao;
import com.quarinia.panoslicepro.data.model.db.FileEntity;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.data.model.db.MaskResponseData;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.quarinia.panoslicepro.data.model.db.RecentBackgroundEntity;
import com.quarinia.panoslicepro.data.model.db.StickerResponseData;
import com.quarinia.panoslicepro.data.model.db.UndoEntity;
import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;

/**
 * The app's Room database. Its implementation is AppDatabase_Impl.
 */
@Database(entities = {ProjectEntity.class, FontResponseData.class, MaskResponseData.class, FileEntity.class,
        RecentBackgroundEntity.class, StickerResponseData.class, UndoEntity.class, UndoRedoEntity.class},
        version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Each accessor returns the DAO tied to this database; the implementing class builds it on
    // first call and returns the same object after that.
    public abstract ProjectDao projectDao();

    public abstract FontDao fontDao();

    public abstract MaskDao maskDao();

    public abstract FileDao fileDao();

    public abstract RecentBackgroundDao recentBackgroundDao();

    public abstract StickerDao stickerDao();

    public abstract UndoDao undoDao();

    public abstract UndoRedoDao undoRedoDao();
}
