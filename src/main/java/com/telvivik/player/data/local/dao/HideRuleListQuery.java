/*
 * Runs a prepared Room query and turns each returned row into a HideRuleEntity, returning them as
 * a list in cursor order. The eleven column indexes are looked up by name before iteration. Each
 * row's values are read into locals, and the entity is then built from them in constructor order.
 * The cursor is closed and the query released once the call finishes or fails.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;


import com.telvivik.player.data.local.entity.HideRuleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HideRuleListQuery implements Callable<List<HideRuleEntity>> {
    final HideRuleDao_Impl owner;
    final RoomSQLiteQuery statement;

    public HideRuleListQuery(HideRuleDao_Impl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<HideRuleEntity> call() {
        Cursor cursorQuery = HideRuleDao_Impl.getDatabase(this.owner).query(this.statement, null);
        try {
            int iColumnIndexOf = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "profileId");
            int iColumnIndexOf2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "playlistId");
            int iColumnIndexOf3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "level");
            int iColumnIndexOf4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "kind");
            int iColumnIndexOf5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "ruleKey");
            int iColumnIndexOf6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "hidden");
            int iColumnIndexOf7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "label");
            int iColumnIndexOf8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryName");
            int iColumnIndexOf9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "imageUrl");
            int iColumnIndexOf10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "epgChannelId");
            int iColumnIndexOf11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "updatedAtSec");
            // An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // profileId and playlistId are read as longs; together with level, kind and
                // ruleKey, these five columns are read without null checks.
                long j = cursorQuery.getLong(iColumnIndexOf);
                long j2 = cursorQuery.getLong(iColumnIndexOf2);
                String string = cursorQuery.getString(iColumnIndexOf3);
                String string2 = cursorQuery.getString(iColumnIndexOf4);
                String string3 = cursorQuery.getString(iColumnIndexOf5);
                // Any non-zero int means hidden: a stored 1 becomes true and 0 becomes false.
                boolean z = cursorQuery.getInt(iColumnIndexOf6) != 0;
                // label, categoryName, imageUrl and epgChannelId may be NULL and then map to Java
                // null.
                String string4 = cursorQuery.isNull(iColumnIndexOf7) ? null : cursorQuery.getString(iColumnIndexOf7);
                String string5 = cursorQuery.isNull(iColumnIndexOf8) ? null : cursorQuery.getString(iColumnIndexOf8);
                String string6 = cursorQuery.isNull(iColumnIndexOf9) ? null : cursorQuery.getString(iColumnIndexOf9);
                String string7 = cursorQuery.isNull(iColumnIndexOf10) ? null : cursorQuery.getString(iColumnIndexOf10);
                long j3 = cursorQuery.getLong(iColumnIndexOf11);
                // The argument order must match HideRuleEntity's constructor; swapping two of the
                // String locals here would compile but store values in the wrong fields.
                arrayList.add(new HideRuleEntity(j, j2, string, string2, string3, z, string4, string5, string6, string7, j3));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            this.statement.release();
        }
    }
}
