package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import app.ui.layout.RoomQueryHelper;

import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of a channel query to a ChannelEntity; the query is bound by the caller and
 * released in finalize rather than after each call.
 */
public final class ChannelListCallable6 implements Callable {
    final ChannelDaoImpl owner;
    final androidx.room.G_2 statement;

    public ChannelListCallable6(ChannelDaoImpl owner, androidx.room.G_2 statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // Column indexes are looked up by name once per call, so the query may return columns in
        // any order.
        Cursor cursor = ChannelDaoImpl.getDatabase(owner).u(statement, null);
        try {
            int uidIndex = RoomQueryHelper.columnIndexOf(cursor, "uid");
            int playlistIdIndex = RoomQueryHelper.columnIndexOf(cursor, "playlistId");
            int streamIdIndex = RoomQueryHelper.columnIndexOf(cursor, "streamId");
            int numberIndex = RoomQueryHelper.columnIndexOf(cursor, "number");
            int nameIndex = RoomQueryHelper.columnIndexOf(cursor, "name");
            int logoUrlIndex = RoomQueryHelper.columnIndexOf(cursor, "logoUrl");
            int streamUrlIndex = RoomQueryHelper.columnIndexOf(cursor, "streamUrl");
            int categoryIdIndex = RoomQueryHelper.columnIndexOf(cursor, "categoryId");
            int categoryNameIndex = RoomQueryHelper.columnIndexOf(cursor, "categoryName");
            int epgChannelIdIndex = RoomQueryHelper.columnIndexOf(cursor, "epgChannelId");
            int isFavoriteIndex = RoomQueryHelper.columnIndexOf(cursor, "isFavorite");
            int isHiddenIndex = RoomQueryHelper.columnIndexOf(cursor, "isHidden");
            int sortIndex = RoomQueryHelper.columnIndexOf(cursor, "sortIndex");
            int kindIndex = RoomQueryHelper.columnIndexOf(cursor, "kind");
            int searchNameIndex = RoomQueryHelper.columnIndexOf(cursor, "searchName");
            int customNameIndex = RoomQueryHelper.columnIndexOf(cursor, "customName");
            int categoryLabelIndex = RoomQueryHelper.columnIndexOf(cursor, "categoryLabel");
            int providerSortIndex = RoomQueryHelper.columnIndexOf(cursor, "providerSort");
            int catchupDaysIndex = RoomQueryHelper.columnIndexOf(cursor, "catchupDays");
            // Sizing the list from the row count avoids regrowth; an empty result gives an empty
            // list, never null.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String uid = cursor.getString(uidIndex);
                long playlistId = cursor.getLong(playlistIdIndex);
                String streamId = cursor.getString(streamIdIndex);
                Integer number;
                // Nullable columns are checked with isNull first, because getInt on a NULL cell
                // returns 0 and would hide the missing value.
                if (cursor.isNull(numberIndex)) {
                    number = null;
                } else {
                    number = Integer.valueOf(cursor.getInt(numberIndex));
                }
                String name = cursor.getString(nameIndex);
                String logoUrl;
                if (cursor.isNull(logoUrlIndex)) {
                    logoUrl = null;
                } else {
                    logoUrl = cursor.getString(logoUrlIndex);
                }
                String streamUrl = cursor.getString(streamUrlIndex);
                String categoryId;
                if (cursor.isNull(categoryIdIndex)) {
                    categoryId = null;
                } else {
                    categoryId = cursor.getString(categoryIdIndex);
                }
                String categoryName;
                if (cursor.isNull(categoryNameIndex)) {
                    categoryName = null;
                } else {
                    categoryName = cursor.getString(categoryNameIndex);
                }
                String epgChannelId;
                if (cursor.isNull(epgChannelIdIndex)) {
                    epgChannelId = null;
                } else {
                    epgChannelId = cursor.getString(epgChannelIdIndex);
                }
                // Flags are stored as integers; any nonzero value reads as true.
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                boolean isHidden = cursor.getInt(isHiddenIndex) != 0;
                long sortIndexValue = cursor.getLong(sortIndex);
                String kind = cursor.getString(kindIndex);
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
                long providerSortValue = cursor.getLong(providerSortIndex);
                int catchupDays = cursor.getInt(catchupDaysIndex);
                // Argument order must match the ChannelEntity constructor exactly, since several
                // neighbours share a type and a swap would still compile.
                result.add(new ChannelEntity(uid, playlistId, streamId, number, name, logoUrl, streamUrl, categoryId, categoryName, epgChannelId, isFavorite, isHidden, sortIndexValue, kind, searchName, customName, categoryLabel, providerSortValue, catchupDays));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is released only when this object is collected, so the callable can be run again
     * for each refresh of an observed result.
     */
    @Override
    public final void finalize() {
        statement.m();
    }
}
