/*
 * Implements AppDatabase on Room's runtime. createOpenHelper wires a RoomOpenHelper whose delegate
 * creates the eight tables on first open and drops them on destructive migration. On each open the
 * delegate checks every table on disk against the expected columns. The open callback stores the
 * database and starts the invalidation tracker, which watches the same eight tables so DAO queries
 * get change notices. DAO accessors build each implementation on first use under this object's
 * lock, and clearAllTables empties all tables in one transaction and then compacts the file.
 */
package com.quarinia.panoslicepro.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quarinia.panoslicepro.data.local.db.dao.ProjectDao;
import com.quarinia.panoslicepro.data.local.db.dao.ProjectDao_Impl;
import com.quarinia.panoslicepro.data.local.db.dao.FontDao;
import com.quarinia.panoslicepro.data.local.db.dao.FontDao_Impl;
import com.quarinia.panoslicepro.data.local.db.dao.MaskDao;
import com.quarinia.panoslicepro.data.local.db.dao.MaskDao_Impl;
import com.quarinia.panoslicepro.data.local.db.dao.FileDao;
import com.quarinia.panoslicepro.data.local.db.dao.FileDao_Impl;
import com.quarinia.panoslicepro.data.local.db.dao.RecentBackgroundDao;
import com.quarinia.panoslicepro.data.local.db.dao.RecentBackgroundDao_Impl;
import com.quarinia.panoslicepro.data.local.db.dao.StickerDao;
import com.quarinia.panoslicepro.data.local.db.dao.StickerDao_Impl;
import com.quarinia.panoslicepro.data.local.db.dao.UndoDao;
import com.quarinia.panoslicepro.data.local.db.dao.UndoDao_Impl;
import com.quarinia.panoslicepro.data.local.db.dao.UndoRedoDao;
import com.quarinia.panoslicepro.data.local.db.dao.UndoRedoDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase: creates and checks the schema (version 1) and hands out one
 * instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // The DAO fields are volatile so the unlocked first read in each accessor sees a fully built
    // DAO once another thread has published it.
    private volatile ProjectDao _projectDao;
    private volatile FontDao _fontDao;
    private volatile MaskDao _maskDao;
    private volatile FileDao _fileDao;
    private volatile RecentBackgroundDao _recentBackgroundDao;
    private volatile StickerDao _stickerDao;
    private volatile UndoDao _undoDao;
    private volatile UndoRedoDao _undoRedoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) fixes the schema version at 1; the first hash string must equal the one
        // written to room_master_table in createAllTables, and RoomOpenHelper compares them on
        // open to detect a database made for a different schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // projects, fonts, masks, stickers, recent_background and undo_redo use plain
                // primary keys without AUTOINCREMENT; fonts are keyed by name, and masks and
                // stickers by url, so a second row with the same name or url hits the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` INTEGER NOT NULL, `project_response` TEXT, `path` TEXT, `project_type` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fonts` (`name` TEXT NOT NULL, `url` TEXT, `uri` TEXT, `is_premium` INTEGER, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `masks` (`url` TEXT NOT NULL, `uri` TEXT, `is_premium` INTEGER, PRIMARY KEY(`url`))");
                // files and undo_table use AUTOINCREMENT, so SQLite never reuses an id of a
                // deleted row; their projectId columns have no foreign key, so nothing removes
                // these rows when a project row is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `path` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_background` (`recent_background_id` INTEGER NOT NULL, `recent_color_data` TEXT, `recent_gradient_data` TEXT, `recent_texture_data` TEXT, PRIMARY KEY(`recent_background_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `stickers` (`url` TEXT NOT NULL, `uri` TEXT, `is_premimum` INTEGER, PRIMARY KEY(`url`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `undo_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `undoString` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `undo_redo` (`undo_redo_id` INTEGER NOT NULL, `undo_history` TEXT, `redo_history` TEXT, PRIMARY KEY(`undo_redo_id`))");
                // room_master_table holds one fixed row with the identity hash, and INSERT OR
                // REPLACE keeps it a single row if this runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f529b1a232975da6217311ffdad28f9e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `projects`");
                _db.execSQL("DROP TABLE IF EXISTS `fonts`");
                _db.execSQL("DROP TABLE IF EXISTS `masks`");
                _db.execSQL("DROP TABLE IF EXISTS `files`");
                _db.execSQL("DROP TABLE IF EXISTS `recent_background`");
                _db.execSQL("DROP TABLE IF EXISTS `stickers`");
                _db.execSQL("DROP TABLE IF EXISTS `undo_table`");
                _db.execSQL("DROP TABLE IF EXISTS `undo_redo`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker starts and before callbacks run, so both
                // work against the opened database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before a migration; this schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<String, TableInfo.Column>(4);
                // Column arguments are name, type, notNull, primary-key position, default and
                // origin: here id is NOT NULL and the first key column, while path below is
                // nullable and not part of the key.
                _columnsProjects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjects.put("project_response", new TableInfo.Column("project_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjects.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjects.put("project_type", new TableInfo.Column("project_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProjects = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProjects = new TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
                final TableInfo _existingProjects = TableInfo.read(_db, "projects");
                if (! _infoProjects.equals(_existingProjects)) {
                    return new RoomOpenHelper.ValidationResult(false, "projects(com.quarinia.panoslicepro.data.model.db.ProjectEntity).\n"
                            + " Expected:\n" + _infoProjects + "\n"
                            + " Found:\n" + _existingProjects);
                }
                final HashMap<String, TableInfo.Column> _columnsFonts = new HashMap<String, TableInfo.Column>(4);
                _columnsFonts.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFonts.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFonts.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFonts.put("is_premium", new TableInfo.Column("is_premium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFonts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFonts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFonts = new TableInfo("fonts", _columnsFonts, _foreignKeysFonts, _indicesFonts);
                final TableInfo _existingFonts = TableInfo.read(_db, "fonts");
                if (! _infoFonts.equals(_existingFonts)) {
                    return new RoomOpenHelper.ValidationResult(false, "fonts(com.quarinia.panoslicepro.data.model.db.FontResponseData).\n"
                            + " Expected:\n" + _infoFonts + "\n"
                            + " Found:\n" + _existingFonts);
                }
                final HashMap<String, TableInfo.Column> _columnsMasks = new HashMap<String, TableInfo.Column>(3);
                _columnsMasks.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMasks.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMasks.put("is_premium", new TableInfo.Column("is_premium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMasks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMasks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMasks = new TableInfo("masks", _columnsMasks, _foreignKeysMasks, _indicesMasks);
                final TableInfo _existingMasks = TableInfo.read(_db, "masks");
                if (! _infoMasks.equals(_existingMasks)) {
                    return new RoomOpenHelper.ValidationResult(false, "masks(com.quarinia.panoslicepro.data.model.db.MaskResponseData).\n"
                            + " Expected:\n" + _infoMasks + "\n"
                            + " Found:\n" + _existingMasks);
                }
                final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(3);
                _columnsFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // projectId is NOT NULL but has key position 0, matching the table's single-column
                // key on id.
                _columnsFiles.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFiles.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFiles = new TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
                final TableInfo _existingFiles = TableInfo.read(_db, "files");
                if (! _infoFiles.equals(_existingFiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "files(com.quarinia.panoslicepro.data.model.db.FileEntity).\n"
                            + " Expected:\n" + _infoFiles + "\n"
                            + " Found:\n" + _existingFiles);
                }
                final HashMap<String, TableInfo.Column> _columnsRecentBackground = new HashMap<String, TableInfo.Column>(4);
                _columnsRecentBackground.put("recent_background_id", new TableInfo.Column("recent_background_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentBackground.put("recent_color_data", new TableInfo.Column("recent_color_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentBackground.put("recent_gradient_data", new TableInfo.Column("recent_gradient_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentBackground.put("recent_texture_data", new TableInfo.Column("recent_texture_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentBackground = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentBackground = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentBackground = new TableInfo("recent_background", _columnsRecentBackground, _foreignKeysRecentBackground, _indicesRecentBackground);
                final TableInfo _existingRecentBackground = TableInfo.read(_db, "recent_background");
                if (! _infoRecentBackground.equals(_existingRecentBackground)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_background(com.quarinia.panoslicepro.data.model.db.RecentBackgroundEntity).\n"
                            + " Expected:\n" + _infoRecentBackground + "\n"
                            + " Found:\n" + _existingRecentBackground);
                }
                final HashMap<String, TableInfo.Column> _columnsStickers = new HashMap<String, TableInfo.Column>(3);
                _columnsStickers.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickers.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Column names here must match createAllTables exactly, character for character;
                // changing one without the other makes validation fail on every open.
                _columnsStickers.put("is_premimum", new TableInfo.Column("is_premimum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStickers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStickers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStickers = new TableInfo("stickers", _columnsStickers, _foreignKeysStickers, _indicesStickers);
                final TableInfo _existingStickers = TableInfo.read(_db, "stickers");
                if (! _infoStickers.equals(_existingStickers)) {
                    return new RoomOpenHelper.ValidationResult(false, "stickers(com.quarinia.panoslicepro.data.model.db.StickerResponseData).\n"
                            + " Expected:\n" + _infoStickers + "\n"
                            + " Found:\n" + _existingStickers);
                }
                final HashMap<String, TableInfo.Column> _columnsUndoTable = new HashMap<String, TableInfo.Column>(3);
                _columnsUndoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUndoTable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUndoTable.put("undoString", new TableInfo.Column("undoString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUndoTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUndoTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUndoTable = new TableInfo("undo_table", _columnsUndoTable, _foreignKeysUndoTable, _indicesUndoTable);
                final TableInfo _existingUndoTable = TableInfo.read(_db, "undo_table");
                if (! _infoUndoTable.equals(_existingUndoTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "undo_table(com.quarinia.panoslicepro.data.model.db.UndoEntity).\n"
                            + " Expected:\n" + _infoUndoTable + "\n"
                            + " Found:\n" + _existingUndoTable);
                }
                final HashMap<String, TableInfo.Column> _columnsUndoRedo = new HashMap<String, TableInfo.Column>(3);
                _columnsUndoRedo.put("undo_redo_id", new TableInfo.Column("undo_redo_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUndoRedo.put("undo_history", new TableInfo.Column("undo_history", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUndoRedo.put("redo_history", new TableInfo.Column("redo_history", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUndoRedo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUndoRedo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUndoRedo = new TableInfo("undo_redo", _columnsUndoRedo, _foreignKeysUndoRedo, _indicesUndoRedo);
                final TableInfo _existingUndoRedo = TableInfo.read(_db, "undo_redo");
                if (! _infoUndoRedo.equals(_existingUndoRedo)) {
                    return new RoomOpenHelper.ValidationResult(false, "undo_redo(com.quarinia.panoslicepro.data.model.db.UndoRedoEntity).\n"
                            + " Expected:\n" + _infoUndoRedo + "\n"
                            + " Found:\n" + _existingUndoRedo);
                }
                // Reached only when all eight tables match, which lets the open finish.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f529b1a232975da6217311ffdad28f9e", "fdd927c512c21160444c58cb6d8406cb");
        // The database file name comes from the configuration Room was built with;
        // SupportSQLiteOpenHelper treats a null name as an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The helper comes from the configured factory, so this class does not choose the SQLite
        // backend itself.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty; a table added later must also
        // be listed here, or queries on it get no change notices.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "projects","fonts","masks","files","recent_background","stickers","undo_table","undo_redo");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so observers see one change; if a delete throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls everything
            // back.
            super.beginTransaction();
            // Deletes run top to bottom in the same order the tables are created.
            _db.execSQL("DELETE FROM `projects`");
            _db.execSQL("DELETE FROM `fonts`");
            _db.execSQL("DELETE FROM `masks`");
            _db.execSQL("DELETE FROM `files`");
            _db.execSQL("DELETE FROM `recent_background`");
            _db.execSQL("DELETE FROM `stickers`");
            _db.execSQL("DELETE FROM `undo_table`");
            _db.execSQL("DELETE FROM `undo_redo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint writes logged pages back into the main file before VACUUM, and
            // VACUUM runs only outside a transaction because SQLite refuses it inside one; DELETE
            // leaves the AUTOINCREMENT counters in place, so files and undo_table ids keep rising
            // after a clear.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list, so none of them needs a type converter to be supplied
        // at build time.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ProjectDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FontDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MaskDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RecentBackgroundDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StickerDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UndoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UndoRedoDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public ProjectDao projectDao() {
        // Double-checked locking: the unlocked read serves most calls, and the check repeated
        // under the lock stops two threads from each building a ProjectDao_Impl.
        if (_projectDao != null) {
            return _projectDao;
        } else {
            synchronized (this) {
                if (_projectDao == null) {
                    _projectDao = new ProjectDao_Impl(this);
                }
                return _projectDao;
            }
        }
    }

    @Override
    public FontDao fontDao() {
        // Same lazy single-instance pattern as projectDao, for fonts.
        if (_fontDao != null) {
            return _fontDao;
        } else {
            synchronized (this) {
                if (_fontDao == null) {
                    _fontDao = new FontDao_Impl(this);
                }
                return _fontDao;
            }
        }
    }

    @Override
    public MaskDao maskDao() {
        // Same lazy single-instance pattern as projectDao, for masks.
        if (_maskDao != null) {
            return _maskDao;
        } else {
            synchronized (this) {
                if (_maskDao == null) {
                    _maskDao = new MaskDao_Impl(this);
                }
                return _maskDao;
            }
        }
    }

    @Override
    public FileDao fileDao() {
        // Same lazy single-instance pattern as projectDao, for files.
        if (_fileDao != null) {
            return _fileDao;
        } else {
            synchronized (this) {
                if (_fileDao == null) {
                    _fileDao = new FileDao_Impl(this);
                }
                return _fileDao;
            }
        }
    }

    @Override
    public RecentBackgroundDao recentBackgroundDao() {
        // Same lazy single-instance pattern as projectDao, for recent backgrounds.
        if (_recentBackgroundDao != null) {
            return _recentBackgroundDao;
        } else {
            synchronized (this) {
                if (_recentBackgroundDao == null) {
                    _recentBackgroundDao = new RecentBackgroundDao_Impl(this);
                }
                return _recentBackgroundDao;
            }
        }
    }

    @Override
    public StickerDao stickerDao() {
        // Same lazy single-instance pattern as projectDao, for stickers.
        if (_stickerDao != null) {
            return _stickerDao;
        } else {
            synchronized (this) {
                if (_stickerDao == null) {
                    _stickerDao = new StickerDao_Impl(this);
                }
                return _stickerDao;
            }
        }
    }

    @Override
    public UndoDao undoDao() {
        // Same lazy single-instance pattern as projectDao, for undo_table.
        if (_undoDao != null) {
            return _undoDao;
        } else {
            synchronized (this) {
                if (_undoDao == null) {
                    _undoDao = new UndoDao_Impl(this);
                }
                return _undoDao;
            }
        }
    }

    @Override
    public UndoRedoDao undoRedoDao() {
        // Same lazy single-instance pattern as projectDao, for undo_redo.
        if (_undoRedoDao != null) {
            return _undoRedoDao;
        } else {
            synchronized (this) {
                if (_undoRedoDao == null) {
                    _undoRedoDao = new UndoRedoDao_Impl(this);
                }
                return _undoRedoDao;
            }
        }
    }
}
