/*
 * Shared delete that removes a profile's category-level MOVE and SORT_AZ edits for one playlist
 * and kind.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteCategoryEditsStatement extends SharedSQLiteStatement {
    final ContentEditDaoImpl this$0;

    public DeleteCategoryEditsStatement(ContentEditDaoImpl contentEditDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = contentEditDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The placeholders are bound in order as profileId, playlistId and kind. Edits at other
        // levels or with other ops are left untouched.
        return "DELETE FROM content_edits WHERE profileId = ? AND playlistId = ? AND level = 'CATEGORY' AND kind = ? AND op IN ('MOVE', 'SORT_AZ')";
    }
}
