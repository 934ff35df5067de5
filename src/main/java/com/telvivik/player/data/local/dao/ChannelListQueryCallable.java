/*
 * Maps the rows of a channels query into a list of ChannelEntity objects. The column names are
 * found once, each row is read field by field with explicit NULL checks on optional columns, and
 * the cursor is closed in a finally block. The bound query stays alive until this object is
 * finalized.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;


import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelListQueryCallable implements Callable {
    final ChannelDaoImpl owner;
    final androidx.room.RoomSQLiteQuery statement;

    public ChannelListQueryCallable(ChannelDaoImpl owner, androidx.room.RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // The database comes from the owning DAO through its static accessor, and no cancellation
        // signal is given.
        Cursor cursor = ChannelDaoImpl.getDatabase(owner).query(statement, null);
        try {
            // Looking up all nineteen indices before iterating costs one name search per column
            // instead of one per row. If a column is absent from the result, this throws at once.
            int uidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int playlistIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int streamIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int logoUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            int streamUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
            int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int categoryNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int epgChannelIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
            int isFavoriteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int isHiddenIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
            int sortIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sortIndex");
            int kindIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "kind");
            int searchNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "searchName");
            int customNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "customName");
            int categoryLabelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryLabel");
            int providerSortIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "providerSort");
            int catchupDaysIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "catchupDays");
            // The list is pre-sized to the row count, so a query with no rows yields an empty
            // list.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String uid = cursor.getString(uidIndex);
                long playlistId = cursor.getLong(playlistIdIndex);
                String streamId = cursor.getString(streamIdIndex);
                Integer number;
                // A NULL number stays null here, whereas reading it with getInt alone would give
                // 0.
                if (cursor.isNull(numberIndex)) {
                    number = null;
                } else {
                    number = Integer.valueOf(cursor.getInt(numberIndex));
                }
                String name = cursor.getString(nameIndex);
                String logoUrl;
                // Optional text columns such as logoUrl, categoryId, categoryName and epgChannelId
                // are read only when they are not NULL.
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
                // Flags are stored as integers and read as true for any non-zero value.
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
                // providerSort and sortIndex are read as long and catchupDays as int.
                long providerSortValue = cursor.getLong(providerSortIndex);
                int catchupDays = cursor.getInt(catchupDaysIndex);
                // Values are passed in the order the ChannelEntity constructor declares them.
                result.add(new ChannelEntity(uid, playlistId, streamId, number, name, logoUrl, streamUrl, categoryId, categoryName, epgChannelId, isFavorite, isHidden, sortIndexValue, kind, searchName, customName, categoryLabel, providerSortValue, catchupDays));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
