/*
 * Runs a prepared Room count query on the database reached through the given ContentEditDaoImpl
 * and returns the first column of the first row as a Long, closing the cursor and releasing the
 * query in every outcome.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountCallable implements Callable<Long> {

    final RoomSQLiteQuery val$_statement;
    final ContentEditDaoImpl contentEditDao;

    public CountCallable(ContentEditDaoImpl contentEditDao, RoomSQLiteQuery _statement) {
        this.contentEditDao = contentEditDao;
        this.val$_statement = _statement;
    }

    @Override
    public Long call() {
        Cursor _cursor= ContentEditDaoImpl.getDb(contentEditDao).query(val$_statement, null);
        try {
            Long  _long;
            if (_cursor.moveToFirst()) {
                _long = _cursor.getLong(0);
            } else {
                // An empty result counts as 0 rather than null.
                _long = 0l;
            }
            return _long;
        } finally {
            _cursor.close();
            // Returns the query to Room's pool; the statement is not used again after this.
            val$_statement.release();
        }
    }
}
