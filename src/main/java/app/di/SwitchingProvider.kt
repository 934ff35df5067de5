/*
 * Builds each application-wide object on demand from one integer key. get() splits the key by
 * hundreds: 0 to 99 go to get2 and 100 to 142 go to get3. Each branch then constructs one object,
 * taking its dependencies from the shared ApplicationComponent, so building one object can build
 * others first. A few dependencies are handed over as Dagger Lazy wrappers, which delays their
 * construction until first use. Several branches build Retrofit service interfaces over the
 * component's Json and HTTP client and can yield null. Any key outside the covered ranges ends in
 * AssertionError.
 */
package app.di

import android.content.Context
import app.db.migrations.Migrations
import app.deeplink.DeepLinkRouter
import app.device.DeviceCapabilities
import app.device.DeviceInfo2
import app.discovery.DiscoveryConfig
import app.discovery.DiscoveryService
import app.discovery.NsdDiscoverer
import app.homescreen.HomeContentLoader
import app.homescreen.HomeScreenIntegration
import app.homescreen.HomeScreenReceiver
import app.homescreen.HomeScreenRepository
import app.homescreen.PreviewChannelHelper
import app.homescreen.WatchNextSync
import device.DeviceIdProvider
import device.DeviceTypeProvider
import app.player2.PlaybackFactory
import app.player2.QueueState
import app.player2.StateHolder
import app.reminder.ReminderAlarmReceiver
import app.reminder.ReminderScheduler
import app.reminder.ReminderStore
import app.recording.ProgramResolver
import app.recording.RecordingEnvironment
import app.recording.RecordingManager
import app.recording.RecordingNotificationBuilder
import app.recording.RecordingScheduler
import app.recording.RecordingStorage
import app.update.UpdateReceiver
import app.errors.ErrorReporter
import app.drarovio.DraroVioServer
import app.drarovio.PhoneRepository
import ads.AdPolicy
import alerts.reminder.AlertStore
import alerts.reminder.ReminderNotifier
import alerts.reminder.ReminderSettings
import alerts.reminder.SeriesSync
import alerts.reminder.WatchProgressStore
import announcement.actions.DeepLinkRouter as AnnouncementDeepLinkRouter
import com.telvivik.player.data.account.AccountCache
import com.telvivik.player.data.ads.AdConfigRepository
import com.telvivik.player.data.ads.AdEventQueue
import com.telvivik.player.data.ads.AdFrequencyTracker
import com.telvivik.player.data.ads.AdRepository
import com.telvivik.player.data.ads.AdsApi
import com.telvivik.player.data.announcement.AnnouncementApi
import com.telvivik.player.data.announcement.AnnouncementCache
import com.telvivik.player.data.announcement.AnnouncementManager
import com.telvivik.player.data.announcement.AnnouncementParamsBuilder
import com.telvivik.player.data.announcement.AnnouncementPrefsStore
import com.telvivik.player.data.announcement.AnnouncementRepository
import com.telvivik.player.data.announcement.ChannelMatcher
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.backup.BackupManager
import com.telvivik.player.data.catchup.CatchupBackfill
import com.telvivik.player.data.catchup.CatchupRepository
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import com.telvivik.player.data.config.AppConfigRepository
import com.telvivik.player.data.config.BackendOverride
import com.telvivik.player.data.config.ConfigApi
import com.telvivik.player.data.crash.CrashApi
import com.telvivik.player.data.crash.CrashReporter
import com.telvivik.player.data.download.DownloadManager
import com.telvivik.player.data.download.DownloadStorage
import com.telvivik.player.data.download.KeystoreKeyProvider
import com.telvivik.player.data.download.SeriesStore
import com.telvivik.player.data.epg.EpgConfigApi
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.HideRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.local.RecentSearchesStore
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.ImportRepository
import com.telvivik.player.data.metadata.ChannelSubstitutor
import com.telvivik.player.data.metadata.ImdbApi
import com.telvivik.player.data.metadata.MetadataEndpoints
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.network.AppDnsResolver
import com.telvivik.player.data.network.AppProxySelector
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkDiagnostics
import com.telvivik.player.data.network.NetworkMonitor
import com.telvivik.player.data.network.NetworkStateMonitor
import com.telvivik.player.data.network.ProxyAuthenticator
import com.telvivik.player.data.network.RelayApi
import com.telvivik.player.data.network.RelayController
import com.telvivik.player.data.network.RelaySuggestionManager
import com.telvivik.player.data.network.V2RayRelay
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.CatalogRelabeler
import com.telvivik.player.data.playlist.HostResolver
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.OfficialHostsApi
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistSyncController
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.playlist.edit.PlaylistAccess
import com.telvivik.player.data.playlist.edit.PlaylistBuilder
import com.telvivik.player.data.playlist.edit.PlaylistEditService
import com.telvivik.player.data.playlist.edit.PlaylistSnapshotBuilder
import com.telvivik.player.data.playlist.edit.ScheduleRelinker
import com.telvivik.player.data.playlist.remote.PlaylistOverrideApi
import com.telvivik.player.data.playlist.remote.PlaylistOverrideSyncer
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository2
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.ProfileSwitcher
import com.telvivik.player.data.renew.RenewDismissalRepository
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.repository.EpisodeRepository
import com.telvivik.player.data.servers.ServerHealthChecker
import com.telvivik.player.data.servers.ServerResolver
import com.telvivik.player.data.servers.ServerSwitcher
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.SettingsRepository2
import com.telvivik.player.data.settings.UiSettingsStore
import com.telvivik.player.data.telemetry.HeartbeatApi
import com.telvivik.player.data.telemetry.HeartbeatScheduler
import com.telvivik.player.data.update.ApkVerifier
import com.telvivik.player.data.update.UpdateApi
import com.telvivik.player.data.update.UpdateChecker
import com.telvivik.player.data.update.UpdateFiles
import com.telvivik.player.data.update.UpdateInstaller
import com.telvivik.player.data.update.UpdateManager
import com.telvivik.player.data.update.UpdateRepository
import com.telvivik.player.data.weather.WeatherProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import androidx.room.Room
import app.inject.ValueProvider
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.telvivik.player.data.servers.ServerManager
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import java.net.Proxy
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class SwitchingProvider<T>(@JvmField val component: ApplicationComponent, val id: Int) : ValueProvider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Integer division picks the half. Id 57 gives 0 and goes to get2, id 129 gives 1 and goes
        // to get3, and id 250 gives 2 and throws. A negative id such as -5 also gives 0, because
        // Kotlin truncates toward zero, and then fails in get2's else branch.
        val result1 = when (id / 100) {
            0 -> get2()
            1 -> get3()
            else -> throw AssertionError(id)
        }
        // The cast is unchecked because T is erased, so a mismatch between id and requested type
        // is not caught here. It surfaces as ClassCastException where the caller uses the value.
        // Null from the optional service branches passes straight through.
        return result1 as T
    }

    /**
     * Covers ids 0 to 99 only. Because it is public, a direct call with an id of 100 or more skips
     * get3 and throws AssertionError from the else branch.
     */
    fun get2(): Any? {
        val result2 = when (id) {
            // Every branch that needs a Context takes it from the component's
            // applicationContextModule through the Hilt context factory, so these objects hold the
            // application context rather than an Activity's.
            0 -> DeviceInfo2(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            // Ids 1, 14, 17 and 36 construct no service. They return an IndexedValue built from
            // this provider and an index from 0 to 3.
            1 -> IndexedValue(this, 0)
            // daoMarkerA() is passed through Preconditions.checkNotNullFromProvides, which throws
            // NullPointerException on null. A missing DAO therefore fails here rather than later
            // inside DownloadManager.
            2 -> DownloadManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.databaseProvider.get().daoMarkerA().also { Preconditions.checkNotNullFromProvides(it) }, component.downloadStorage.get(), component.keystoreKeyProvider.get(), component.connectionPool.get(), component.networkConfig.get(), component.settingsRepository.get(), component.networkStateMonitor.get())
            // Room picks migrations by their start and end versions, not by their order in this
            // call. Raising the schema version without a matching migration makes Room throw when
            // it opens the file, since no destructive fallback is configured. defaultProfile is
            // registered as a callback, so it runs on Room's lifecycle events rather than as a
            // version step.
            3 -> Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), TelviVikDatabase::class.java, "telvivik.db").addMigrations(Migrations.recordingColumns, Migrations.watchProgressTable, Migrations.movieMetadataTable, Migrations.movieMetadataClear, Migrations.playlistUserAgent, Migrations.categoryFavorites, Migrations.channelPlaylistKindIndex, Migrations.movieMetadataStatusClear, Migrations.channelCategoryIndex, Migrations.channelSearchName, Migrations.downloadsTable, Migrations.playlistOneClick, Migrations.hideRulesTable, Migrations.dropChannelKindIndex, Migrations.profilesTable, Migrations.channelIndexes, Migrations.contentEdits, Migrations.channelCatchupDays).addCallback(Migrations.defaultProfile).build()
            4 -> DownloadStorage(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            5 -> KeystoreKeyProvider()
            6 -> {
                // The resolver, proxy selector and proxy authenticator are installed together, so
                // host lookup, proxy choice and proxy credentials are all decided outside this
                // client. This provider builds classes of those names from NetworkConfig.
                val dns = component.appDnsResolver.get()
                val proxySelector = component.proxySelector.get()
                val proxyAuthenticator = component.proxyAuthenticator.get()
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // Timeouts apply per phase: 20 s to connect, then 120 s between reads and 300 s
                // between writes. These are idle limits, and no callTimeout is set, so a slow but
                // steady transfer is never cut off by a total deadline.
                builder.connectTimeout(20L, unit)
                builder.readTimeout(120L, unit)
                builder.writeTimeout(300L, unit)
                // With retries on, OkHttp may silently resend a request after a connection
                // failure, so requests sent through this client can reach the server more than
                // once.
                builder.retryOnConnectionFailure(true)
                builder.dns(dns)
                builder.proxySelector(proxySelector)
                builder.proxyAuthenticator(proxyAuthenticator)
                // Each run of this branch creates a new OkHttpClient with its own connection pool
                // and dispatcher.
                builder.build()
            }
            7 -> AppDnsResolver(component.networkConfig.get())
            8 -> NetworkConfig()
            9 -> AppProxySelector(component.networkConfig.get())
            10 -> ProxyAuthenticator(component.networkConfig.get())
            // SettingsRepository takes deviceInfo, so device details must be obtainable before
            // settings can be constructed.
            11 -> SettingsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.deviceInfo.get())
            12 -> NetworkStateMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            13 -> SeriesStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            14 -> IndexedValue(this, 1)
            15 -> ConfigRepository(ApplicationComponent.scheduleDao(component))
            16 -> RecordingScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.favouritesSource.get())
            17 -> IndexedValue(this, 2)
            // PlaylistRepository is written with its full package because no import brings it in.
            // It needs the importer, hidden-channel repository, arranger, cleaner and files
            // objects, so getting it can build a long chain first.
            18 -> com.telvivik.player.data.repository.PlaylistRepository(ApplicationComponent.playlistDao(component), component.playlistImporter.get(), component.hiddenChannelRepository.get(), component.channelArranger.get(), ApplicationComponent.profileDataDao(component), component.leftoverCleaner.get(), component.playlistFiles.get())
            // PlaylistImporter takes databaseProvider itself alongside several DAOs. It gets the
            // same component fields for channelArranger and playlistFiles as PlaylistRepository
            // does.
            19 -> PlaylistImporter(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.databaseProvider.get(), component.connectionPool.get(), ApplicationComponent.apiClient(component), component.json.get(), ApplicationComponent.channelDao(component), ApplicationComponent.lockDao(component), ApplicationComponent.playlistDao(component), component.historyRepository.get(), component.playlistStateBus.get(), component.profileMaterializer.get(), component.playlistVersionTracker.get(), component.channelArranger.get(), component.playlistFiles.get())
            // ignoreUnknownKeys lets a response carry fields the model classes lack without
            // failing decoding. isLenient accepts relaxed syntax such as unquoted strings. Every
            // Retrofit converter in this provider is built from component.json, so these settings
            // apply to all of them.
            20 -> Json { ignoreUnknownKeys = true; isLenient = true }
            // markerBatchDao() is null-checked here, as daoMarkerA() is at id 2, before the
            // repository receives it.
            21 -> com.telvivik.player.data.repository.EpgRefreshRepository(component.databaseProvider.get().markerBatchDao().also { Preconditions.checkNotNullFromProvides(it) }, ApplicationComponent.channelDao(component), component.connectionPool.get(), component.databaseProvider.get(), component.epgSourceManager.get())
            // DoubleCheck.lazy wraps the provider so that the first Lazy.get() builds the value
            // and later calls return that same value. PlaylistHostCache is therefore not built
            // while EpgSourceManager is being constructed.
            22 -> EpgSourceManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.epgConfigApi.get(), DoubleCheck.lazy<PlaylistHostCache>(component.playlistHostCache))
            23 -> {
                val client = component.connectionPool.get()
                val json = component.json.get()
                // Stays null when the base URL is blank or the service cannot be created
                var api: EpgConfigApi? = null
                // Only the value returned by BackendOverride.url matters here. It is trimmed
                // before the blank test, so whitespace-only input counts as blank and leaves api
                // null.
                val baseUrl = BackendOverride.url("http://203.0.113.10/service/").trim()
                if (!baseUrl.isBlank()) {
                    baseUrl.startsWith("https://")
                    // Retrofit requires a base URL ending in '/', so one is appended when missing.
                    // A value ending in '/service' becomes '/service/', while one already ending
                    // in '/service/' is kept as is.
                    val url = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
                    // runCatching turns any exception from Retrofit into null instead of failing
                    // get(), for example baseUrl() rejecting an unparsable URL. Consumers receive
                    // EpgConfigApi? and must handle null.
                    api = runCatching {
                        val builder = Retrofit.Builder()
                        builder.baseUrl(url)
                        builder.client(client)
                        builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                        builder.build().create(EpgConfigApi::class.java)
                    }.getOrNull()
                }
                // The result is null both when the base is blank and when construction fails, so
                // callers cannot tell the two apart.
                api
            }
            // PlaylistHostCache receives officialHostsApi, which can be null when built as in the
            // branch below. It also takes playlistRepository, which can pull in that repository's
            // whole dependency chain.
            24 -> PlaylistHostCache(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.officialHostsApi.get(), component.playlistRepository.get(), component.json.get())
            25 -> {
                // Same construction as for EpgConfigApi: a blank base gives null, a missing '/' is
                // appended, and any Retrofit failure becomes null.
                val client = component.connectionPool.get()
                val json = component.json.get()
                var api: OfficialHostsApi? = null
                val baseUrl = BackendOverride.url("http://203.0.113.10/service/").trim()
                if (!baseUrl.isBlank()) {
                    baseUrl.startsWith("https://")
                    val url = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
                    api = runCatching {
                        val builder = Retrofit.Builder()
                        builder.baseUrl(url)
                        builder.client(client)
                        builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                        builder.build().create(OfficialHostsApi::class.java)
                    }.getOrNull()
                }
                api
            }
            26 -> PlaylistStateBus()
            // ProfileMaterializer depends on the state holder, kids loader, hidden-channel
            // repository and arranger. Within this provider, ChannelArranger takes
            // HiddenChannelRepository and ProfileStateHolder, and HiddenChannelRepository takes
            // KidsDataLoader. If any of them took ProfileMaterializer eagerly, construction would
            // loop.
            27 -> ProfileMaterializer(ApplicationComponent.profileDataDao(component), ApplicationComponent.profileDao(component), component.profileStateHolder.get(), component.kidsDataLoader.get(), component.hiddenChannelRepository.get(), component.channelArranger.get())
            // ProfileStateHolder is built only from ProfileRepository and profileDao, yet many
            // later branches take it. That places it near the root of the profile objects.
            28 -> ProfileStateHolder(component.profileRepository.get(), ApplicationComponent.profileDao(component))
            29 -> ProfileRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            30 -> KidsDataLoader(ApplicationComponent.hideDao(component), ApplicationComponent.profileDao(component), ApplicationComponent.profileDataDao(component))
            31 -> HiddenChannelRepository(component.databaseProvider.get(), ApplicationComponent.channelDao(component), ApplicationComponent.hideDao(component), ApplicationComponent.profileDataDao(component), component.kidsDataLoader.get())
            32 -> ChannelArranger(component.databaseProvider.get(), ApplicationComponent.channelDao(component), ApplicationComponent.arrangeDao(component), ApplicationComponent.profileDataDao(component), component.hiddenChannelRepository.get(), component.profileStateHolder.get())
            33 -> PlaylistVersionTracker()
            34 -> PlaylistFiles(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            35 -> LeftoverCleaner(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.databaseProvider.get())
            36 -> IndexedValue(this, 3)
            // SeriesSync needs nine dependencies, all fetched before its constructor runs. If any
            // of them fails to build, this branch fails too.
            37 -> SeriesSync(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.profileStateHolder.get(), component.contentRepository.get(), component.accountRepository.get(), component.episodeRepository.get(), component.watchProgressStore.get(), component.reminderSettings.get(), component.alertStore.get(), component.reminderNotifier.get())
            38 -> ContentRepository(component.playlistRepository.get(), ApplicationComponent.apiClient(component), ApplicationComponent.channelDao(component), ApplicationComponent.contentDao(component), ApplicationComponent.hideDao(component), component.profileStateHolder.get())
            // ChannelRepository takes ProfileRepository3 rather than ProfileRepository. It also
            // takes ParentalLockRepository, which is built from SettingsRepository and lockDao at
            // id 42.
            39 -> ChannelRepository(ApplicationComponent.channelDao(component), ApplicationComponent.lockDao(component), component.profileRepository3.get(), component.arrangeRepository.get(), component.parentalLockRepository.get())
            40 -> ProfileRepository3(component.databaseProvider.get(), ApplicationComponent.profileDataDao(component), ApplicationComponent.profileDao(component), component.profileStateHolder.get(), component.hiddenChannelRepository.get())
            41 -> ArrangeRepository(component.profileStateHolder.get(), ApplicationComponent.arrangeDao(component))
            42 -> ParentalLockRepository(component.settingsRepository.get(), ApplicationComponent.lockDao(component))
            // The full package names the same class as the EpisodeRepository import, so both
            // spellings refer to one type.
            43 -> com.telvivik.player.data.repository.EpisodeRepository(component.playlistRepository.get(), ApplicationComponent.apiClient(component))
            44 -> WatchProgressStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            45 -> ReminderSettings(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            46 -> AlertStore()
            47 -> ReminderNotifier(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            48 -> RecordingManager(component.connectionPool.get(), component.favouritesSource.get(), component.recordingStorage.get())
            49 -> RecordingStorage(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            50 -> ImportRepository(ApplicationComponent.channelDao(component))
            // RelayController receives ServerManager only as a Lazy, and ServerManager at id 55
            // receives RelayController only as a Lazy. If both were taken eagerly, building either
            // would need the other first and the calls would recurse without end.
            51 -> RelayController(component.relayApi.get(), component.v2RayRelay.get(), component.settingsRepository.get(), component.deviceIdProvider.get(), component.playlistRepository.get(), DoubleCheck.lazy<ServerManager>(component.serverManager), component.connectionPool.get())
            52 -> {
                val json = component.json.get()
                var api: RelayApi? = null
                // Unlike the other service branches, this one changes baseUrl in place and then
                // copies it into url for the runCatching block. Example: a value ending in
                // '/service' is extended to '/service/' before the client is built.
                var baseUrl = BackendOverride.url("http://203.0.113.10/service/").trim()
                if (!baseUrl.isBlank()) {
                    baseUrl.startsWith("https://")
                    if (!baseUrl.endsWith("/")) {
                        baseUrl += "/"
                    }
                    val clientBuilder = OkHttpClient.Builder()
                    // This branch ignores component.connectionPool and builds its own client.
                    // Proxy.NO_PROXY forces direct connections, so relay calls never consult the
                    // shared proxy selector, authenticator or custom DNS.
                    clientBuilder.proxy(Proxy.NO_PROXY)
                    val unit = TimeUnit.SECONDS
                    // Connect is limited to 10 s and read to 20 s. The write timeout stays at
                    // OkHttp's default of 10 s.
                    clientBuilder.connectTimeout(10L, unit)
                    clientBuilder.readTimeout(20L, unit)
                    // A new client, with its own connection pool, is created every time this
                    // branch runs.
                    val client = clientBuilder.build()
                    val url = baseUrl
                    // As in the other service branches, a failure while building the service
                    // yields null instead of an exception.
                    api = runCatching {
                        val builder = Retrofit.Builder()
                        builder.baseUrl(url)
                        builder.client(client)
                        builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                        builder.build().create(RelayApi::class.java)
                    }.getOrNull()
                }
                api
            }
            53 -> V2RayRelay(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.networkConfig.get())
            54 -> DeviceIdProvider(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            // ServerManager takes the widest set of network dependencies here: host cache,
            // playlists, health checker, switcher, config, monitor, settings, weather and state
            // bus. It receives RelayController only as a Lazy, which breaks the cycle described at
            // id 51.
            55 -> ServerManager(component.playlistHostCache.get(), component.playlistRepository.get(), component.serverHealthChecker.get(), component.serverSwitcher.get(), DoubleCheck.lazy<RelayController>(component.relayController), component.networkConfig.get(), component.networkMonitor.get(), component.settingsRepository.get(), component.weatherProvider.get(), component.playlistStateBus.get())
            56 -> ServerHealthChecker(component.connectionPool.get(), component.json.get(), component.networkConfig.get())
            // daoMarkerA() is null-checked as at id 2. databaseProvider is passed alongside the
            // DAOs so that ServerSwitcher can reach both.
            57 -> ServerSwitcher(component.databaseProvider.get(), ApplicationComponent.playlistDao(component), ApplicationComponent.channelDao(component), component.databaseProvider.get().daoMarkerA().also { Preconditions.checkNotNullFromProvides(it) }, ApplicationComponent.scheduleDao(component), component.settingsRepository.get(), component.accountCache.get(), component.queueState.get(), component.connectionPool.get())
            58 -> AccountCache(component.playlistRepository.get(), ApplicationComponent.apiClient(component), component.errorReporter.get())
            59 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                DoubleCheck.lazy<CrashReporter>(component.crashReporter)
                ErrorReporter(context)
            }
            // CrashApi is wrapped in a Lazy, so the Retrofit service is only built when
            // CrashReporter first asks for it. The Lazy is typed CrashApi? because service
            // branches like the one below can return null.
            60 -> CrashReporter(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), DoubleCheck.lazy<CrashApi?>(component.crashApiProvider), component.deviceIdProvider.get(), component.uiSettingsStore.get())
            61 -> {
                // Same null-on-blank, null-on-failure construction as for EpgConfigApi.
                val client = component.connectionPool.get()
                val json = component.json.get()
                var api: CrashApi? = null
                val baseUrl = BackendOverride.url("http://203.0.113.10/service/").trim()
                if (!baseUrl.isBlank()) {
                    baseUrl.startsWith("https://")
                    val url = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
                    api = runCatching {
                        val builder = Retrofit.Builder()
                        builder.baseUrl(url)
                        builder.client(client)
                        builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                        builder.build().create(CrashApi::class.java)
                    }.getOrNull()
                }
                api
            }
            62 -> UiSettingsStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.profileStateHolder.get())
            63 -> QueueState()
            64 -> NetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            65 -> WeatherProvider(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.connectionPool.get(), component.networkConfig.get(), component.networkMonitor.get())
            // HomeScreenIntegration takes thirteen dependencies, including the loader,
            // preview-channel helper, watch-next sync and receiver. Getting it builds most of the
            // home-screen branches first.
            66 -> HomeScreenIntegration(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.settingsRepository.get(), component.homeContentLoader.get(), component.previewChannelHelper.get(), component.watchNextSync.get(), component.homeScreenReceiver.get(), component.contentRepository.get(), component.accountRepository.get(), component.favouritesSource.get(), component.playlistRepository.get(), component.homeScreenRepository.get(), component.playlistStateBus.get(), component.playlistVersionTracker.get())
            67 -> HomeContentLoader(component.playlistRepository.get(), component.accountRepository.get(), component.contentRepository.get(), component.favouritesSource.get(), component.movieMetadataEnricher.get(), component.homeScreenRepository.get())
            // daoMarker4() is null-checked before MovieMetadataEnricher receives it, so a null DAO
            // stops construction with NullPointerException.
            68 -> MovieMetadataEnricher(component.imdbApi.get(), component.databaseProvider.get().daoMarker4().also { Preconditions.checkNotNullFromProvides(it) }, component.settingsRepository.get())
            69 -> {
                val client = component.connectionPool.get()
                val json = component.json.get()
                val builder = Retrofit.Builder()
                // This service is never null. Its base URL comes from MetadataEndpoints through
                // BackendOverride and is used without trimming, slash fixing or runCatching. It
                // must already parse and end with '/', or Retrofit's baseUrl() throws out of
                // get().
                builder.baseUrl(BackendOverride.url(MetadataEndpoints.getBaseUrl()))
                builder.client(client)
                builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                val api: ImdbApi = builder.build().create(ImdbApi::class.java)
                api
            }
            70 -> HomeScreenRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.profileStateHolder.get())
            71 -> PreviewChannelHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            72 -> WatchNextSync(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            73 -> HomeScreenReceiver()
            // AdRepository and AdEventQueue at id 78 both take adsApi and adConfigRepository.
            // adsApi may be null when built as in the branch below.
            74 -> AdRepository(component.adsApi.get(), component.adConfigRepository.get(), component.adFrequencyTracker.get(), component.adEventQueue.get(), component.adPolicy.get(), component.deviceIdProvider.get(), component.deviceTypeProvider.get(), component.playlistHostCache.get())
            75 -> {
                // Same construction as for EpgConfigApi, so consumers of AdsApi must cope with
                // null.
                val client = component.connectionPool.get()
                val json = component.json.get()
                var api: AdsApi? = null
                val baseUrl = BackendOverride.url("http://203.0.113.10/service/").trim()
                if (!baseUrl.isBlank()) {
                    baseUrl.startsWith("https://")
                    val url = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
                    api = runCatching {
                        val builder = Retrofit.Builder()
                        builder.baseUrl(url)
                        builder.client(client)
                        builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                        builder.build().create(AdsApi::class.java)
                    }.getOrNull()
                }
                api
            }
            76 -> AdConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            77 -> AdFrequencyTracker()
            78 -> AdEventQueue(component.adsApi.get(), component.adConfigRepository.get())
            79 -> AdPolicy()
            80 -> DeviceTypeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            // AppConfigRepository depends on configApi, which the next branch can yield as null,
            // plus the device id and component.json.
            81 -> AppConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.configApi.get(), component.deviceIdProvider.get(), component.json.get())
            82 -> {
                // Same blank check, slash fixing and null-on-failure as the other service
                // branches.
                val client = component.connectionPool.get()
                val json = component.json.get()
                var api: ConfigApi? = null
                val baseUrl = BackendOverride.url("http://203.0.113.10/service/").trim()
                if (!baseUrl.isBlank()) {
                    baseUrl.startsWith("https://")
                    val url = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
                    api = runCatching {
                        val builder = Retrofit.Builder()
                        builder.baseUrl(url)
                        builder.client(client)
                        builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                        builder.build().create(ConfigApi::class.java)
                    }.getOrNull()
                }
                api
            }
            83 -> UpdateReceiver()
            // DiscoveryService combines the NSD discoverer and its config, both built from the
            // application context in the next two branches.
            84 -> DiscoveryService(component.nsdDiscoverer.get(), component.discoveryConfig.get())
            85 -> NsdDiscoverer(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            86 -> DiscoveryConfig(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            // This is the imported app.reminder.ReminderScheduler, taking reminderRowStore. Id 89
            // builds a different class with the same simple name from alerts.reminder, so the two
            // must not be mixed up when wiring.
            87 -> ReminderScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.reminderRowStore.get())
            88 -> ReminderStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            // The full package is needed because the simple name ReminderScheduler already refers
            // to the app.reminder class imported for id 87.
            89 -> alerts.reminder.ReminderScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.reminderStore.get(), component.alertStore.get(), component.reminderNotifier.get(), ApplicationComponent.channelDao(component))
            // app.player2.ReminderStore is a different class from the imported
            // app.reminder.ReminderStore at id 88, hence the full name.
            90 -> app.player2.ReminderStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            // PlaylistOverrideSyncer takes playlistEditService. That service, at id 93, pulls in
            // the host resolver, snapshot builder, playlist builder, access object and error
            // reporter.
            91 -> PlaylistOverrideSyncer(component.playlistOverrideApi.get(), component.deviceIdProvider.get(), component.playlistRepository.get(), component.playlistEditService.get())
            92 -> {
                // Same construction as the other nullable service branches, so
                // PlaylistOverrideSyncer may receive null.
                val client = component.connectionPool.get()
                val json = component.json.get()
                var api: PlaylistOverrideApi? = null
                val baseUrl = BackendOverride.url("http://203.0.113.10/service/").trim()
                if (!baseUrl.isBlank()) {
                    baseUrl.startsWith("https://")
                    val url = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
                    api = runCatching {
                        val builder = Retrofit.Builder()
                        builder.baseUrl(url)
                        builder.client(client)
                        builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                        builder.build().create(PlaylistOverrideApi::class.java)
                    }.getOrNull()
                }
                api
            }
            93 -> PlaylistEditService(component.playlistRepository.get(), component.hostResolver.get(), component.playlistSnapshotBuilder.get(), component.playlistBuilder.get(), component.playlistAccess.get(), component.errorReporter.get())
            94 -> HostResolver(ApplicationComponent.apiClient(component), component.connectionPool.get(), component.errorReporter.get())
            // PlaylistSnapshotBuilder reads only DAOs. PlaylistBuilder below adds the
            // hidden-channel, arranger and ProfileRepository3 objects on top of the channel and
            // schedule DAOs.
            95 -> PlaylistSnapshotBuilder(ApplicationComponent.channelDao(component), ApplicationComponent.scheduleDao(component), ApplicationComponent.hideDao(component), ApplicationComponent.arrangeDao(component), ApplicationComponent.profileDataDao(component))
            96 -> PlaylistBuilder(ApplicationComponent.channelDao(component), ApplicationComponent.scheduleDao(component), component.hiddenChannelRepository.get(), component.channelArranger.get(), component.profileRepository3.get())
            97 -> PlaylistAccess()
            98 -> CatalogRelabeler(component.playlistRepository.get(), ApplicationComponent.channelDao(component), component.settingsRepository.get())
            99 -> CatchupBackfill(component.playlistRepository.get(), component.playlistImporter.get(), component.settingsRepository.get())
            else -> throw AssertionError(id)
        }
        // Reaching this return means the id was 0 to 99 and construction succeeded. Failures
        // propagate as exceptions, except in the service branches that turn them into null.
        return result2
    }

    /**
     * Handles ids 100 to 142. Since get() routes all of 100 to 199 here, ids 143 to 199 end in the
     * else branch's AssertionError.
     */
    private fun get3(): Any? {
        val result3 = when (id) {
            100 -> ReminderAlarmReceiver()
            101 -> AnnouncementPrefsStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            // This is app.deeplink.DeepLinkRouter. The announcement package's class of the same
            // name is imported under an alias and returned at id 112.
            102 -> DeepLinkRouter()
            // HeartbeatScheduler takes heartbeatApi, which the next branch builds with no null
            // path.
            103 -> HeartbeatScheduler(component.heartbeatApi.get(), component.deviceIdProvider.get(), component.networkConfig.get())
            104 -> {
                val client = component.connectionPool.get()
                val json = component.json.get()
                val builder = Retrofit.Builder()
                // removeSuffix strips the text only when the URL ends with exactly
                // 'api/app/metadata/'. A base ending in '/api/app/metadata/' becomes its root
                // ending in '/', and any other value is passed on unchanged. An unusable value
                // makes baseUrl() throw out of get(), since there is no runCatching here.
                builder.baseUrl(BackendOverride.url(MetadataEndpoints.getBaseUrl()).removeSuffix("api/app/metadata/"))
                builder.client(client)
                builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                val api: HeartbeatApi = builder.build().create(HeartbeatApi::class.java)
                api
            }
            105 -> DraroVioServer(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.phoneRepository.get())
            106 -> PhoneRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            // AnnouncementManager sits on AnnouncementRepository, which combines the API, cache
            // and parameter builder built at ids 109 to 111.
            107 -> AnnouncementManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.announcementRepository.get(), component.announcementPrefsStore.get())
            108 -> AnnouncementRepository(component.announcementApi.get(), component.announcementCache.get(), component.announcementParamsBuilder.get())
            109 -> {
                // Same nullable construction as the other service branches. A null result reaches
                // AnnouncementRepository through announcementApi.
                val client = component.connectionPool.get()
                val json = component.json.get()
                var api: AnnouncementApi? = null
                val baseUrl = BackendOverride.url("http://203.0.113.10/service/").trim()
                if (!baseUrl.isBlank()) {
                    baseUrl.startsWith("https://")
                    val url = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
                    api = runCatching {
                        val builder = Retrofit.Builder()
                        builder.baseUrl(url)
                        builder.client(client)
                        builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                        builder.build().create(AnnouncementApi::class.java)
                    }.getOrNull()
                }
                api
            }
            110 -> AnnouncementCache(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            111 -> AnnouncementParamsBuilder(component.deviceIdProvider.get(), component.playlistHostCache.get())
            // The name alone, without a call, evaluates to the object declared under it. Every
            // call of this branch therefore returns the same instance rather than a new one.
            112 -> AnnouncementDeepLinkRouter
            113 -> ChannelMatcher(component.accountRepository.get(), component.settingsRepository.get())
            // CatchupRepository consults parentalLockRepository in addition to channel, playlist
            // and network objects.
            114 -> CatchupRepository(ApplicationComponent.channelDao(component), component.playlistRepository.get(), component.connectionPool.get(), component.json.get(), ApplicationComponent.apiClient(component), component.parentalLockRepository.get())
            // PlaybackFactory gathers device info, capabilities, relay suggestions and settings
            // along with the HTTP client and NetworkConfig. RelaySuggestionManager is built from
            // relayController, so the relay objects are built when this is first obtained.
            115 -> PlaybackFactory(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.connectionPool.get(), component.networkConfig.get(), component.deviceInfo.get(), component.deviceCapabilities.get(), component.relaySuggestionManager.get(), component.settingsRepository.get())
            116 -> DeviceCapabilities()
            117 -> RelaySuggestionManager(component.settingsRepository.get(), component.relayController.get(), component.networkMonitor.get())
            118 -> CurrentCatchupHolder()
            119 -> StateHolder()
            120 -> RecordingEnvironment(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.favouritesSource.get(), component.programResolver.get(), component.recordingScheduler.get())
            121 -> ProgramResolver(component.playlistRepository.get())
            // HideRepository combines the hidden-channel repository and DAOs with the version
            // tracker, home snapshot repository and arranger. ProfileSwitcher takes these same
            // component fields.
            122 -> HideRepository(component.hiddenChannelRepository.get(), ApplicationComponent.hideDao(component), ApplicationComponent.channelDao(component), ApplicationComponent.playlistDao(component), component.playlistVersionTracker.get(), component.homeSnapshotRepository.get(), component.profileStateHolder.get(), component.channelArranger.get(), ApplicationComponent.arrangeDao(component))
            123 -> HomeSnapshotRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            124 -> PlaylistSyncController(component.playlistRepository.get(), component.playlistStateBus.get())
            125 -> RenewDismissalRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.playlistRepository.get(), component.appConfigRepository.get(), component.json.get())
            126 -> RecentSearchesStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.profileStateHolder.get())
            127 -> ServerResolver(component.playlistHostCache.get(), component.serverHealthChecker.get(), component.relayController.get(), component.networkConfig.get())
            128 -> ScheduleRelinker(ApplicationComponent.scheduleDao(component), ApplicationComponent.channelDao(component))
            // setOf builds an insertion-ordered set of the four stores, so ProfileRepository2
            // iterates them in this order. If two of the fetched objects are equal, the set keeps
            // only one.
            129 -> ProfileRepository2(component.databaseProvider.get(), ApplicationComponent.profileDao(component), ApplicationComponent.profileDataDao(component), ApplicationComponent.hideDao(component), ApplicationComponent.arrangeDao(component), ApplicationComponent.contentDao(component), component.profileRepository.get(), component.profileStateHolder.get(), component.profileSwitcher.get(), component.settingsRepository.get(), setOf(component.homeScreenRepository.get(), component.localChannelStore.get(), component.uiSettingsStore.get(), component.watchProgressStore.get()))
            // ProfileSwitcher takes the playback-state holders (queueState, stateHolder,
            // currentCatchupHolder) along with the profile and playlist objects.
            130 -> ProfileSwitcher(component.databaseProvider.get(), ApplicationComponent.profileDataDao(component), ApplicationComponent.profileDao(component), ApplicationComponent.channelDao(component), component.profileRepository.get(), component.profileMaterializer.get(), component.hiddenChannelRepository.get(), component.playlistVersionTracker.get(), component.homeSnapshotRepository.get(), component.queueState.get(), component.stateHolder.get(), component.currentCatchupHolder.get())
            // Both markerBatchDao() and daoMarker4() are null-checked before use, as at ids 21 and
            // 68.
            131 -> SettingsRepository2(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.databaseProvider.get().markerBatchDao().also { Preconditions.checkNotNullFromProvides(it) }, component.databaseProvider.get().daoMarker4().also { Preconditions.checkNotNullFromProvides(it) }, ApplicationComponent.contentDao(component), ApplicationComponent.scheduleDao(component), ApplicationComponent.channelDao(component), ApplicationComponent.lockDao(component), component.profileStateHolder.get(), component.profileRepository3.get())
            // BackupManager receives profileSwitcher as well as the raw profile DAOs and
            // ProfileRepository.
            132 -> BackupManager(component.databaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.settingsRepository.get(), ApplicationComponent.channelDao(component), ApplicationComponent.contentDao(component), ApplicationComponent.hideDao(component), ApplicationComponent.arrangeDao(component), ApplicationComponent.profileDao(component), ApplicationComponent.profileDataDao(component), component.profileRepository.get(), component.profileSwitcher.get())
            133 -> NetworkDiagnostics(component.connectionPool.get(), component.networkConfig.get(), component.appDnsResolver.get(), ApplicationComponent.apiClient(component), component.accountRepository.get())
            134 -> UpdateChecker(component.updateApi.get(), component.updateRepository.get(), component.deviceIdProvider.get(), component.deviceTypeProvider.get())
            135 -> {
                // Same nullable construction as the other service branches, so UpdateChecker may
                // receive a null UpdateApi.
                val client = component.connectionPool.get()
                val json = component.json.get()
                var api: UpdateApi? = null
                val baseUrl = BackendOverride.url("http://203.0.113.10/service/").trim()
                if (!baseUrl.isBlank()) {
                    baseUrl.startsWith("https://")
                    val url = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
                    api = runCatching {
                        val builder = Retrofit.Builder()
                        builder.baseUrl(url)
                        builder.client(client)
                        builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                        builder.build().create(UpdateApi::class.java)
                    }.getOrNull()
                }
                api
            }
            136 -> UpdateRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            // UpdateManager takes the files, verifier, installer and repository from the
            // neighbouring branches. Of these, only UpdateFiles also receives the HTTP client.
            137 -> UpdateManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.updateFiles.get(), component.apkVerifier.get(), component.updateInstaller.get(), component.updateRepository.get())
            138 -> UpdateFiles(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.connectionPool.get())
            139 -> ApkVerifier(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            140 -> UpdateInstaller(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            141 -> ChannelSubstitutor(component.accountRepository.get(), component.deviceCapabilities.get())
            142 -> RecordingNotificationBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
            else -> throw AssertionError(id)
        }
        // Same contract as get2's return. The value goes back to get(), where it is cast to T.
        return result3
    }
}
