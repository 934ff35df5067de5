/*
 * Builds the view-model lookup for one view-model scope: fifty-three providers, each created with
 * the application component, this object and its own index. getHiltViewModelMap pairs each
 * provider with a fully qualified class-name string and returns the result through
 * LazyClassKeyMap, while the assisted map is always empty. The constructor must finish before the
 * map is requested, because the map reads the provider fields. The SavedStateHandle passed in is
 * kept in a field and is reachable from every provider through the reference to this object that
 * each one holds.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

/**
 * Each constructor call makes a new set of 53 providers, so providers are never shared between
 * instances of this class.
 */
public final class ViewModelFactories
    extends ViewModelImpl
 {
  /**
   * Provider for key app.player.ui2.AdViewModel; each provider field N is built with index N and
   * is named by the N-th put in getHiltViewModelMap.
   */
  public final SwitchingProvider2 viewModelProvider0;

  public final SwitchingProvider2 viewModelProvider1;

  public final SwitchingProvider2 viewModelProvider2;

  public final SwitchingProvider2 viewModelProvider3;

  public final SwitchingProvider2 viewModelProvider4;

  public final SwitchingProvider2 viewModelProvider5;

  public final SwitchingProvider2 viewModelProvider6;

  public final SwitchingProvider2 viewModelProvider7;

  public final SwitchingProvider2 viewModelProvider8;

  public final SwitchingProvider2 viewModelProvider9;

  public final SwitchingProvider2 viewModelProvider10;

  public final SwitchingProvider2 viewModelProvider11;

  public final SwitchingProvider2 viewModelProvider12;

  public final SwitchingProvider2 viewModelProvider13;

  public final SwitchingProvider2 viewModelProvider14;

  public final SwitchingProvider2 viewModelProvider15;

  public final SwitchingProvider2 viewModelProvider16;

  public final SwitchingProvider2 viewModelProvider17;

  public final SwitchingProvider2 viewModelProvider18;

  public final SwitchingProvider2 viewModelProvider19;

  public final SwitchingProvider2 viewModelProvider20;

  public final SwitchingProvider2 viewModelProvider21;

  public final SwitchingProvider2 viewModelProvider22;

  public final SwitchingProvider2 viewModelProvider23;

  public final SwitchingProvider2 viewModelProvider24;

  public final SwitchingProvider2 viewModelProvider25;

  public final SwitchingProvider2 viewModelProvider26;

  public final SwitchingProvider2 viewModelProvider27;

  public final SwitchingProvider2 viewModelProvider28;

  public final SwitchingProvider2 viewModelProvider29;

  public final SwitchingProvider2 viewModelProvider30;

  public final SwitchingProvider2 viewModelProvider31;

  public final SwitchingProvider2 viewModelProvider32;

  public final SwitchingProvider2 viewModelProvider33;

  public final SwitchingProvider2 viewModelProvider34;

  public final SwitchingProvider2 viewModelProvider35;

  public final SwitchingProvider2 viewModelProvider36;

  public final SwitchingProvider2 viewModelProvider37;

  public final SwitchingProvider2 viewModelProvider38;

  public final SwitchingProvider2 viewModelProvider39;

  public final SwitchingProvider2 viewModelProvider40;

  public final SwitchingProvider2 viewModelProvider41;

  public final SwitchingProvider2 viewModelProvider42;

  public final SwitchingProvider2 viewModelProvider43;

  public final SwitchingProvider2 viewModelProvider44;

  public final SwitchingProvider2 viewModelProvider45;

  public final SwitchingProvider2 viewModelProvider46;

  public final SwitchingProvider2 viewModelProvider47;

  public final SwitchingProvider2 viewModelProvider48;

  public final SwitchingProvider2 viewModelProvider49;

  public final SwitchingProvider2 viewModelProvider50;
  public final SwitchingProvider2 viewModelProvider51;
  /**
   * Highest index, 52; counting from 0, this gives the 53 providers the map is sized for, and a
   * new provider would take index 53.
   */
  public final SwitchingProvider2 viewModelProvider52;

  /**
   * Final for the object's lifetime; all 53 providers can reach this same handle because each one
   * is given this instance.
   */
  public final SavedStateHandle lifecycleOwner;

  /**
   * Stores the handle first, then creates providers 0 to 52 in order; each receives this while the
   * constructor is still running, when later provider fields are still null, so a provider must
   * not read them during its own construction.
   */
  public ViewModelFactories(ApplicationComponent applicationComponent,
      ViewModelComponentBuilder2 viewModelCBuilder,
      SavedStateHandle lifecycleOwner
  ) {
    // Assigned before any provider is built, so the handle is already set when the first provider
    // receives this.
    this.lifecycleOwner = lifecycleOwner;
    // The third argument is the index and equals the field's number; the key at the same position
    // in getHiltViewModelMap, app.player.ui2.AdViewModel, uses this provider.
    this.viewModelProvider0 = new SwitchingProvider2(applicationComponent, this, 0);
    this.viewModelProvider1 = new SwitchingProvider2(applicationComponent, this, 1);
    this.viewModelProvider2 = new SwitchingProvider2(applicationComponent, this, 2);
    this.viewModelProvider3 = new SwitchingProvider2(applicationComponent, this, 3);
    this.viewModelProvider4 = new SwitchingProvider2(applicationComponent, this, 4);
    this.viewModelProvider5 = new SwitchingProvider2(applicationComponent, this, 5);
    this.viewModelProvider6 = new SwitchingProvider2(applicationComponent, this, 6);
    this.viewModelProvider7 = new SwitchingProvider2(applicationComponent, this, 7);
    this.viewModelProvider8 = new SwitchingProvider2(applicationComponent, this, 8);
    this.viewModelProvider9 = new SwitchingProvider2(applicationComponent, this, 9);
    this.viewModelProvider10 = new SwitchingProvider2(applicationComponent, this, 10);
    this.viewModelProvider11 = new SwitchingProvider2(applicationComponent, this, 11);
    this.viewModelProvider12 = new SwitchingProvider2(applicationComponent, this, 12);
    this.viewModelProvider13 = new SwitchingProvider2(applicationComponent, this, 13);
    this.viewModelProvider14 = new SwitchingProvider2(applicationComponent, this, 14);
    this.viewModelProvider15 = new SwitchingProvider2(applicationComponent, this, 15);
    this.viewModelProvider16 = new SwitchingProvider2(applicationComponent, this, 16);
    this.viewModelProvider17 = new SwitchingProvider2(applicationComponent, this, 17);
    this.viewModelProvider18 = new SwitchingProvider2(applicationComponent, this, 18);
    this.viewModelProvider19 = new SwitchingProvider2(applicationComponent, this, 19);
    this.viewModelProvider20 = new SwitchingProvider2(applicationComponent, this, 20);
    this.viewModelProvider21 = new SwitchingProvider2(applicationComponent, this, 21);
    this.viewModelProvider22 = new SwitchingProvider2(applicationComponent, this, 22);
    this.viewModelProvider23 = new SwitchingProvider2(applicationComponent, this, 23);
    this.viewModelProvider24 = new SwitchingProvider2(applicationComponent, this, 24);
    this.viewModelProvider25 = new SwitchingProvider2(applicationComponent, this, 25);
    this.viewModelProvider26 = new SwitchingProvider2(applicationComponent, this, 26);
    this.viewModelProvider27 = new SwitchingProvider2(applicationComponent, this, 27);
    this.viewModelProvider28 = new SwitchingProvider2(applicationComponent, this, 28);
    this.viewModelProvider29 = new SwitchingProvider2(applicationComponent, this, 29);
    this.viewModelProvider30 = new SwitchingProvider2(applicationComponent, this, 30);
    this.viewModelProvider31 = new SwitchingProvider2(applicationComponent, this, 31);
    this.viewModelProvider32 = new SwitchingProvider2(applicationComponent, this, 32);
    this.viewModelProvider33 = new SwitchingProvider2(applicationComponent, this, 33);
    this.viewModelProvider34 = new SwitchingProvider2(applicationComponent, this, 34);
    this.viewModelProvider35 = new SwitchingProvider2(applicationComponent, this, 35);
    this.viewModelProvider36 = new SwitchingProvider2(applicationComponent, this, 36);
    this.viewModelProvider37 = new SwitchingProvider2(applicationComponent, this, 37);
    this.viewModelProvider38 = new SwitchingProvider2(applicationComponent, this, 38);
    this.viewModelProvider39 = new SwitchingProvider2(applicationComponent, this, 39);
    this.viewModelProvider40 = new SwitchingProvider2(applicationComponent, this, 40);
    this.viewModelProvider41 = new SwitchingProvider2(applicationComponent, this, 41);
    this.viewModelProvider42 = new SwitchingProvider2(applicationComponent, this, 42);
    this.viewModelProvider43 = new SwitchingProvider2(applicationComponent, this, 43);
    this.viewModelProvider44 = new SwitchingProvider2(applicationComponent, this, 44);
    this.viewModelProvider45 = new SwitchingProvider2(applicationComponent, this, 45);
    this.viewModelProvider46 = new SwitchingProvider2(applicationComponent, this, 46);
    this.viewModelProvider47 = new SwitchingProvider2(applicationComponent, this, 47);
    this.viewModelProvider48 = new SwitchingProvider2(applicationComponent, this, 48);
    this.viewModelProvider49 = new SwitchingProvider2(applicationComponent, this, 49);
    this.viewModelProvider50 = new SwitchingProvider2(applicationComponent, this, 50);
    this.viewModelProvider51 = new SwitchingProvider2(applicationComponent, this, 51);
    // Last of the 53 constructions; index 52 matches the final put,
    // app.channels.SelectionViewModel.
    this.viewModelProvider52 = new SwitchingProvider2(applicationComponent, this, 52);
  }

  /**
   * Builds a fresh map on every call instead of caching one; each call allocates a builder, 53
   * entries and a wrapper, but the providers in it are the same fields every time.
   */
  @Override
  public final Map getHiltViewModelMap() {
    // 53 is the provider count: fields 0 through 52. It is repeated on the next line, and both
    // must change together when a provider is added or removed.
    MapBuilder builder = MapBuilder.newMapBuilder(53);
    // Keys are strings, paired with providers in field order. Adding an entry means adding a
    // field, a constructor line and raising both 53s.
    builder.put("app.player.ui2.AdViewModel", viewModelProvider0);
    // Each put names its provider explicitly, so reordering these lines does not change which
    // provider a key reaches; keeping field order only keeps index and position aligned for
    // reading.
    builder.put("app.player.ui2.TutorialAdViewModel", viewModelProvider1);
    builder.put("reminder.AlertsViewModel", viewModelProvider2);
    builder.put("alerts.reminder.SettingsHolder", viewModelProvider3);
    builder.put("announcement.actions.AnnouncementCenterViewModel", viewModelProvider4);
    builder.put("announcement.actions.AnnouncementPrefsViewModel", viewModelProvider5);
    builder.put("announcement.actions.CatchupRepository", viewModelProvider6);
    // CatchupViewModel2 and CatchupViewModel3 come before plain CatchupViewModel at indices 7, 8
    // and 9; keys are not alphabetical, so locate an entry by its provider number.
    builder.put("app.catchup.CatchupViewModel2", viewModelProvider7);
    builder.put("app.catchup.CatchupViewModel3", viewModelProvider8);
    builder.put("app.catchup.CatchupViewModel", viewModelProvider9);
    builder.put("app.details.DetailViewModel", viewModelProvider10);
    builder.put("app.download.ui.DownloadViewModel", viewModelProvider11);
    builder.put("app.download.ui.DownloadPlayerViewModel", viewModelProvider12);
    builder.put("app.channels.ui.RecordingViewModel", viewModelProvider13);
    builder.put("app.player3.MainViewModel", viewModelProvider14);
    builder.put("app.ui.hide.ChannelHideViewModel", viewModelProvider15);
    builder.put("app.home.HomeViewModel", viewModelProvider16);
    builder.put("sync.PlaylistSyncViewModel", viewModelProvider17);
    builder.put("app.channels2.ChannelListViewModel", viewModelProvider18);
    builder.put("app.channels2.ChannelViewModel", viewModelProvider19);
    builder.put("app.channels2.ChannelsViewModel", viewModelProvider20);
    builder.put("app.ui2.MetadataViewModel", viewModelProvider21);
    builder.put("app.ui2.BrowseViewModel", viewModelProvider22);
    // app.ui2.CatchupViewModel at index 23 differs from app.catchup.CatchupViewModel at index 9
    // only by package, so keys must be full names; a simple-name key would make the two collide.
    builder.put("app.ui2.CatchupViewModel", viewModelProvider23);
    // app.ui2.PlaylistViewModel at index 24 and app.player.ui.PlaylistViewModel at index 45 share
    // a simple name, and only the package part keeps their keys apart.
    builder.put("app.ui2.PlaylistViewModel", viewModelProvider24);
    builder.put("app.player.ui3.VodDetailViewModel", viewModelProvider25);
    builder.put("app.player.ui3.VodListViewModel", viewModelProvider26);
    builder.put("app.player.ui3.VodViewModel", viewModelProvider27);
    builder.put("app.data.filter.PlayerViewModel", viewModelProvider28);
    builder.put("app.drarovio.DraroVioViewModel", viewModelProvider29);
    builder.put("editor.PlaylistEditorViewModel", viewModelProvider30);
    builder.put("app.playlist.editor.PlaylistEditViewModel", viewModelProvider31);
    builder.put("announcement.actions.AnnouncementViewModel", viewModelProvider32);
    builder.put("app.profile.ui.ProfileViewModel2", viewModelProvider33);
    builder.put("app.profile.ui.ProfileViewModel", viewModelProvider34);
    builder.put("app.profile.ui.ProfileHolder", viewModelProvider35);
    builder.put("app.pairing.PairingViewModel", viewModelProvider36);
    builder.put("app.channels.ui.ChannelPlayerViewModel", viewModelProvider37);
    builder.put("player.ui.RelayViewModel", viewModelProvider38);
    builder.put("app.navigation.ContentRouteViewModel", viewModelProvider39);
    builder.put("app.series.SeriesViewModel", viewModelProvider40);
    builder.put("app.series.SeriesViewModel2", viewModelProvider41);
    builder.put("app.series.SeriesViewModel3", viewModelProvider42);
    builder.put("app.ui.compose.ServerViewModel", viewModelProvider43);
    builder.put("app.settings.DashboardViewModel", viewModelProvider44);
    builder.put("app.player.ui.PlaylistViewModel", viewModelProvider45);
    builder.put("guide.PlaylistLoader", viewModelProvider46);
    builder.put("app.guide.TvGuideViewModel", viewModelProvider47);
    builder.put("app.player.UpdateConfigViewModel", viewModelProvider48);
    builder.put("app.player.UpdateViewModel", viewModelProvider49);
    builder.put("app.player.ui3.VodPlayerViewModel", viewModelProvider50);
    // app.channels.AdViewModel gets provider 51, separate from provider 0 used for
    // app.player.ui2.AdViewModel, so each of the two keys reaches its own provider.
    builder.put("app.channels.AdViewModel", viewModelProvider51);
    builder.put("app.channels.SelectionViewModel", viewModelProvider52);
    Map map = builder.build();
    // The built map is returned only through LazyClassKeyMap.of, whose keys are the class-name
    // strings above, so callers never receive the builder's map directly.
    return LazyClassKeyMap.of(map);
  }

  /**
   * Returns an empty map on every call, so the 53 keys above are the only view models available
   * from this factory, and any assisted lookup here finds nothing.
   */
  @Override
  public final Map getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }
}
