/*
 * Gives Room a reusable compiled UPDATE for one download's status and error text; callers acquire
 * it, bind status, error and id at positions 1 to 3, and release it.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/** Sets the status and error text of one download. */
public final class DownloadStatusUpdateQuery extends SharedSQLiteStatement {
    public DownloadStatusUpdateQuery(DownloadDaoImpl dao, TelviVikDatabase_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE downloads SET status = ?, error = ? WHERE id = ?";
    }
}
