package com.telvivik.player.data.local.dao;

import app.database.StatementWrapper;

import java.util.concurrent.Callable;

/**
 * Runs the requeue statement, which binds no arguments, in a transaction and returns the shared
 * unit value.
 */
public final class ExecuteStatementCallable implements Callable<W3.B_2> {
  final DownloadDaoImpl dao;

  public ExecuteStatementCallable(DownloadDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public final W3.B_2 call() {
    final StatementWrapper _stmt = DownloadDaoImpl.getRequeueStatement(dao).a();
    try {
      DownloadDaoImpl.getDb(dao).c();
      try {
        _stmt.executeUpdateDelete();
        DownloadDaoImpl.getDb(dao).x();
      } finally {
        DownloadDaoImpl.getDb(dao).r();
      }
    } finally {
      // The statement is handed back even when the update fails.
      DownloadDaoImpl.getRequeueStatement(dao).d(_stmt);
    }
    return W3.B_2.a;
  }
}
