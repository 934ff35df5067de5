/*
 * Turns each page of channel rows that Room's limit-offset paging source loads into ChannelEntity
 * objects. The superclass runs the bound statement against the database and hands each page's
 * cursor to convertRows. convertRows reads nineteen named columns per row and builds one entity
 * per row in cursor order. Optional columns go through an isNull check so SQL NULL becomes a Java
 * null, while the rest are read directly.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.paging.LimitOffsetPagingSource;

import com.telvivik.player.data.local.entity.ChannelEntity;

import java.util.ArrayList;

public final class ChannelListQuery5 extends LimitOffsetPagingSource {
  final ChannelDaoImpl dao;

  /**
   * The table names go to the paging source, which uses them to learn which table writes should
   * invalidate pages already loaded.
   */
  public ChannelListQuery5(ChannelDaoImpl dao, androidx.room.RoomSQLiteQuery statement, androidx.room.RoomDatabase database,
      String... tableNames) {
    super(statement, database, tableNames);
    this.dao = dao;
  }

  @Override
  public final ArrayList<ChannelEntity> convertRows(final Cursor cursor) {
    final ArrayList<ChannelEntity> _result;
    // Each lookup throws if its column is missing, so the paged SELECT must return all nineteen,
    // including isHidden, which fills the hidden flag.
    final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
    final int _cursorIndexOfPlaylistId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
    final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
    final int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfLogoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
    final int _cursorIndexOfStreamUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl");
    final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
    final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
    final int _cursorIndexOfEpgChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
    final int _cursorIndexOfIsFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
    final int _cursorIndexOfHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
    final int _cursorIndexOfSortIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sortIndex");
    final int _cursorIndexOfKind = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "kind");
    final int _cursorIndexOfSearchName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "searchName");
    final int _cursorIndexOfCustomName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "customName");
    final int _cursorIndexOfCategoryLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryLabel");
    final int _cursorIndexOfProviderSort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "providerSort");
    final int _cursorIndexOfCatchupDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "catchupDays");
    // The capacity is the number of rows in this page, not in the whole table; an empty page gives
    // an empty list.
    final int _result_1 = cursor.getCount();
    _result = new ArrayList<ChannelEntity>(_result_1);
    while (cursor.moveToNext()) {
      final ChannelEntity _item;
      final String _tmpUid;
      _tmpUid = cursor.getString(_cursorIndexOfUid);
      final long _tmpPlaylistId;
      _tmpPlaylistId = cursor.getLong(_cursorIndexOfPlaylistId);
      final String _tmpStreamId;
      _tmpStreamId = cursor.getString(_cursorIndexOfStreamId);
      // number is boxed so a NULL column stays null instead of turning into 0; a channel with no
      // number yields null here.
      final Integer _tmpNumber;
      if (cursor.isNull(_cursorIndexOfNumber)) {
        _tmpNumber = null;
      } else {
        _tmpNumber = cursor.getInt(_cursorIndexOfNumber);
      }
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      final String _tmpLogoUrl;
      // logoUrl, categoryId, categoryName and epgChannelId follow the same pattern: NULL in the
      // row gives null in the entity.
      if (cursor.isNull(_cursorIndexOfLogoUrl)) {
        _tmpLogoUrl = null;
      } else {
        _tmpLogoUrl = cursor.getString(_cursorIndexOfLogoUrl);
      }
      final String _tmpStreamUrl;
      // streamUrl gets no isNull check, unlike the optional columns around it.
      _tmpStreamUrl = cursor.getString(_cursorIndexOfStreamUrl);
      final String _tmpCategoryId;
      if (cursor.isNull(_cursorIndexOfCategoryId)) {
        _tmpCategoryId = null;
      } else {
        _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId);
      }
      final String _tmpCategoryName;
      if (cursor.isNull(_cursorIndexOfCategoryName)) {
        _tmpCategoryName = null;
      } else {
        _tmpCategoryName = cursor.getString(_cursorIndexOfCategoryName);
      }
      final String _tmpEpgChannelId;
      if (cursor.isNull(_cursorIndexOfEpgChannelId)) {
        _tmpEpgChannelId = null;
      } else {
        _tmpEpgChannelId = cursor.getString(_cursorIndexOfEpgChannelId);
      }
      final boolean _tmpIsFavorite;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsFavorite);
      // Stored integers become booleans by a nonzero test: 0 is false and 1 is true.
      _tmpIsFavorite = _tmp != 0;
      final boolean _tmpHidden;
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfHidden);
      _tmpHidden = _tmp_1 != 0;
      final long _tmpSortIndex;
      // sortIndex and providerSort are read as 64-bit longs, so values beyond the int range come
      // through unchanged.
      _tmpSortIndex = cursor.getLong(_cursorIndexOfSortIndex);
      final String _tmpKind;
      _tmpKind = cursor.getString(_cursorIndexOfKind);
      final String _tmpSearchName;
      // searchName, customName and categoryLabel are optional and keep NULL as null.
      if (cursor.isNull(_cursorIndexOfSearchName)) {
        _tmpSearchName = null;
      } else {
        _tmpSearchName = cursor.getString(_cursorIndexOfSearchName);
      }
      final String _tmpCustomName;
      if (cursor.isNull(_cursorIndexOfCustomName)) {
        _tmpCustomName = null;
      } else {
        _tmpCustomName = cursor.getString(_cursorIndexOfCustomName);
      }
      final String _tmpCategoryLabel;
      if (cursor.isNull(_cursorIndexOfCategoryLabel)) {
        _tmpCategoryLabel = null;
      } else {
        _tmpCategoryLabel = cursor.getString(_cursorIndexOfCategoryLabel);
      }
      final long _tmpProviderSort;
      _tmpProviderSort = cursor.getLong(_cursorIndexOfProviderSort);
      final int _tmpCatchupDays;
      _tmpCatchupDays = cursor.getInt(_cursorIndexOfCatchupDays);
      // Arguments must follow the ChannelEntity constructor order exactly; many neighbouring
      // parameters are Strings, so swapping two would still compile and silently mix up columns.
      _item = new ChannelEntity(_tmpUid,_tmpPlaylistId,_tmpStreamId,_tmpNumber,_tmpName,_tmpLogoUrl,_tmpStreamUrl,_tmpCategoryId,_tmpCategoryName,_tmpEpgChannelId,_tmpIsFavorite,_tmpHidden,_tmpSortIndex,_tmpKind,_tmpSearchName,_tmpCustomName,_tmpCategoryLabel,_tmpProviderSort,_tmpCatchupDays);
      _result.add(_item);
    }
    return _result;
  }
}
