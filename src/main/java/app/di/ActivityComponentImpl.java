/*
 * Builds the objects Hilt asks an activity component for: view-model component builders, fragment
 * and view builders, and the view-model factory. Each instance keeps the application component and
 * the activity-retained component it was made from. It passes them on to the builders it returns,
 * so objects created under one activity share the same parents. getHiltInternalFactoryFactory ties
 * the view-model key set from getViewModelKeys to a fresh view-model builder. Each call builds a
 * new key map and a new builder rather than reusing earlier ones.
 */
package app.di;

import app.multi.PairingManager;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * Points back to this instance and is set in the constructor, so it can be handed to builders
     * that take the activity component.
     */
    public final ActivityComponentImpl activityCImpl;
    /**
     * Application-wide component, passed down to the builders created here.
     */
    public final ApplicationComponent singleton;
    /**
     * Activity-retained component this activity belongs to. It is passed along with singleton to
     * each view-model and fragment builder.
     */
    public final ViewModelComponentBuilder2 activityRetainedCImpl;

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder is made on each call, holding the same two parents.
        return new ViewModelComponentBuilderImpl(this.singleton, this.activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment builder receives all three component references.
        return new PairingManager(this.singleton, this.activityRetainedCImpl, this.activityCImpl, 7);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // View builders get no component references.
        return new ViewBuilder();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key map and the builder are combined so the factory knows which view-model class
        // names it may create through Hilt for this activity.
        Map map = getViewModelKeys();
        ViewModelComponentBuilderImpl viewModelComponentBuilderImpl = new ViewModelComponentBuilderImpl(this.singleton, this.activityRetainedCImpl);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(map, viewModelComponentBuilderImpl);
    }

    @Override
    public Map getViewModelKeys() {
        // 53 is the expected size and matches the number of put calls below. Adding or removing a
        // key should keep the two in step.
        MapBuilder b0 = MapBuilder.newMapBuilder(53);
        // One Boolean.TRUE object is the value for every key, so only the key set carries
        // information.
        Boolean bool = Boolean.TRUE;
        b0.put("app.player.ui2.AdViewModel", bool);
        b0.put("app.player.ui2.TutorialAdViewModel", bool);
        b0.put("reminder.AlertsViewModel", bool);
        b0.put("alerts.reminder.SettingsHolder", bool);
        b0.put("announcement.actions.AnnouncementCenterViewModel", bool);
        b0.put("announcement.actions.AnnouncementPrefsViewModel", bool);
        b0.put("announcement.actions.CatchupRepository", bool);
        b0.put("app.catchup.CatchupViewModel2", bool);
        b0.put("app.catchup.CatchupViewModel3", bool);
        b0.put("app.catchup.CatchupViewModel", bool);
        b0.put("app.details.DetailViewModel", bool);
        b0.put("app.download.ui.DownloadViewModel", bool);
        b0.put("app.download.ui.DownloadPlayerViewModel", bool);
        b0.put("app.channels.ui.RecordingViewModel", bool);
        b0.put("app.player3.MainViewModel", bool);
        b0.put("app.ui.hide.ChannelHideViewModel", bool);
        b0.put("app.home.HomeViewModel", bool);
        b0.put("sync.PlaylistSyncViewModel", bool);
        b0.put("app.channels2.ChannelListViewModel", bool);
        b0.put("app.channels2.ChannelViewModel", bool);
        b0.put("app.channels2.ChannelsViewModel", bool);
        b0.put("app.ui2.MetadataViewModel", bool);
        b0.put("app.ui2.BrowseViewModel", bool);
        b0.put("app.ui2.CatchupViewModel", bool);
        b0.put("app.ui2.PlaylistViewModel", bool);
        b0.put("app.player.ui3.VodDetailViewModel", bool);
        b0.put("app.player.ui3.VodListViewModel", bool);
        b0.put("app.player.ui3.VodViewModel", bool);
        b0.put("app.data.filter.PlayerViewModel", bool);
        b0.put("app.drarovio.DraroVioViewModel", bool);
        b0.put("editor.PlaylistEditorViewModel", bool);
        b0.put("app.playlist.editor.PlaylistEditViewModel", bool);
        b0.put("announcement.actions.AnnouncementViewModel", bool);
        b0.put("app.profile.ui.ProfileViewModel2", bool);
        b0.put("app.profile.ui.ProfileViewModel", bool);
        b0.put("app.profile.ui.ProfileHolder", bool);
        b0.put("app.pairing.PairingViewModel", bool);
        b0.put("app.channels.ui.ChannelPlayerViewModel", bool);
        b0.put("player.ui.RelayViewModel", bool);
        b0.put("app.navigation.ContentRouteViewModel", bool);
        b0.put("app.series.SeriesViewModel", bool);
        b0.put("app.series.SeriesViewModel2", bool);
        b0.put("app.series.SeriesViewModel3", bool);
        b0.put("app.ui.compose.ServerViewModel", bool);
        b0.put("app.settings.DashboardViewModel", bool);
        b0.put("app.player.ui.PlaylistViewModel", bool);
        b0.put("guide.PlaylistLoader", bool);
        b0.put("app.guide.TvGuideViewModel", bool);
        b0.put("app.player.UpdateConfigViewModel", bool);
        b0.put("app.player.UpdateViewModel", bool);
        b0.put("app.player.ui3.VodPlayerViewModel", bool);
        b0.put("app.channels.AdViewModel", bool);
        b0.put("app.channels.SelectionViewModel", bool);
        // Keys are fully qualified class names as strings. LazyClassKeyMap wraps the built map so
        // lookups by Class key resolve through the class name.
        Map a = b0.build();
        return LazyClassKeyMap.of(a);
    }

    public ActivityComponentImpl(ApplicationComponent applicationComponent, ViewModelComponentBuilder2 viewModelComponentBuilder2) {
        // Because this is assigned first, activityCImpl equals this for the object's whole life.
        this.activityCImpl = this;
        this.singleton = applicationComponent;
        this.activityRetainedCImpl = viewModelComponentBuilder2;
    }
}
