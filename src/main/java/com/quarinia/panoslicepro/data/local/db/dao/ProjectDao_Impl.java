/*
 * Reads and writes project rows in the projects table through a Room database given to the
 * constructor. Three reusable statement adapters, built once in the constructor, handle insert,
 * delete and update, and each of those write methods runs its adapter inside its own transaction.
 * The read methods loadAll, loadById and countById take a pooled query, map rows by column name
 * into ProjectEntity objects or a count, and close the cursor and release the query in finally
 * blocks.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.panoslicepro.data.model.db.ProjectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the projects table. An insert replaces the row already stored under the
 * same id, so saving a draft again overwrites it.
 */
public final class ProjectDao_Impl implements ProjectDao {
    /**
     * Shared Room handle; every method checks it and all three adapters are bound to it.
     */
    private final RoomDatabase db;
    /**
     * Deletion adapter binds only the id, since its DELETE matches by id alone.
     */
    private final EntityDeletionOrUpdateAdapter<ProjectEntity> deletionAdapter;
    private final EntityInsertionAdapter<ProjectEntity> insertionAdapter;
    /**
     * Update adapter binds five values: the four columns of the SET clause and the id again for
     * the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<ProjectEntity> updateAdapter;

    public ProjectDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ProjectEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
                // id is a primitive long, so it is always bound; each of the three text columns
                // binds NULL when its getter returns null.
                stmt.bindLong(1, value.getId());
                if (value.getProjectResponse() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProjectResponse());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPath());
                }
                if (value.getProjectType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProjectType());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With SQLite's REPLACE, a row already holding this id is deleted and the new one
                // inserted, rather than being updated in place.
                return "INSERT OR REPLACE INTO `projects` (`id`,`project_response`,`path`,`project_type`) VALUES (?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ProjectEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
                // Only the key is bound; the other fields of the passed entity do not affect which
                // row goes, and an id that is not stored deletes nothing.
                stmt.bindLong(1, value.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `projects` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ProjectEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getProjectResponse() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProjectResponse());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPath());
                }
                if (value.getProjectType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProjectType());
                }
                // Placeholder 5 is the WHERE id, taken from the same getId as placeholder 1, so
                // the id itself never changes and an entity whose id is not stored updates no row.
                stmt.bindLong(5, value.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement instead of
                // replacing another row.
                return "UPDATE OR ABORT `projects` SET `id` = ?,`project_response` = ?,`path` = ?,`project_type` = ? WHERE `id` = ?";
            }
        };
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.ProjectDao
    public void insert(ProjectEntity projectEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(projectEntity);
            // Success is marked only after the adapter returns; if it throws, endTransaction rolls
            // the insert back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.ProjectDao
    public void delete(ProjectEntity projectEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is dropped here, so deleting an
            // unknown project passes silently.
            this.deletionAdapter.handle(projectEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.ProjectDao
    public void update(ProjectEntity projectEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The count of updated rows is dropped too, so callers cannot tell an update that
            // matched nothing from one that matched.
            this.updateAdapter.handle(projectEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.ProjectDao
    public List<ProjectEntity> loadAll() {
        // No ORDER BY, so list order is whatever SQLite returns and should not be relied on.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM projects", 0);
        this.db.assertNotSuspendingTransaction();
        // false: rows are read from the live cursor rather than copied first; null: the query has
        // no cancellation signal.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfProjectResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "project_response");
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "project_type");
            // Pre-sized to the row count; an empty table gives an empty list.
            List<ProjectEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpProjectResponse = _cursor.getString(_cursorIndexOfProjectResponse);
                // getString returns null for SQL NULL, so null fields written by insert come back
                // as null.
                String _tmpPath = _cursor.getString(_cursorIndexOfPath);
                String _tmpProjectType = _cursor.getString(_cursorIndexOfProjectType);
                ProjectEntity _item = new ProjectEntity(_tmpId, _tmpProjectResponse, _tmpPath, _tmpProjectType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.ProjectDao
    public ProjectEntity loadById(long id) {
        ProjectEntity _result;
        // When no row matches, the method returns null.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM projects WHERE id = ?", 1);
        // Binds the id to the single placeholder declared with count 1 in acquire.
        _statement.bindLong(1, id);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfProjectResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "project_response");
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "project_type");
            // Only the first row is read; because id is the key, at most one row can match.
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpProjectResponse = _cursor.getString(_cursorIndexOfProjectResponse);
                String _tmpPath = _cursor.getString(_cursorIndexOfPath);
                String _tmpProjectType = _cursor.getString(_cursorIndexOfProjectType);
                _result = new ProjectEntity(_tmpId, _tmpProjectResponse, _tmpPath, _tmpProjectType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.ProjectDao
    public int countById(long id) {
        int _result;
        // Counts matching rows instead of loading them; with id as the key the result is 0 or 1.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM projects WHERE id = ?", 1);
        _statement.bindLong(1, id);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // The 0 fallback only covers a cursor with no rows, since COUNT(*) returns one.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
