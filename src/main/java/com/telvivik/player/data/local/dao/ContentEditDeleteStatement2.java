/*
 * Supplies one reusable DELETE that removes every content_edits row for a single profile and
 * playlist.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ContentEditDeleteStatement2 extends SharedSQLiteStatement {
    final ContentEditDaoImpl this$0;

    public ContentEditDeleteStatement2(ContentEditDaoImpl contentEditDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = contentEditDaoImpl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Binds profileId first, then playlistId. No filter on level, kind or op, so edits of
        // every level, kind and op for that pair are removed together.
        return "DELETE FROM content_edits WHERE profileId = ? AND playlistId = ?";
    }
}
