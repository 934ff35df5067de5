/*
 * Supplies one reusable DELETE for ITEM-level content_edits of one kind within a profile and
 * playlist.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ContentEditItemDeleteStatement extends SharedSQLiteStatement {
    final ContentEditDaoImpl this$0;

    public ContentEditItemDeleteStatement(ContentEditDaoImpl contentEditDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = contentEditDaoImpl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Parameters: profileId, playlistId, kind, categoryName, itemKey. MOVE rows match on
        // categoryName and SORT_AZ rows on itemKey, so binding "News" and "k1" removes MOVE edits
        // for News and SORT_AZ edits for k1; rows with any other op remain.
        return "DELETE FROM content_edits WHERE profileId = ? AND playlistId = ? AND level = 'ITEM' AND kind = ? AND ((op = 'MOVE' AND categoryName = ?) OR (op = 'SORT_AZ' AND itemKey = ?))";
    }
}
