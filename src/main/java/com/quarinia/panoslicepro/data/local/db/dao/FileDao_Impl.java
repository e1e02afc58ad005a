/*
 * Implements FileDao over SQLite. The constructor builds three adapters that bind a FileEntity's
 * fields to an INSERT, a DELETE by id and an UPDATE by id, plus a shared statement that deletes by
 * projectId. The insert, delete, update and bulk delete methods each run their statement inside a
 * transaction that is committed only if the statement returns normally. loadAllForProject reads
 * rows through a cursor and rebuilds each entity from the constructor and then setId.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.panoslicepro.data.model.db.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the files table. Rows belong to a project through projectId. When the
 * entity's id is 0, SQLite assigns the id.
 */
public final class FileDao_Impl implements FileDao {
    private final RoomDatabase db;
    private final EntityDeletionOrUpdateAdapter<FileEntity> deletionAdapter;
    private final SharedSQLiteStatement deleteAllForProjectStatement;
    private final EntityInsertionAdapter<FileEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<FileEntity> updateAdapter;

    public FileDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<FileEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, FileEntity value) {
                // The binding order matches the column list in createQuery: id, projectId, path. A
                // null path is bound as SQL NULL instead of a string.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getProjectId());
                if (value.getPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPath());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT: a clash on a unique key, such as an id that is already present, aborts
                // the statement and throws, and the transaction opened in insert is rolled back.
                return "INSERT OR ABORT INTO `files` (`id`,`projectId`,`path`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FileEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, FileEntity value) {
                // Only the id is bound, so the other fields of the entity passed to delete are
                // ignored; an id with no row deletes nothing and raises no error.
                stmt.bindLong(1, value.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `files` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FileEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, FileEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getProjectId());
                if (value.getPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPath());
                }
                // The fourth parameter is the WHERE id, so the update targets the row with the
                // entity's current id, and SET id writes that same value back.
                stmt.bindLong(4, value.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR ABORT `files` SET `id` = ?,`projectId` = ?,`path` = ? WHERE `id` = ?";
            }
        };
        // Reused compiled statement for the bulk delete; every acquire in deleteAllForProject must
        // be paired with a release so that it can be handed out again.
        this.deleteAllForProjectStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM files WHERE projectId = ?";
            }
        };
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.FileDao
    public void insert(FileEntity fileEntity) {
        this.db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back before the exception propagates.
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(fileEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.FileDao
    public void delete(FileEntity fileEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle returns the number of rows affected, which is dropped here, so a missing id
            // goes unreported.
            this.deletionAdapter.handle(fileEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.FileDao
    public void update(FileEntity fileEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(fileEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.FileDao
    public List<FileEntity> loadAllForProject(long projectId) {
        // Acquires a pooled query with one argument slot; the finally block releases it back to
        // the pool after the cursor is closed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE projectId = ?", 1);
        _statement.bindLong(1, projectId);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            // Sized from the cursor's row count; the list stays empty, never null, when no row
            // matches.
            List<FileEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                String _tmpPath = _cursor.getString(_cursorIndexOfPath);
                // Only projectId and path go through the constructor; the id is set afterwards
                // from its own column.
                FileEntity _item = new FileEntity(_tmpProjectId, _tmpPath);
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.FileDao
    public int deleteAllForProject(long projectId) {
        int _result;
        this.db.assertNotSuspendingTransaction();
        // The project id is bound before the transaction opens, and the statement is released only
        // after endTransaction in finally.
        SupportSQLiteStatement _stmt = this.deleteAllForProjectStatement.acquire();
        _stmt.bindLong(1, projectId);
        this.db.beginTransaction();
        try {
            // executeUpdateDelete yields the number of rows deleted, for example 3 for a project
            // with three files.
            _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.deleteAllForProjectStatement.release(_stmt);
        }
    }
}
