/*
 * Binds a ContentEditEntity to a Room UPDATE on content_edits that rewrites every column of the
 * row matched by its six-column key. Room calls createQuery for the SQL, then bind for each
 * entity; the placeholder positions in bind must follow the order of the SQL text.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ContentEditEntity;

public final class ContentEditUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    final ContentEditDaoImpl this$0;

    public ContentEditUpdateAdapter(ContentEditDaoImpl this$0, TelviVikDatabase_Impl database) {
        super(database);
        this.this$0 = this$0;
    }

    @Override
    public String createQuery() {
        // The key columns appear both in SET and in WHERE; since both take the same entity's
        // values, the key is written back unchanged and cannot be moved by this update.
        return "UPDATE `content_edits` SET `profileId` = ?,`playlistId` = ?,`op` = ?,`level` = ?,`kind` = ?,`itemKey` = ?,`position` = ?,`seq` = ?,`customName` = ?,`label` = ?,`categoryName` = ?,`imageUrl` = ?,`epgChannelId` = ?,`updatedAtSec` = ? WHERE `profileId` = ? AND `playlistId` = ? AND `op` = ? AND `level` = ? AND `kind` = ? AND `itemKey` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public void bind(SupportSQLiteStatement statement, Object o) {
        // The cast assumes Room only hands this adapter ContentEditEntity objects; any other type
        // throws ClassCastException.
        ContentEditEntity entity = (ContentEditEntity) o;
        // Positions 1 to 14 follow the SET list in order, from profileId through updatedAtSec.
        statement.bindLong(1, entity.getProfileId());
        statement.bindLong(2, entity.getPlaylistId());
        statement.bindString(3, entity.getOp());
        statement.bindString(4, entity.getLevel());
        statement.bindString(5, entity.getKind());
        statement.bindString(6, entity.getItemKey());
        statement.bindLong(7, entity.getPosition());
        statement.bindLong(8, entity.getSeq());
        // The five nullable text fields from here on are bound as SQL NULL when absent rather than
        // passed to bindString.
        if (entity.getCustomName() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getCustomName());
        }
        if (entity.getLabel() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getLabel());
        }
        if (entity.getCategoryName() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getCategoryName());
        }
        if (entity.getImageUrl() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getImageUrl());
        }
        if (entity.getEpgChannelId() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.getEpgChannelId());
        }
        statement.bindLong(14, entity.getUpdatedAtSec());
        // Positions 15 to 20 repeat the six key values for the WHERE clause, in the same order as
        // the SQL.
        statement.bindLong(15, entity.getProfileId());
        statement.bindLong(16, entity.getPlaylistId());
        statement.bindString(17, entity.getOp());
        statement.bindString(18, entity.getLevel());
        statement.bindString(19, entity.getKind());
        statement.bindString(20, entity.getItemKey());
    }
}
