/*
 * Runs a prepared Room query on the profile-favorites DAO's database and collects the first column
 * of each row into a list of Long, closing the cursor and releasing the query afterwards.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LongIdsQuery implements Callable<List<Long>> {
    final ProfileFavoritesDaoImpl dao;
    final androidx.room.RoomSQLiteQuery statement;

    public LongIdsQuery(ProfileFavoritesDaoImpl profileFavoritesDaoImpl, androidx.room.RoomSQLiteQuery statement) {
        this.dao = profileFavoritesDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<Long> call() {
        androidx.room.RoomDatabase db = ProfileFavoritesDaoImpl.getDatabase(this.dao);
        Cursor query = db.query(this.statement, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Column 0 is read by position, not by name, so the query must select the id
                // first; no rows gives an empty list.
                arrayList.add(Long.valueOf(query.getLong(0)));
            }
            return arrayList;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
