/*
 * Turns the first row of a prepared Room query into a ProfileEntity and returns null for an empty
 * result, mapping the columns the same way as the other profile reader. The difference is
 * lifetime: call() only closes its cursor and leaves the bound query intact. The same instance can
 * therefore be called repeatedly with the same bound arguments.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;


import com.telvivik.player.data.local.entity.ProfileEntity;

import java.util.concurrent.Callable;

public final class ProfileFirstQueryWithFinalizer implements Callable<ProfileEntity> {
    final ProfileDaoImpl owner;
    final RoomSQLiteQuery statement;

    public ProfileFirstQueryWithFinalizer(ProfileDaoImpl owner, RoomSQLiteQuery statement) {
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
            if (cursorQuery.moveToFirst()) {
                // isKids is stored as an int, where non-zero means true, and pinHash is the only
                // column checked for NULL.
                profileEntity = new ProfileEntity(cursorQuery.getLong(iColumnIndexOf), cursorQuery.getString(iColumnIndexOf2), cursorQuery.getString(iColumnIndexOf3), cursorQuery.getInt(iColumnIndexOf4) != 0, cursorQuery.isNull(iColumnIndexOf5) ? null : cursorQuery.getString(iColumnIndexOf5), cursorQuery.getInt(iColumnIndexOf6));
            } else {
                profileEntity = null;
            }
            return profileEntity;
        } finally {
            // Only the cursor is closed here; the query stays acquired until finalize releases it.
            cursorQuery.close();
        }
    }

    // The statement is released when this callable is collected, so repeated calls can reuse it.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
