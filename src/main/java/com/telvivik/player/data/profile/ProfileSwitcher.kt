/*
 * Coordinates which profile owns each (playlist, kind) pair and what happens after a profile
 * change. Public entry points either launch work on a private IO scope or suspend, and most of
 * them hold one mutex while helper blocks do the work with this instance. Ownership is read from
 * the stored playlist-profile views, and missing pairs are materialized one transaction at a time.
 * After a switch, playback is cleared, the home counts are refreshed, and both the library version
 * and the session counter are bumped.
 */
package com.telvivik.player.data.profile

import android.util.Log
import androidx.room.withTransaction
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import app.player2.QueueState
import app.player2.StateHolder
import com.telvivik.player.data.hide.HideCatalog
import com.telvivik.player.data.hide.HiddenChannelRepository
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

@Singleton
class ProfileSwitcher @Inject constructor(
    internal val database: TelviVikDatabase,
    internal val dataDao: ProfileDataDao,
    internal val profileDao: ProfileDao,
    private val channelDao: ChannelDao,
    internal val prefs: ProfileRepository,
    internal val materializer: ProfileMaterializer,
    internal val engine: HiddenChannelRepository,
    internal val libraryChanges: PlaylistVersionTracker,
    private val homeSnapshot: HomeSnapshotRepository,
    private val nowPlaying: QueueState,
    private val playRequests: StateHolder,
    private val catchupRequests: CurrentCatchupHolder,
) {
    /**
     * Starts idle. Outside callers get only the read-only view below, while helper blocks can
     * write through this internal flow.
     */
    internal val stateFlow = MutableStateFlow<ProfileSyncState>(IdleSyncState.INSTANCE)
    val state: StateFlow<ProfileSyncState> = stateFlow.asStateFlow()

    /** Compteur de session — incrémenté à chaque commit de switch. */
    internal val reselectCount = MutableStateFlow(0L)
    val session: StateFlow<Long> = reselectCount.asStateFlow()

    /**
     * A kotlinx Mutex is not reentrant, so a block already holding it that calls clearLocked,
     * clear, isSwitchAllowed or loadProfileResult again would suspend forever.
     */
    private val runMutex = Mutex()
    /**
     * SupervisorJob stops one failed launch from cancelling the scope for later switches. Nothing
     * here ever cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun switchProfile(targetId: Long) {
        // Fire-and-forget. Unlike loadProfileResult, this does not take runMutex itself.
        scope.launch { ProfileTargetAction(this@ProfileSwitcher, targetId).run() }
    }

    /**
     * Waits for any running switch, reset, repair or clear to finish before the job starts.
     */
    suspend fun loadProfileResult(targetId: Long): Result<Unit> = runMutex.withLock {
        withContext(Dispatchers.IO) { SwitchProfileJob(this@ProfileSwitcher, targetId).run() }
    }

    /** Re-applies every (playlist, kind) for its profile, e.g. after the active profile's kids flag changed. */
    fun launchReset() {
        scope.launch { runMutex.withLock { ResetSessionBlock(this@ProfileSwitcher)() } }
    }

    internal suspend fun resetSessionLocked() = RefreshPlaylistCountsBlock(this)()

    /** Puts every (playlist, kind) on the stored active profile, e.g. after a restore. */
    suspend fun clearLocked() = runMutex.withLock { SwitchProfileBlock(this)() }

    internal suspend fun itemsForProfile(profileId: Long) = playlistsWithoutProfile(profileId)

    /**
     * Coupe la lecture en cours, rafraîchit les compteurs de l'accueil
     * puis ouvre une nouvelle session.
     */
    internal suspend fun switchProfileState() {
        // Clears the queue, its index, the pending play request and the catch-up request before
        // the counts are recomputed.
        nowPlaying.itemsFlow.value = emptyList()
        nowPlaying.indexFlow.value = 0
        playRequests.current = null
        catchupRequests.clear()
        // A failing count query is swallowed, so the version bump and the session increment below
        // still happen.
        runCatching {
            homeSnapshot.saveCounts(
                channelDao.countVisibleActiveByKind("LIVE"),
                channelDao.countVisibleActiveByKind("VOD"),
                channelDao.countVisibleActiveByKind("SERIES"),
            )
        }
        libraryChanges.incrementVersion()
        // Runs last, so session observers see a new value only after the library version has
        // already changed.
        reselectCount.value = reselectCount.value + 1
    }

    internal suspend fun saveInTransaction(kinds: List<Pair<Long, String>>) {
        // All view writes made by the recorder commit together or not at all.
        database.withTransaction { PlaylistViewRecorder(kinds, this)() }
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
    suspend fun buildHiddenKeys(): List<Pair<Long, String>> {
        // The hash set makes each membership test in the sort constant-time.
        val activePlaylistIds = dataDao.getActivePlaylistIds().toHashSet()
        // false sorts before true, so active playlists lead, and the stable sort keeps DAO order
        // within each group. Example: all [5, 7, 9] with active {9} gives [9, 5, 7].
        val allPlaylistIds = dataDao.getAllPlaylistIds().sortedBy { it !in activePlaylistIds }
        val result = mutableListOf<Pair<Long, String>>()
        // Yields playlists × kinds pairs, grouped by playlist.
        for (playlistId in allPlaylistIds) {
            for (kind in HideCatalog.getKinds()) {
                result.add(playlistId to kind)
            }
        }
        return result
    }

    internal suspend fun refreshPlaylistCounts(
        profileId: Long,
        onProgress: (Int, Int) -> Unit,
    ) {
        // Up to three passes, each recomputing the pending list, so pairs still unassigned after a
        // pass are tried again. Returns as soon as nothing is pending. Example: if pass one leaves
        // 2 pairs, pass two handles only those 2.
        repeat(3) {
            val playlists = playlistsWithoutProfile(profileId)
            if (playlists.isEmpty()) return

            playlists.forEachIndexed { index, (playlistId, kind) ->
                val tPlaylist = System.currentTimeMillis()
                // One transaction per pair. If a pair throws, only that pair rolls back, earlier
                // pairs stay committed, and the exception leaves the loop.
                val count = database.withTransaction {
                    materializer.materializeWithOwner(playlistId, profileId, kind)
                }
                Log.w(TAG, "playlist $playlistId $kind → profile $profileId: ${count} rows in ${System.currentTimeMillis() - tPlaylist} ms")
                // Progress is 1-based and uses this pass's size, so it restarts on every pass.
                onProgress(index + 1, playlists.size)
                // Laisse la main aux autres coroutines avant la playlist suivante.
                yield()
            }
        }
    }

    /** Repairs a switch left unfinished (e.g. the app was killed); true when a repair ran. */
    suspend fun isSwitchAllowed(): Boolean = runMutex.withLock {
        withContext(Dispatchers.IO) { ProfileSwitchRunner(this@ProfileSwitcher)() }
    }

    /**
     * A pair is pending when it has no view or its view names another profile. If the views repeat
     * a key, associate keeps the last one.
     */
    suspend fun playlistsWithoutProfile(profileId: Long): List<Pair<Long, String>> {
        val profiledViews = dataDao.getAllPlaylistProfileViews()
            .associate { (it.playlistId to it.kind) to it.profileId }

        return buildHiddenKeys().filter { key ->
            profiledViews[key] != profileId
        }
    }

    suspend fun clear() {
        runMutex.withLock {
            withContext(Dispatchers.IO) {
                // Every existing view is rewritten to MAIN, and pairs without a view stay without
                // one. Playback and the session counter are left untouched.
                val views = dataDao.getAllPlaylistProfileViews()
                addPlaylistProfileViews(
                    views.map { PlaylistProfileViewEntity(it.playlistId, it.kind, MAIN) }
                )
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
