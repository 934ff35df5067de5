package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.ProfileEntity;

/**
 * UPDATE OR ABORT means a constraint failure cancels this statement, for example an id clash.
 */
public final class ProfileUpdateAdapter extends androidx.room.k_2 {
    final ProfileDaoImpl dao;

    public ProfileUpdateAdapter(ProfileDaoImpl dao, TelviVikDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String c() {
        // The id is both set and matched, so it is bound twice, at slots 1 and 7, with the same
        // value.
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`name` = ?,`avatar` = ?,`isKids` = ?,`pinHash` = ?,`sortOrder` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(S1.i_2 statement, Object item) {
        ProfileEntity profile = (ProfileEntity)item;
        statement.E(1, profile.getId());
        statement.l(2, profile.getName());
        statement.l(3, profile.getAvatar());
        long isKids;
        if(profile.isKids()) {
            isKids = 1L;
        } else {
            isKids = 0L;
        }

        statement.E(4, isKids);
        // A missing pin hash is stored as NULL, so profiles with and without a PIN stay
        // distinguishable.
        if(profile.getPinHash() == null) {
            statement.s(5);
        } else {
            statement.l(5, profile.getPinHash());
        }

        statement.E(6, profile.getSortOrder());
        statement.E(7, profile.getId());
    }
}
