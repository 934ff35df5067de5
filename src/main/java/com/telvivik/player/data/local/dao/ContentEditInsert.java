/*
 * Room insertion adapter that writes ContentEditEntity objects into content_edits. Room compiles
 * createQuery's INSERT and calls bind once per entity, so the fourteen placeholders and the bind
 * positions must stay in the same order as the column list.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityInsertionAdapter;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ContentEditEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContentEditInsert
extends EntityInsertionAdapter {
    final ContentEditDaoImpl contentEditDao;

    public ContentEditInsert(ContentEditDaoImpl contentEditDao, TelviVikDatabase_Impl database) {
        super(database);
        this.contentEditDao = contentEditDao;
    }

    @Override
    public final String createQuery() {
        // This is a plain INSERT, not INSERT OR REPLACE. A row that clashes with a unique or
        // primary key makes the insert fail instead of overwriting the existing row.
        return "INSERT INTO `content_edits` (`profileId`,`playlistId`,`op`,`level`,`kind`,`itemKey`,`position`,`seq`,`customName`,`label`,`categoryName`,`imageUrl`,`epgChannelId`,`updatedAtSec`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statementWrapper, Object value) {
        ContentEditEntity contentEditEntity = (ContentEditEntity)value;
        // Positions 1 through 8 are always bound: ids, position and seq as longs, and op, level,
        // kind and itemKey as strings. Those four getters are therefore expected to be non-null.
        statementWrapper.bindLong(1, contentEditEntity.getProfileId());
        statementWrapper.bindLong(2, contentEditEntity.getPlaylistId());
        statementWrapper.bindString(3, contentEditEntity.getOp());
        statementWrapper.bindString(4, contentEditEntity.getLevel());
        statementWrapper.bindString(5, contentEditEntity.getKind());
        statementWrapper.bindString(6, contentEditEntity.getItemKey());
        statementWrapper.bindLong(7, contentEditEntity.getPosition());
        statementWrapper.bindLong(8, contentEditEntity.getSeq());
        // The value parameter is reused to hold each nullable field in turn. A null is sent with
        // bindNull, because bindString does not accept null.
        value = contentEditEntity.getCustomName();
        if (value == null) {
            statementWrapper.bindNull(9);
        } else {
            statementWrapper.bindString(9, contentEditEntity.getCustomName());
        }
        value = contentEditEntity.getLabel();
        if (value == null) {
            statementWrapper.bindNull(10);
        } else {
            statementWrapper.bindString(10, contentEditEntity.getLabel());
        }
        value = contentEditEntity.getCategoryName();
        if (value == null) {
            statementWrapper.bindNull(11);
        } else {
            statementWrapper.bindString(11, contentEditEntity.getCategoryName());
        }
        value = contentEditEntity.getImageUrl();
        if (value == null) {
            statementWrapper.bindNull(12);
        } else {
            statementWrapper.bindString(12, contentEditEntity.getImageUrl());
        }
        value = contentEditEntity.getEpgChannelId();
        if (value == null) {
            statementWrapper.bindNull(13);
        } else {
            statementWrapper.bindString(13, contentEditEntity.getEpgChannelId());
        }
        // updatedAtSec is always bound, as the fourteenth and last value.
        statementWrapper.bindLong(14, contentEditEntity.getUpdatedAtSec());
    }
}
