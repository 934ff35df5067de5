/*
 * Binds one CategoryEntity into a seven-column INSERT on the categories table; this is the insert
 * half of the DAO's upsert adapter.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.CategoryEntity;

public final class CategoryInsertAdapter extends androidx.room.EntityInsertionAdapter {
    final CategoryDaoImpl owner;

    public CategoryInsertAdapter(CategoryDaoImpl owner, TelviVikDatabase_Impl database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `categories` (`playlistId`,`id`,`name`,`channelCount`,`isLocked`,`kind`,`isFavorite`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        CategoryEntity entity = (CategoryEntity) value;
        statement.bindLong(1, entity.getPlaylistId());
        statement.bindString(2, entity.getId());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getChannelCount());
        statement.bindLong(5, (long) (entity.isLocked() ? 1 : 0));
        statement.bindString(6, entity.getKind());
        statement.bindLong(7, (long) (entity.isFavorite() ? 1 : 0));
    }
}
