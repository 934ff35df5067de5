/*
 * Shared, reusable update that clears the favourite flag on every channel row currently marked as
 * favourite.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ClearFavoritesStatement extends SharedSQLiteStatement {
    final ChannelDaoImpl this$0;

    public ClearFavoritesStatement(ChannelDaoImpl this$0, TelviVikDatabase_Impl database) {
        super(database);
        this.this$0 = this$0;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // Has no parameters; only rows with isFavorite = 1 are rewritten, so the affected-row
        // count reflects changed rows.
        return "UPDATE channels SET isFavorite = 0 WHERE isFavorite = 1";
    }
}
