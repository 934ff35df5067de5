/*
 * invoke runs one removal chosen by type: 0, 1 and 2 delete the playlist's rows from the
 * categories, watch_progress and movie_metadata tables of a SQLiteDatabase target and return the
 * deleted-row count. Any other type hands playlistId to PlaylistStore.clearPlaylist and returns
 * Unit. target must be of the class its type expects, or the cast throws ClassCastException.
 */
package com.telvivik.player.data.playlist;

import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import storage.PlaylistStore;

/** One per-playlist cleanup step; [type] selects what is removed from [target]. */
public final class PlaylistCleanupTask implements Function0 {
    public final int type;
    public final Object target;
    public final long playlistId;

    public PlaylistCleanupTask(Object target, long playlistId, int type) {
        this.type = type;
        this.target = target;
        this.playlistId = playlistId;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                {
                    String[] args = {String.valueOf(this.playlistId)};
                    // delete returns the number of rows removed, boxed as invoke's Integer result.
                    return ((SQLiteDatabase) target).delete("categories", "playlistId = ?", args);
                }
            case 1:
                {
                    String[] args = {String.valueOf(this.playlistId)};
                    return ((SQLiteDatabase) target).delete("watch_progress", "playlistId = ?", args);
                }
            case 2:
                {
                    // Every uid starting with "<playlistId>:" sorts between these bounds (';' follows ':').
                    String[] args = new String[2];
                    long playlistId = this.playlistId;
                    // For playlist 42 the bounds are "42:" and "42;", which take "42:7" but not
                    // "420:7", since '0' sorts before ':'.
                    args[0] = playlistId + ":";
                    args[1] = playlistId + ";";
                    return ((SQLiteDatabase) target).delete("movie_metadata", "uid >= ? AND uid < ?", args);
                }
            default:
                ((PlaylistStore) target).clearPlaylist(this.playlistId);
                return Unit.INSTANCE;
        }
    }
}
