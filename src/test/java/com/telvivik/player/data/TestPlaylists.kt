/*
 * Wires the real PlaylistRepository for tests by hand. Every collaborator gets DAOs from the same
 * database and one OkHttpClient, so the hidden-channel repository, profile holder, arranger and
 * files object are single instances shared by the importer and the repository. EPG work is
 * replaced with a stub, and hostCache builds a fresh repository on each call, parsing with
 * BackendApis.json.
 */
package com.telvivik.player.data

import android.content.Context
import app.data.repository.HistoryRepository
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.PlaylistRepository
import okhttp3.OkHttpClient

/** The real PlaylistRepository wired as the app does, over the given (in-memory) database. */
object TestPlaylists {
    /**
     * Each call creates an independent object graph; two graphs built over one database share only
     * its stored data.
     */
    fun repository(context: Context, db: TelviVikDatabase): PlaylistRepository {
        val http = OkHttpClient()
        val rules = db.daoMarkerB()
        val kids = KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), kids)
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
        val files = PlaylistFiles(context)
        // Stub history source: refreshEpg does nothing and getCurrentProgram always returns null,
        // so imports under test never fetch EPG data.
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) = Unit
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        // BackendApis.json goes both to ApiFactory and directly to the importer, so both parse
        // with the same ignoreUnknownKeys settings.
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, BackendApis.json), BackendApis.json, db.channelDao(), db.markerPairDao(),
            db.contractDao(), epg, PlaylistStateBus(),
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        // The repository receives the same hidden, arranger and files instances as the importer,
        // so state held in them is common to both.
        return PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
    }

    /** PlaylistHostCache over the real repository, with no official-hosts API (hosts come from its store). */
    fun hostCache(context: Context, db: TelviVikDatabase) = PlaylistHostCache(context, null, repository(context, db), BackendApis.json)
}
