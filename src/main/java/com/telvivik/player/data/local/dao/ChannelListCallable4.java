/*
 * Runs one prepared query on the channel DAO's database and maps every cursor row to a
 * ChannelEntity, returning them in cursor order. Column positions are looked up by name once per
 * call, and nullable columns are checked before they are read. The query is released only in
 * finalize, not when call ends, so one instance can execute its bound query more than once while
 * it is reachable.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelListCallable4 implements Callable<List<ChannelEntity>> {
    final ChannelDaoImpl this$0;
    final RoomSQLiteQuery val$_statement;

    public ChannelListCallable4(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery statement) {
        this.this$0 = channelDaoImpl;
        this.val$_statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<ChannelEntity> call() {
        Cursor query = ChannelDaoImpl.getDatabase(this.this$0).query(this.val$_statement, (CancellationSignal) null);
        try {
            // Positions are resolved by column name, so the mapping does not depend on column
            // order in the SELECT; the nineteen lookups match the nineteen constructor arguments
            // below.
            int columnIndex = CursorUtil.getColumnIndex(query, "uid");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "playlistId");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "streamId");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "number");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "name");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "logoUrl");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "streamUrl");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "categoryId");
            int columnIndex9 = CursorUtil.getColumnIndex(query, "categoryName");
            int columnIndex10 = CursorUtil.getColumnIndex(query, "epgChannelId");
            int columnIndex11 = CursorUtil.getColumnIndex(query, "isFavorite");
            int columnIndex12 = CursorUtil.getColumnIndex(query, "isHidden");
            int columnIndex13 = CursorUtil.getColumnIndex(query, "sortIndex");
            int columnIndex14 = CursorUtil.getColumnIndex(query, "kind");
            int columnIndex15 = CursorUtil.getColumnIndex(query, "searchName");
            int columnIndex16 = CursorUtil.getColumnIndex(query, "customName");
            int columnIndex17 = CursorUtil.getColumnIndex(query, "categoryLabel");
            int columnIndex18 = CursorUtil.getColumnIndex(query, "providerSort");
            int columnIndex19 = CursorUtil.getColumnIndex(query, "catchupDays");
            // Sizing the list to the row count up front means adding rows never grows it.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                long playlistId = query.getLong(columnIndex2);
                String string2 = query.getString(columnIndex3);
                // number stays null when the column is SQL NULL, so a missing channel number stays
                // distinct from 0.
                Integer num = null;
                if (!query.isNull(columnIndex4)) {
                    num = Integer.valueOf(query.getInt(columnIndex4));
                }
                String string3 = query.getString(columnIndex5);
                // logoUrl, categoryId, categoryName, epgChannelId, searchName, customName and
                // categoryLabel are guarded with isNull; uid, streamId, name, streamUrl and kind
                // are read without a check.
                String string4 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                String string5 = query.getString(columnIndex7);
                String string6 = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                String string7 = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                String string8 = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                // isFavorite and isHidden are stored as integers and any nonzero value maps to
                // true, e.g. 1 gives true and 0 gives false; arguments must stay in
                // ChannelEntity's constructor order.
                arrayList.add(new ChannelEntity(string, playlistId, string2, num, string3, string4, string5, string6, string7, string8, query.getInt(columnIndex11) != 0, query.getInt(columnIndex12) != 0, query.getLong(columnIndex13), query.getString(columnIndex14), query.isNull(columnIndex15) ? null : query.getString(columnIndex15), query.isNull(columnIndex16) ? null : query.getString(columnIndex16), query.isNull(columnIndex17) ? null : query.getString(columnIndex17), query.getLong(columnIndex18), query.getInt(columnIndex19)));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when a read or the constructor throws,
            // while the statement stays usable for later calls.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool once this callable is collected; the statement must not
        // be executed after that.
        this.val$_statement.release();
    }
}
