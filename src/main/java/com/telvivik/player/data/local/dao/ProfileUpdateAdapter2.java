/*
 * Binds a ProfileEntity into an UPDATE that overwrites all six columns of the profiles row with
 * the same id.
 */
package com.telvivik.player.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ProfileEntity;

public final class ProfileUpdateAdapter2 extends androidx.room.EntityDeletionOrUpdateAdapter {
    final ProfileDaoImpl owner;

    public ProfileUpdateAdapter2(ProfileDaoImpl owner, TelviVikDatabase_Impl database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        return "UPDATE `profiles` SET `id` = ?,`name` = ?,`avatar` = ?,`isKids` = ?,`pinHash` = ?,`sortOrder` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        ProfileEntity entity = (ProfileEntity) value;
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getAvatar());
        statement.bindLong(4, (long) (entity.isKids() ? 1 : 0));
        if (entity.getPinHash() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getPinHash());
        }
        statement.bindLong(6, entity.getSortOrder());
        statement.bindLong(7, entity.getId());
    }
}
