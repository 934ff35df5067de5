/*
 * Runs a prepared channels query once on the channel DAO's database and maps every row to a
 * ChannelEntity, returning the list. The finally block closes the cursor and releases the
 * RoomSQLiteQuery whether call returns or throws, so the query object must not be used again after
 * call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelListCallable3
implements Callable {
    final ChannelDaoImpl channelDao;
    final RoomSQLiteQuery statement;

    public ChannelListCallable3(ChannelDaoImpl channelDao, RoomSQLiteQuery statement) {
        this.channelDao = channelDao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // The null argument passes no cancellation signal, so this read cannot be cancelled
        // partway through.
        Cursor cursor = ChannelDaoImpl.getDatabase(this.channelDao).query(this.statement, null);
        try {
            // Each column is resolved by name, once, before the loop. If the projection lacks a
            // name, getColumnIndex returns -1, so the statement must select all nineteen columns.
            int uidIndex = CursorUtil.getColumnIndex(cursor, "uid");
            int playlistIdIndex = CursorUtil.getColumnIndex(cursor, "playlistId");
            int streamIdIndex = CursorUtil.getColumnIndex(cursor, "streamId");
            int numberIndex = CursorUtil.getColumnIndex(cursor, "number");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int logoUrlIndex = CursorUtil.getColumnIndex(cursor, "logoUrl");
            int streamUrlIndex = CursorUtil.getColumnIndex(cursor, "streamUrl");
            int categoryIdIndex = CursorUtil.getColumnIndex(cursor, "categoryId");
            int categoryNameIndex = CursorUtil.getColumnIndex(cursor, "categoryName");
            int epgChannelIdIndex = CursorUtil.getColumnIndex(cursor, "epgChannelId");
            int isFavoriteIndex = CursorUtil.getColumnIndex(cursor, "isFavorite");
            int isHiddenIndex = CursorUtil.getColumnIndex(cursor, "isHidden");
            int sortIndexIndex = CursorUtil.getColumnIndex(cursor, "sortIndex");
            int kindIndex = CursorUtil.getColumnIndex(cursor, "kind");
            int searchNameIndex = CursorUtil.getColumnIndex(cursor, "searchName");
            int customNameIndex = CursorUtil.getColumnIndex(cursor, "customName");
            int categoryLabelIndex = CursorUtil.getColumnIndex(cursor, "categoryLabel");
            int providerSortIndex = CursorUtil.getColumnIndex(cursor, "providerSort");
            int catchupDaysIndex = CursorUtil.getColumnIndex(cursor, "catchupDays");
            // The capacity equals the cursor's row count. An empty result gives an empty list,
            // because the loop body never runs.
            ArrayList<ChannelEntity> arrayList = new ArrayList<ChannelEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                // uid, streamId, name, streamUrl and kind are read directly, as required values.
                // The nullable columns below are read only after an isNull test.
                String uid = cursor.getString(uidIndex);
                long playlistId = cursor.getLong(playlistIdIndex);
                String streamId = cursor.getString(streamIdIndex);
                // Without the isNull test, a NULL number would come back as 0. With it, the
                // missing number stays null in the entity.
                Integer number = cursor.isNull(numberIndex) ? null : Integer.valueOf(cursor.getInt(numberIndex));
                String name = cursor.getString(nameIndex);
                String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
                String streamUrl = cursor.getString(streamUrlIndex);
                String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                String epgChannelId = cursor.isNull(epgChannelIdIndex) ? null : cursor.getString(epgChannelIdIndex);
                // Integer flags become booleans: 0 is false and any other value is true.
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                boolean isHidden = cursor.getInt(isHiddenIndex) != 0;
                long sortIndex = cursor.getLong(sortIndexIndex);
                String kind = cursor.getString(kindIndex);
                String searchName = cursor.isNull(searchNameIndex) ? null : cursor.getString(searchNameIndex);
                String customName = cursor.isNull(customNameIndex) ? null : cursor.getString(customNameIndex);
                String categoryLabel = cursor.isNull(categoryLabelIndex) ? null : cursor.getString(categoryLabelIndex);
                long providerSort = cursor.getLong(providerSortIndex);
                int catchupDays = cursor.getInt(catchupDaysIndex);
                // The arguments follow ChannelEntity's constructor order. If a field is added or
                // reordered, this call and the index lookups above must change together.
                arrayList.add(new ChannelEntity(uid, playlistId, streamId, number, name, logoUrl, streamUrl, categoryId, categoryName, epgChannelId, isFavorite, isHidden, sortIndex, kind, searchName, customName, categoryLabel, providerSort, catchupDays));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released. release hands the RoomSQLiteQuery
            // back to Room's shared pool, so nothing may touch this.statement after it.
            cursor.close();
            this.statement.release();
        }
    }
}
