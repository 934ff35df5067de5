/*
 * Insertion adapter that writes a ProfileEntity into the profiles table for each bind. It uses
 * INSERT OR ABORT, so a constraint conflict raises an error instead of replacing the row.
 */
package com.telvivik.player.data.local.dao;

import com.telvivik.player.data.local.entity.ProfileEntity;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProfileInsertStatement extends EntityInsertionAdapter {

    final ProfileDaoImpl dao;

    public ProfileInsertStatement(ProfileDaoImpl profiledaoimpl, com.telvivik.player.data.local.TelviVikDatabase_Impl onecliktvdatabase_impl) {
        super(onecliktvdatabase_impl);
        dao = profiledaoimpl;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted with a NULL
        // id rather than 0.
        return "INSERT OR ABORT INTO `profiles` (`id`,`name`,`avatar`,`isKids`,`pinHash`,`sortOrder`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statementwrapper, Object obj) {
        ProfileEntity profileentity = (ProfileEntity) obj;
        statementwrapper.bindLong(1, profileentity.getId());
        statementwrapper.bindString(2, profileentity.getName());
        statementwrapper.bindString(3, profileentity.getAvatar());
        // isKids is stored as an integer flag: true binds 1 and false binds 0.
        statementwrapper.bindLong(4, (long) (profileentity.isKids() ? 1 : 0));
        // pinHash is the only field checked for null here, and a missing pin hash is bound
        // explicitly as SQL NULL.
        if (profileentity.getPinHash() == null) {
            statementwrapper.bindNull(5);
        } else {
            statementwrapper.bindString(5, profileentity.getPinHash());
        }
        statementwrapper.bindLong(6, profileentity.getSortOrder());
    }
}
