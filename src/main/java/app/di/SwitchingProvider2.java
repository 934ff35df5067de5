/*
 * Builds view models and a few other screen-level objects, one kind per provider instance. Each
 * SwitchingProvider2 is created with a component, a ViewModelFactories owner and an integer id.
 * Each call to get() switches on that id and reads the needed dependencies from the component's
 * provider fields. Where a constructor asks for them, it also passes the owner's lifecycleOwner or
 * the application context, and returns a newly constructed object. Nothing is cached here, so two
 * get() calls on one instance give two distinct objects. Ids 0 to 52 are handled; any other id
 * throws, but only when get() runs.
 */
package app.di;

import announcement.actions.AnnouncementCenterViewModel;
import announcement.actions.AnnouncementPrefsViewModel;
import announcement.actions.AnnouncementViewModel;
import announcement.actions.CatchupRepository;

import app.ui2.BrowseViewModel;
import app.ui2.MetadataViewModel;
import app.ui2.PlaylistViewModel;

import app.catchup.CatchupViewModel;
import app.catchup.CatchupViewModel2;
import app.catchup.CatchupViewModel3;

import app.channels.ui.ChannelPlayerViewModel;
import app.channels.ui.RecordingViewModel;

import app.channels2.ChannelListViewModel;
import app.channels2.ChannelViewModel;
import app.channels2.ChannelsViewModel;

import com.telvivik.player.data.profile.ProfileRepository2;
import com.telvivik.player.data.profile.ProfileStateHolder;
import com.telvivik.player.data.profile.ProfileSwitcher;

import app.ui.compose.ServerViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.details.DetailViewModel;

import app.download.ui.DownloadPlayerViewModel;
import app.download.ui.DownloadViewModel;

import app.playlist.editor.PlaylistEditViewModel;
import editor.PlaylistEditorViewModel;

import guide.PlaylistLoader;

import app.ui.hide.ChannelHideViewModel;

import app.home.HomeViewModel;

import app.navigation.ContentRouteViewModel;

import app.pairing.PairingViewModel;

import app.drarovio.DraroVioViewModel;

import app.data.filter.PlayerViewModel;

import app.player.ui2.AdViewModel;
import app.player.ui2.TutorialAdViewModel;

import app.player3.MainViewModel;

import app.profile.ui.ProfileHolder;
import app.profile.ui.ProfileViewModel;
import app.profile.ui.ProfileViewModel2;

import dagger.internal.Provider;

import player.ui.RelayViewModel;

import reminder.AlertsViewModel;
import alerts.reminder.SettingsHolder;

import app.series.SeriesViewModel;
import app.series.SeriesViewModel2;
import app.series.SeriesViewModel3;

import app.settings.DashboardViewModel;

import sync.PlaylistSyncViewModel;

import app.guide.TvGuideViewModel;

import app.player.UpdateConfigViewModel;
import app.player.UpdateViewModel;

import app.player.ui3.VodDetailViewModel;
import app.player.ui3.VodListViewModel;
import app.player.ui3.VodPlayerViewModel;
import app.player.ui3.VodViewModel;

/**
 * Implements Dagger's Provider so one class can serve as many factories. The switchId chosen at
 * construction decides what get() produces, and callers receive an Object they must cast to the
 * type that id maps to.
 */
public final class SwitchingProvider2 implements Provider {
  /**
   * Supplies nearly every dependency the cases read through .get(). It also supplies the
   * application context module and the static apiClient accessor used in case 44.
   */
  public final ApplicationComponent component;
  /**
   * Only its lifecycleOwner field is read. That value goes straight into constructors without a
   * provider, so every object built from the same owner receives the same lifecycleOwner instance.
   */
  public final ViewModelFactories owner;
  /**
   * Fixed for the life of the instance. For example, an instance made with 17 returns a new
   * PlaylistSyncViewModel on every get().
   */
  public final int switchId;

  /**
   * Stores the arguments without checking them. A null component or owner, or an id outside 0 to
   * 52, surfaces only when get() is called.
   */
  public SwitchingProvider2(ApplicationComponent component, ViewModelFactories owner, int switchId) {
    this.component = component;
    this.owner = owner;
    this.switchId = switchId;
  }

  @Override
  public final Object get() {
    // Every case ends in a return, so no case falls through into the next one.
    switch (switchId) {
      case 0:
      // Resolved but not passed on; the view model only takes the ad policy.
      component.adRepository.get();
      return new AdViewModel(component.adPolicy.get());

      case 1:
      return new TutorialAdViewModel(component.adRepository.get(), component.adConfigRepository.get());

      case 2:
      // This case and the next both read reminderSettings from the component, so they receive
      // whatever that one provider hands out.
      return new AlertsViewModel(component.alertStore.get(), component.reminderSettings.get());

      case 3:
      return new SettingsHolder(component.reminderStore.get(), component.reminderSettings.get(), component.seriesSync.get());

      case 4:
      return new AnnouncementCenterViewModel(component.announcementManager.get(), component.reminderScheduler.get());

      case 5:
      return new AnnouncementPrefsViewModel(component.announcementPrefsStore.get(), component.announcementManager.get());

      case 6:
      // Builds a CatchupRepository from six providers: announcement manager, deep link router,
      // channel matcher, reminder scheduler, account repository and reminder source. Java
      // evaluates arguments left to right, so they are resolved in that order.
      return new CatchupRepository(component.announcementManager.get(), component.announcementDeepLinkRouter.get(), component.channelMatcher.get(), component.reminderScheduler.get(), component.accountRepository.get(), component.reminderSource.get());

      case 7:
      return new CatchupViewModel2(component.catchupRepository.get());

      case 8:
      // Both this case and case 9 take catchupRepository and currentCatchupHolder from the
      // component. Any sharing between them therefore depends on those providers, not on this
      // class.
      return new CatchupViewModel3(component.playbackFactory.get(), component.catchupRepository.get(), component.currentCatchupHolder.get(), component.queueState.get());

      case 9:
      return new CatchupViewModel(component.catchupRepository.get(), component.catchupBackfill.get(), component.historyRepository.get(), component.currentCatchupHolder.get());

      case 10:
      // The lifecycleOwner comes last here, as in cases 15 and 30. It comes first in cases 23, 25,
      // 32, 33 and 40, and second in cases 37 and 50, so its position must follow each
      // constructor's parameter list.
      return new DetailViewModel(component.accountRepository.get(), component.movieMetadataEnricher.get(), owner.lifecycleOwner);

      case 11:
      return new DownloadViewModel(component.downloadManager.get());

      case 12:
      return new DownloadPlayerViewModel(component.downloadManager.get(), component.networkStateMonitor.get(), component.settingsRepository.get(), component.stateHolder.get());

      case 13:
      return new RecordingViewModel(component.favouritesSource.get(), component.recordingEnvironment.get(), component.recordingStorage.get());

      case 14:
      return new MainViewModel(component.accountRepository.get(), component.queueState.get(), component.settingsRepository.get(), component.playlistRepository.get());

      case 15:
      return new ChannelHideViewModel(component.hideRepository.get(), component.uiSettingsStore.get(), owner.lifecycleOwner);

      case 16:
      // The application context comes from the static ApplicationContextModule factory rather than
      // a provider field. Since arguments are evaluated left to right, it is fetched before the
      // fourteen providers that follow.
      return new HomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.playlistRepository.get(), component.accountRepository.get(), component.playlistSyncController.get(), component.settingsRepository.get(), component.weatherProvider.get(), component.accountCache.get(), component.announcementManager.get(), component.homeSnapshotRepository.get(), component.networkStateMonitor.get(), component.downloadManager.get(), component.announcementPrefsStore.get(), component.playlistStateBus.get(), component.playlistVersionTracker.get(), component.renewDismissalRepository.get());

      case 17:
      return new PlaylistSyncViewModel(component.playlistSyncController.get(), component.playlistRepository.get());

      case 18:
      // Here the context is the last of sixteen arguments, so all fifteen providers before it are
      // resolved first.
      return new ChannelListViewModel(component.playbackFactory.get(), component.queueState.get(), component.historyRepository.get(), component.reminderStore.get(), component.reminderSettings.get(), component.favouritesSource.get(), component.recordingEnvironment.get(), component.accountRepository.get(), component.playlistRepository.get(), component.uiSettingsStore.get(), component.homeScreenRepository.get(), component.accountCache.get(), component.serverManager.get(), component.settingsRepository.get(), component.parentalLockRepository.get(), ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

      case 19:
      return new ChannelViewModel(component.playlistRepository.get(), component.accountRepository.get(), component.queueState.get(), component.localChannelStore.get());

      case 20:
      return new ChannelsViewModel(component.playlistRepository.get(), component.accountRepository.get(), component.historyRepository.get(), component.queueState.get(), component.favouritesSource.get(), component.uiSettingsStore.get(), component.settingsRepository.get(), component.weatherProvider.get(), component.playbackFactory.get(), component.hideRepository.get());

      case 21:
      return new MetadataViewModel(component.movieMetadataEnricher.get());

      case 22:
      return new BrowseViewModel(component.accountRepository.get(), component.contentRepository.get(), component.historyRepository.get(), component.movieMetadataEnricher.get(), component.favouritesSource.get());

      case 23:
      // Written with its full package name because the simple name CatchupViewModel already means
      // the imported app.catchup class built in case 9.
      return new app.ui2.CatchupViewModel(owner.lifecycleOwner, component.settingsRepository.get(), component.playlistRepository.get(), component.accountRepository.get(), component.playlistSyncController.get(), component.queueState.get(), component.favouritesSource.get(), component.localChannelStore.get(), component.historyRepository.get());

      case 24:
      return new PlaylistViewModel(component.hostResolver.get(), component.playlistRepository.get(), component.playlistSyncController.get(), component.serverResolver.get());

      case 25:
      return new VodDetailViewModel(owner.lifecycleOwner, component.accountRepository.get(), component.contentRepository.get(), component.movieMetadataEnricher.get(), component.downloadManager.get(), component.settingsRepository.get(), component.deviceCapabilities.get());

      case 26:
      return new VodListViewModel(component.playlistRepository.get(), component.accountRepository.get(), component.movieMetadataEnricher.get(), component.contentRepository.get(), component.localChannelStore.get());

      case 27:
      return new VodViewModel(component.playlistRepository.get(), component.accountRepository.get(), component.contentRepository.get(), component.movieMetadataEnricher.get(), component.uiSettingsStore.get(), component.settingsRepository.get(), component.playlistStateBus.get(), component.playlistVersionTracker.get());

      case 28:
      return new PlayerViewModel(component.playlistRepository.get(), component.accountRepository.get(), component.historyRepository.get(), component.playbackFactory.get(), component.uiSettingsStore.get(), component.settingsRepository.get());

      case 29:
      return new DraroVioViewModel(component.draroVioServer.get());

      case 30:
      return new PlaylistEditorViewModel(component.playlistEditService.get(), component.playlistRepository.get(), owner.lifecycleOwner);

      case 31:
      return new PlaylistEditViewModel(component.scheduleRelinker.get(), component.accountRepository.get());

      case 32:
      return new AnnouncementViewModel(owner.lifecycleOwner, component.announcementRepository.get(), component.channelMatcher.get(), component.reminderScheduler.get(), component.accountRepository.get());

      case 33:
      return new ProfileViewModel2(owner.lifecycleOwner, component.profileRepository2.get(), component.settingsRepository.get(), component.profileStateHolder.get(), component.playlistRepository.get());

      case 34: {
      // Providers are resolved in this order before being passed in a different one.
      ProfileSwitcher profileSwitcher = component.profileSwitcher.get();
      ProfileRepository2 profileRepository2 = component.profileRepository2.get();
      ProfileStateHolder profileStateHolder = component.profileStateHolder.get();
      return new ProfileViewModel(profileStateHolder, profileRepository2, profileSwitcher);
      }

      case 35: {
      // Case 34 resolves the switcher first, while this case resolves the repository first. Both
      // constructors still receive the state holder, repository and switcher in that order.
      ProfileRepository2 profileRepository2 = component.profileRepository2.get();
      ProfileSwitcher profileSwitcher = component.profileSwitcher.get();
      ProfileStateHolder profileStateHolder = component.profileStateHolder.get();
      return new ProfileHolder(profileStateHolder, profileRepository2, profileSwitcher);
      }

      case 36:
      return new PairingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.playlistRepository.get(), component.playlistSyncController.get(), component.hostResolver.get());

      case 37:
      return new ChannelPlayerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), owner.lifecycleOwner, component.favouritesSource.get(), component.settingsRepository.get());

      case 38:
      return new RelayViewModel(component.relaySuggestionManager.get(), component.relayController.get());

      case 39:
      return new ContentRouteViewModel(component.uiSettingsStore.get(), component.settingsRepository.get(), component.accountRepository.get(), component.playlistRepository.get(), component.queueState.get(), component.deepLinkRouter.get(), component.networkStateMonitor.get());

      case 40:
      return new SeriesViewModel(owner.lifecycleOwner, component.accountRepository.get(), component.episodeRepository.get(), component.movieMetadataEnricher.get(), component.contentRepository.get(), component.stateHolder.get(), component.downloadManager.get(), component.seriesSync.get());

      case 41:
      return new SeriesViewModel2(component.playlistRepository.get(), component.accountRepository.get(), component.movieMetadataEnricher.get(), component.contentRepository.get(), component.localChannelStore.get());

      case 42:
      return new SeriesViewModel3(component.playlistRepository.get(), component.accountRepository.get(), component.contentRepository.get(), component.movieMetadataEnricher.get(), component.uiSettingsStore.get(), component.settingsRepository.get(), component.playlistStateBus.get(), component.playlistVersionTracker.get(), component.seriesSync.get());

      case 43:
      return new ServerViewModel(component.serverManager.get());

      case 44:
      // Besides the context, this case takes the api client from the static accessor
      // ApplicationComponent.apiClient(component). No other case uses that accessor; the remaining
      // arguments all come through provider get() calls.
      return new DashboardViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.settingsRepository.get(), component.playlistRepository.get(), component.accountRepository.get(), component.historyRepository.get(), component.settingsManager.get(), component.backupManager.get(), component.uiSettingsStore.get(), ApplicationComponent.apiClient(component), component.recordingStorage.get(), component.networkDiagnostics.get(), component.networkMonitor.get(), component.homeScreenIntegration.get(), component.errorReporter.get(), component.relayController.get(), component.v2RayRelay.get(), component.downloadManager.get(), component.hideRepository.get(), component.profileStateHolder.get());

      case 45:
      // Fully qualified because PlaylistViewModel alone means the imported app.ui2 class built in
      // case 24. Unlike that one, this constructor also takes the playlist host cache and playlist
      // files, and it orders the shared providers differently.
      return new app.player.ui.PlaylistViewModel(component.playlistRepository.get(), component.playlistSyncController.get(), component.hostResolver.get(), component.playlistHostCache.get(), component.serverResolver.get(), component.playlistFiles.get());

      case 46:
      // A new PlaylistLoader is built on each call; it shares with other objects only whatever
      // instance the playlistRepository provider returns.
      return new PlaylistLoader(component.playlistRepository.get());

      case 47:
      // All eleven arguments come through providers. They include the currentCatchupHolder also
      // handed to cases 8 and 9, and the parentalLockRepository also used in case 18.
      return new TvGuideViewModel(component.playlistRepository.get(), component.accountRepository.get(), component.historyRepository.get(), component.reminderStore.get(), component.recordingEnvironment.get(), component.favouritesSource.get(), component.settingsRepository.get(), component.queueState.get(), component.reminderSettings.get(), component.parentalLockRepository.get(), component.currentCatchupHolder.get());

      case 48:
      return new UpdateConfigViewModel(component.updateRepository.get());

      case 49:
      // The four update providers are resolved in order: checker, manager, installer, then
      // repository. The same updateRepository provider also feeds UpdateConfigViewModel in case
      // 48.
      return new UpdateViewModel(component.updateChecker.get(), component.updateManager.get(), component.updateInstaller.get(), component.updateRepository.get());

      case 50:
      // Takes fourteen arguments, with the lifecycleOwner second. The profileStateHolder it
      // receives comes from the same provider used in cases 33, 34, 35 and 44.
      return new VodPlayerViewModel(component.playbackFactory.get(), owner.lifecycleOwner, component.accountRepository.get(), component.contentRepository.get(), component.episodeRepository.get(), component.downloadManager.get(), component.networkStateMonitor.get(), component.stateHolder.get(), component.settingsRepository.get(), component.accountCache.get(), component.serverSwitcher.get(), component.serverManager.get(), component.channelSubstitutor.get(), component.profileStateHolder.get());

      // UiUtils' banner and selection view models (hiltViewModel in adBannerContent / observeSetContent).
      case 51:
      // Qualified with app.channels because the simple name AdViewModel refers to the imported
      // app.player.ui2 class built in case 0. This one receives the ad repository that case 0
      // resolves but does not pass on.
      return new app.channels.AdViewModel(component.adRepository.get());

      case 52:
      // Takes no arguments and reads neither the component nor the owner, yet each get() still
      // yields a new instance.
      return new app.channels.SelectionViewModel();

      // Reached only for ids outside 0 to 52; AssertionError is an Error, so ordinary catch blocks
      // for Exception will not swallow it.
      default: throw new AssertionError(switchId);
    }
  }
}
