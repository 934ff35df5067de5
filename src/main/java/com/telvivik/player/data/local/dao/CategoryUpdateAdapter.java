/*
 * Binds one CategoryEntity into an UPDATE that rewrites all seven columns of the categories row
 * matched by its playlistId, id and kind. It is used as the update half of the DAO's upsert
 * adapter.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.CategoryEntity;

public final class CategoryUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    final CategoryDaoImpl owner;

    public CategoryUpdateAdapter(CategoryDaoImpl owner, TelviVikDatabase_Impl database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        return "UPDATE `categories` SET `playlistId` = ?,`id` = ?,`name` = ?,`channelCount` = ?,`isLocked` = ?,`kind` = ?,`isFavorite` = ? WHERE `playlistId` = ? AND `id` = ? AND `kind` = ?";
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
        statement.bindLong(8, entity.getPlaylistId());
        statement.bindString(9, entity.getId());
        statement.bindString(10, entity.getKind());
    }
}
