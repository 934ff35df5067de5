/*
 * Runs a prepared Room query and turns every row into a PlaylistEditCount, reading columns by
 * fixed position: 0 is the playlist id, 1 the name and 2 the live count. The database is reached
 * through ContentEditDaoImpl's static getDb accessor.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CategoryListCallable implements Callable<List<PlaylistEditCount>> {
    private final androidx.room.RoomSQLiteQuery _statement;

    final ContentEditDaoImpl this$0;

    public CategoryListCallable(final ContentEditDaoImpl dao, final androidx.room.RoomSQLiteQuery statement) {
        this.this$0 = dao;
        this._statement = statement;
    }

    @Override
    public List<PlaylistEditCount> call() {
        final Cursor _cursor = ContentEditDaoImpl.getDb(this.this$0).query(this._statement, null);
        try {
            // The list is sized from the row count up front, so a query with no rows gives an
            // empty list and never null.
            final List<PlaylistEditCount> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpPlaylistId;
                _tmpPlaylistId = _cursor.getLong(0);
                final String _tmpName;
                _tmpName = _cursor.getString(1);
                final int _tmpLiveCount;
                _tmpLiveCount = _cursor.getInt(2);
                final PlaylistEditCount _item = new PlaylistEditCount(_tmpPlaylistId, _tmpName, _tmpLiveCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * The statement is released here rather than in call(), so call() can run more than once on
     * the same statement.
     */
    @Override
    public final void finalize() {
        this._statement.release();
    }
}
