/*
 * Runs the DAO's requeue statement once, with no bound arguments, inside a write transaction and
 * returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ExecuteStatementCallable implements Callable<kotlin.Unit> {
  final DownloadDaoImpl dao;

  public ExecuteStatementCallable(DownloadDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public final kotlin.Unit call() {
    // The shared statement is acquired before the transaction begins and released in the outer
    // finally, so it is handed back even when the update or the commit throws.
    final SupportSQLiteStatement _stmt = DownloadDaoImpl.getRequeueStatement(dao).acquire();
    try {
      DownloadDaoImpl.getDb(dao).beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this mark, endTransaction rolls the update back.
        DownloadDaoImpl.getDb(dao).setTransactionSuccessful();
      } finally {
        DownloadDaoImpl.getDb(dao).endTransaction();
      }
    } finally {
      DownloadDaoImpl.getRequeueStatement(dao).release(_stmt);
    }
    return kotlin.Unit.INSTANCE;
  }
}
