package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.G_2;

import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each cursor row to a ChannelEntity; with no rows it returns an empty list.
 */
public final class ChannelEntityListCall implements Callable {
   final ChannelDaoImpl this$0;
   final G_2 $statement;

   @Override
   public final Object call() {
      Cursor c = ChannelDaoImpl.access$getDatabase$p(this.this$0).u(this.$statement, null);

      ArrayList list;
      try {
         // Column positions are looked up by name once, before the loop, so the query's column
         // order does not matter but every named column must be present.
         int _cursorIndexOfUid = P1.a_2.Q(c, "uid");
         int _cursorIndexOfPlaylistId = P1.a_2.Q(c, "playlistId");
         int _cursorIndexOfStreamId = P1.a_2.Q(c, "streamId");
         int _cursorIndexOfNumber = P1.a_2.Q(c, "number");
         int _cursorIndexOfName = P1.a_2.Q(c, "name");
         int _cursorIndexOfLogoUrl = P1.a_2.Q(c, "logoUrl");
         int _cursorIndexOfStreamUrl = P1.a_2.Q(c, "streamUrl");
         int _cursorIndexOfCategoryId = P1.a_2.Q(c, "categoryId");
         int _cursorIndexOfCategoryName = P1.a_2.Q(c, "categoryName");
         int _cursorIndexOfEpgChannelId = P1.a_2.Q(c, "epgChannelId");
         int _cursorIndexOfIsFavorite = P1.a_2.Q(c, "isFavorite");
         int _cursorIndexOfIsHidden = P1.a_2.Q(c, "isHidden");
         int _cursorIndexOfSortIndex = P1.a_2.Q(c, "sortIndex");
         int _cursorIndexOfKind = P1.a_2.Q(c, "kind");
         int _cursorIndexOfSearchName = P1.a_2.Q(c, "searchName");
         int _cursorIndexOfCustomName = P1.a_2.Q(c, "customName");
         int _cursorIndexOfCategoryLabel = P1.a_2.Q(c, "categoryLabel");
         int _cursorIndexOfProviderSort = P1.a_2.Q(c, "providerSort");
         int _cursorIndexOfCatchupDays = P1.a_2.Q(c, "catchupDays");
         list = new ArrayList(c.getCount());

         while(c.moveToNext()) {
            String _tmpUid = c.getString(_cursorIndexOfUid);
            long _tmpPlaylistId = c.getLong(_cursorIndexOfPlaylistId);
            String _tmpStreamId = c.getString(_cursorIndexOfStreamId);
            // Nullable columns are tested with isNull first because getInt and getLong return 0
            // for NULL, which would hide a missing value.
            Integer _tmpNumber;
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

            // Booleans are stored as integers; any nonzero value reads as true, so 2 would also
            // map to true.
            boolean _tmpIsFavorite = c.getInt(_cursorIndexOfIsFavorite) != 0;
            boolean _tmpIsHidden = c.getInt(_cursorIndexOfIsHidden) != 0;

            // Columns read without an isNull check, such as sortIndex, providerSort and
            // catchupDays, come back as 0 when NULL instead of null.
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
            // The arguments are positional and must stay in the ChannelEntity constructor order;
            // swapping two string fields would compile and silently mix up values.
            entity = new ChannelEntity(_tmpUid, _tmpPlaylistId, _tmpStreamId, _tmpNumber, _tmpName, _tmpLogoUrl, _tmpStreamUrl, _tmpCategoryId, _tmpCategoryName, _tmpEpgChannelId, _tmpIsFavorite, _tmpIsHidden, _tmpSortIndex, _tmpKind, _tmpSearchName, _tmpCustomName, _tmpCategoryLabel, _tmpProviderSort, _tmpCatchupDays);
            list.add(entity);
         }
      } finally {
         // The cursor is closed and m releases the query statement even if mapping a row throws.
         c.close();
         this.$statement.m();
      }

      return list;
   }

   public ChannelEntityListCall(ChannelDaoImpl dao, G_2 statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }
}
