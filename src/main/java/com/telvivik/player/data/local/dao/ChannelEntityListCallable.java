/*
 * Runs a prepared Room query on the channel DAO's database and turns each result row into a
 * ChannelEntity, returning them as a list in cursor order. The constructor captures the DAO and
 * the query. call() opens a cursor, resolves every column index by name once, then maps row by row
 * until the cursor is exhausted. The cursor is closed and the query released in a finally block,
 * so each instance is meant to be called once.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelEntityListCallable implements Callable<List<ChannelEntity>> {
    /**
     * Kept only to reach the database through ChannelDaoImpl.getDatabase.
     */
    final ChannelDaoImpl this$0;
    /**
     * call() releases this query when it finishes, so the caller must not reuse it afterwards.
     */
    final RoomSQLiteQuery val$_statement;

    public ChannelEntityListCallable(ChannelDaoImpl this$0, RoomSQLiteQuery statement) {
        this.this$0 = this$0;
        this.val$_statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public List<ChannelEntity> call() throws Exception {
        // A null cancellation signal means the query cannot be cancelled once it has started.
        Cursor _cursor = ChannelDaoImpl.getDatabase(this.this$0).query(this.val$_statement, null);
        try {
            // Indices are resolved once before the loop rather than per row; getColumnIndex yields
            // -1 for a column the query did not select.
            int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
            int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndex(_cursor, "playlistId");
            int _cursorIndexOfStreamId = CursorUtil.getColumnIndex(_cursor, "streamId");
            int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
            int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndex(_cursor, "logoUrl");
            int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndex(_cursor, "streamUrl");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "categoryId");
            int _cursorIndexOfCategoryName = CursorUtil.getColumnIndex(_cursor, "categoryName");
            int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndex(_cursor, "epgChannelId");
            int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "isFavorite");
            int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(_cursor, "isHidden");
            int _cursorIndexOfSortIndex = CursorUtil.getColumnIndex(_cursor, "sortIndex");
            int _cursorIndexOfKind = CursorUtil.getColumnIndex(_cursor, "kind");
            int _cursorIndexOfSearchName = CursorUtil.getColumnIndex(_cursor, "searchName");
            int _cursorIndexOfCustomName = CursorUtil.getColumnIndex(_cursor, "customName");
            int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndex(_cursor, "categoryLabel");
            int _cursorIndexOfProviderSort = CursorUtil.getColumnIndex(_cursor, "providerSort");
            int _cursorIndexOfCatchupDays = CursorUtil.getColumnIndex(_cursor, "catchupDays");
            // Sizing the list to the row count avoids regrowth; an empty result returns an empty
            // list, not null.
            ArrayList arrayList = new ArrayList(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last.
            while (_cursor.moveToNext()) {
                String tmpUid = _cursor.getString(_cursorIndexOfUid);
                long tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
                String tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
                // A SQL NULL stays null instead of collapsing to 0, so a channel with no number is
                // told apart from number 0.
                Integer tmpNumber = _cursor.isNull(_cursorIndexOfNumber) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNumber));
                String tmpName = _cursor.getString(_cursorIndexOfName);
                // Only nullable text columns go through isNull; uid, streamId, name, streamUrl and
                // kind are read without a null check.
                String tmpLogoUrl = _cursor.isNull(_cursorIndexOfLogoUrl) ? null : _cursor.getString(_cursorIndexOfLogoUrl);
                String tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                String tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId);
                String tmpCategoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
                String tmpEpgChannelId = _cursor.isNull(_cursorIndexOfEpgChannelId) ? null : _cursor.getString(_cursorIndexOfEpgChannelId);
                // Flags are stored as integers: 0 gives false and any other value, such as 1 or 2,
                // gives true.
                boolean tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                boolean tmpIsHidden = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
                long tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
                String tmpKind = _cursor.getString(_cursorIndexOfKind);
                String tmpSearchName = _cursor.isNull(_cursorIndexOfSearchName) ? null : _cursor.getString(_cursorIndexOfSearchName);
                String tmpCustomName = _cursor.isNull(_cursorIndexOfCustomName) ? null : _cursor.getString(_cursorIndexOfCustomName);
                String tmpCategoryLabel = _cursor.isNull(_cursorIndexOfCategoryLabel) ? null : _cursor.getString(_cursorIndexOfCategoryLabel);
                long tmpProviderSort = _cursor.getLong(_cursorIndexOfProviderSort);
                int tmpCatchupDays = _cursor.getInt(_cursorIndexOfCatchupDays);
                // Argument order must match the ChannelEntity constructor exactly; sortIndex and
                // providerSort are both long, so swapping them would compile yet store data in the
                // wrong field.
                ChannelEntity _item = new ChannelEntity(tmpUid, tmpPlaylistId, tmpStreamId, tmpNumber, tmpName, tmpLogoUrl, tmpStreamUrl, tmpCategoryId, tmpCategoryName, tmpEpgChannelId, tmpIsFavorite, tmpIsHidden, tmpSortIndex, tmpKind, tmpSearchName, tmpCustomName, tmpCategoryLabel, tmpProviderSort, tmpCatchupDays);
                arrayList.add(_item);
            }
            return arrayList;
        } finally {
            // Runs whether mapping succeeds or throws, so the cursor is closed and the pooled
            // query returned even if a row fails.
            _cursor.close();
            this.val$_statement.release();
        }
    }
}
