/*
 * Runs a prepared Room query on the channel DAO's database and maps each row into a ChannelEntity
 * with nineteen fields, returning the list in cursor order. Optional text and number columns are
 * checked with isNull before they are read, so a SQL NULL stays null. The remaining columns are
 * read directly. The cursor is closed and the query released in one finally block, so each
 * instance is used for one run.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelListQuery6 implements Callable {
   final ChannelDaoImpl dao;
   final RoomSQLiteQuery statement;

   public ChannelListQuery6(ChannelDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      // No cancellation signal is passed, so a long scan cannot be stopped part way.
      final Cursor cursor = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);

      ArrayList channels;
      try {
         // Each index is resolved by name once, before the loop, so the row loop only does
         // positional reads.
         int uidIndex = CursorUtil.getColumnIndex(cursor, "uid");
         int playlistIdIndex = CursorUtil.getColumnIndex(cursor, "playlistId");
         int streamIdIndex = CursorUtil.getColumnIndex(cursor, "streamId");
         int numberIndex = CursorUtil.getColumnIndex(cursor, "number");
         int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
         int logoUrlIndex = CursorUtil.getColumnIndex(cursor, "logoUrl");
         int streamUrlIndex = CursorUtil.getColumnIndex(cursor, "streamUrl");
         int categoryIdIndex = CursorUtil.getColumnIndex(cursor, "categoryId");
         int categoryNameIndex = CursorUtil.getColumnIndex(cursor, "categoryName");
         int epgChannelIdIndex = CursorUtil.getColumnIndex(cursor, "epgChannelId");
         int isFavoriteIndex = CursorUtil.getColumnIndex(cursor, "isFavorite");
         int isHiddenIndex = CursorUtil.getColumnIndex(cursor, "isHidden");
         int sortIndexIndex = CursorUtil.getColumnIndex(cursor, "sortIndex");
         int kindIndex = CursorUtil.getColumnIndex(cursor, "kind");
         int searchNameIndex = CursorUtil.getColumnIndex(cursor, "searchName");
         int customNameIndex = CursorUtil.getColumnIndex(cursor, "customName");
         int categoryLabelIndex = CursorUtil.getColumnIndex(cursor, "categoryLabel");
         int providerSortIndex = CursorUtil.getColumnIndex(cursor, "providerSort");
         int catchupDaysIndex = CursorUtil.getColumnIndex(cursor, "catchupDays");
         // Presized to the cursor's row count.
         channels = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            String uid = cursor.getString(uidIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
            String streamId = cursor.getString(streamIdIndex);
            // The number is boxed so that a NULL channel number stays null. Reading it with getInt
            // alone would give 0, and a missing number could not be told apart from a real 0.
            Integer number;
            if (cursor.isNull(numberIndex)) {
               number = null;
            } else {
               number = cursor.getInt(numberIndex);
            }

            String name = cursor.getString(nameIndex);
            // The same isNull check repeats for every optional text column below. uid, streamId,
            // name, streamUrl and kind are read without it and are treated as always present.
            String logoUrl;
            if (cursor.isNull(logoUrlIndex)) {
               logoUrl = null;
            } else {
               logoUrl = cursor.getString(logoUrlIndex);
            }

            String streamUrl = cursor.getString(streamUrlIndex);
            String categoryId;
            if (cursor.isNull(categoryIdIndex)) {
               categoryId = null;
            } else {
               categoryId = cursor.getString(categoryIdIndex);
            }

            String categoryName;
            if (cursor.isNull(categoryNameIndex)) {
               categoryName = null;
            } else {
               categoryName = cursor.getString(categoryNameIndex);
            }

            String epgChannelId;
            if (cursor.isNull(epgChannelIdIndex)) {
               epgChannelId = null;
            } else {
               epgChannelId = cursor.getString(epgChannelIdIndex);
            }

            boolean isFavorite;
            // Integer flags map to booleans: 0 is false and any other value is true.
            if (cursor.getInt(isFavoriteIndex) != 0) {
               isFavorite = true;
            } else {
               isFavorite = false;
            }

            boolean isHidden;
            if (cursor.getInt(isHiddenIndex) != 0) {
               isHidden = true;
            } else {
               isHidden = false;
            }

            // sortIndex is read as a long because UpdateChannelSortIndexQuery stores a product of
            // two bound values plus a remainder in it. For example, 200 * 16777216 is already
            // 3355443200, which is past the int range.
            long sortIndex = cursor.getLong(sortIndexIndex);
            String kind = cursor.getString(kindIndex);
            String searchName;
            if (cursor.isNull(searchNameIndex)) {
               searchName = null;
            } else {
               searchName = cursor.getString(searchNameIndex);
            }

            String customName;
            if (cursor.isNull(customNameIndex)) {
               customName = null;
            } else {
               customName = cursor.getString(customNameIndex);
            }

            String categoryLabel;
            if (cursor.isNull(categoryLabelIndex)) {
               categoryLabel = null;
            } else {
               categoryLabel = cursor.getString(categoryLabelIndex);
            }

            // providerSort and catchupDays are read without a null check, so both columns are
            // expected to hold values.
            long providerSort = cursor.getLong(providerSortIndex);
            int catchupDays = cursor.getInt(catchupDaysIndex);
            // Arguments are positional and must follow the ChannelEntity constructor's parameter
            // order. Swapping two neighbouring String arguments, such as name and logoUrl, would
            // still compile but would store values in the wrong fields.
            channels.add(new ChannelEntity(uid, playlistId, streamId, number, name, logoUrl, streamUrl, categoryId, categoryName, epgChannelId, isFavorite, isHidden, sortIndex, kind, searchName, customName, categoryLabel, providerSort, catchupDays));
         }
      } finally {
         // Both cleanups run even when a read throws, so a failed mapping does not leave the
         // cursor open.
         cursor.close();
         this.statement.release();
      }

      return channels;
   }
}
