/*
 * Writes one ProfileEntity through the upsertion adapter from ProfileDaoImpl, inside a
 * transaction, and returns Unit.INSTANCE. The upsert inserts the row, or updates the existing row
 * on a key conflict. It commits only when upsert returns normally; otherwise endTransaction in the
 * finally block rolls it back.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.ProfileEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertProfileCallable implements Callable {
    final /* synthetic */ ProfileEntity val$profile;
    final /* synthetic */ ProfileDaoImpl this$0;

    public InsertProfileCallable(ProfileDaoImpl this$0, ProfileEntity profile) {
        this.this$0 = this$0;
        this.val$profile = profile;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ProfileDaoImpl.getDb(this.this$0).beginTransaction();
        try {
            ProfileDaoImpl.getUpsertionAdapter(this.this$0).upsert(this.val$profile);
            ProfileDaoImpl.getDb(this.this$0).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ProfileDaoImpl.getDb(this.this$0).endTransaction();
        }
    }
}
