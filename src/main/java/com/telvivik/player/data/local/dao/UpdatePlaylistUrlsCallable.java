/*
 * Updates a playlist's url and epgUrl through the DAO's shared update-urls statement inside a
 * transaction, and returns Unit.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdatePlaylistUrlsCallable implements Callable {
    final PlaylistDaoImpl this$0;
    final String val$epgUrl;
    final long val$id;
    final String val$url;

    public UpdatePlaylistUrlsCallable(PlaylistDaoImpl playlistDaoImpl, String url, String epgUrl, long id) {
        this.this$0 = playlistDaoImpl;
        this.val$url = url;
        this.val$epgUrl = epgUrl;
        this.val$id = id;
    }

    @Override
    public final Object call() {
        // The statement is borrowed from the DAO and handed back in the outer finally so it can be
        // reused.
        SupportSQLiteStatement statementWrapperAcquire = PlaylistDaoImpl.getPreparedStmtOfUpdateUrls(this.this$0).acquire();
        statementWrapperAcquire.bindString(1, this.val$url);
        // A null epgUrl is bound as SQL NULL, so the column is cleared rather than left unchanged.
        String str = this.val$epgUrl;
        if (str == null) {
            statementWrapperAcquire.bindNull(2);
        } else {
            statementWrapperAcquire.bindString(2, str);
        }
        // Position 3 is the playlist id; an id that matches no row leaves the table unchanged.
        statementWrapperAcquire.bindLong(3, this.val$id);
        try {
            PlaylistDaoImpl.getDb(this.this$0).beginTransaction();
            try {
                statementWrapperAcquire.executeUpdateDelete();
                // Marking success commits the update when endTransaction runs. A throw skips this,
                // and the update is rolled back.
                PlaylistDaoImpl.getDb(this.this$0).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                PlaylistDaoImpl.getDb(this.this$0).endTransaction();
            }
        } finally {
            PlaylistDaoImpl.getPreparedStmtOfUpdateUrls(this.this$0).release(statementWrapperAcquire);
        }
    }
}
