/*
 * Maps each row of a Room query result into a ChannelEntity for a limit/offset paging source. The
 * constructor passes the query, the database and the table names to LimitOffsetPagingSource.
 * convertRows receives a cursor over one page. It looks up all nineteen column positions once,
 * then moves the cursor forward and builds one entity per row, in cursor order. Nullable columns
 * are read through isNull checks, so SQL NULL becomes Java null instead of 0 or a default value.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ChannelEntity;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class ChannelCursorList extends LimitOffsetPagingSource {
    final /* synthetic */ ChannelDaoImpl this$0;

    /**
     * The tables list names the tables that LimitOffsetPagingSource observes. A change to any of
     * them invalidates the paging source, so the page is loaded again.
     */
    public ChannelCursorList(ChannelDaoImpl this$0, RoomSQLiteQuery statement, RoomDatabase database, String... tables) {
        super(statement, database, tables);
        this.this$0 = this$0;
    }

    /**
     * Returns a raw ArrayList of ChannelEntity, one per remaining row of the given cursor.
     */
    @Override // app.cache.CursorMapperBase
    public final ArrayList convertRows(Cursor cursor) {
        // Column positions are resolved by name once, before the loop. If the projection lacks any
        // of these columns, getColumnIndexOrThrow throws IllegalArgumentException here, so no
        // partial list is ever built.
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
        // The list is sized to the page's row count. The cursor starts before its first row, so
        // the first moveToNext lands on row 0. An empty cursor never enters the loop and yields an
        // empty list.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            String uid = cursor.getString(uidIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
            String streamId = cursor.getString(streamIdIndex);
            // number is boxed so that NULL stays null. getInt would turn a NULL into 0, which
            // could not be told apart from a real channel number 0.
            Integer number = cursor.isNull(numberIndex) ? null : Integer.valueOf(cursor.getInt(numberIndex));
            String name = cursor.getString(nameIndex);
            String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
            String streamUrl = cursor.getString(streamUrlIndex);
            String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
            String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
            String epgChannelId = cursor.isNull(epgChannelIdIndex) ? null : cursor.getString(epgChannelIdIndex);
            // Booleans are stored as integers. Any nonzero value, for example 1 or 2, reads as
            // true, and only 0 reads as false.
            boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
            boolean isHidden = cursor.getInt(isHiddenIndex) != 0;
            // sortIndex, providerSort and catchupDays are read without isNull, so a NULL in any of
            // them comes back as 0.
            long sortIndex = cursor.getLong(sortIndexIndex);
            String kind = cursor.getString(kindIndex);
            String searchName;
            // searchName, customName and categoryLabel are optional text. Each keeps null when its
            // cell is NULL.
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
            long providerSort = cursor.getLong(providerSortIndex);
            int catchupDays = cursor.getInt(catchupDaysIndex);
            // Arguments are positional and must follow ChannelEntity's constructor order.
            // Neighbours such as name, logoUrl and streamUrl share the String type, so a swap
            // would still compile and would put values in the wrong fields.
            arrayList.add(new ChannelEntity(uid, playlistId, streamId, number, name, logoUrl, streamUrl, categoryId, categoryName, epgChannelId, isFavorite, isHidden, sortIndex, kind, searchName, customName, categoryLabel, providerSort, catchupDays));
        }
        // This method only reads the cursor and does not close it.
        return arrayList;
    }
}
