/*
 * Turns a ChannelEntity into one row of the channels table. Room's insertion adapter takes the SQL
 * from createQuery, then calls bind for each entity to fill the nineteen placeholders before it
 * executes. Column order in the SQL and parameter index in bind must stay in step, so adding a
 * column means editing both.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ChannelEntity;

public final class ChannelInsertAdapter extends EntityInsertionAdapter {
    final ChannelDaoImpl dao;

    public ChannelInsertAdapter(ChannelDaoImpl dao, TelviVikDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // A plain INSERT has no conflict clause, so SQLite's default ABORT applies: an entity that
        // clashes with an existing unique or primary key fails instead of replacing the row.
        return "INSERT INTO `channels` (`uid`,`playlistId`,`streamId`,`number`,`name`,`logoUrl`,`streamUrl`,`categoryId`,`categoryName`,`epgChannelId`,`isFavorite`,`isHidden`,`sortIndex`,`kind`,`searchName`,`customName`,`categoryLabel`,`providerSort`,`catchupDays`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entityObj) {
        ChannelEntity entity = (ChannelEntity) entityObj;
        stmt.bindString(1, entity.getUid());
        stmt.bindLong(2, entity.getPlaylistId());
        stmt.bindString(3, entity.getStreamId());
        // Nullable columns get an explicit bindNull. Because number is an Integer, null means no
        // channel number, which is kept apart from zero.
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
        // Booleans go in as 1 or 0, and the list query turns them back into booleans with a
        // nonzero test.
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
        // providerSort and catchupDays are bound without a null check, so they must always hold a
        // value.
        stmt.bindLong(18, entity.getProviderSort());
        stmt.bindLong(19, entity.getCatchupDays());
    }
}
