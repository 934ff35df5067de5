/*
 * Runs a prepared Room query on the category DAO's database and turns every result row into a
 * CategoryEntity, returning them as a list in cursor order. Columns are found by name, and integer
 * flag columns become booleans. The cursor and the query object are both released when call()
 * finishes or throws, so one instance serves a single run.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import com.telvivik.player.data.local.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CategoryListQuery implements Callable {
   final CategoryDaoImpl dao;
   final RoomSQLiteQuery statement;

   public CategoryListQuery(CategoryDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      // The null cancellation signal means the query cannot be cancelled once it has started.
      Cursor cursor = CategoryDaoImpl.getDatabase(this.dao).query(this.statement, null);

      ArrayList categories;
      try {
         // Looking columns up by name lets the SELECT list them in any order.
         int playlistIdIndex = CursorUtil.getColumnIndex(cursor, "playlistId");
         int idIndex = CursorUtil.getColumnIndex(cursor, "id");
         int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
         int channelCountIndex = CursorUtil.getColumnIndex(cursor, "channelCount");
         int isLockedIndex = CursorUtil.getColumnIndex(cursor, "isLocked");
         int kindIndex = CursorUtil.getColumnIndex(cursor, "kind");
         int isFavoriteIndex = CursorUtil.getColumnIndex(cursor, "isFavorite");
         // Sized to the row count so the list does not grow while it fills.
         categories = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long playlistId = cursor.getLong(playlistIdIndex);
            String id = cursor.getString(idIndex);
            String name = cursor.getString(nameIndex);
            int channelCount = cursor.getInt(channelCountIndex);
            boolean isLocked;
            // Flags are stored as integers, so any non-zero value reads as true, not only 1.
            if (cursor.getInt(isLockedIndex) != 0) {
               isLocked = true;
            } else {
               isLocked = false;
            }

            String kind = cursor.getString(kindIndex);
            boolean isFavorite;
            if (cursor.getInt(isFavoriteIndex) != 0) {
               isFavorite = true;
            } else {
               isFavorite = false;
            }

            categories.add(new CategoryEntity(playlistId, id, name, channelCount, isLocked, kind, isFavorite));
         }
      } finally {
         cursor.close();
         this.statement.release();
      }

      return categories;
   }
}
