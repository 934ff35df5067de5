/*
 * Upserts a list of categories in a single transaction, so the whole batch is written or none of
 * it is.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.CategoryEntity;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertCategoriesCallable implements Callable<kotlin.Unit> {
  final List<CategoryEntity> categories;

  final CategoryDaoImpl dao;

  public InsertCategoriesCallable(CategoryDaoImpl dao,
      List<CategoryEntity> categories) {
    this.dao = dao;
    this.categories = categories;
  }

  @Override
  public final kotlin.Unit call() {
    CategoryDaoImpl.getDatabase(dao).beginTransaction();
    try {
      // If upsert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
      // whole batch; an empty list commits without changing any rows.
      CategoryDaoImpl.getCategoryUpsertionAdapter(dao).upsert(categories);
      CategoryDaoImpl.getDatabase(dao).setTransactionSuccessful();
      // Returning from inside try still runs the finally, which commits because the transaction
      // was already marked successful.
      return kotlin.Unit.INSTANCE;
    } finally {
      CategoryDaoImpl.getDatabase(dao).endTransaction();
    }
  }
}
