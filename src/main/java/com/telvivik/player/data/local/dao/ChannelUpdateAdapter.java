/*
 * Writes a ChannelEntity back over the existing channels row that has the same uid. Room's update
 * adapter takes the SQL from createQuery and calls bind for each entity, filling nineteen column
 * values plus the uid used in the WHERE clause. The binding mirrors the insert adapter column for
 * column, so the two must change together.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ChannelEntity;

public final class ChannelUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    final ChannelDaoImpl dao;

    public ChannelUpdateAdapter(ChannelDaoImpl dao, TelviVikDatabase_Impl database_Impl) {
        super(database_Impl);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // uid appears both in SET and in WHERE. The row is matched by its current uid and the key
        // is rewritten with the same value. An entity whose uid matches no row changes nothing.
        return "UPDATE `channels` SET `uid` = ?,`playlistId` = ?,`streamId` = ?,`number` = ?,`name` = ?,`logoUrl` = ?,`streamUrl` = ?,`categoryId` = ?,`categoryName` = ?,`epgChannelId` = ?,`isFavorite` = ?,`isHidden` = ?,`sortIndex` = ?,`kind` = ?,`searchName` = ?,`customName` = ?,`categoryLabel` = ?,`providerSort` = ?,`catchupDays` = ? WHERE `uid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entityObj) {
        ChannelEntity entity = (ChannelEntity) entityObj;
        stmt.bindString(1, entity.getUid());
        stmt.bindLong(2, entity.getPlaylistId());
        stmt.bindString(3, entity.getStreamId());
        // A null number binds NULL rather than 0, so having no channel number stays distinct from
        // channel 0.
        if (entity.getNumber() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, entity.getNumber().intValue());
        }
        stmt.bindString(5, entity.getName());
        if (entity.getLogoUrl() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, entity.getLogoUrl());
        }
        stmt.bindString(7, entity.getStreamUrl());
        if (entity.getCategoryId() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, entity.getCategoryName());
        }
        if (entity.getEpgChannelId() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, entity.getEpgChannelId());
        }
        // Flags are written as 1 or 0, so a later read can treat them as booleans with a nonzero
        // test.
        stmt.bindLong(11, entity.isFavorite() ? 1L : 0L);
        stmt.bindLong(12, entity.isHidden() ? 1L : 0L);
        stmt.bindLong(13, entity.getSortIndex());
        stmt.bindString(14, entity.getKind());
        if (entity.getSearchName() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, entity.getSearchName());
        }
        if (entity.getCustomName() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, entity.getCustomName());
        }
        if (entity.getCategoryLabel() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, entity.getCategoryLabel());
        }
        stmt.bindLong(18, entity.getProviderSort());
        stmt.bindLong(19, entity.getCatchupDays());
        // Parameter 20 fills the WHERE clause. Because it is the same uid as parameter 1, the key
        // column keeps its value.
        stmt.bindString(20, entity.getUid());
    }
}
