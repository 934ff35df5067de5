/*
 * Upserts a whole list of content edits in a single transaction, returning kotlin.Unit. If any
 * upsert throws, none of the list is kept.
 */
package com.telvivik.player.data.local.dao;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class ContentEditsBatchTransaction implements Callable {
  final ContentEditDaoImpl dao;
  final List edits;

  public ContentEditsBatchTransaction(ContentEditDaoImpl dao, List edits) {
    this.dao = dao;
    this.edits = edits;
  }

  @Override
  public final Object call() {
    ContentEditDaoImpl.getDb(this.dao).beginTransaction();

    try {
      ContentEditDaoImpl.getUpsertionAdapterOfContentEditEntity(this.dao).upsert(this.edits);
      ContentEditDaoImpl.getDb(this.dao).setTransactionSuccessful();
    } finally {
      // The transaction commits only when setTransactionSuccessful ran; otherwise endTransaction
      // rolls back every edit in the batch.
      ContentEditDaoImpl.getDb(this.dao).endTransaction();
    }

    return kotlin.Unit.INSTANCE;
  }
}
