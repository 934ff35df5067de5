/*
 * Assembles the application-wide object graph: the constructor gives every binding field a
 * provider keyed by an integer id and the shared self reference, and each provider reads sibling
 * fields only when first asked for a value. Two DelegateHolder fields, playlistRepository and
 * relayController, start empty and receive their real provider later in the constructor, so
 * providers built in between can take the holder first. Static helpers take DAOs from the database
 * binding and combine the HTTP client and Json bindings into an ApiFactory. The overrides expose
 * two scheduler bindings and create retained and service scope builders that point back at this
 * component.
 */
package app.di;

import app.inject.CachedProvider;
import app.inject.DelegateHolder;
import app.inject.LazyHolder;
import app.inject.ValueProvider;
import app.service.ServiceComponentBuilderImpl;
import app.xtream.ApiFactory;

import com.telvivik.player.data.local.TelviVikDatabase;
import com.telvivik.player.data.local.dao.CategoryDao;
import com.telvivik.player.data.local.dao.ChannelDao;
import com.telvivik.player.data.local.dao.ContentEditDao;
import com.telvivik.player.data.local.dao.FavoriteDao;
import com.telvivik.player.data.local.dao.HideRuleDao;
import com.telvivik.player.data.local.dao.PlaylistDao;
import com.telvivik.player.data.local.dao.ProfileDao;
import com.telvivik.player.data.local.dao.ProfileDataDao;
import com.telvivik.player.data.local.dao.ProgressDao;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;

/**
 * Hand-written dependency graph for the application scope. Every binding is a ValueProvider keyed
 * by an integer id passed to providerFor or SwitchingProvider; the field name and the id do not
 * always match (databaseProvider is id 3, connectionPool is id 6), so look up a binding by its
 * id, not its field name.
 */
public final class ApplicationComponent extends SingletonComponentBase {
  /**
   * Back-reference handed to every provider, SwitchingProvider and builder created here; it is the
   * same object as this, so a provider reaching fields through it sees whatever has been assigned
   * by the time it asks.
   */
  public final ApplicationComponent self = this;

  /**
   * Assigned first in the constructor, before any provider exists.
   */
  public final ApplicationContextModule applicationContextModule;

  public final ValueProvider<app.device.DeviceInfo2> deviceInfo;

  /**
   * Id 3; each static DAO helper calls get on it and casts the result to TelviVikDatabase.
   */
  public final ValueProvider<com.telvivik.player.data.local.TelviVikDatabase> databaseProvider;

  public final ValueProvider<com.telvivik.player.data.download.DownloadStorage> downloadStorage;

  public final ValueProvider<com.telvivik.player.data.download.KeystoreKeyProvider> keystoreKeyProvider;

  public final ValueProvider<com.telvivik.player.data.network.NetworkConfig> networkConfig;

  public final ValueProvider<com.telvivik.player.data.network.AppDnsResolver> appDnsResolver;

  public final ValueProvider<com.telvivik.player.data.network.AppProxySelector> proxySelector;

  public final ValueProvider<com.telvivik.player.data.network.ProxyAuthenticator> proxyAuthenticator;

  /**
   * Holds the OkHttpClient (id 6) despite its name; apiClient pairs it with the json binding.
   */
  public final ValueProvider<okhttp3.OkHttpClient> connectionPool;

  public final ValueProvider<com.telvivik.player.data.settings.SettingsRepository> settingsRepository;

  public final ValueProvider<com.telvivik.player.data.network.NetworkStateMonitor> networkStateMonitor;

  public final ValueProvider<com.telvivik.player.data.download.DownloadManager> downloadManager;

  /**
   * Typed as SeriesStore, id 13, whatever the field name suggests.
   */
  public final ValueProvider<com.telvivik.player.data.download.SeriesStore> downloadNotifier;

  /**
   * One of four IndexedValue fields (ids 1, 14, 17 and 36), each set through LazyHolder.of around
   * a SwitchingProvider instead of providerFor.
   */
  public final ValueProvider<IndexedValue> downloadWorkerFactory;

  /**
   * Holds a ConfigRepository, id 15.
   */
  public final ValueProvider<com.telvivik.player.data.repository.ConfigRepository> favouritesSource;

  public final ValueProvider<app.recording.RecordingScheduler> recordingScheduler;

  public final ValueProvider<IndexedValue> dvrRecoveryWorkerFactory;

  public final ValueProvider<kotlinx.serialization.json.Json> json;

  public final ValueProvider<com.telvivik.player.data.epg.EpgConfigApi> epgConfigApi;

  public final ValueProvider<com.telvivik.player.data.playlist.OfficialHostsApi> officialHostsApi;

  /**
   * Declared as a DelegateHolder rather than a ValueProvider so the field can exist before its
   * provider; the constructor sets its delegate exactly once, to id 18.
   */
  public final DelegateHolder<com.telvivik.player.data.repository.PlaylistRepository> playlistRepository;

  public final ValueProvider<com.telvivik.player.data.playlist.PlaylistHostCache> playlistHostCache;

  public final ValueProvider<com.telvivik.player.data.epg.EpgSourceManager> epgSourceManager;

  /**
   * Holds an EpgRefreshRepository under this name, id 21.
   */
  public final ValueProvider<com.telvivik.player.data.repository.EpgRefreshRepository> historyRepository;

  public final ValueProvider<com.telvivik.player.data.playlist.PlaylistStateBus> playlistStateBus;

  public final ValueProvider<com.telvivik.player.data.profile.ProfileRepository> profileRepository;

  public final ValueProvider<com.telvivik.player.data.profile.ProfileStateHolder> profileStateHolder;

  public final ValueProvider<com.telvivik.player.data.hide.KidsDataLoader> kidsDataLoader;

  public final ValueProvider<com.telvivik.player.data.hide.HiddenChannelRepository> hiddenChannelRepository;

  public final ValueProvider<com.telvivik.player.data.arrange.ChannelArranger> channelArranger;

  public final ValueProvider<com.telvivik.player.data.profile.ProfileMaterializer> profileMaterializer;

  public final ValueProvider<com.telvivik.player.data.playlist.PlaylistVersionTracker> playlistVersionTracker;

  public final ValueProvider<com.telvivik.player.data.playlist.PlaylistFiles> playlistFiles;

  public final ValueProvider<com.telvivik.player.data.playlist.PlaylistImporter> playlistImporter;

  public final ValueProvider<com.telvivik.player.data.playlist.LeftoverCleaner> leftoverCleaner;

  public final ValueProvider<IndexedValue> epgRefreshWorkerFactory;

  public final ValueProvider<com.telvivik.player.data.repository.ContentRepository> contentRepository;

  public final ValueProvider<com.telvivik.player.data.profile.ProfileRepository3> profileRepository3;

  public final ValueProvider<com.telvivik.player.data.arrange.ArrangeRepository> arrangeRepository;

  public final ValueProvider<com.telvivik.player.data.parental.ParentalLockRepository> parentalLockRepository;

  /**
   * Holds a ChannelRepository, id 39.
   */
  public final ValueProvider<com.telvivik.player.data.repository.ChannelRepository> accountRepository;

  public final ValueProvider<com.telvivik.player.data.repository.EpisodeRepository> episodeRepository;

  public final ValueProvider<alerts.reminder.WatchProgressStore> watchProgressStore;

  public final ValueProvider<alerts.reminder.ReminderSettings> reminderSettings;

  public final ValueProvider<alerts.reminder.AlertStore> alertStore;

  public final ValueProvider<alerts.reminder.ReminderNotifier> reminderNotifier;

  public final ValueProvider<alerts.reminder.SeriesSync> seriesSync;

  public final ValueProvider<IndexedValue> newEpisodeWorkerFactory;

  public final ValueProvider<app.recording.RecordingStorage> recordingStorage;

  public final ValueProvider<app.recording.RecordingManager> recordingManager;

  public final ValueProvider<com.telvivik.player.data.local.ImportRepository> importRepository;

  public final ValueProvider<com.telvivik.player.data.network.RelayApi> relayApi;

  public final ValueProvider<com.telvivik.player.data.network.V2RayRelay> v2RayRelay;

  public final ValueProvider<device.DeviceIdProvider> deviceIdProvider;

  public final ValueProvider<com.telvivik.player.data.servers.ServerHealthChecker> serverHealthChecker;

  public final ValueProvider<com.telvivik.player.data.crash.CrashApi> crashApiProvider;

  public final ValueProvider<com.telvivik.player.data.settings.UiSettingsStore> uiSettingsStore;

  public final ValueProvider<com.telvivik.player.data.crash.CrashReporter> crashReporter;

  public final ValueProvider<app.errors.ErrorReporter> errorReporter;

  public final ValueProvider<com.telvivik.player.data.account.AccountCache> accountCache;

  public final ValueProvider<app.player2.QueueState> queueState;

  public final ValueProvider<com.telvivik.player.data.servers.ServerSwitcher> serverSwitcher;

  /**
   * Second DelegateHolder; its delegate becomes the id 51 provider, set only after serverManager
   * (id 55) has been created.
   */
  public final DelegateHolder<com.telvivik.player.data.network.RelayController> relayController;

  public final ValueProvider<com.telvivik.player.data.network.NetworkMonitor> networkMonitor;

  public final ValueProvider<com.telvivik.player.data.weather.WeatherProvider> weatherProvider;

  public final ValueProvider<com.telvivik.player.data.servers.ServerManager> serverManager;

  public final ValueProvider<com.telvivik.player.data.metadata.ImdbApi> imdbApi;

  public final ValueProvider<com.telvivik.player.data.metadata.MovieMetadataEnricher> movieMetadataEnricher;

  public final ValueProvider<app.homescreen.HomeScreenRepository> homeScreenRepository;

  public final ValueProvider<app.homescreen.HomeContentLoader> homeContentLoader;

  public final ValueProvider<app.homescreen.PreviewChannelHelper> previewChannelHelper;

  public final ValueProvider<app.homescreen.WatchNextSync> watchNextSync;

  public final ValueProvider<app.homescreen.HomeScreenReceiver> homeScreenReceiver;

  public final ValueProvider<app.homescreen.HomeScreenIntegration> homeScreenIntegration;

  public final ValueProvider<com.telvivik.player.data.ads.AdsApi> adsApi;

  public final ValueProvider<com.telvivik.player.data.ads.AdConfigRepository> adConfigRepository;

  public final ValueProvider<com.telvivik.player.data.ads.AdFrequencyTracker> adFrequencyTracker;

  public final ValueProvider<com.telvivik.player.data.ads.AdEventQueue> adEventQueue;

  public final ValueProvider<ads.AdPolicy> adPolicy;

  public final ValueProvider<device.DeviceTypeProvider> deviceTypeProvider;

  public final ValueProvider<com.telvivik.player.data.ads.AdRepository> adRepository;

  public final ValueProvider<com.telvivik.player.data.config.ConfigApi> configApi;

  public final ValueProvider<com.telvivik.player.data.config.AppConfigRepository> appConfigRepository;

  public final ValueProvider<app.update.UpdateReceiver> updateReceiver;

  public final ValueProvider<app.discovery.NsdDiscoverer> nsdDiscoverer;

  public final ValueProvider<app.discovery.DiscoveryConfig> discoveryConfig;

  public final ValueProvider<app.discovery.DiscoveryService> discoveryService;

  /**
   * app.reminder.ReminderStore, id 88; the separate app.player2.ReminderStore sits in
   * reminderStore, id 90.
   */
  public final ValueProvider<app.reminder.ReminderStore> reminderRowStore;

  /**
   * app.reminder.ReminderScheduler, id 87; the reminderScheduler() override does not return this
   * field but reminderSource.
   */
  public final ValueProvider<app.reminder.ReminderScheduler> reminderScheduler;

  public final ValueProvider<app.player2.ReminderStore> reminderStore;

  /**
   * alerts.reminder.ReminderScheduler, id 89; this is what reminderScheduler() hands out.
   */
  public final ValueProvider<alerts.reminder.ReminderScheduler> reminderSource;

  public final ValueProvider<com.telvivik.player.data.playlist.remote.PlaylistOverrideApi> playlistOverrideApi;

  public final ValueProvider<com.telvivik.player.data.playlist.HostResolver> hostResolver;

  public final ValueProvider<com.telvivik.player.data.playlist.edit.PlaylistSnapshotBuilder> playlistSnapshotBuilder;

  public final ValueProvider<com.telvivik.player.data.playlist.edit.PlaylistBuilder> playlistBuilder;

  public final ValueProvider<com.telvivik.player.data.playlist.edit.PlaylistAccess> playlistAccess;

  public final ValueProvider<com.telvivik.player.data.playlist.edit.PlaylistEditService> playlistEditService;

  public final ValueProvider<com.telvivik.player.data.playlist.remote.PlaylistOverrideSyncer> playlistOverrideSyncer;

  public final ValueProvider<com.telvivik.player.data.playlist.CatalogRelabeler> catalogRelabeler;

  public final ValueProvider<com.telvivik.player.data.catchup.CatchupBackfill> catchupBackfill;

  public final ValueProvider<app.reminder.ReminderAlarmReceiver> reminderAlarmReceiver;

  public final ValueProvider<com.telvivik.player.data.announcement.AnnouncementPrefsStore> announcementPrefsStore;

  /**
   * app.deeplink.DeepLinkRouter, id 102; not the same type as announcementDeepLinkRouter
   * (announcement.actions.DeepLinkRouter, id 112).
   */
  public final ValueProvider<app.deeplink.DeepLinkRouter> deepLinkRouter;

  public final ValueProvider<com.telvivik.player.data.telemetry.HeartbeatApi> heartbeatApi;

  public final ValueProvider<com.telvivik.player.data.telemetry.HeartbeatScheduler> heartbeatScheduler;

  public final ValueProvider<app.drarovio.PhoneRepository> phoneRepository;

  public final ValueProvider<app.drarovio.DraroVioServer> draroVioServer;

  public final ValueProvider<com.telvivik.player.data.announcement.AnnouncementApi> announcementApi;

  public final ValueProvider<com.telvivik.player.data.announcement.AnnouncementCache> announcementCache;

  public final ValueProvider<com.telvivik.player.data.announcement.AnnouncementParamsBuilder> announcementParamsBuilder;

  public final ValueProvider<com.telvivik.player.data.announcement.AnnouncementRepository> announcementRepository;

  public final ValueProvider<com.telvivik.player.data.announcement.AnnouncementManager> announcementManager;

  public final ValueProvider<announcement.actions.DeepLinkRouter> announcementDeepLinkRouter;

  public final ValueProvider<com.telvivik.player.data.announcement.ChannelMatcher> channelMatcher;

  public final ValueProvider<com.telvivik.player.data.catchup.CatchupRepository> catchupRepository;

  public final ValueProvider<app.device.DeviceCapabilities> deviceCapabilities;

  public final ValueProvider<com.telvivik.player.data.network.RelaySuggestionManager> relaySuggestionManager;

  public final ValueProvider<app.player2.PlaybackFactory> playbackFactory;

  public final ValueProvider<com.telvivik.player.data.catchup.CurrentCatchupHolder> currentCatchupHolder;

  public final ValueProvider<app.player2.StateHolder> stateHolder;

  public final ValueProvider<app.recording.ProgramResolver> programResolver;

  public final ValueProvider<app.recording.RecordingEnvironment> recordingEnvironment;

  public final ValueProvider<com.telvivik.player.data.home.HomeSnapshotRepository> homeSnapshotRepository;

  public final ValueProvider<com.telvivik.player.data.hide.HideRepository> hideRepository;

  public final ValueProvider<com.telvivik.player.data.playlist.PlaylistSyncController> playlistSyncController;

  public final ValueProvider<com.telvivik.player.data.renew.RenewDismissalRepository> renewDismissalRepository;

  /**
   * Holds a RecentSearchesStore, id 126.
   */
  public final ValueProvider<com.telvivik.player.data.local.RecentSearchesStore> localChannelStore;

  public final ValueProvider<com.telvivik.player.data.servers.ServerResolver> serverResolver;

  public final ValueProvider<com.telvivik.player.data.playlist.edit.ScheduleRelinker> scheduleRelinker;

  public final ValueProvider<com.telvivik.player.data.profile.ProfileSwitcher> profileSwitcher;

  public final ValueProvider<com.telvivik.player.data.profile.ProfileRepository2> profileRepository2;

  /**
   * SettingsRepository2, id 131, a different binding from settingsRepository (id 11).
   */
  public final ValueProvider<com.telvivik.player.data.settings.SettingsRepository2> settingsManager;

  public final ValueProvider<com.telvivik.player.data.backup.BackupManager> backupManager;

  public final ValueProvider<com.telvivik.player.data.network.NetworkDiagnostics> networkDiagnostics;

  public final ValueProvider<com.telvivik.player.data.update.UpdateApi> updateApi;

  public final ValueProvider<com.telvivik.player.data.update.UpdateRepository> updateRepository;

  public final ValueProvider<com.telvivik.player.data.update.UpdateChecker> updateChecker;

  public final ValueProvider<com.telvivik.player.data.update.UpdateFiles> updateFiles;

  public final ValueProvider<com.telvivik.player.data.update.ApkVerifier> apkVerifier;

  public final ValueProvider<com.telvivik.player.data.update.UpdateInstaller> updateInstaller;

  public final ValueProvider<com.telvivik.player.data.update.UpdateManager> updateManager;

  public final ValueProvider<com.telvivik.player.data.metadata.ChannelSubstitutor> channelSubstitutor;

  public final ValueProvider<app.recording.RecordingNotificationBuilder> recordingNotificationBuilder;

  /**
   * Field assignment order matters: a provider may capture self and read sibling fields when it is
   * first asked for a value, so a binding should be created after the fields it reads. Ids 98 to
   * 106, 107 to 121 and 123 use CachedProvider while the rest use providerFor or LazyHolder; keep
   * the wrapper kind when moving a line: CachedProvider builds a value without a lock, the others
   * under one.
   */
  public ApplicationComponent(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // Ids follow construction order, not numeric order; for example the storage and network group
    // runs 3, 4, 5, 8, 7, 9, 10, 6. Across the whole constructor each id from 0 to 142 is used
    // exactly once.
    this.deviceInfo = ComposerStringHelpers.providerFor(self, 0);
    this.databaseProvider = ComposerStringHelpers.providerFor(self, 3);
    this.downloadStorage = ComposerStringHelpers.providerFor(self, 4);
    this.keystoreKeyProvider = ComposerStringHelpers.providerFor(self, 5);
    this.networkConfig = ComposerStringHelpers.providerFor(self, 8);
    this.appDnsResolver = ComposerStringHelpers.providerFor(self, 7);
    this.proxySelector = ComposerStringHelpers.providerFor(self, 9);
    this.proxyAuthenticator = ComposerStringHelpers.providerFor(self, 10);
    // The client (id 6) comes after networkConfig, appDnsResolver, proxySelector and
    // proxyAuthenticator (ids 8, 7, 9, 10), keeping the rule that a binding follows the fields it
    // may read.
    this.connectionPool = ComposerStringHelpers.providerFor(self, 6);
    this.settingsRepository = ComposerStringHelpers.providerFor(self, 11);
    this.networkStateMonitor = ComposerStringHelpers.providerFor(self, 12);
    // downloadManager (id 2) is placed after the storage, keystore key, client, settings and
    // network monitor fields, ids 4, 5, 6, 11 and 12.
    this.downloadManager = ComposerStringHelpers.providerFor(self, 2);
    this.downloadNotifier = ComposerStringHelpers.providerFor(self, 13);
    // The download worker's factory is wrapped in a LazyHolder rather than the plain factory, so its
    // SwitchingProvider is only run when first requested.
    this.downloadWorkerFactory = LazyHolder.of(new SwitchingProvider(self, 1));
    this.favouritesSource = ComposerStringHelpers.providerFor(self, 15);
    this.recordingScheduler = ComposerStringHelpers.providerFor(self, 16);
    // The DVR recovery factory (id 14) is wrapped the same way as the download factory and comes
    // after favouritesSource and recordingScheduler, ids 15 and 16.
    this.dvrRecoveryWorkerFactory = LazyHolder.of(new SwitchingProvider(self, 14));
    this.json = ComposerStringHelpers.providerFor(self, 20);
    this.epgConfigApi = ComposerStringHelpers.providerFor(self, 23);
    this.officialHostsApi = ComposerStringHelpers.providerFor(self, 25);
    // playlistRepository is created empty here and filled further down with id 18. Providers built
    // between these two points can take the holder before its delegate is set, which is how a
    // cycle in the graph is broken. Calling get on it before the delegate is set would find no
    // delegate.
    this.playlistRepository = new DelegateHolder();
    // From here to leftoverCleaner, providers 24, 22, 21, 26, 29, 28, 30, 31, 32, 27, 33, 34, 19
    // and 35 are created while playlistRepository still has no delegate.
    this.playlistHostCache = ComposerStringHelpers.providerFor(self, 24);
    this.epgSourceManager = ComposerStringHelpers.providerFor(self, 22);
    this.historyRepository = ComposerStringHelpers.providerFor(self, 21);
    this.playlistStateBus = ComposerStringHelpers.providerFor(self, 26);
    this.profileRepository = ComposerStringHelpers.providerFor(self, 29);
    this.profileStateHolder = ComposerStringHelpers.providerFor(self, 28);
    this.kidsDataLoader = ComposerStringHelpers.providerFor(self, 30);
    this.hiddenChannelRepository = ComposerStringHelpers.providerFor(self, 31);
    this.channelArranger = ComposerStringHelpers.providerFor(self, 32);
    this.profileMaterializer = ComposerStringHelpers.providerFor(self, 27);
    this.playlistVersionTracker = ComposerStringHelpers.providerFor(self, 33);
    this.playlistFiles = ComposerStringHelpers.providerFor(self, 34);
    this.playlistImporter = ComposerStringHelpers.providerFor(self, 19);
    this.leftoverCleaner = ComposerStringHelpers.providerFor(self, 35);
    // the delegate may only be set once
    final DelegateHolder delegateLocal3 = this.playlistRepository;
    // Id 18 is the real playlist repository provider, created only now, after every binding made
    // since the empty holder, playlistImporter (id 19) among them.
    final ValueProvider delegateProviderLocal3 = ComposerStringHelpers.providerFor(self, 18);
    if (delegateLocal3.delegate != null) {
      throw new IllegalStateException();
    }
    // From here the holder carries the id 18 provider; a second attempt to fill it would hit the
    // check above and throw.
    delegateLocal3.delegate = delegateProviderLocal3;
    // epgRefreshWorkerFactory is built only after the holder above is filled, so anything it resolves through
    // that holder already has its delegate.
    this.epgRefreshWorkerFactory = LazyHolder.of(new SwitchingProvider(self, 17));
    // The content, profile, arrange, parental lock, channel and episode bindings (ids 38 to 43)
    // all come after the playlist holder is filled.
    this.contentRepository = ComposerStringHelpers.providerFor(self, 38);
    this.profileRepository3 = ComposerStringHelpers.providerFor(self, 40);
    this.arrangeRepository = ComposerStringHelpers.providerFor(self, 41);
    this.parentalLockRepository = ComposerStringHelpers.providerFor(self, 42);
    this.accountRepository = ComposerStringHelpers.providerFor(self, 39);
    this.episodeRepository = ComposerStringHelpers.providerFor(self, 43);
    this.watchProgressStore = ComposerStringHelpers.providerFor(self, 44);
    this.reminderSettings = ComposerStringHelpers.providerFor(self, 45);
    this.alertStore = ComposerStringHelpers.providerFor(self, 46);
    this.reminderNotifier = ComposerStringHelpers.providerFor(self, 47);
    this.seriesSync = ComposerStringHelpers.providerFor(self, 37);
    // newEpisodeWorkerFactory (id 36) is built last in its group, after seriesSync (id 37) and the
    // reminder bindings 44 to 47.
    this.newEpisodeWorkerFactory = LazyHolder.of(new SwitchingProvider(self, 36));
    this.recordingStorage = ComposerStringHelpers.providerFor(self, 49);
    // recordingManager (id 48) is created after recordingStorage (id 49).
    this.recordingManager = ComposerStringHelpers.providerFor(self, 48);
    this.importRepository = ComposerStringHelpers.providerFor(self, 50);
    this.relayApi = ComposerStringHelpers.providerFor(self, 52);
    this.v2RayRelay = ComposerStringHelpers.providerFor(self, 53);
    this.deviceIdProvider = ComposerStringHelpers.providerFor(self, 54);
    this.serverHealthChecker = ComposerStringHelpers.providerFor(self, 56);
    this.crashApiProvider = ComposerStringHelpers.providerFor(self, 61);
    this.uiSettingsStore = ComposerStringHelpers.providerFor(self, 62);
    this.crashReporter = ComposerStringHelpers.providerFor(self, 60);
    this.errorReporter = ComposerStringHelpers.providerFor(self, 59);
    this.accountCache = ComposerStringHelpers.providerFor(self, 58);
    this.queueState = ComposerStringHelpers.providerFor(self, 63);
    this.serverSwitcher = ComposerStringHelpers.providerFor(self, 57);
    // Same cycle-breaking pattern as playlistRepository: the holder stays empty while
    // networkMonitor, weatherProvider and serverManager (ids 64, 65, 55) are created, then
    // receives the id 51 provider.
    this.relayController = new DelegateHolder();
    this.networkMonitor = ComposerStringHelpers.providerFor(self, 64);
    this.weatherProvider = ComposerStringHelpers.providerFor(self, 65);
    this.serverManager = ComposerStringHelpers.providerFor(self, 55);
    final DelegateHolder delegateLocal5 = this.relayController;
    final ValueProvider delegateProviderLocal5 = ComposerStringHelpers.providerFor(self, 51);
    // Same single-assignment guard as the playlist holder: a delegate already present throws
    // IllegalStateException.
    if (delegateLocal5.delegate != null) {
      throw new IllegalStateException();
    }
    delegateLocal5.delegate = delegateProviderLocal5;
    this.imdbApi = ComposerStringHelpers.providerFor(self, 69);
    // movieMetadataEnricher (id 68) follows imdbApi (id 69); the home screen group likewise ends
    // with homeScreenIntegration (id 66) after ids 67 and 70 to 73.
    this.movieMetadataEnricher = ComposerStringHelpers.providerFor(self, 68);
    this.homeScreenRepository = ComposerStringHelpers.providerFor(self, 70);
    this.homeContentLoader = ComposerStringHelpers.providerFor(self, 67);
    this.previewChannelHelper = ComposerStringHelpers.providerFor(self, 71);
    this.watchNextSync = ComposerStringHelpers.providerFor(self, 72);
    this.homeScreenReceiver = ComposerStringHelpers.providerFor(self, 73);
    this.homeScreenIntegration = ComposerStringHelpers.providerFor(self, 66);
    this.adsApi = ComposerStringHelpers.providerFor(self, 75);
    this.adConfigRepository = ComposerStringHelpers.providerFor(self, 76);
    this.adFrequencyTracker = ComposerStringHelpers.providerFor(self, 77);
    this.adEventQueue = ComposerStringHelpers.providerFor(self, 78);
    this.adPolicy = ComposerStringHelpers.providerFor(self, 79);
    this.deviceTypeProvider = ComposerStringHelpers.providerFor(self, 80);
    // adRepository (id 74) is created after all six ad and device bindings, ids 75 to 80.
    this.adRepository = ComposerStringHelpers.providerFor(self, 74);
    this.configApi = ComposerStringHelpers.providerFor(self, 82);
    this.appConfigRepository = ComposerStringHelpers.providerFor(self, 81);
    this.updateReceiver = ComposerStringHelpers.providerFor(self, 83);
    this.nsdDiscoverer = ComposerStringHelpers.providerFor(self, 85);
    this.discoveryConfig = ComposerStringHelpers.providerFor(self, 86);
    // discoveryService (id 84) follows nsdDiscoverer and discoveryConfig, ids 85 and 86.
    this.discoveryService = ComposerStringHelpers.providerFor(self, 84);
    this.reminderRowStore = ComposerStringHelpers.providerFor(self, 88);
    this.reminderScheduler = ComposerStringHelpers.providerFor(self, 87);
    this.reminderStore = ComposerStringHelpers.providerFor(self, 90);
    this.reminderSource = ComposerStringHelpers.providerFor(self, 89);
    this.playlistOverrideApi = ComposerStringHelpers.providerFor(self, 92);
    this.hostResolver = ComposerStringHelpers.providerFor(self, 94);
    this.playlistSnapshotBuilder = ComposerStringHelpers.providerFor(self, 95);
    this.playlistBuilder = ComposerStringHelpers.providerFor(self, 96);
    this.playlistAccess = ComposerStringHelpers.providerFor(self, 97);
    // playlistEditService (id 93) comes after hostResolver and the three edit bindings, ids 94 to
    // 97, and playlistOverrideSyncer (id 91) comes after it and the override API (id 92).
    this.playlistEditService = ComposerStringHelpers.providerFor(self, 93);
    this.playlistOverrideSyncer = ComposerStringHelpers.providerFor(self, 91);
    this.catalogRelabeler = CachedProvider.of(new SwitchingProvider(self, 98));
    this.catchupBackfill = CachedProvider.of(new SwitchingProvider(self, 99));
    this.reminderAlarmReceiver = CachedProvider.of(new SwitchingProvider(self, 100));
    this.announcementPrefsStore = CachedProvider.of(new SwitchingProvider(self, 101));
    this.deepLinkRouter = CachedProvider.of(new SwitchingProvider(self, 102));
    this.heartbeatApi = CachedProvider.of(new SwitchingProvider(self, 104));
    // heartbeatScheduler (id 103) is created after heartbeatApi (id 104), and draroVioServer (id
    // 105) after phoneRepository (id 106).
    this.heartbeatScheduler = CachedProvider.of(new SwitchingProvider(self, 103));
    this.phoneRepository = CachedProvider.of(new SwitchingProvider(self, 106));
    this.draroVioServer = CachedProvider.of(new SwitchingProvider(self, 105));
    this.announcementApi = CachedProvider.of(new SwitchingProvider(self, 109));
    this.announcementCache = CachedProvider.of(new SwitchingProvider(self, 110));
    this.announcementParamsBuilder = CachedProvider.of(new SwitchingProvider(self, 111));
    // The announcement repository (id 108) follows the API, cache and params builder (ids 109 to
    // 111), and the manager (id 107) comes last of the group.
    this.announcementRepository = CachedProvider.of(new SwitchingProvider(self, 108));
    this.announcementManager = CachedProvider.of(new SwitchingProvider(self, 107));
    this.announcementDeepLinkRouter = CachedProvider.of(new SwitchingProvider(self, 112));
    this.channelMatcher = CachedProvider.of(new SwitchingProvider(self, 113));
    this.catchupRepository = CachedProvider.of(new SwitchingProvider(self, 114));
    this.deviceCapabilities = CachedProvider.of(new SwitchingProvider(self, 116));
    this.relaySuggestionManager = CachedProvider.of(new SwitchingProvider(self, 117));
    // playbackFactory (id 115) is created after deviceCapabilities and relaySuggestionManager, ids
    // 116 and 117.
    this.playbackFactory = CachedProvider.of(new SwitchingProvider(self, 115));
    this.currentCatchupHolder = CachedProvider.of(new SwitchingProvider(self, 118));
    this.stateHolder = CachedProvider.of(new SwitchingProvider(self, 119));
    this.programResolver = CachedProvider.of(new SwitchingProvider(self, 121));
    // recordingEnvironment (id 120) follows programResolver (id 121).
    this.recordingEnvironment = CachedProvider.of(new SwitchingProvider(self, 120));
    this.homeSnapshotRepository = CachedProvider.of(new SwitchingProvider(self, 123));
    // Id 122 goes back to providerFor even though ids 121 and 123 on either side use
    // CachedProvider.
    this.hideRepository = ComposerStringHelpers.providerFor(self, 122);
    this.playlistSyncController = ComposerStringHelpers.providerFor(self, 124);
    this.renewDismissalRepository = ComposerStringHelpers.providerFor(self, 125);
    this.localChannelStore = ComposerStringHelpers.providerFor(self, 126);
    this.serverResolver = ComposerStringHelpers.providerFor(self, 127);
    this.scheduleRelinker = ComposerStringHelpers.providerFor(self, 128);
    this.profileSwitcher = ComposerStringHelpers.providerFor(self, 130);
    // profileRepository2 (id 129) is created after profileSwitcher (id 130).
    this.profileRepository2 = ComposerStringHelpers.providerFor(self, 129);
    this.settingsManager = ComposerStringHelpers.providerFor(self, 131);
    this.backupManager = ComposerStringHelpers.providerFor(self, 132);
    this.networkDiagnostics = ComposerStringHelpers.providerFor(self, 133);
    this.updateApi = ComposerStringHelpers.providerFor(self, 135);
    this.updateRepository = ComposerStringHelpers.providerFor(self, 136);
    // updateChecker (id 134) follows updateApi and updateRepository (ids 135, 136); updateManager
    // (id 137) likewise follows updateFiles, apkVerifier and updateInstaller (ids 138 to 140).
    this.updateChecker = ComposerStringHelpers.providerFor(self, 134);
    this.updateFiles = ComposerStringHelpers.providerFor(self, 138);
    this.apkVerifier = ComposerStringHelpers.providerFor(self, 139);
    this.updateInstaller = ComposerStringHelpers.providerFor(self, 140);
    this.updateManager = ComposerStringHelpers.providerFor(self, 137);
    this.channelSubstitutor = ComposerStringHelpers.providerFor(self, 141);
    // Id 142 is the highest id and the last binding assigned.
    this.recordingNotificationBuilder = ComposerStringHelpers.providerFor(self, 142);
  }

  /**
   * Every DAO helper in this group does the same steps: get the database from the id 3 binding,
   * cast it to TelviVikDatabase, call one accessor, and pass the DAO to FlowBuilderKt.checkNotNull
   * before returning it. Helper name, return type and accessor name often differ; here arrangeDao
   * returns a ContentEditDao from baseDao.
   */
  public static ContentEditDao arrangeDao(ApplicationComponent component) {
    ContentEditDao dao = ((TelviVikDatabase) component.databaseProvider.get()).baseDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  /**
   * scheduleDao returns the FavoriteDao from favoriteDao.
   */
  public static FavoriteDao scheduleDao(ApplicationComponent component) {
    FavoriteDao dao = ((TelviVikDatabase) component.databaseProvider.get()).favoriteDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  /**
   * contentDao returns a ProgressDao from markerDao.
   */
  public static ProgressDao contentDao(ApplicationComponent component) {
    ProgressDao dao = ((TelviVikDatabase) component.databaseProvider.get()).markerDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  public static ProfileDataDao profileDataDao(ApplicationComponent component) {
    ProfileDataDao dao = ((TelviVikDatabase) component.databaseProvider.get()).profileDataDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  /**
   * channelDao comes from the daoMarker accessor.
   */
  public static ChannelDao channelDao(ApplicationComponent component) {
    ChannelDao dao = ((TelviVikDatabase) component.databaseProvider.get()).daoMarker();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  /**
   * playlistDao comes from the contractDao accessor.
   */
  public static PlaylistDao playlistDao(ApplicationComponent component) {
    PlaylistDao dao = ((TelviVikDatabase) component.databaseProvider.get()).contractDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  /**
   * profileDao comes from the markerStateDao accessor.
   */
  public static ProfileDao profileDao(ApplicationComponent component) {
    ProfileDao dao = ((TelviVikDatabase) component.databaseProvider.get()).markerStateDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  /**
   * lockDao returns a CategoryDao from markerPairDao.
   */
  public static CategoryDao lockDao(ApplicationComponent component) {
    CategoryDao dao = ((TelviVikDatabase) component.databaseProvider.get()).markerPairDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  /**
   * hideDao comes from the daoMarkerB accessor.
   */
  public static HideRuleDao hideDao(ApplicationComponent component) {
    HideRuleDao dao = ((TelviVikDatabase) component.databaseProvider.get()).daoMarkerB();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  /**
   * Builds a new ApiFactory on every call from the id 6 client and the id 20 Json; the factory is
   * not stored on the component, so two calls produce two factory objects.
   */
  public static ApiFactory apiClient(ApplicationComponent component) {
    return new ApiFactory((OkHttpClient) component.connectionPool.get(), (Json) component.json.get());
  }

  @Override
  public final app.recording.RecordingScheduler dvrScheduleSource() {
    return recordingScheduler.get();
  }

  @Override
  public final alerts.reminder.ReminderScheduler reminderScheduler() {
    return reminderSource.get();
  }

  @Override
  public final Set getDisableFragmentGetContextFix() {
    return java.util.Collections.emptySet();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new RetainedComponentBuilder(self);
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    // self is the same object as this; the new builder's applicationComponent field is set
    // directly rather than through a constructor argument.
    ApplicationComponent component = this.self;
    ServiceComponentBuilderImpl builder = new ServiceComponentBuilderImpl();
    builder.applicationComponent = component;
    return builder;
  }
}
