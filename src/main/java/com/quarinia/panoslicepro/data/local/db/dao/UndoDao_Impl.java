/*
 * Stores undo snapshots in undo_table, where each row ties an id to a projectId and a nullable
 * undoString. Adapters built in the constructor insert single rows, delete them by id or rewrite
 * them by id. A shared statement deletes every row of one project at once, and a query returns all
 * rows of a project. Each write opens and ends its own transaction on the shared database. Reads
 * release their cursor and pooled query in finally.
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

import com.quarinia.panoslicepro.data.model.db.UndoEntity;

import java.util.ArrayList;
import java.util.List;

public final class UndoDao_Impl implements UndoDao {
    private final RoomDatabase db;
    private final EntityDeletionOrUpdateAdapter<UndoEntity> deletionAdapter;
    /**
     * This reusable DELETE by projectId is taken with acquire and must be given back with release
     * so later calls can reuse the compiled statement.
     */
    private final SharedSQLiteStatement deleteUndoEntityStatement;
    private final EntityInsertionAdapter<UndoEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<UndoEntity> updateAdapter;

    public UndoDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<UndoEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, UndoEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getProjectId());
                if (value.getUndoString() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUndoString());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 does not
                // insert a literal 0. When id is an integer primary key, SQLite then assigns the
                // id itself. For example, id 0 is stored as NULL and id 12 is stored as 12.
                return "INSERT OR ABORT INTO `undo_table` (`id`,`projectId`,`undoString`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UndoEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, UndoEntity value) {
                // Deletion matches on id only; the entity's projectId and undoString play no part.
                stmt.bindLong(1, value.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `undo_table` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UndoEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, UndoEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getProjectId());
                if (value.getUndoString() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUndoString());
                }
                // The id fills both the SET and the WHERE, so the row keeps its id. An entity with
                // id 0, or with an id that is not stored, matches nothing and changes nothing.
                stmt.bindLong(4, value.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR ABORT `undo_table` SET `id` = ?,`projectId` = ?,`undoString` = ? WHERE `id` = ?";
            }
        };
        this.deleteUndoEntityStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "delete from undo_table where projectId = ?";
            }
        };
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.UndoDao
    public void insert(UndoEntity undoEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The id SQLite assigns is neither returned nor written back into the entity, so an
            // entity inserted with id 0 still holds 0 afterwards. Calling delete or update with
            // that same object would then match no row.
            this.insertionAdapter.insert(undoEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.UndoDao
    public void delete(UndoEntity undoEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle's row count is discarded, so deleting an id that is not stored fails
            // silently.
            this.deletionAdapter.handle(undoEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.UndoDao
    public void update(UndoEntity undoEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(undoEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.UndoDao
    public int deleteUndoEntity(long projectId) {
        int _result;
        this.db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts. It is released
        // in the finally after endTransaction, so it is given back even if the delete throws.
        SupportSQLiteStatement _stmt = this.deleteUndoEntityStatement.acquire();
        _stmt.bindLong(1, projectId);
        this.db.beginTransaction();
        try {
            // The result is the number of rows the project had, and 0 when it had none.
            _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.deleteUndoEntityStatement.release(_stmt);
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.UndoDao
    public List<UndoEntity> returnEntity(long projectId) {
        // The query has no ORDER BY, so a project's undo rows come back in whatever order SQLite
        // yields. A projectId with no rows gives an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from undo_table where projectId = ?", 1);
        _statement.bindLong(1, projectId);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            int _cursorIndexOfUndoString = CursorUtil.getColumnIndexOrThrow(_cursor, "undoString");
            List<UndoEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                String _tmpUndoString = _cursor.getString(_cursorIndexOfUndoString);
                // The constructor takes only projectId and undoString, so the id is set afterwards
                // from its own column. Without setId, the returned entities would not carry their
                // stored ids, and delete and update, which bind getId, would miss the row.
                UndoEntity _item = new UndoEntity(_tmpProjectId, _tmpUndoString);
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
