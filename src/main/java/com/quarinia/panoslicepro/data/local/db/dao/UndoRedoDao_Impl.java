/*
 * Keeps undo and redo history strings in the undo_redo table, one row per undo_redo_id with
 * nullable undo_history and redo_history text. The constructor prepares an insert that aborts on
 * conflict, a delete by id and a full-row update keyed by id. Each of these is used by one write
 * method inside its own transaction. The two reads return every row or the single row for an id,
 * rebuilding UndoRedoEntity with its three-argument constructor.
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

import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;

import java.util.ArrayList;
import java.util.List;

public final class UndoRedoDao_Impl implements UndoRedoDao {
    private final RoomDatabase db;
    /**
     * The adapters are created once in the constructor and reused on every call, each keeping its
     * compiled statement for reuse.
     */
    private final EntityDeletionOrUpdateAdapter<UndoRedoEntity> deletionAdapter;
    private final EntityInsertionAdapter<UndoRedoEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<UndoRedoEntity> updateAdapter;

    public UndoRedoDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<UndoRedoEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, UndoRedoEntity value) {
                // Unlike the undo_table insert, the id is bound as-is with no nullif, so it is
                // stored exactly as given, even when it is 0.
                stmt.bindLong(1, value.getUndoRedo_id());
                if (value.undoHistory == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.undoHistory);
                }
                if (value.redoHistory == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.redoHistory);
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT makes a constraint conflict, such as a repeated id where that column is
                // a key, throw an exception. The surrounding transaction then rolls back.
                return "INSERT OR ABORT INTO `undo_redo` (`undo_redo_id`,`undo_history`,`redo_history`) VALUES (?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UndoRedoEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, UndoRedoEntity value) {
                // Deletion matches on undo_redo_id only; the history strings of the passed entity
                // are ignored.
                stmt.bindLong(1, value.getUndoRedo_id());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `undo_redo` WHERE `undo_redo_id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UndoRedoEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, UndoRedoEntity value) {
                stmt.bindLong(1, value.getUndoRedo_id());
                if (value.undoHistory == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.undoHistory);
                }
                if (value.redoHistory == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.redoHistory);
                }
                // The id is bound again for the WHERE clause, so the row with that id is
                // overwritten and keeps the same id. For example, id 3 gives SET undo_redo_id = 3
                // ... WHERE undo_redo_id = 3.
                stmt.bindLong(4, value.getUndoRedo_id());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR ABORT `undo_redo` SET `undo_redo_id` = ?,`undo_history` = ?,`redo_history` = ? WHERE `undo_redo_id` = ?";
            }
        };
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.UndoRedoDao
    public void insert(UndoRedoEntity undoRedoEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally rolls the transaction back, so nothing from this call is kept.
            this.insertionAdapter.insert(undoRedoEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.UndoRedoDao
    public void delete(UndoRedoEntity undoRedoEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The affected-row count from handle is discarded, so deleting an id that is not
            // stored raises no error.
            this.deletionAdapter.handle(undoRedoEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.UndoRedoDao
    public void update(UndoRedoEntity undoRedoEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // If no row has the entity's id, the update changes nothing and the caller is not
            // told.
            this.updateAdapter.handle(undoRedoEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.UndoRedoDao
    public List<UndoRedoEntity> returnAllUndoRedoHistory() {
        // There are no bind arguments and no ORDER BY, so every history row comes back in SQLite's
        // order. An empty table gives an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM undo_redo", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column indexes are resolved by name before the loop, and the lookup throws if the
            // result lacks a column. This keeps the three constructor arguments tied to the right
            // columns.
            int _cursorIndexOfUndoRedoId = CursorUtil.getColumnIndexOrThrow(_cursor, "undo_redo_id");
            int _cursorIndexOfUndoHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "undo_history");
            int _cursorIndexOfRedoHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "redo_history");
            List<UndoRedoEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpUndoRedo_id = _cursor.getLong(_cursorIndexOfUndoRedoId);
                String _tmpUndoHistory = _cursor.getString(_cursorIndexOfUndoHistory);
                String _tmpRedoHistory = _cursor.getString(_cursorIndexOfRedoHistory);
                UndoRedoEntity _item = new UndoRedoEntity(_tmpUndoRedo_id, _tmpUndoHistory, _tmpRedoHistory);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.UndoRedoDao
    public UndoRedoEntity returnUndoRedoEntity(long id) {
        UndoRedoEntity _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from undo_redo where undo_redo_id = ?", 1);
        // The single bind slot declared in acquire receives the id searched for.
        _statement.bindLong(1, id);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfUndoRedoId = CursorUtil.getColumnIndexOrThrow(_cursor, "undo_redo_id");
            int _cursorIndexOfUndoHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "undo_history");
            int _cursorIndexOfRedoHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "redo_history");
            // Only the first matching row is used. When no row has this id the method returns
            // null, so callers must handle a missing history row.
            if (_cursor.moveToFirst()) {
                long _tmpUndoRedo_id = _cursor.getLong(_cursorIndexOfUndoRedoId);
                String _tmpUndoHistory = _cursor.getString(_cursorIndexOfUndoHistory);
                String _tmpRedoHistory = _cursor.getString(_cursorIndexOfRedoHistory);
                _result = new UndoRedoEntity(_tmpUndoRedo_id, _tmpUndoHistory, _tmpRedoHistory);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when reading
            // the row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
