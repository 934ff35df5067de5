/*
 * Shared delete that removes only a profile's category-level MOVE edits for one playlist and kind.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteMoveCategoryEditsStatement extends SharedSQLiteStatement {
    final ContentEditDaoImpl this$0;

    public DeleteMoveCategoryEditsStatement(ContentEditDaoImpl contentEditDaoImpl, TelviVikDatabase_Impl telviVikDatabase_Impl) {
        super(telviVikDatabase_Impl);
        this.this$0 = contentEditDaoImpl;
    }

    @Override
    public final String createQuery() {
        // Unlike the delete that also covers SORT_AZ, this one keeps SORT_AZ edits. The
        // placeholders are profileId, playlistId and kind, in that order.
        return "DELETE FROM content_edits WHERE profileId = ? AND playlistId = ? AND op = 'MOVE' AND level = 'CATEGORY' AND kind = ?";
    }
}
