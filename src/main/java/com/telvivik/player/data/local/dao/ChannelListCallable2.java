/*
 * Runs one prepared channels query against the DAO's database and turns every cursor row into a
 * ChannelEntity. It returns the list as an ArrayList. The column positions are looked up once by
 * name, and then each row is read in the order the ChannelEntity constructor expects. Both the
 * cursor and the query are given back in a finally block, so each instance runs its query only
 * once.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a channels query and maps each row to a ChannelEntity; the query is released afterwards.
 */
public final class ChannelListCallable2 implements Callable {
    /**
     * The DAO is read only for its database handle.
     */
    final ChannelDaoImpl dao;
    /**
     * This is a pooled Room query, and this callable returns it to the pool after its one run.
     */
    final RoomSQLiteQuery statement;

    public ChannelListCallable2(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = channelDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        // The null argument means the query runs with no cancellation signal.
        Cursor query = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);
        try {
            // The columns are found by name, not by position, so a SELECT that lists them in
            // another order still maps correctly. A result that lacks any of these names throws
            // before a row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "playlistId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "streamId");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "number");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "logoUrl");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "streamUrl");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "epgChannelId");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "isHidden");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "sortIndex");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "kind");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "searchName");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "customName");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "categoryLabel");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "providerSort");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "catchupDays");
            // The list is sized to the row count up front. An empty result gives an empty list,
            // not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                long j = query.getLong(columnIndex2);
                String string2 = query.getString(columnIndex3);
                // The number column may be NULL, so it is boxed into an Integer and kept as null,
                // never read as 0.
                Integer number = query.isNull(columnIndex4) ? null : Integer.valueOf(query.getInt(columnIndex4));
                String string4 = query.getString(columnIndex5);
                String string5 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                String string6 = query.getString(columnIndex7);
                String string7 = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                String string8 = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                String string9 = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                // SQLite has no boolean type, so any nonzero integer becomes true. For example, 1
                // or 2 gives true and 0 gives false.
                boolean z = query.getInt(columnIndex11) != 0;
                boolean z2 = query.getInt(columnIndex12) != 0;
                long j2 = query.getLong(columnIndex13);
                String string10 = query.getString(columnIndex14);
                String string11 = query.isNull(columnIndex15) ? null : query.getString(columnIndex15);
                String string12 = query.isNull(columnIndex16) ? null : query.getString(columnIndex16);
                String string13 = query.isNull(columnIndex17) ? null : query.getString(columnIndex17);
                long j3 = query.getLong(columnIndex18);
                int i = query.getInt(columnIndex19);
                // The arguments follow the constructor's order: uid, playlistId, streamId, number,
                // name, logo, stream URL, category fields, EPG id, the two flags, sortIndex, kind,
                // the search, custom and label names, providerSort and catchupDays.
                arrayList.add(new ChannelEntity(string, j, string2, number, string4, string5, string6, string7, string8, string9, z, z2, j2, string10, string11, string12, string13, j3, i));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released. Because the query goes back to
            // Room's pool here, calling call a second time would use a statement that was already
            // released.
            query.close();
            this.statement.release();
        }
    }
}
