/*
 * Runs a prepared Room query through the ChannelDaoImpl's database and turns every row of the
 * cursor into a ChannelEntity, returning them as a list. Columns are located by name once, then
 * each row is read field by field, with nullable columns checked before reading and integer flags
 * turned into booleans. The cursor and the query are both handed back in a finally block, so one
 * instance serves a single call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ChannelEntity;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelListCallable5 implements Callable {
    final ChannelDaoImpl this$0;
    final RoomSQLiteQuery val$_statement;

    public ChannelListCallable5(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = channelDaoImpl;
        this.val$_statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String categoryLabel;
        String searchName;
        String customName;
        // Passes no cancellation signal, so the query runs to completion once started.
        Cursor query = ChannelDaoImpl.getDatabase(this.this$0).query(this.val$_statement, null);
        try {
            // Each index is looked up by column name and throws if the name is absent, so the
            // SELECT must yield all nineteen of these columns, in any order.
            int uidColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "uid");
            int playlistIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "playlistId");
            int streamIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "streamId");
            int numberColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "number");
            int nameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "name");
            int logoUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "logoUrl");
            int streamUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "streamUrl");
            int categoryIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int categoryNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int epgChannelIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "epgChannelId");
            int isFavoriteColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int isHiddenColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "isHidden");
            int sortIndexColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "sortIndex");
            int kindColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "kind");
            int searchNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "searchName");
            int customNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "customName");
            int categoryLabelColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "categoryLabel");
            int providerSortColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "providerSort");
            int catchupDaysColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "catchupDays");
            // Sized to the row count up front; an empty result leaves the loop unentered and
            // returns an empty list.
            ArrayList channels = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String uid = query.getString(uidColumn);
                long playlistId = query.getLong(playlistIdColumn);
                String streamId = query.getString(streamIdColumn);
                // The number column may be NULL, so it is boxed into an Integer that stays null
                // rather than defaulting to 0.
                Integer number = query.isNull(numberColumn) ? null : Integer.valueOf(query.getInt(numberColumn));
                String name = query.getString(nameColumn);
                String logoUrl = query.isNull(logoUrlColumn) ? null : query.getString(logoUrlColumn);
                String streamUrl = query.getString(streamUrlColumn);
                String categoryId = query.isNull(categoryIdColumn) ? null : query.getString(categoryIdColumn);
                String categoryName = query.isNull(categoryNameColumn) ? null : query.getString(categoryNameColumn);
                String epgChannelId = query.isNull(epgChannelIdColumn) ? null : query.getString(epgChannelIdColumn);
                // Flags are stored as integers: any non-zero value, such as 1, reads as true and 0
                // reads as false.
                boolean isFavorite = query.getInt(isFavoriteColumn) != 0;
                boolean isHidden = query.getInt(isHiddenColumn) != 0;
                long sortIndex = query.getLong(sortIndexColumn);
                String kind = query.getString(kindColumn);
                // The optional text columns are guarded with isNull so a SQL NULL maps to a Java
                // null; the required ones are read without that check.
                if (query.isNull(searchNameColumn)) {
                    searchName = null;
                } else {
                    searchName = query.getString(searchNameColumn);
                }
                if (query.isNull(customNameColumn)) {
                    customName = null;
                } else {
                    customName = query.getString(customNameColumn);
                }
                if (query.isNull(categoryLabelColumn)) {
                    categoryLabel = null;
                } else {
                    categoryLabel = query.getString(categoryLabelColumn);
                }
                long providerSort = query.getLong(providerSortColumn);
                int catchupDays = query.getInt(catchupDaysColumn);
                // Arguments go by position into the ChannelEntity constructor, so the adjacent
                // String parameters must keep exactly this order; a swap would still compile but
                // store values in the wrong fields.
                channels.add(new ChannelEntity(uid, playlistId, streamId, number, name, logoUrl, streamUrl, categoryId, categoryName, epgChannelId, isFavorite, isHidden, sortIndex, kind, searchName, customName, categoryLabel, providerSort, catchupDays));
            }
            return channels;
        } finally {
            // Runs even if a column lookup or a read throws, closing the cursor and handing the
            // query back to Room's pool, after which this instance should not be called again.
            query.close();
            this.val$_statement.release();
        }
    }
}
