/*
 * Shared compiled UPDATE on downloads that replaces one URL prefix with another within a single
 * playlist.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/** Rewrites the base of the stream URLs of one playlist's downloads. */
public final class UpdateDownloadStreamUrlStatement extends SharedSQLiteStatement {
    public UpdateDownloadStreamUrlStatement(DownloadDaoImpl dao, TelviVikDatabase_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE downloads SET streamUrl = ? || substr(streamUrl, length(?) + 1) WHERE playlistId = ? AND substr(streamUrl, 1, length(?) + 1) = ? || '/'";
    }
}
