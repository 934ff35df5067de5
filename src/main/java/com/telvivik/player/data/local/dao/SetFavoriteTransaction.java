/*
 * Sets or clears the favorite flag for one uid through the statement held by
 * ProfileFavoritesDaoImpl, inside a transaction, and discards the affected-row count. Arguments
 * are bound before the transaction opens. The statement goes back to its owner in the outer
 * finally, even when the update throws.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SetFavoriteTransaction implements Callable<Unit> {
  final boolean val$favorite;

  final String val$uid;

  final ProfileFavoritesDaoImpl this$0;

  public SetFavoriteTransaction(final ProfileFavoritesDaoImpl this$0, final boolean val$favorite,
      final String val$uid) {
    this.this$0 = this$0;
    this.val$favorite = val$favorite;
    this.val$uid = val$uid;
  }

  @Override
  public final Unit call() {
    final SupportSQLiteStatement _stmt = ProfileFavoritesDaoImpl.getSetChannelFavoriteStatement(this$0).acquire();
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0 at index 1, and the uid at index 2, matching the shared
    // statement's placeholder order.
    _tmp = val$favorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindString(_argIndex, val$uid);
    try {
      ProfileFavoritesDaoImpl.getDatabase(this$0).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the update
        // back.
        ProfileFavoritesDaoImpl.getDatabase(this$0).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        ProfileFavoritesDaoImpl.getDatabase(this$0).endTransaction();
      }
    } finally {
      ProfileFavoritesDaoImpl.getSetChannelFavoriteStatement(this$0).release(_stmt);
    }
  }
}
