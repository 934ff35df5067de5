package com.telvivik.player.data.profile

import android.util.Log
import androidx.room.withTransaction
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import com.telvivik.player.data.hide.HideCatalog
import com.telvivik.player.data.hide.ProfileEngine
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.ProfileDao
import com.telvivik.player.data.local.dao.ProfileDataDao
import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import playback.NowPlaying
import playback.PlayRequests

@Singleton
class ProfileSwitcher @Inject constructor(
    private val database: TelviVikDatabase,
    private val dataDao: ProfileDataDao,
    private val profileDao: ProfileDao,
    private val channelDao: ChannelDao,
    private val prefs: ProfilePreferences,
    private val materializer: HiddenChannelMaterializer,
    private val engine: ProfileEngine,
    private val libraryChanges: PlaylistVersionTracker,
    private val homeSnapshot: HomeSnapshotRepository,
    private val nowPlaying: NowPlaying,
    private val playRequests: PlayRequests,
    private val catchupRequests: CurrentCatchupHolder,
) {
    private val _state = MutableStateFlow<ProfileSyncState>(ProfileSyncState.Idle)
    val state: StateFlow<ProfileSyncState> = _state.asStateFlow()

    /** Compteur de session — incrémenté à chaque commit de switch. */
    private val _session = MutableStateFlow(0L)
    val session: StateFlow<Long> = _session.asStateFlow()

    private val runMutex = Mutex()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun initialize() {
        scope.launch {
            val stored = prefs.activeProfileId.first()
            // Falls back to the default profile when nothing is stored or the stored id no longer
            // exists, and writes it back only if it changed.
            val id = if (stored != null && profileDao.byId(stored) != null) stored else profileDao.ensureDefault()
            if (stored != id) prefs.setActiveProfileId(id)
            engine.setActiveProfileId(id)
            _state.value = ProfileSyncState.Synced
        }
    }

    fun switchProfile(targetId: Long) {
        scope.launch { setActiveProfile(targetId) }
    }

    suspend fun setActiveProfile(targetId: Long): Result<Unit> = runMutex.withLock {
        withContext(Dispatchers.IO) {
            // Any failure becomes a failed Result; the state can then stay at the last Syncing
            // value, since Synced is set only on success.
            runCatching {
                _state.value = ProfileSyncState.Syncing("Sauvegarde du profil…")
                // Restoring hidden channels and marking the profile active share one transaction,
                // so the database never shows one without the other; the engine and prefs are
                // updated only after it commits.
                database.withTransaction {
                    materializer.restore(targetId)
                    dataDao.setActiveProfile(targetId)
                }
                engine.setActiveProfileId(targetId)
                prefs.setActiveProfileId(targetId)
                val sessionToCheck = _session.value
                refreshPlaylistCounts(targetId) { done, total ->
                    if (_session.value == sessionToCheck) {
                        _state.value = ProfileSyncState.Syncing("Patience le temps de créer la liste des chaines", done, total)
                    }
                }
                // Runs after the counts are refreshed so the home counters and the new session
                // reflect the target profile's rows.
                switchProfileState()
                _state.value = ProfileSyncState.Synced
            }
        }
    }

    /**
     * Coupe la lecture en cours, rafraîchit les compteurs de l'accueil
     * puis ouvre une nouvelle session.
     */
    private suspend fun switchProfileState() {
        // Clears the queue, pending play request and catchup before the session changes, so
        // nothing from the old profile keeps playing.
        nowPlaying.queue.value = emptyList()
        nowPlaying.index.value = 0
        playRequests.pending = null
        catchupRequests.clear()
        // A failure while counting channels does not stop the version bump or the new session.
        runCatching {
            homeSnapshot.updateCounts(
                channelDao.countByType("LIVE"),
                channelDao.countByType("VOD"),
                channelDao.countByType("SERIES"),
            )
        }
        libraryChanges.incrementVersion()
        // Bumping the session invalidates any progress callback captured under the previous value.
        _session.value = _session.value + 1
    }

    private suspend fun addPlaylistProfileViews(views: List<PlaylistProfileViewEntity>) {
        database.withTransaction {
            views.forEach { view ->
                dataDao.upsertPlaylistProfileView(view)
            }
        }
    }

    /**
     * Construit les paires (playlistId, kind) masquées, les playlists actives
     * en premier.
     */
    suspend fun buildPostAddHiddenKeys(): List<Pair<Long, String>> {
        val activePlaylistIds = dataDao.getActivePlaylistIds().toHashSet()
        // sortedBy on a Boolean puts false first, so active playlists come first; the sort is
        // stable, keeping the source order within each group. Example: all [5, 7, 9], active {9}
        // gives [9, 5, 7].
        val allPlaylistIds = dataDao.getAllPlaylistIds().sortedBy { it !in activePlaylistIds }
        val result = mutableListOf<Pair<Long, String>>()
        for (playlistId in allPlaylistIds) {
            for (kind in HideCatalog.kinds()) {
                result.add(playlistId to kind)
            }
        }
        return result
    }

    private suspend fun refreshPlaylistCounts(
        profileId: Long,
        onProgress: (Int, Int) -> Unit,
    ) {
        // Up to three passes: each pass re-reads which (playlist, kind) pairs still lack this
        // profile and retries them; an empty result ends early, so pairs still missing after the
        // third pass stay unassigned.
        repeat(3) {
            val playlists = playlistsWithoutProfile(profileId)
            if (playlists.isEmpty()) return

            playlists.forEachIndexed { index, (playlistId, kind) ->
                val tPlaylist = System.currentTimeMillis()
                val count = database.withTransaction {
                    dataDao.setProfileForActiveOfKindInPlaylist(playlistId, kind, profileId)
                }
                Log.w(TAG, "playlist $playlistId $kind → profile $profileId: ${count} rows in ${System.currentTimeMillis() - tPlaylist} ms")
                onProgress(index + 1, playlists.size)
                // Laisse la main aux autres coroutines avant la playlist suivante.
                yield()
            }
        }
    }

    /** Vérifie qu'aucun switch n'est en cours et passe l'état en synchronisation. */
    suspend fun isSwitchAllowed(): Boolean = runMutex.withLock {
        withContext(Dispatchers.IO) {
            engine.requestPause()
            // Checked under runMutex, so two callers cannot both move the state into Syncing; the
            // engine is asked to pause even when the answer is false.
            if (_state.value is ProfileSyncState.Syncing) return@withContext false
            _state.value = ProfileSyncState.Syncing("Synchronisation…")
            true
        }
    }

    suspend fun playlistsWithoutProfile(profileId: Long): List<Pair<Long, String>> {
        val profiledViews = dataDao.getAllPlaylistProfileViews()
            .associate { (it.playlistId to it.kind) to it.profileId }

        // A key is kept when it has no view yet (null differs from profileId) or its view points
        // at another profile.
        return buildPostAddHiddenKeys().filter { key ->
            profiledViews[key] != profileId
        }
    }

    suspend fun performFullReset() {
        runMutex.withLock {
            withContext(Dispatchers.IO) {
                runCatching {
                    // 1. Reset DB — un seul withTransaction
                    database.withTransaction {
                        dataDao.deleteOrphanPlaylistCategories()
                        dataDao.deleteOrphanHiddenChannels()
                        dataDao.deleteOrphanHiddenCategories()
                        dataDao.deleteAllHiddenChannels()
                        dataDao.deleteAllHiddenCategories()
                        dataDao.deleteOrphanCategoryClassifications()
                        dataDao.deleteAllCategoryClassifications()
                    }

                    // 2. Remet à zéro le flag de la session d'assistant
                    prefs.setAssistantCancelled(false)
                }.onFailure { t ->
                    Log.e(TAG, "performFullReset failed", t)
                }
                // Runs even when the reset failed, so the engine is re-pointed at whatever profile
                // prefs hold, which may be null.
                engine.setActiveProfileId(prefs.activeProfileId.first())
            }
        }
    }

    suspend fun clear() {
        runMutex.withLock {
            withContext(Dispatchers.IO) {
                // Every existing view is rewritten to MAIN in one transaction; pairs without a
                // view are not created here.
                val views = dataDao.getAllPlaylistProfileViews()
                addPlaylistProfileViews(
                    views.map { PlaylistProfileViewEntity(it.playlistId, it.kind, MAIN) }
                )
                prefs.setAssistantCancelled(false)
                libraryChanges.incrementVersion()
            }
        }
    }

    private companion object {
        const val TAG = "ProfileSwitcher"
        const val UNKNOWN = -1L
        const val MAIN = 1L
    }
}
