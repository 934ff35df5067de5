/*
 * Writes one ContentEditEntity through the DAO's upsertion adapter inside a database transaction
 * and returns kotlin.Unit as the callable's result.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.ContentEditEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ContentEditInsertTransaction implements Callable {
  final ContentEditDaoImpl dao;
  final ContentEditEntity edit;

  public ContentEditInsertTransaction(ContentEditDaoImpl dao, ContentEditEntity edit) {
    this.dao = dao;
    this.edit = edit;
  }

  @Override
  public final Object call() {
    ContentEditDaoImpl.getDb(this.dao).beginTransaction();

    try {
      ContentEditDaoImpl.getUpsertionAdapterOfContentEditEntity(this.dao).upsert(this.edit);
      // This is reached only when the upsert does not throw; endTransaction in finally then
      // commits, and otherwise it rolls the write back.
      ContentEditDaoImpl.getDb(this.dao).setTransactionSuccessful();
    } finally {
      ContentEditDaoImpl.getDb(this.dao).endTransaction();
    }

    return kotlin.Unit.INSTANCE;
  }
}
