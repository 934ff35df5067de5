/*
 * Tells Room how to update a profiles row from a ProfileEntity. It matches on id and rewrites id,
 * name, avatar, isKids, pinHash and sortOrder.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ProfileEntity;

public final class ProfileUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    final ProfileDaoImpl dao;

    public ProfileUpdateAdapter(ProfileDaoImpl dao, TelviVikDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement and undo its changes, and no
        // row changes when the id is not found.
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`name` = ?,`avatar` = ?,`isKids` = ?,`pinHash` = ?,`sortOrder` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
        ProfileEntity profile = (ProfileEntity)item;
        statement.bindLong(1, profile.getId());
        statement.bindString(2, profile.getName());
        statement.bindString(3, profile.getAvatar());
        long isKids;
        // isKids is stored as 1 or 0. pinHash is the only field bound as NULL when it is absent.
        if(profile.isKids()) {
            isKids = 1L;
        } else {
            isKids = 0L;
        }

        statement.bindLong(4, isKids);
        if(profile.getPinHash() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, profile.getPinHash());
        }

        statement.bindLong(6, profile.getSortOrder());
        // Argument 7 repeats the id for the WHERE clause, so the id column itself is rewritten
        // with the same value.
        statement.bindLong(7, profile.getId());
    }
}
