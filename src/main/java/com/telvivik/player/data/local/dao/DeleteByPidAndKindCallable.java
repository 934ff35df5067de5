/*
 * Executes the channel dao's shared statement from access$getDeleteByPlaylistAndKindStatement with
 * a long pid in slot 1 and a kind string in slot 2. It runs inside a transaction and returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByPidAndKindCallable implements Callable {
  final ChannelDaoImpl dao;

  final long pid;

  final String kind;

  public DeleteByPidAndKindCallable(final ChannelDaoImpl dao, final long pid, final String kind) {
    this.dao = dao;
    this.pid = pid;
    this.kind = kind;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    final SupportSQLiteStatement _stmt = ChannelDaoImpl.access$getDeleteByPlaylistAndKindStatement(dao).acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pid);
    _argIndex = 2;
    // kind must not be null, because bindString rejects null and this method has no bindNull
    // branch.
    _stmt.bindString(_argIndex, kind);
    try {
      ChannelDaoImpl.access$getDatabase$p(dao).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // The row count from executeUpdateDelete is dropped; an exception there skips this line,
        // so endTransaction rolls back.
        ChannelDaoImpl.access$getDatabase$p(dao).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        ChannelDaoImpl.access$getDatabase$p(dao).endTransaction();
      }
    } finally {
      ChannelDaoImpl.access$getDeleteByPlaylistAndKindStatement(dao).release(_stmt);
    }
  }
}
