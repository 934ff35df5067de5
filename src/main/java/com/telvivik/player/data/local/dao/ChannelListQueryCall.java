/*
 * Runs a prepared channel query, maps every result row to a ChannelEntity and returns them as a
 * list. Column positions are looked up by name once. Each row is then read with null checks on the
 * optional columns and converted back from the integer forms that the insert and update adapters
 * write. The cursor is closed and the query released when mapping ends, whether it succeeds or
 * throws.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelListQueryCall implements Callable {
    final ChannelDaoImpl dao;
    final RoomSQLiteQuery statement;

    public ChannelListQueryCall(ChannelDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // The null second argument means no cancellation signal is attached, so the query runs to
        // completion once started.
        Cursor cursor = ChannelDaoImpl.getDatabase(dao).query(statement, null);
        try {
            // Each lookup throws if the result lacks that column. The query must therefore select
            // all nineteen channel columns under these exact names, and a partial projection fails
            // here before any row is read.
            int uidIdx = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int playlistIdx = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int streamIdx = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            int numberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int logoIdx = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            int urlIdx = CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
            int catIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int catNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int epgIdx = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
            int favIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int hiddenIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
            int sortIdx = CursorUtil.getColumnIndexOrThrow(cursor, "sortIndex");
            int kindIdx = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
            int searchIdx = CursorUtil.getColumnIndexOrThrow(cursor, "searchName");
            int customIdx = CursorUtil.getColumnIndexOrThrow(cursor, "customName");
            int labelIdx = CursorUtil.getColumnIndexOrThrow(cursor, "categoryLabel");
            int providerIdx = CursorUtil.getColumnIndexOrThrow(cursor, "providerSort");
            int catchupIdx = CursorUtil.getColumnIndexOrThrow(cursor, "catchupDays");
            // The list is sized from the row count up front. An empty result yields an empty list,
            // never null.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String uid = cursor.getString(uidIdx);
                long playlistId = cursor.getLong(playlistIdx);
                String streamId = cursor.getString(streamIdx);
                // number is read through isNull so that a missing channel number stays null
                // instead of being read as 0 by getInt.
                Integer number = cursor.isNull(numberIdx) ? null : Integer.valueOf(cursor.getInt(numberIdx));
                String name = cursor.getString(nameIdx);
                String logoUrl = cursor.isNull(logoIdx) ? null : cursor.getString(logoIdx);
                String url = cursor.getString(urlIdx);
                String catId = cursor.isNull(catIdIdx) ? null : cursor.getString(catIdIdx);
                String catName = cursor.isNull(catNameIdx) ? null : cursor.getString(catNameIdx);
                String epg = cursor.isNull(epgIdx) ? null : cursor.getString(epgIdx);
                // Any nonzero integer reads as true, matching the 1 or 0 that the adapters store.
                boolean isFav = cursor.getInt(favIdx) != 0;
                boolean isHidden = cursor.getInt(hiddenIdx) != 0;
                long sortIndex = cursor.getLong(sortIdx);
                String kind = cursor.getString(kindIdx);
                String searchName = cursor.isNull(searchIdx) ? null : cursor.getString(searchIdx);
                String customName = cursor.isNull(customIdx) ? null : cursor.getString(customIdx);
                String categoryLabel = cursor.isNull(labelIdx) ? null : cursor.getString(labelIdx);
                long providerSort = cursor.getLong(providerIdx);
                int catchupDays = cursor.getInt(catchupIdx);
                ChannelEntity entity = new ChannelEntity(uid, playlistId, streamId, number, name,
                        logoUrl, url, catId, catName, epg, isFav, isHidden, sortIndex, kind,
                        searchName, customName, categoryLabel, providerSort, catchupDays);
                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            // Releasing hands the query back to Room's shared pool, so the same instance should
            // not be run again after this returns.
            statement.release();
        }
    }
}
