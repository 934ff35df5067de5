/*
 * Supplies the UPDATE statement Room runs for an existing movie_metadata row. It reuses the insert
 * adapter's bind, so both statements fill the eighteen column placeholders in one shared order.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;
import com.telvivik.player.data.local.entity.MovieMetadataEntity;

/** The update half of the movie metadata upsert: rewrites every column of the row with the same uid. */
public final class MovieMetadataUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    private final MovieMetadataInsertAdapter columns;

    public MovieMetadataUpdateAdapter(MovieMetadataDaoImpl dao, TelviVikDatabase_Impl database) {
        super(database);
        // The insert adapter is kept only for its bind. The SET list in createQuery must stay in
        // the same column order that bind writes.
        this.columns = new MovieMetadataInsertAdapter(dao, database);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `movie_metadata` SET `uid` = ?,`status` = ?,`fetchedAtSec` = ?,`imdbId` = ?,`title` = ?,`year` = ?,`runtimeSec` = ?,`rating` = ?,`voteCount` = ?,`genres` = ?,`plot` = ?,`posterUrl` = ?,`backdropUrl` = ?,`directors` = ?,`writers` = ?,`castNames` = ?,`countries` = ?,`languages` = ? WHERE `uid` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        columns.bind(statement, value);
        // Placeholder 19 is the WHERE uid. It matches the entity's own uid, so the uid column is
        // rewritten to the value it already has.
        statement.bindString(19, ((MovieMetadataEntity) value).getUid());
    }
}
