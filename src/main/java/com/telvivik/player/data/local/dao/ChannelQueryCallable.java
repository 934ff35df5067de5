/*
 * Loads at most one ChannelEntity from a Room query supplied by ChannelDaoImpl. Column positions
 * are looked up by name before any row is read. The first row, if there is one, is copied field by
 * field into the entity's constructor, and any further rows are ignored. The cursor is closed and
 * the statement released whether call() returns or throws, so each instance serves one call.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ChannelEntity;

import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

public final class ChannelQueryCallable implements Callable<ChannelEntity> {
    private final androidx.room.RoomSQLiteQuery _statement;

    final ChannelDaoImpl this$0;

    public ChannelQueryCallable(final ChannelDaoImpl dao, final androidx.room.RoomSQLiteQuery statement) {
        this.this$0 = dao;
        this._statement = statement;
    }

    @Override
    public ChannelEntity call() {
        final Cursor cursor = ChannelDaoImpl.getDb(this.this$0).query(this._statement, null);
        try {
            // Each index is resolved by column name, so the SELECT may list its columns in any
            // order. A missing column makes getColumnIndexOrThrow throw before any row is read, so
            // renaming a column means updating the matching string here.
            final int cUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int cPlaylistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            final int cStreamId = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            final int cNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int cName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int cLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            final int cStreamUrl = CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
            final int cCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int cCategoryName = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            final int cEpgChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
            final int cIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            final int cIsHidden = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
            final int cSortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortIndex");
            final int cKind = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
            final int cSearchName = CursorUtil.getColumnIndexOrThrow(cursor, "searchName");
            final int cCustomName = CursorUtil.getColumnIndexOrThrow(cursor, "customName");
            final int cCategoryLabel = CursorUtil.getColumnIndexOrThrow(cursor, "categoryLabel");
            final int cProviderSort = CursorUtil.getColumnIndexOrThrow(cursor, "providerSort");
            final int cCatchup = CursorUtil.getColumnIndexOrThrow(cursor, "catchupDays");
            ChannelEntity result;
            // Only the first row is used. With no rows the result stays null, and that null is
            // what call() returns.
            if (cursor.moveToFirst()) {
                final String u = cursor.getString(cUid);
                final long pId = cursor.getLong(cPlaylistId);
                final String streamId = cursor.getString(cStreamId);
                final Integer numTmp;
                // Nullable columns are tested with isNull first so that SQL NULL becomes a Java
                // null. For the same reason number is boxed as an Integer.
                if (cursor.isNull(cNumber)) {
                    numTmp = null;
                } else {
                    numTmp = cursor.getInt(cNumber);
                }
                final String name = cursor.getString(cName);
                final String logo;
                if (cursor.isNull(cLogoUrl)) {
                    logo = null;
                } else {
                    logo = cursor.getString(cLogoUrl);
                }
                final String streamUrl = cursor.getString(cStreamUrl);
                final String catId;
                if (cursor.isNull(cCategoryId)) {
                    catId = null;
                } else {
                    catId = cursor.getString(cCategoryId);
                }
                final String catName;
                if (cursor.isNull(cCategoryName)) {
                    catName = null;
                } else {
                    catName = cursor.getString(cCategoryName);
                }
                final String epg;
                if (cursor.isNull(cEpgChannelId)) {
                    epg = null;
                } else {
                    epg = cursor.getString(cEpgChannelId);
                }
                // Booleans are stored as integers and any nonzero value reads as true, so 1 and 2
                // both give true and only 0 gives false.
                final boolean isFav = cursor.getInt(cIsFavorite) != 0;
                final boolean isHid = cursor.getInt(cIsHidden) != 0;
                final long sort = cursor.getLong(cSortIndex);
                final String kind = cursor.getString(cKind);
                final String search;
                if (cursor.isNull(cSearchName)) {
                    search = null;
                } else {
                    search = cursor.getString(cSearchName);
                }
                final String custom;
                if (cursor.isNull(cCustomName)) {
                    custom = null;
                } else {
                    custom = cursor.getString(cCustomName);
                }
                final String catLabel;
                if (cursor.isNull(cCategoryLabel)) {
                    catLabel = null;
                } else {
                    catLabel = cursor.getString(cCategoryLabel);
                }
                // providerSort and catchupDays are read without an isNull check and are held in
                // primitives, so the entity receives a plain long and a plain int for them.
                final long prov = cursor.getLong(cProviderSort);
                final int catchup = cursor.getInt(cCatchup);
                // The arguments follow the column list above one for one, so the constructor's
                // parameter order must match. Swapping two values of the same type, such as two
                // Strings, would still compile and would quietly mix the fields.
                result = new ChannelEntity(
                        u,
                        pId,
                        streamId,
                        numTmp,
                        name,
                        logo,
                        streamUrl,
                        catId,
                        catName,
                        epg,
                        isFav,
                        isHid,
                        sort,
                        kind,
                        search,
                        custom,
                        catLabel,
                        prov,
                        catchup
                );
            } else {
                result = null;
            }
            return result;
        } finally {
            // Releasing the statement hands it back to Room, so it must not be used after call()
            // ends; the same finally also closes the cursor on the error path.
            cursor.close();
            this._statement.release();
        }
    }
}
