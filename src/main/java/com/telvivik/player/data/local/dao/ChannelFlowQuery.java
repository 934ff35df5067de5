/*
 * Room paging source that turns each page of a channels query into ChannelEntity objects.
 * LimitOffsetPagingSource runs the query with a limit and an offset and passes the resulting
 * cursor to convertRows. The tables given to the constructor are the ones whose changes invalidate
 * the source and make the pager reload.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;

public final class ChannelFlowQuery
extends LimitOffsetPagingSource {
    final ChannelDaoImpl channelDao;

    public ChannelFlowQuery(ChannelDaoImpl channelDao, RoomSQLiteQuery query, RoomDatabase database, String ... tables) {
        super(query, database, tables);
        this.channelDao = channelDao;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Column positions are looked up by name once per page, not once per row.
        // CursorUtil.getColumnIndex gives -1 for a column the projection lacks, so the query must
        // select every column read below.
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
        // Pre-sized to the page's row count, so the list never has to grow while it fills.
        ArrayList<ChannelEntity> arrayList = new ArrayList<ChannelEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
            // uid, streamId, name, streamUrl and kind are read without a null check, so the code
            // treats them as required columns.
            String uid = cursor.getString(uidIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
            String streamId = cursor.getString(streamIdIndex);
            // number is nullable, so it is tested with isNull first. A plain getInt would read SQL
            // NULL as 0, and a channel with no number could not be told apart from channel 0.
            Integer number = cursor.isNull(numberIndex) ? null : Integer.valueOf(cursor.getInt(numberIndex));
            String name = cursor.getString(nameIndex);
            String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
            String streamUrl = cursor.getString(streamUrlIndex);
            String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
            String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
            String epgChannelId = cursor.isNull(epgChannelIdIndex) ? null : cursor.getString(epgChannelIdIndex);
            // Flags are stored as integers, and any non-zero value counts as true. For example, 1
            // or 2 gives true and 0 gives false.
            boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
            boolean isHidden = cursor.getInt(isHiddenIndex) != 0;
            long sortIndex = cursor.getLong(sortIndexIndex);
            String kind = cursor.getString(kindIndex);
            String searchName = cursor.isNull(searchNameIndex) ? null : cursor.getString(searchNameIndex);
            String customName = cursor.isNull(customNameIndex) ? null : cursor.getString(customNameIndex);
            String categoryLabel = cursor.isNull(categoryLabelIndex) ? null : cursor.getString(categoryLabelIndex);
            long providerSort = cursor.getLong(providerSortIndex);
            int catchupDays = cursor.getInt(catchupDaysIndex);
            // The arguments must follow the ChannelEntity constructor's order, nineteen values
            // from uid through catchupDays.
            arrayList.add(new ChannelEntity(uid, playlistId, streamId, number, name, logoUrl, streamUrl, categoryId, categoryName, epgChannelId, isFavorite, isHidden, sortIndex, kind, searchName, customName, categoryLabel, providerSort, catchupDays));
        }
        return arrayList;
    }
}
