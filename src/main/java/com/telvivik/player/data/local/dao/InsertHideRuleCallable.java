/*
 * Writes one HideRuleEntity through the DAO's upsertion adapter inside a transaction, so the rule
 * is inserted or updated as a single atomic step and the call returns Unit.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.HideRuleEntity;

import java.util.concurrent.Callable;

public final class InsertHideRuleCallable implements Callable {
    final HideRuleDao_Impl this$0;
    final HideRuleEntity rule;

    public InsertHideRuleCallable(HideRuleDao_Impl hideRuleDao_Impl, HideRuleEntity hideRuleEntity) {
        this.this$0 = hideRuleDao_Impl;
        this.rule = hideRuleEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        HideRuleDao_Impl.getDb(this.this$0).beginTransaction();
        try {
            HideRuleDao_Impl.getUpsertionAdapter(this.this$0).upsert(this.rule);
            // Skipped if upsert throws, which makes endTransaction roll the write back.
            HideRuleDao_Impl.getDb(this.this$0).setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            HideRuleDao_Impl.getDb(this.this$0).endTransaction();
        }
    }
}
