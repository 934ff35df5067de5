/*
 * Upserts the given hide rules through the hide-rule dao's upsertion adapter inside one
 * transaction, so if any row's write throws, none of them is kept. The list is not emptied first,
 * and the method returns Unit.
 */
package com.telvivik.player.data.local.dao;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class ReplaceHideRulesCallable implements Callable {
  final HideRuleDao_Impl dao;

  final List rules;

  public ReplaceHideRulesCallable(final HideRuleDao_Impl dao, final List rules) {
    this.dao = dao;
    this.rules = rules;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object call() {
    HideRuleDao_Impl.access$getDb$p(dao).beginTransaction();
    try {
      // Rows that conflict on a key are updated rather than inserted, and an empty list writes
      // nothing.
      HideRuleDao_Impl.access$getUpsertionAdapter$p(dao).upsert(rules);
      HideRuleDao_Impl.access$getDb$p(dao).setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      HideRuleDao_Impl.access$getDb$p(dao).endTransaction();
    }
  }
}
