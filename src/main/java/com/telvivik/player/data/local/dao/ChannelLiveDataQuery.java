package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;

/**
 * Maps each row of an observed channel query into a ChannelEntity; the tables passed to the
 * constructor decide which writes re-run the query.
 */
public final class ChannelLiveDataQuery
extends LimitOffsetPagingSource {
    final ChannelDaoImpl channelDao;

    public ChannelLiveDataQuery(ChannelDaoImpl channelDao, RoomSQLiteQuery query, RoomDatabase database, String ... tables) {
        super(query, database, tables);
        this.channelDao = channelDao;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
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
        // Sized to the row count up front; an empty cursor yields an empty list rather than null.
        ArrayList<ChannelEntity> arrayList = new ArrayList<ChannelEntity>(cursor.getCount());
        // The loop starts from the cursor's current position, so a cursor already moved past its
        // first row would lose those rows.
        while (cursor.moveToNext()) {
            String uid = cursor.getString(uidIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
            String streamId = cursor.getString(streamIdIndex);
            // Nullable columns are tested with isNull first, because getInt on NULL returns 0 and
            // would hide a missing channel number.
            Integer number = cursor.isNull(numberIndex) ? null : Integer.valueOf(cursor.getInt(numberIndex));
            String name = cursor.getString(nameIndex);
            String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
            String streamUrl = cursor.getString(streamUrlIndex);
            String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
            String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
            String epgChannelId = cursor.isNull(epgChannelIdIndex) ? null : cursor.getString(epgChannelIdIndex);
            // Booleans are stored as integers; any non-zero value reads as true.
            boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
            boolean isHidden = cursor.getInt(isHiddenIndex) != 0;
            // Non-null numeric columns are read directly; a NULL there would come back as 0.
            long sortIndex = cursor.getLong(sortIndexIndex);
            String kind = cursor.getString(kindIndex);
            String searchName = cursor.isNull(searchNameIndex) ? null : cursor.getString(searchNameIndex);
            String customName = cursor.isNull(customNameIndex) ? null : cursor.getString(customNameIndex);
            String categoryLabel = cursor.isNull(categoryLabelIndex) ? null : cursor.getString(categoryLabelIndex);
            long providerSort = cursor.getLong(providerSortIndex);
            int catchupDays = cursor.getInt(catchupDaysIndex);
            // The argument order must match the ChannelEntity constructor exactly, since several
            // neighbouring parameters share a type.
            arrayList.add(new ChannelEntity(uid, playlistId, streamId, number, name, logoUrl, streamUrl, categoryId, categoryName, epgChannelId, isFavorite, isHidden, sortIndex, kind, searchName, customName, categoryLabel, providerSort, catchupDays));
        }
        return arrayList;
    }
}
