/*
 * Runs a channel query on the database of ChannelDaoImpl and builds one ChannelEntity per row,
 * returned as an ArrayList in cursor order. It resolves nineteen column positions by name up
 * front, then walks the cursor. Nullable columns go through isNull so that SQL NULL becomes Java
 * null. The cursor is closed and the query released in finally, so an instance supports exactly
 * one call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ChannelEntity;

import androidx.room.RoomSQLiteQuery;
import app.ui.layout.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelListQuery implements Callable {
    final /* synthetic */ RoomSQLiteQuery val$_statement;
    final /* synthetic */ ChannelDaoImpl this$0;

    public ChannelListQuery(ChannelDaoImpl this$0, RoomSQLiteQuery statement) {
        this.this$0 = this$0;
        this.val$_statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Passing null means no cancellation signal, so the query cannot be interrupted part way
        // through.
        Cursor cursor = ChannelDaoImpl.getDatabase(this.this$0).query(this.val$_statement, null);
        try {
            // Each lookup throws if its column is absent from the projection. That happens before
            // any row is read, and the finally block still cleans up.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int streamIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int epgChannelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int isHiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
            int sortIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortIndex");
            int kindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
            int searchNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchName");
            int customNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customName");
            int categoryLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryLabel");
            int providerSortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "providerSort");
            int catchupDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchupDays");
            // The capacity is the row count. With zero rows the loop never runs, and the method
            // returns an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String uid = cursor.getString(uidIndex);
                long playlistId = cursor.getLong(playlistIdIndex);
                String streamId = cursor.getString(streamIdIndex);
                // number stays null for a NULL cell. Without the check, getInt would report 0 and
                // that could not be told apart from channel 0.
                Integer number = cursor.isNull(numberIndex) ? null : Integer.valueOf(cursor.getInt(numberIndex));
                String name = cursor.getString(nameIndex);
                String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
                String streamUrl = cursor.getString(streamUrlIndex);
                String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                String epgChannelId = cursor.isNull(epgChannelIdIndex) ? null : cursor.getString(epgChannelIdIndex);
                // Stored integers map to booleans by != 0, so 0 is false and 1 or any other
                // nonzero value is true.
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                boolean isHidden = cursor.getInt(isHiddenIndex) != 0;
                long sortIndex = cursor.getLong(sortIndexIndex);
                String kind = cursor.getString(kindIndex);
                // searchName, customName and categoryLabel are optional text, and each keeps null
                // when its cell is NULL.
                String searchName;
                if (cursor.isNull(searchNameIndex)) {
                    searchName = null;
                } else {
                    searchName = cursor.getString(searchNameIndex);
                }
                String customName;
                if (cursor.isNull(customNameIndex)) {
                    customName = null;
                } else {
                    customName = cursor.getString(customNameIndex);
                }
                String categoryLabel;
                if (cursor.isNull(categoryLabelIndex)) {
                    categoryLabel = null;
                } else {
                    categoryLabel = cursor.getString(categoryLabelIndex);
                }
                // providerSort and catchupDays are read directly, so a NULL in either becomes 0.
                long providerSort = cursor.getLong(providerSortIndex);
                int catchupDays = cursor.getInt(catchupDaysIndex);
                // Arguments are positional and must match ChannelEntity's constructor. Adjacent
                // Strings such as logoUrl and streamUrl would compile even if swapped.
                arrayList.add(new ChannelEntity(uid, playlistId, streamId, number, name, logoUrl, streamUrl, categoryId, categoryName, epgChannelId, isFavorite, isHidden, sortIndex, kind, searchName, customName, categoryLabel, providerSort, catchupDays));
            }
            return arrayList;
        } finally {
            // The cursor is closed first, then the query is returned to the pool. Both steps run
            // even if mapping a row throws.
            cursor.close();
            this.val$_statement.release();
        }
    }
}
