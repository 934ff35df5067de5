/*
 * Builds one Function1 whose invoke body is chosen by kind. Most kinds take a lazy list or grid
 * scope and register rows from a list read from state. The others handle an error choice, a
 * boolean onboarding result, a hide banner, a lifecycle effect or a profile toggle. Each
 * constructor stores up to five captured values in the generic fields source, primary, secondary,
 * tertiary and extra, and invoke casts them back according to kind. A mismatch between a
 * constructor's arguments and the casts of the kind it is given ends in a ClassCastException.
 * Every branch returns VoidResult.INSTANCE except kind 14, which returns a disposable effect
 * object.
 */
package app.player.ui;

import app.animation.SwitchLambda;
import app.catchup.CatchupViewModel;
import app.channels2.ChannelListViewModel;
import app.channels2.ChannelViewModel;
import app.channels2.TextLambdaHolder;
import app.collections.CollectionUtils;
import app.common.CatchupConfig;
import app.common.KeySelector;
import app.composable.ComposableLambda;
import app.core.VoidResult;
import app.coroutines.CoroutineLauncher;
import app.data.filter.PlayerViewModel;
import app.data.model.Channel;
import app.details.KeyMapper;
import app.errors.ErrorAction;
import app.flow.FlowLambda;
import app.functions.Function0;
import app.functions.Function1;
import app.functions.Function2;
import app.indexing.IndexedMapper;
import app.lazygrid.ContentTypeKey;
import app.lazygrid.ItemScope;
import app.lazygrid.KeyedRange;
import app.lazygrid.SlotConfig;
import app.lazygrid.SlotHolder;
import app.lazyitems.LazyListItems;
import app.lazylist.LazyListScope;
import app.motion.ListItemContent;
import app.nav.ApiClient;
import app.navigation.ContentRouteViewModel;
import app.navigation.NavAction;
import app.navigation.RouteSyncLambda;
import app.observer.ServerObserver;
import app.paging.ItemSource;
import app.paging.load.LoadState;
import app.paging.load.Loading;
import app.drarovio.DraroVioServer;
import app.drarovio.DraroVioUiState;
import app.player.sync.SyncLambda;
import app.player.ui2.PlayerDisposableEffect;
import app.player.ui3.VodListViewModel;
import app.playlist.editor.EditorListLambda;
import app.playlist.editor.PlaylistEditViewModel;
import app.playlist.editor.RelinkItemContent;
import app.profile.ui.Draft;
import app.profile.ui.IdleState;
import app.profile.ui.ProfileViewModel;
import app.profile.ui.ProfileViewModel2;
import app.ranges.IntProgression;
import app.series.IndexChecker;
import app.series.SeriesViewModel2;
import app.settings.ItemListContent;
import app.settings.MappingFunction;
import app.settings.ValueSetterAction;
import app.slots.ContentSlot;
import app.state.CatchupState;
import app.state.LifecycleEvent;
import app.state.MutableState;
import app.state2.ActionBlock;
import app.stateflow.MutableStateFlow2;
import app.ui.TitleLambda;
import app.ui.hide.ActionRunnable;
import app.ui.hide.FlowMapper;
import app.ui.hide.HideBanner;
import app.ui.hide.HideListState;
import app.ui.hide.HideScreenKt;
import app.ui.hide.ListIndexLambda;
import app.ui2.AccessorLambda;
import app.ui2.CatchupTabTitle;
import app.ui2.ComposableCache;
import app.ui2.GridContentHost;
import app.ui2.ItemRowContent;
import app.ui2.ListIndexAccessor;
import app.ui2.ListItemRenderer;
import app.ui2.ListMapper;
import app.ui2.MetadataViewModel;
import app.ui2.OverlayContent;
import app.ui2.ScreenContent2;
import app.ui2.ScreenContentLambda4;
import app.util.ListFactory;

import androidx.lifecycle.X_2;
import androidx.lifecycle.v;
import androidx.media3.exoplayer.source.l_2;

import com.telvivik.player.data.playlist.edit.RepairSchedule;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public final class ContentLambda implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;
    /**
     * The main object of each branch: a view model, a list, an ItemSource, a Function0 or an
     * ActionBlock, depending on kind.
     */
    public final Object source;
    /**
     * The only field typed as MutableState. Many branches read it with getValue, either to get the
     * list they show or a flag or selection that decides which branch path runs.
     */
    public final MutableState primary;
    /**
     * Untyped slot that each branch casts on its own: a MutableState in several kinds, but also a
     * Function1, a view model, a CatchupConfig or a DraroVioUiState.
     */
    public final Object secondary;
    /**
     * Untyped slot: a MutableState, Function0, Function1, Function2, DateFormat, CatchupState,
     * HideListState, ProfileViewModel or DraroVioServer, depending on kind.
     */
    public final Object tertiary;
    /**
     * Untyped slot; kind 2 stores a plain String here rather than a MutableState, and kind 9
     * stores an ApiClient.
     */
    public final Object extra;

    /**
     * Used for kinds 13 and 16: source is cast to the list's view model and tertiary to the
     * Function1 handed to each row.
     */
    public ContentLambda(MutableState mutableState, X_2 viewModel, Function1 function1, MutableState mutableState2, MutableState mutableState3, int kind) {
        // The kind comes from the caller, so the same argument layout can serve several branches.
        this.kind = kind;
        this.primary = mutableState;
        this.source = viewModel;
        this.tertiary = function1;
        this.extra = mutableState2;
        this.secondary = mutableState3;
    }

    /**
     * Keeps source and tertiary uncast. This suits kind 11, which casts source to Function0 and
     * tertiary to HideListState, and kind 15, which casts them to ActionBlock and
     * ProfileViewModel2.
     */
    public ContentLambda(Object obj, Object obj2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int kind) {
        this.kind = kind;
        this.source = obj;
        this.tertiary = obj2;
        this.primary = mutableState;
        this.extra = mutableState2;
        this.secondary = mutableState3;
    }

    /**
     * Fixes kind 5. primary must hold a RepairSchedule or null, which picks the list that is
     * shown. extra and tertiary must hold Lists.
     */
    public ContentLambda(MutableState mutableState, MutableState mutableState2, PlaylistEditViewModel playlistEditViewModel, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 5;
        this.primary = mutableState;
        this.extra = mutableState2;
        this.source = playlistEditViewModel;
        this.secondary = mutableState3;
        this.tertiary = mutableState4;
    }

    /**
     * Fixes kind 4. primary must hold a PpvDetailsState, whose channels list becomes the rows.
     * tertiary is the Function2 handed to each row.
     */
    public ContentLambda(MutableState mutableState, MutableState mutableState2, AnnouncementViewModel announcementViewModel, Function2 function2, MutableState mutableState3) {
        this.kind = 4;
        this.primary = mutableState;
        this.extra = mutableState2;
        this.source = announcementViewModel;
        this.tertiary = function2;
        this.secondary = mutableState3;
    }

    /**
     * Used for kind 0, kind 3 and similar. Kind 0 casts source to PlaylistViewModel, and primary,
     * extra, secondary and tertiary must each hold a String-valued MutableState passed in that
     * order to loadXtreamPlaylist; kind 3 needs tertiary to be a MutableState holding a List.
     */
    public ContentLambda(X_2 viewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int kind) {
        this.kind = kind;
        this.source = viewModel;
        this.primary = mutableState;
        this.extra = mutableState2;
        this.secondary = mutableState3;
        this.tertiary = mutableState4;
    }

    /**
     * Fixes kind 6. The ArrayList is the row data, and the DateFormat goes unchanged to each row
     * renderer.
     */
    public ContentLambda(ArrayList arrayList, Function1 function1, MutableState mutableState, DateFormat dateFormat, MutableState mutableState2) {
        this.kind = 6;
        this.source = arrayList;
        this.secondary = function1;
        this.primary = mutableState;
        this.tertiary = dateFormat;
        this.extra = mutableState2;
    }

    /**
     * Fixes kind 2. extra holds a String that is passed as-is to every row, not read through a
     * state.
     */
    public ContentLambda(List list, String str, MetadataViewModel metadataViewModel, Function1 function1, MutableState mutableState) {
        this.kind = 2;
        this.source = list;
        this.extra = str;
        this.secondary = metadataViewModel;
        this.tertiary = function1;
        this.primary = mutableState;
    }

    /**
     * Fixes kind 9. primary must hold a Boolean that starts false, because invoke unboxes it and
     * uses it as a run-once guard.
     */
    public ContentLambda(ContentRouteViewModel contentRouteViewModel, ApiClient apiClient, CatchupConfig catchupConfig, MutableState mutableState, ProfileViewModel profileViewModel) {
        this.kind = 9;
        this.source = contentRouteViewModel;
        this.extra = apiClient;
        this.secondary = catchupConfig;
        this.primary = mutableState;
        this.tertiary = profileViewModel;
    }

    /**
     * Fixes kind 12. primary holds the category list and extra the channel list, both read through
     * getValue.
     */
    public ContentLambda(MutableState mutableState, ChannelViewModel channelViewModel, Function1 function1, MutableState mutableState2, Function0 function0) {
        this.kind = 12;
        this.primary = mutableState;
        this.source = channelViewModel;
        this.secondary = function1;
        this.extra = mutableState2;
        this.tertiary = function0;
    }

    /**
     * Fixes kind 10. The list is fixed at construction, while primary and extra are passed as
     * states to each row.
     */
    public ContentLambda(List list, CatchupViewModel catchupViewModel, CatchupState catchupState, MutableState mutableState, MutableState mutableState2) {
        this.kind = 10;
        this.source = list;
        this.secondary = catchupViewModel;
        this.tertiary = catchupState;
        this.primary = mutableState;
        this.extra = mutableState2;
    }

    /**
     * Fixes kind 14, pairing a lifecycle owner with a server and the UI state that the observer
     * updates.
     */
    public ContentLambda(v lifecycleOwner, DraroVioUiState draroVioUiState, MutableState mutableState, MutableState mutableState2, DraroVioServer draroVioServer) {
        this.kind = 14;
        this.source = lifecycleOwner;
        this.secondary = draroVioUiState;
        this.primary = mutableState;
        this.extra = mutableState2;
        this.tertiary = draroVioServer;
    }

    /**
     * Fixes kind 8. primary must hold a List of Channel, which is filtered on isHidden before
     * display.
     */
    public ContentLambda(MutableState mutableState, ChannelListViewModel channelListViewModel, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 8;
        this.primary = mutableState;
        this.source = channelListViewModel;
        this.extra = mutableState2;
        this.secondary = mutableState3;
        this.tertiary = mutableState4;
    }

    /**
     * Fixes kind 7. primary holds a nullable Integer selection that decides how many rows are
     * shown.
     */
    public ContentLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, PlayerViewModel playerViewModel, MutableState mutableState4) {
        this.kind = 7;
        this.primary = mutableState;
        this.extra = mutableState2;
        this.secondary = mutableState3;
        this.source = playerViewModel;
        this.tertiary = mutableState4;
    }

    /**
     * Fixes kind 1. Note that the host goes to secondary and the ItemSource to source, the reverse
     * of the argument order.
     */
    public ContentLambda(GridContentHost gridContentHost, ItemSource itemSource, MutableState mutableState, MutableState mutableState2, Function1 function1) {
        this.kind = 1;
        this.source = itemSource;
        this.primary = mutableState;
        this.secondary = gridContentHost;
        this.tertiary = function1;
        this.extra = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case body runs only its own casts. An unknown kind, 16 included, falls to default
        // and is treated as the series list layout.
        switch (this.kind) {
            case 0:
                // Kind 0 treats obj as the action picked on an error prompt. Every action
                // dismisses the error, and only TRY_AGAIN also starts a reload.
                ErrorAction errorAction = (ErrorAction) obj;
                PlaylistViewModel playlistViewModel = (PlaylistViewModel) this.source;
                MutableState mutableState = this.primary;
                switch (errorAction) {
                    case TRY_AGAIN:
                        playlistViewModel.dismissError();
                        // The four strings are read fresh at the moment of retry, in the fixed
                        // order primary, extra, secondary, tertiary. Reordering the fields would
                        // send the wrong values to loadXtreamPlaylist's parameters.
                        playlistViewModel.loadXtreamPlaylist((String) mutableState.getValue(), (String) ((MutableState) this.extra).getValue(), (String) ((MutableState) this.secondary).getValue(), (String) ((MutableState) this.tertiary).getValue());
                        break;
                    default:
                        playlistViewModel.dismissError();
                        break;
                }
                return VoidResult.INSTANCE;
            case 1:
                // Kind 1 fills a grid scope with one item per entry of the ItemSource. Keys come
                // from a ListMapper built around a ValueSetterAction on primary, and each cell is
                // drawn by ScreenContentLambda4.
                ItemScope items = (ItemScope) obj;
                ItemSource itemSource = (ItemSource) this.source;
                // The count is taken once per invoke, so the registered range matches the
                // ItemSource's size at that moment, not later growth.
                int countStates = itemSource.count();
                ValueSetterAction valueSetterAction = new ValueSetterAction(20, this.primary);
                ListMapper listMapper = new ListMapper(valueSetterAction, itemSource, 13);
                Function1 function1 = (Function1) this.tertiary;
                MutableState mutableState2 = (MutableState) this.extra;
                ComposableLambda composableLambda = new ComposableLambda(1758525504, new ScreenContentLambda4((GridContentHost) this.secondary, itemSource, this.primary, mutableState2, function1), true);
                items.items(countStates, listMapper, null, ContentTypeKey.DEFAULT_TYPE, composableLambda);
                // While the source's load status is Loading, a SlotConfig is inserted at position
                // 1 of the scope's headers and sticky is set. This adds that slot only during
                // loading.
                if (((LoadState) itemSource.state.getValue()).status instanceof Loading) {
                    MappingFunction mappingFunction = new MappingFunction(23);
                    ComposableLambda cachedLambda = ComposableCache.composable;
                    FlowLambda flowLambda = new FlowLambda(13, mappingFunction);
                    ContentSlot contentSlot = new ContentSlot(4, null);
                    SlotHolder slotHolder = new SlotHolder(4);
                    SlotConfig config = new SlotConfig(null, flowLambda, contentSlot, new ComposableLambda(-34608120, slotHolder, true));
                    items.headers.add(1, config);
                    items.sticky = true;
                }
                return VoidResult.INSTANCE;
            case 2:
                // Kind 2 registers one interval of list.size() rows. Keys come from TitleLambda
                // with KeySelector(3), and the second lambda is built from EditorListLambda(12).
                // Each row receives the same String, metadata view model, callback and primary
                // state.
                LazyListScope LazyColumn = (LazyListScope) obj;
                KeySelector keySelector = new KeySelector(3);
                List list = (List) this.source;
                int size = list.size();
                TitleLambda titleLambda = new TitleLambda(keySelector, list, 25);
                EditorListLambda editorListLambda = new EditorListLambda(12, list);
                Function1 function12 = (Function1) this.tertiary;
                LazyColumn.addInterval(size, titleLambda, editorListLambda, new ComposableLambda(-1091073711, new ListItemRenderer(list, (String) this.extra, (MetadataViewModel) this.secondary, function12, this.primary, 1), true));
                return VoidResult.INSTANCE;
            case 3:
                // Kind 3 adds two single items before the list. Both tab titles share the extra
                // state; the first pairs it with primary and index 0, the second with secondary
                // and index 1.
                LazyListScope LazyColumn2 = (LazyListScope) obj;
                CatchupTabTitle catchupTabTitle = new CatchupTabTitle((CatchupViewModel) this.source, this.primary, (MutableState) this.extra, 0);
                LazyListItems.addItem(LazyColumn2, null, new ComposableLambda(-480854109, catchupTabTitle, true), 3);
                CatchupTabTitle catchupTabTitle2 = new CatchupTabTitle((CatchupViewModel) this.source, (MutableState) this.secondary, (MutableState) this.extra, 1);
                LazyListItems.addItem(LazyColumn2, null, new ComposableLambda(1078040140, catchupTabTitle2, true), 3);
                // The list is read from tertiary at the time the scope is built, so the interval
                // size is a snapshot of that value.
                List list2 = (List) ((MutableState) this.tertiary).getValue();
                AccessorLambda accessorLambda = new AccessorLambda(2);
                int size2 = list2.size();
                EditorListLambda editorListLambda2 = new EditorListLambda(accessorLambda, list2, 14);
                EditorListLambda editorListLambda3 = new EditorListLambda(15, list2);
                LazyColumn2.addInterval(size2, editorListLambda2, editorListLambda3, new ComposableLambda(-632812321, new ListItemContent(list2, (CatchupViewModel) this.source, (MutableState) this.extra, 6), true));
                return VoidResult.INSTANCE;
            case 4:
                // Kind 4 emits two fixed items: a ScreenContent2 on primary, then an
                // OverlayContent on extra and primary. After them comes one row per channel in the
                // PpvDetailsState that primary holds.
                LazyListScope LazyColumn3 = (LazyListScope) obj;
                ScreenContent2 screenContent2 = new ScreenContent2(5, this.primary);
                LazyListItems.addItem(LazyColumn3, null, new ComposableLambda(122402421, screenContent2, true), 3);
                OverlayContent overlayContent = new OverlayContent((MutableState) this.extra, this.primary, 0);
                LazyListItems.addItem(LazyColumn3, null, new ComposableLambda(-1339486050, overlayContent, true), 3);
                MutableState mutableState3 = this.primary;
                List list3 = ((PpvDetailsState) mutableState3.getValue()).channels;
                int size3 = list3.size();
                EditorListLambda editorListLambda4 = new EditorListLambda(22, list3);
                AnnouncementViewModel announcementViewModel = (AnnouncementViewModel) this.source;
                // No key function is passed for these rows; the interval gets null in the key
                // position.
                LazyColumn3.addInterval(size3, null, editorListLambda4, new ComposableLambda(-632812321, new ItemListContent(list3, announcementViewModel, (Function2) this.tertiary, (MutableState) this.secondary, 3), true));
                return VoidResult.INSTANCE;
            case 5:
                // Kind 5 shows one of two lists depending on whether primary currently holds a
                // RepairSchedule.
                LazyListScope LazyColumn4 = (LazyListScope) obj;
                RepairSchedule editResponse = (RepairSchedule) this.primary.getValue();
                PlaylistEditViewModel playlistEditViewModel = (PlaylistEditViewModel) this.source;
                // With no RepairSchedule, the rows come from extra and are drawn by
                // ListItemContent with secondary. Once one is set, the rows come from tertiary and
                // are drawn by RelinkItemContent. For example, a set RepairSchedule with a
                // tertiary list of 3 gives 3 relink rows and hides the extra list entirely.
                if (editResponse == null) {
                    List list4 = (List) ((MutableState) this.extra).getValue();
                    int size4 = list4.size();
                    EditorListLambda editorListLambda5 = new EditorListLambda(23, list4);
                    LazyColumn4.addInterval(size4, null, editorListLambda5, new ComposableLambda(-632812321, new ListItemContent(list4, playlistEditViewModel, (MutableState) this.secondary, 8), true));
                } else {
                    List list5 = (List) ((MutableState) this.tertiary).getValue();
                    int size5 = list5.size();
                    EditorListLambda editorListLambda6 = new EditorListLambda(24, list5);
                    LazyColumn4.addInterval(size5, null, editorListLambda6, new ComposableLambda(-632812321, new RelinkItemContent(list5, playlistEditViewModel, 2), true));
                }
                return VoidResult.INSTANCE;
            case 6:
                // Kind 6 registers the captured ArrayList as rows. Keys come from ListMapper over
                // AccessorLambda(8), and each row gets the callback, primary state, date format
                // and extra state.
                LazyListScope LazyColumn5 = (LazyListScope) obj;
                AccessorLambda accessorLambda2 = new AccessorLambda(8);
                ArrayList arrayList = (ArrayList) this.source;
                int size6 = arrayList.size();
                ListMapper listMapper2 = new ListMapper(accessorLambda2, arrayList, 1);
                SyncLambda syncLambda = new SyncLambda(6, arrayList);
                LazyColumn5.addInterval(size6, listMapper2, syncLambda, new ComposableLambda(-632812321, new ListItemRenderer(arrayList, (Function1) this.secondary, this.primary, (DateFormat) this.tertiary, (MutableState) this.extra), true));
                return VoidResult.INSTANCE;
            case 7:
                // Kind 7 fills a grid scope whose rows depend on the selection in primary.
                ItemScope items2 = (ItemScope) obj;
                // A null selection shows the rows from the progression starting at 0 with end 3
                // and step 1. A set selection shows only that one row; for example, a value of 2
                // gives the list [2] and a single item.
                List list6 = this.primary.getValue() == null ? CollectionUtils.toList(new IntProgression(0, 3, 1)) : ListFactory.listOf((Integer) this.primary.getValue());
                int size7 = list6.size();
                ListIndexAccessor listIndexAccessor = new ListIndexAccessor(0, list6);
                PlayerViewModel playerViewModel = (PlayerViewModel) this.source;
                MutableState mutableState4 = (MutableState) this.extra;
                MutableState mutableState5 = (MutableState) this.secondary;
                MutableState mutableState6 = (MutableState) this.tertiary;
                // Each row receives the whole list plus primary, so it can compare its own value
                // against the current selection.
                items2.items(size7, null, null, listIndexAccessor, new ComposableLambda(699646206, new ItemRowContent(list6, mutableState4, mutableState5, playerViewModel, mutableState6, this.primary), true));
                return VoidResult.INSTANCE;
            case 8:
                // Kind 8 shows only channels whose isHidden flag is false. For example, 5 channels
                // with 2 hidden register an interval of 3.
                LazyListScope LazyColumn6 = (LazyListScope) obj;
                Iterable iterable = (List) this.primary.getValue();
                // Filtering into a new list leaves the state's list unchanged. Row indexes refer
                // to this filtered copy, which is passed to ItemRowContent twice.
                ArrayList arrayList2 = new ArrayList();
                for (Object item : iterable) {
                    if (!((Channel) item).isHidden) {
                        arrayList2.add(item);
                    }
                }
                AccessorLambda accessorLambda3 = new AccessorLambda(15);
                int size8 = arrayList2.size();
                ListMapper listMapper3 = new ListMapper(accessorLambda3, arrayList2, 7);
                SyncLambda syncLambda2 = new SyncLambda(8, arrayList2);
                LazyColumn6.addInterval(size8, listMapper3, syncLambda2, new ComposableLambda(-632812321, new ItemRowContent(arrayList2, (ChannelListViewModel) this.source, arrayList2, (MutableState) this.extra, (MutableState) this.secondary, (MutableState) this.tertiary, 2), true));
                return VoidResult.INSTANCE;
            case 9:
                // Kind 9 treats obj as the boolean result of an onboarding step and picks a
                // navigation target once.
                ContentRouteViewModel contentRouteViewModel = (ContentRouteViewModel) this.source;
                ApiClient apiClient = (ApiClient) this.extra;
                CatchupConfig catchupConfig = (CatchupConfig) this.secondary;
                MutableState mutableState7 = this.primary;
                ProfileViewModel profileViewModel = (ProfileViewModel) this.tertiary;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The flag in primary is set to true before any navigation, so later invokes do
                // nothing while it stays true.
                if (!((Boolean) mutableState7.getValue())) {
                    mutableState7.setValue(Boolean.TRUE);
                    boolean initialLoad = contentRouteViewModel.initialLoad;
                    String str = "onboarding/tutorial";
                    // With obj false, the pending navigator is cleared first, then the route is
                    // "setup/add" on initialLoad and "onboarding/tutorial" otherwise. For example,
                    // a false flag, obj false and initialLoad true clear the navigator and
                    // navigate with NavAction(17) to "setup/add".
                    if (!booleanValue) {
                        contentRouteViewModel.pendingRoute.navigator.clear(null);
                        String str2 = initialLoad ? "setup/add" : str;
                        apiClient.navigate(new NavAction(17), str2);
                    } else if (!initialLoad) {
                        apiClient.navigate(new NavAction(18), "onboarding/tutorial");
                    } else {
                        CoroutineLauncher.launch(catchupConfig, null, 0, new RouteSyncLambda(profileViewModel, apiClient, contentRouteViewModel, null), 3);
                    }
                }
                return VoidResult.INSTANCE;
            case 10:
                // Kind 10 registers one row per entry of the captured list. Keys come from
                // IndexedMapper over KeySelector(14), and each row gets the catch-up view model,
                // the CatchupState and both states.
                LazyListScope LazyColumn7 = (LazyListScope) obj;
                KeySelector keySelector2 = new KeySelector(14);
                List list7 = (List) this.source;
                int size9 = list7.size();
                IndexedMapper indexedMapper = new IndexedMapper(keySelector2, list7, 4);
                ListIndexAccessor listIndexAccessor2 = new ListIndexAccessor(13, list7);
                LazyColumn7.addInterval(size9, indexedMapper, listIndexAccessor2, new ComposableLambda(-1091073711, new ListItemRenderer(list7, (CatchupViewModel) this.secondary, (CatchupState) this.tertiary, this.primary, (MutableState) this.extra, 4), true));
                return VoidResult.INSTANCE;
            case 11:
                // Kind 11 runs when a hide banner is acted on. The Function0 in source is called
                // on every invoke to get a current ActionBlock, rather than one stored once.
                HideBanner hideBanner = (HideBanner) obj;
                ActionBlock actionBlock = (ActionBlock) ((Function0) this.source).invoke();
                ActionRunnable actionRunnable = new ActionRunnable((HideListState) this.tertiary, hideBanner, 0);
                MutableState mutableState8 = (MutableState) this.secondary;
                // resetState receives primary, extra and secondary in that order, together with
                // the action block and a runnable bound to the list state and this banner.
                HideScreenKt.resetState(this.primary, (MutableState) this.extra, mutableState8, actionBlock, actionRunnable);
                return VoidResult.INSTANCE;
            case 12:
                // Kind 12 lists categories and then channels, adding text headers only when both
                // sections can appear.
                LazyListScope LazyColumn8 = (LazyListScope) obj;
                MutableState mutableState9 = this.primary;
                List list8 = (List) mutableState9.getValue();
                ChannelViewModel channelViewModel = (ChannelViewModel) this.source;
                MutableState mutableState10 = (MutableState) this.extra;
                // Both headers depend on the category list. With no categories, neither header is
                // added and only the channel rows appear. With categories, "__ch_header__" is
                // added only if the channel list is also non-empty.
                if (!list8.isEmpty()) {
                    LazyListItems.addItem(LazyColumn8, "__cat_header__", TextLambdaHolder.composableOn, 2);
                    List list9 = (List) mutableState9.getValue();
                    KeyMapper keyMapper = new KeyMapper(21);
                    int size10 = list9.size();
                    SwitchLambda switchLambda = new SwitchLambda(keyMapper, list9, 5);
                    ListIndexLambda listIndexLambda = new ListIndexLambda(9, list9);
                    Function1 function13 = (Function1) this.secondary;
                    LazyColumn8.addInterval(size10, switchLambda, listIndexLambda, new ComposableLambda(-632812321, new ListItemContent(list9, channelViewModel, function13, 14), true));
                    if (!((List) mutableState10.getValue()).isEmpty()) {
                        LazyListItems.addItem(LazyColumn8, "__ch_header__", TextLambdaHolder.composableOff, 2);
                    }
                }
                // The channel interval is added on every call. An empty channel list registers an
                // interval of size 0 rather than being skipped.
                List list11 = (List) mutableState10.getValue();
                KeyMapper keyMapper2 = new KeyMapper(22);
                int size11 = list11.size();
                SwitchLambda switchLambda2 = new SwitchLambda(keyMapper2, list11, 6);
                ListIndexLambda listIndexLambda2 = new ListIndexLambda(10, list11);
                Function0 function0 = (Function0) this.tertiary;
                ItemListContent itemListContent = new ItemListContent(list11, channelViewModel, mutableState10, function0, 12);
                ComposableLambda composableLambda2 = new ComposableLambda(-632812321, itemListContent, true);
                LazyColumn8.addInterval(size11, switchLambda2, listIndexLambda2, composableLambda2);
                return VoidResult.INSTANCE;
            case 13:
                // Kind 13 fills a grid scope from the list in primary. Keys come from SwitchLambda
                // over FlowMapper(12), and each cell gets the VOD view model, the tertiary
                // callback and both states.
                ItemScope items3 = (ItemScope) obj;
                List list12 = (List) this.primary.getValue();
                FlowMapper flowMapper = new FlowMapper(12);
                int size12 = list12.size();
                SwitchLambda switchLambda3 = new SwitchLambda(flowMapper, list12, 19);
                items3.items(size12, switchLambda3, null, new ListIndexLambda(20, list12), new ComposableLambda(1229287273, new ListItemRenderer(list12, (VodListViewModel) this.source, (Function1) this.tertiary, (MutableState) this.extra, (MutableState) this.secondary, 5), true));
                return VoidResult.INSTANCE;
            case 14:
                // Kind 14 registers serverObserver through the owner's f().a call. It then returns
                // a PlayerDisposableEffect built from the same owner, observer, server and state
                // updater, instead of VoidResult.
                final LifecycleEvent DisposableEffect = (LifecycleEvent) obj;
                // The state updater ties the UI state to primary and extra, and the same instance
                // is shared by the observer and the returned effect.
                l_2 stateUpdater = new l_2((DraroVioUiState) this.secondary, this.primary, (MutableState) this.extra);
                ServerObserver serverObserver = new ServerObserver((DraroVioServer) this.tertiary, stateUpdater, 2);
                v lifecycleOwner = (v) this.source;
                lifecycleOwner.f().a(serverObserver);
                return new PlayerDisposableEffect(lifecycleOwner, serverObserver, (DraroVioServer) this.tertiary, stateUpdater);
            case 15:
                // Kind 15 always stores the captured ActionBlock in primary first, then branches
                // on obj.
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                this.primary.setValue((ActionBlock) this.source);
                // True clears extra to null and sets secondary to IdleState. False leaves both
                // states alone and updates the draft held by the ProfileViewModel2 instead.
                if (booleanValue2) {
                    ((MutableState) this.extra).setValue(null);
                    ((MutableState) this.secondary).setValue(IdleState.INSTANCE);
                } else {
                    ProfileViewModel2 profileViewModel2 = (ProfileViewModel2) this.tertiary;
                    MutableStateFlow2 mutableStateFlow2 = profileViewModel2.draftFlow;
                    // compareAndSet expects the value just read and retries until it succeeds, so
                    // the existing draft is updated. The copy sets one flag to true from the
                    // current value via the default-argument mask 15.
                    Object currentDraft;
                    do {
                        currentDraft = mutableStateFlow2.getValue();
                    } while (!mutableStateFlow2.compareAndSet(currentDraft, Draft.copyWith$default((Draft) currentDraft, null, null, false, null, true, 15)));
                }
                return VoidResult.INSTANCE;
            default:
                // Default handles every kind without its own case. It fills a grid scope from the
                // list in primary, keyed by KeyedRange over FlowMapper(27), with each cell drawn
                // by ListItemRenderer for the series view model.
                ItemScope items4 = (ItemScope) obj;
                List list13 = (List) this.primary.getValue();
                FlowMapper flowMapper2 = new FlowMapper(27);
                int size13 = list13.size();
                KeyedRange keyedRange = new KeyedRange(flowMapper2, list13, 11);
                // IndexChecker(2) over the same list takes the position that kind 13 fills with
                // ListIndexLambda. The callback and both states go to every cell unchanged.
                IndexChecker indexChecker = new IndexChecker(2, list13);
                items4.items(size13, keyedRange, null, indexChecker, new ComposableLambda(1229287273, new ListItemRenderer(list13, (SeriesViewModel2) this.source, (Function1) this.tertiary, (MutableState) this.extra, (MutableState) this.secondary, 6), true));
                return VoidResult.INSTANCE;
        }
    }
}
