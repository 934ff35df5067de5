/*
 * Provides a reusable SQL statement that empties the movie_metadata table. As a
 * SharedSQLiteStatement it is compiled once and then lent out through acquire and release.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteMovieMetadataStatement extends SharedSQLiteStatement {
    final /* synthetic */ MovieMetadataDaoImpl this$0;

    public DeleteMovieMetadataStatement(MovieMetadataDaoImpl this$0, TelviVikDatabase_Impl database) {
        super(database);
        this.this$0 = this$0;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // There is no WHERE clause and no placeholder, so every row is removed and nothing needs
        // binding.
        return "DELETE FROM movie_metadata";
    }
}
