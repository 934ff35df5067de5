/*
 * Sets or clears the favorite flag through ProfileFavoritesDaoImpl's category-favorite statement
 * for one playlist id, kind and category id, inside a transaction, and discards the row count.
 * Arguments are bound in placeholder order: the flag as 1 or 0, then pid, kind and categoryId. The
 * statement is returned to its owner whether or not the update succeeds.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateFavoriteByPidTransaction implements Callable<Unit> {
  final boolean val$favorite;

  final long val$pid;

  final String val$kind;

  final String val$categoryId;

  final ProfileFavoritesDaoImpl this$0;

  public UpdateFavoriteByPidTransaction(final ProfileFavoritesDaoImpl this$0,
      final boolean val$favorite, final long val$pid, final String val$kind,
      final String val$categoryId) {
    this.this$0 = this$0;
    this.val$favorite = val$favorite;
    this.val$pid = val$pid;
    this.val$kind = val$kind;
    this.val$categoryId = val$categoryId;
  }

  @Override
  public final Unit call() {
    final SupportSQLiteStatement _stmt = ProfileFavoritesDaoImpl.getSetCategoryFavoriteStatement(this$0).acquire();
    int _argIndex = 1;
    final int _tmp;
    // For example, favorite true binds 1 and false binds 0.
    _tmp = val$favorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, val$pid);
    _argIndex = 3;
    _stmt.bindString(_argIndex, val$kind);
    _argIndex = 4;
    // categoryId is bound with bindString and has no null branch, unlike the custom-name update.
    _stmt.bindString(_argIndex, val$categoryId);
    try {
      ProfileFavoritesDaoImpl.getDatabase(this$0).beginTransaction();
      try {
        // The affected-row count is ignored, so the caller gets Unit even when no row matched.
        _stmt.executeUpdateDelete();
        ProfileFavoritesDaoImpl.getDatabase(this$0).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        // Without setTransactionSuccessful having run, endTransaction rolls the update back.
        ProfileFavoritesDaoImpl.getDatabase(this$0).endTransaction();
      }
    } finally {
      ProfileFavoritesDaoImpl.getSetCategoryFavoriteStatement(this$0).release(_stmt);
    }
  }
}
