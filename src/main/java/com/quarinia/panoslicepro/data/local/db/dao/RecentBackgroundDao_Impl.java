/*
 * Stores RecentBackgroundEntity rows in the recent_background table of a Room database: an id plus
 * three nullable text columns for colour, gradient and texture data. The constructor builds an
 * insert, a delete-by-id and a full-row update adapter once per instance. Each write method runs
 * one adapter inside its own transaction on the shared database. The two read methods run plain
 * SELECTs through a pooled query, turn each cursor row into a new entity with its four-argument
 * constructor, and close the cursor and release the query in a finally block.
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

import com.quarinia.panoslicepro.data.model.db.RecentBackgroundEntity;

import java.util.ArrayList;
import java.util.List;

public final class RecentBackgroundDao_Impl implements RecentBackgroundDao {
    /**
     * All three adapters and both queries run against this database, and every write method uses
     * its transaction calls.
     */
    private final RoomDatabase db;
    private final EntityDeletionOrUpdateAdapter<RecentBackgroundEntity> deletionAdapter;
    private final EntityInsertionAdapter<RecentBackgroundEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<RecentBackgroundEntity> updateAdapter;

    public RecentBackgroundDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<RecentBackgroundEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, RecentBackgroundEntity value) {
                // Parameter positions 1 to 4 must match the column order in createQuery below. A
                // null string field is bound with bindNull, so it is stored as SQL NULL.
                stmt.bindLong(1, value.getRecentBackground_id());
                if (value.recentColorData == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.recentColorData);
                }
                if (value.recentGradientData == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.recentGradientData);
                }
                if (value.recentTextureData == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.recentTextureData);
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT means a row that breaks a table constraint, such as an id that already
                // exists where that column is a key, makes the statement throw instead of
                // overwriting the stored row.
                return "INSERT OR ABORT INTO `recent_background` (`recent_background_id`,`recent_color_data`,`recent_gradient_data`,`recent_texture_data`) VALUES (?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RecentBackgroundEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, RecentBackgroundEntity value) {
                // Only the id is bound, so deletion matches on recent_background_id alone and
                // ignores the entity's three data fields.
                stmt.bindLong(1, value.getRecentBackground_id());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `recent_background` WHERE `recent_background_id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecentBackgroundEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, RecentBackgroundEntity value) {
                stmt.bindLong(1, value.getRecentBackground_id());
                if (value.recentColorData == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.recentColorData);
                }
                if (value.recentGradientData == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.recentGradientData);
                }
                if (value.recentTextureData == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.recentTextureData);
                }
                // The id is bound a second time for the WHERE clause, so the row is found by the
                // entity's id and its id column is rewritten to the same value. For example, id 4
                // gives SET recent_background_id = 4 ... WHERE recent_background_id = 4.
                stmt.bindLong(5, value.getRecentBackground_id());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // If no row has that id, nothing changes and no error is raised.
                return "UPDATE OR ABORT `recent_background` SET `recent_background_id` = ?,`recent_color_data` = ?,`recent_gradient_data` = ?,`recent_texture_data` = ? WHERE `recent_background_id` = ?";
            }
        };
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.RecentBackgroundDao
    public void insert(RecentBackgroundEntity recentBackgroundEntity) {
        // This guard throws when the method is called from a context inherited from a suspending
        // transaction, before a blocking transaction is opened here.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(recentBackgroundEntity);
            // Marking success before endTransaction is what commits the insert. If insert throws,
            // this line is skipped and endTransaction in the finally rolls the insert back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.RecentBackgroundDao
    public void delete(RecentBackgroundEntity recentBackgroundEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle returns the number of rows removed, and that number is discarded here, so
            // deleting an entity whose id is not stored is a silent no-op.
            this.deletionAdapter.handle(recentBackgroundEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.RecentBackgroundDao
    public void update(RecentBackgroundEntity recentBackgroundEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The same commit-or-rollback pattern as insert applies. The count of updated rows is
            // discarded, so the caller cannot tell whether a row matched.
            this.updateAdapter.handle(recentBackgroundEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.RecentBackgroundDao
    public List<RecentBackgroundEntity> returnAllRecentBackgrounddata() {
        // The pooled query declares zero bind arguments. It must be released in the finally so it
        // goes back to the pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recent_background", 0);
        this.db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is passed.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Each column index is looked up by name once before the loop, and the lookup throws
            // if the result lacks that column, so a renamed column fails here instead of filling
            // the wrong field.
            int _cursorIndexOfRecentBackgroundId = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_background_id");
            int _cursorIndexOfRecentColorData = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_color_data");
            int _cursorIndexOfRecentGradientData = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_gradient_data");
            int _cursorIndexOfRecentTextureData = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_texture_data");
            // The list is pre-sized to the row count. With no rows the loop never runs and an
            // empty list is returned, not null.
            List<RecentBackgroundEntity> _result = new ArrayList<>(_cursor.getCount());
            // The query has no ORDER BY, so rows arrive in whatever order SQLite scans them.
            while (_cursor.moveToNext()) {
                long _tmpRecentBackground_id = _cursor.getLong(_cursorIndexOfRecentBackgroundId);
                String _tmpRecentColorData = _cursor.getString(_cursorIndexOfRecentColorData);
                String _tmpRecentGradientData = _cursor.getString(_cursorIndexOfRecentGradientData);
                String _tmpRecentTextureData = _cursor.getString(_cursorIndexOfRecentTextureData);
                RecentBackgroundEntity _item = new RecentBackgroundEntity(_tmpRecentBackground_id, _tmpRecentColorData, _tmpRecentGradientData, _tmpRecentTextureData);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally runs even when mapping a row throws, so the cursor is closed and the
            // query is returned to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.RecentBackgroundDao
    public RecentBackgroundEntity returnRecentBackgroundEntity(long id) {
        RecentBackgroundEntity _result;
        // One bind slot is declared so the pooled query can carry the id bound on the next line.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from recent_background where recent_background_id = ?", 1);
        _statement.bindLong(1, id);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfRecentBackgroundId = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_background_id");
            int _cursorIndexOfRecentColorData = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_color_data");
            int _cursorIndexOfRecentGradientData = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_gradient_data");
            int _cursorIndexOfRecentTextureData = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_texture_data");
            // Only the first matching row is read. When no row has that id the method returns
            // null, so callers must check for it.
            if (_cursor.moveToFirst()) {
                long _tmpRecentBackground_id = _cursor.getLong(_cursorIndexOfRecentBackgroundId);
                String _tmpRecentColorData = _cursor.getString(_cursorIndexOfRecentColorData);
                String _tmpRecentGradientData = _cursor.getString(_cursorIndexOfRecentGradientData);
                String _tmpRecentTextureData = _cursor.getString(_cursorIndexOfRecentTextureData);
                _result = new RecentBackgroundEntity(_tmpRecentBackground_id, _tmpRecentColorData, _tmpRecentGradientData, _tmpRecentTextureData);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
