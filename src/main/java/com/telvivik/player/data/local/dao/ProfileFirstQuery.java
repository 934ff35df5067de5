/*
 * Runs a prepared Room query and turns its first row into a ProfileEntity, or returns null when no
 * row matches. The six columns are looked up by name before reading. The cursor and the query are
 * both released in the finally block, so one instance serves one run.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;


import com.telvivik.player.data.local.entity.ProfileEntity;

import java.util.concurrent.Callable;

public final class ProfileFirstQuery implements Callable<ProfileEntity> {
    final ProfileDaoImpl owner;
    final RoomSQLiteQuery statement;

    public ProfileFirstQuery(ProfileDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final ProfileEntity call() {
        ProfileEntity profileEntity;
        Cursor cursorQuery = ProfileDaoImpl.getDatabase(this.owner).query(this.statement, null);
        try {
            int iColumnIndexOf = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int iColumnIndexOf2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int iColumnIndexOf3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "avatar");
            int iColumnIndexOf4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "isKids");
            int iColumnIndexOf5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "pinHash");
            int iColumnIndexOf6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "sortOrder");
            // Rows after the first are never read, so the SQL decides which profile wins when
            // several match.
            if (cursorQuery.moveToFirst()) {
                // isKids is stored as an int, where non-zero means true. pinHash is the only
                // column checked for NULL, and NULL becomes a null String.
                profileEntity = new ProfileEntity(cursorQuery.getLong(iColumnIndexOf), cursorQuery.getString(iColumnIndexOf2), cursorQuery.getString(iColumnIndexOf3), cursorQuery.getInt(iColumnIndexOf4) != 0, cursorQuery.isNull(iColumnIndexOf5) ? null : cursorQuery.getString(iColumnIndexOf5), cursorQuery.getInt(iColumnIndexOf6));
            } else {
                profileEntity = null;
            }
            return profileEntity;
        } finally {
            cursorQuery.close();
            this.statement.release();
        }
    }
}
