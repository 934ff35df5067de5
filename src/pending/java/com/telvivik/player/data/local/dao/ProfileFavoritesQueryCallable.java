package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ProfileFavoriteEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProfileFavoritesQueryCallable implements Callable {
   final androidx.room.G_2 statement;
   final ProfileFavoritesDaoImpl dao;

   public ProfileFavoritesQueryCallable(ProfileFavoritesDaoImpl dao, androidx.room.G_2 statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = ProfileFavoritesDaoImpl.getDatabase(this.dao).u(this.statement, null);

      ArrayList list;
      try {
         // Indexes are found by column name, so the select order may change without breaking the
         // mapping.
         int profileIdIndex = P1.a_2.Q(cursor, "profileId");
         int uidIndex = P1.a_2.Q(cursor, "uid");
         int playlistIdIndex = P1.a_2.Q(cursor, "playlistId");
         int kindIndex = P1.a_2.Q(cursor, "kind");
         int addedAtSecIndex = P1.a_2.Q(cursor, "addedAtSec");
         // The list is sized from the row count up front; an empty result gives an empty list,
         // never null.
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            list.add(new ProfileFavoriteEntity(cursor.getLong(profileIdIndex), cursor.getString(uidIndex), cursor.getLong(playlistIdIndex), cursor.getString(kindIndex), cursor.getLong(addedAtSecIndex)));
         }
      } finally {
         // Closing and releasing run in finally, so a bad row still frees the cursor and query.
         cursor.close();
         this.statement.m();
      }

      return list;
   }
}
