/*
 * Builds a ChannelListViewModel from real repositories over the given database and the caller's
 * queue, so a test can drive the queue and observe the view model's reaction.
 */
package app.channels2

import alerts.reminder.ReminderSettings
import android.content.Context
import app.device.DeviceInfo2
import app.errors.ErrorReporter
import app.homescreen.HomeScreenRepository
import app.player2.PlayerTestParts
import app.player2.QueueState
import app.player2.ReminderStore
import app.recording.ProgramResolver
import app.recording.RecordingEnvironment
import app.recording.RecordingScheduler
import app.xtream.ApiFactory
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.account.AccountCache
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * The live player's view model with its collaborators as the DI builds them. The database is opened
 * first: the view model's flows open it on a Room thread otherwise, and a test's close() racing that
 * first open deadlocks (close holds Room's close lock and waits for the open helper's lock, which the
 * opening thread holds while it waits for the close lock).
 */
fun liveTestViewModel(context: Context, db: TelviVikDatabase, queue: QueueState): ChannelListViewModel {
    db.openHelper.writableDatabase
    // One client is shared by the EPG repository and the account cache's API factory.
    val http = OkHttpClient()
    val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    val settings = SettingsRepository(context, DeviceInfo2(context))
    val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
    val playlists = TestPlaylists.repository(context, db)
    val channels = ChannelRepository(
        db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
        ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
    )
    val epg = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), http, db,
        EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))
    // A single instance is shared by the view model, RecordingEnvironment and RecordingScheduler,
    // so all three work on the same repository object.
    val recordings = ConfigRepository(db.favoriteDao())
    // The playback factory and serverManager both come from this one PlayerTestParts instance.
    val parts = PlayerTestParts(context, db, playlists, settings)
    return ChannelListViewModel(
        parts.playbackFactory(), queue, epg, ReminderStore(context), ReminderSettings(context), recordings,
        RecordingEnvironment(context, recordings, ProgramResolver(playlists), RecordingScheduler(context, recordings)),
        channels, playlists, UiSettingsStore(context, holder), HomeScreenRepository(context, holder),
        AccountCache(playlists, ApiFactory(http, Json), ErrorReporter(context)), parts.serverManager, settings,
        ParentalLockRepository(settings, db.markerPairDao()), context,
    )
}
