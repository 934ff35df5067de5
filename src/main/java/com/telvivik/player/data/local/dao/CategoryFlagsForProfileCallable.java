/*
 * Runs a profile_category_flags query once and turns each row into a ProfileCategoryFlagEntity.
 * The cursor is closed and the statement released before the call returns, so neither outlives it.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.telvivik.player.data.local.entity.ProfileCategoryFlagEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads profile_category_flags rows of the query. */
public final class CategoryFlagsForProfileCallable implements Callable<List<ProfileCategoryFlagEntity>> {
    private final ProfileFavoritesDaoImpl dao;
    private final RoomSQLiteQuery statement;

    public CategoryFlagsForProfileCallable(ProfileFavoritesDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<ProfileCategoryFlagEntity> call() {
        Cursor cursor = ProfileFavoritesDaoImpl.getDb(dao).query(statement, null);
        try {
            // Columns are found by name, so the SELECT may list them in any order; a missing
            // column throws IllegalArgumentException before any row is read.
            int profileId = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
            int playlistId = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int kind = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
            int categoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int isFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int isLocked = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            List<ProfileCategoryFlagEntity> result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, and an empty
            // result gives an empty list.
            while (cursor.moveToNext()) {
                // SQLite stores the two flags as integers, so any non-zero value becomes true.
                result.add(new ProfileCategoryFlagEntity(cursor.getLong(profileId), cursor.getLong(playlistId), cursor.getString(kind),
                        cursor.getString(categoryId), cursor.getInt(isFavorite) != 0, cursor.getInt(isLocked) != 0));
            }
            return result;
        } finally {
            cursor.close();
            // Releasing in finally returns the statement to Room's pool even when mapping a row
            // throws.
            statement.release();
        }
    }
}
