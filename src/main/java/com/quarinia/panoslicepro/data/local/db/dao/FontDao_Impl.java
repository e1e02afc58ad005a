/*
 * Implements FontDao over SQLite. The constructor builds an insertion adapter that binds a
 * FontResponseData's four fields to an INSERT OR REPLACE and stores the nullable Boolean isPremium
 * as 1, 0 or NULL. loadAll reads the rows back and turns that column into true, false or null
 * again, and returnFontCount reads the single COUNT value. The insert runs inside a transaction,
 * and both reads close the cursor and release the pooled query in finally.
 */
package com.quarinia.panoslicepro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.panoslicepro.data.model.db.FontResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the fonts table. A font downloaded again replaces its row (same name).
 */
public final class FontDao_Impl implements FontDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<FontResponseData> insertionAdapter;

    public FontDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<FontResponseData>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, FontResponseData value) {
                // Each string column binds NULL when its getter returns null, keeping the
                // positional order name, url, uri, is_premium used in createQuery.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getUri() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUri());
                }
                // Converts the Boolean to a SQLite integer: TRUE becomes 1 and FALSE becomes 0,
                // while a null Boolean stays NULL rather than defaulting to 0.
                Integer _tmp = value.getIsPremium() == null ? null : Integer.valueOf(value.getIsPremium().booleanValue() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp.intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `fonts` (`name`,`url`,`uri`,`is_premium`) VALUES (?,?,?,?)";
            }
        };
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.FontDao
    public void insert(FontResponseData fontResponseData) {
        this.db.assertNotSuspendingTransaction();
        // If insert throws before setTransactionSuccessful, endTransaction in finally rolls the
        // row back.
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(fontResponseData);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.FontDao
    public List<FontResponseData> loadAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fonts", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
            List<FontResponseData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                String _tmpUri = _cursor.getString(_cursorIndexOfUri);
                Integer _tmp = null;
                // isNull is checked first because reading a NULL with getInt would give 0 and turn
                // an unknown premium flag into false.
                if (!_cursor.isNull(_cursorIndexOfIsPremium)) {
                    _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsPremium));
                }
                // Any nonzero value reads as true, so 1 gives true, 0 gives false and NULL gives
                // null.
                Boolean _tmpIsPremium = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                FontResponseData _item = new FontResponseData(_tmpName, _tmpUrl, _tmpUri, _tmpIsPremium);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.quarinia.panoslicepro.data.local.db.dao.FontDao
    public int returnFontCount() {
        int _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM fonts", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // COUNT(*) returns exactly one row, so the fallback to 0 only covers an empty cursor.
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
