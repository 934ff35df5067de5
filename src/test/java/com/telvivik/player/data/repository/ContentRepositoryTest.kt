/*
 * Tests how ContentRepository saves playback progress and builds continue-watching rows from it.
 * The repository needs a PlaylistRepository, which playlists() assembles over the same Room
 * database with its importer, hidden-channel engine, arranger and file helpers. The history
 * dependency is an inline object whose guide refresh does nothing and whose current programme is
 * always null. The single test saves progress for VOD items and series episodes. It then checks
 * which entries pass the filters, that episodes collapse to one entry per series, the progress
 * fractions, and that deleting progress removes the entry from the row.
 */
package com.telvivik.player.data.repository

import android.app.Application
import testsupport.opened
import androidx.room.Room
import app.data.repository.HistoryRepository
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val repository = ContentRepository(playlists(), ApiFactory(OkHttpClient(), Json), db.channelDao(), db.markerDao(), db.daoMarkerB(), holder)

    // The playlist repository as the DI builds it; only its active playlist is read here.
    private fun playlists(): PlaylistRepository {
        val http = OkHttpClient()
        val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
        val files = PlaylistFiles(context)
        // refreshEpg here is a no-op and getCurrentProgram always returns null, so the importer
        // can be built without a guide.
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, Json), Json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, PlaylistStateBus(),
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        return PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
    }

    @After
    fun close() = db.close()

    @Test
    fun continueWatchingRowsFollowSavedProgress() = runBlocking {
        // Each uid is the playlist id, a colon and the key. The stream id is the part of the key
        // after the colon, and only vod:3 is hidden.
        val id = db.contractDao().insert(PlaylistEntity(name = "A", type = "XTREAM", url = "u", isActive = true))
        db.channelDao().upsertAll(
            listOf("vod:1" to "VOD", "vod:2" to "VOD", "vod:3" to "VOD", "series:5" to "SERIES", "series:6" to "SERIES").map { (key, kind) ->
                ChannelEntity(uid = "$id:$key", playlistId = id, streamId = key.substringAfter(':'), name = key, streamUrl = "s",
                    kind = kind, isHidden = key == "vod:3")
            },
            50,
        )
        // The arguments are position and duration in milliseconds, then the uid. 600_000 of
        // 6_000_000 is the 0.1 fraction checked below.
        repository.saveProgress(600_000, 6_000_000, null, "$id:vod:1")
        repository.saveProgress(5_800_000, 6_000_000, null, "$id:vod:2") // finished (97%)
        repository.saveProgress(600_000, 6_000_000, null, "$id:vod:3") // hidden channel
        repository.saveProgress(30_000, 6_000_000, null, "$id:series:6:ep:1") // under a minute
        // Series 5 has two watched episodes, at 10% and 20% of 1_200_000.
        repository.saveProgress(120_000, 1_200_000, null, "$id:series:5:ep:1")
        repository.saveProgress(240_000, 1_200_000, null, "$id:series:5:ep:2")

        // Of the VOD entries only vod:1 is listed: vod:2 counts as finished and vod:3 is hidden.
        assertEquals(listOf("$id:vod:1"), repository.observeCategoryChannels(10).first().map { it.second.uid })
        // One entry per series, taken from the episodes watched.
        assertEquals(listOf("5"), repository.observeCategoryRecentChannels(10).first().map { it.first.id })
        val fractions = repository.observeAllChannels().first()
        assertEquals(0.1f, fractions.getValue("$id:vod:1"), 0.001f)
        // The episode watched for only 30 seconds gets no fraction at all.
        assertEquals(null, fractions["$id:series:6:ep:1"])

        assertEquals(600_000L, repository.getProgress("$id:vod:1")?.positionMs)
        repository.deleteProgress("$id:vod:1", null)
        assertNull(repository.getProgress("$id:vod:1"))
        // After deletion, the VOD continue-watching row is empty.
        assertEquals(emptyList<String>(), repository.observeCategoryChannels(10).first().map { it.second.uid })
    }
}
