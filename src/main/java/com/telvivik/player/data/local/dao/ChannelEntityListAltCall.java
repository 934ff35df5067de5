/*
 * Runs a prepared Room query against the database of a ChannelDaoImpl and turns each result row
 * into a ChannelEntity. The entities are returned in an ArrayList in cursor order. The constructor
 * only stores the DAO and the query, and call() does all the work in one pass. It resolves
 * nineteen column names to positions, walks the cursor, and builds one entity per row. The finally
 * block closes the cursor and releases the query, so an instance serves a single call() only.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelEntityListAltCall implements Callable {
   /**
    * DAO whose database runs the query, reached through ChannelDaoImpl.access$getDatabase$p.
    */
   final ChannelDaoImpl this$0;
   /**
    * Query to execute; call() releases it when finished, so it must not be used again afterwards.
    */
   final RoomSQLiteQuery $statement;

   @Override
   public final Object call() {
      // The null second argument means no cancellation signal is passed to the query.
      Cursor c = ChannelDaoImpl.access$getDatabase$p(this.this$0).query(this.$statement, null);

      ArrayList list;
      try {
         // Columns are found by name, so the SELECT may list them in any order. Every one of the
         // nineteen names must be present, or the lookup throws before any row is read.
         int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "uid");
         int _cursorIndexOfPlaylistId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "playlistId");
         int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "streamId");
         int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "number");
         int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "name");
         int _cursorIndexOfLogoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "logoUrl");
         int _cursorIndexOfStreamUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "streamUrl");
         int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "categoryId");
         int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "categoryName");
         int _cursorIndexOfEpgChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "epgChannelId");
         int _cursorIndexOfIsFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "isFavorite");
         int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "isHidden");
         int _cursorIndexOfSortIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "sortIndex");
         int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "kind");
         int _cursorIndexOfSearchName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "searchName");
         int _cursorIndexOfCustomName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "customName");
         int _cursorIndexOfCategoryLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "categoryLabel");
         int _cursorIndexOfProviderSort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "providerSort");
         int _cursorIndexOfCatchupDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "catchupDays");
         // Sized to the row count so the list need not grow; a query with no rows yields an empty
         // list, never null.
         list = new ArrayList(c.getCount());

         while(c.moveToNext()) {
            // uid, playlistId, streamId, name, streamUrl, kind and the numeric and flag columns
            // are read without a null check, unlike the fields guarded by isNull below.
            String _tmpUid = c.getString(_cursorIndexOfUid);
            long _tmpPlaylistId = c.getLong(_cursorIndexOfPlaylistId);
            String _tmpStreamId = c.getString(_cursorIndexOfStreamId);
            Integer _tmpNumber;
            // Boxed Integer so that SQL NULL stays null instead of becoming 0.
            if (c.isNull(_cursorIndexOfNumber)) {
               _tmpNumber = null;
            } else {
               _tmpNumber = c.getInt(_cursorIndexOfNumber);
            }

            String _tmpName = c.getString(_cursorIndexOfName);
            String _tmpLogoUrl;
            if (c.isNull(_cursorIndexOfLogoUrl)) {
               _tmpLogoUrl = null;
            } else {
               _tmpLogoUrl = c.getString(_cursorIndexOfLogoUrl);
            }

            String _tmpStreamUrl = c.getString(_cursorIndexOfStreamUrl);
            String _tmpCategoryId;
            if (c.isNull(_cursorIndexOfCategoryId)) {
               _tmpCategoryId = null;
            } else {
               _tmpCategoryId = c.getString(_cursorIndexOfCategoryId);
            }

            String _tmpCategoryName;
            if (c.isNull(_cursorIndexOfCategoryName)) {
               _tmpCategoryName = null;
            } else {
               _tmpCategoryName = c.getString(_cursorIndexOfCategoryName);
            }

            String _tmpEpgChannelId;
            if (c.isNull(_cursorIndexOfEpgChannelId)) {
               _tmpEpgChannelId = null;
            } else {
               _tmpEpgChannelId = c.getString(_cursorIndexOfEpgChannelId);
            }

            // The flags are stored as integers and any non-zero value reads as true: 1 gives true,
            // 0 gives false.
            boolean _tmpIsFavorite = c.getInt(_cursorIndexOfIsFavorite) != 0;
            boolean _tmpIsHidden = c.getInt(_cursorIndexOfIsHidden) != 0;

            long _tmpSortIndex = c.getLong(_cursorIndexOfSortIndex);
            String _tmpKind = c.getString(_cursorIndexOfKind);
            String _tmpSearchName;
            if (c.isNull(_cursorIndexOfSearchName)) {
               _tmpSearchName = null;
            } else {
               _tmpSearchName = c.getString(_cursorIndexOfSearchName);
            }

            String _tmpCustomName;
            if (c.isNull(_cursorIndexOfCustomName)) {
               _tmpCustomName = null;
            } else {
               _tmpCustomName = c.getString(_cursorIndexOfCustomName);
            }

            String _tmpCategoryLabel;
            if (c.isNull(_cursorIndexOfCategoryLabel)) {
               _tmpCategoryLabel = null;
            } else {
               _tmpCategoryLabel = c.getString(_cursorIndexOfCategoryLabel);
            }

            long _tmpProviderSort = c.getLong(_cursorIndexOfProviderSort);
            int _tmpCatchupDays = c.getInt(_cursorIndexOfCatchupDays);
            ChannelEntity entity;
            // Arguments follow the ChannelEntity constructor's parameter order. Adding or
            // reordering a column means changing both the index lookups above and this call.
            entity = new ChannelEntity(_tmpUid, _tmpPlaylistId, _tmpStreamId, _tmpNumber, _tmpName, _tmpLogoUrl, _tmpStreamUrl, _tmpCategoryId, _tmpCategoryName, _tmpEpgChannelId, _tmpIsFavorite, _tmpIsHidden, _tmpSortIndex, _tmpKind, _tmpSearchName, _tmpCustomName, _tmpCategoryLabel, _tmpProviderSort, _tmpCatchupDays);
            list.add(entity);
         }
      } finally {
         // Runs whether or not mapping threw, so the cursor is closed and the query handed back
         // every time.
         c.close();
         this.$statement.release();
      }

      return list;
   }

   public ChannelEntityListAltCall(ChannelDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }
}
