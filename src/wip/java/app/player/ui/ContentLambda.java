package app.player.ui;

import announcement.actions.AnnouncementViewModel;
import announcement.actions.PpvDetailsState;
import app.animation.SwitchLambda;
import app.catchup.CatchupViewModel;
import app.channels2.ChannelListViewModel;
import app.channels2.ChannelViewModel;
import app.channels2.TextLambdaHolder;
import app.keys.KeySelector;
import app.data.filter.PlayerViewModel;
import app.data.model.Channel;
import app.details.KeyMapper;
import app.errors.ErrorAction;
import app.lazy.ItemKeyLambda;
import app.lazygrid.KeyedRange;
import app.motion.ListItemContent;
import app.navigation.ContentRouteViewModel;
import app.navigation.NavOptionsAction;
import app.navigation.RouteSyncLambda;
import app.observer.ServerObserver;
import app.drarovio.DraroVioServer;
import app.drarovio.DraroVioUiState;
import app.player.ui2.PlayerDisposableEffect;
import app.player.ui3.VodListViewModel;
import app.playlist.editor.PlaylistEditViewModel;
import app.playlist.editor.RelinkItemContent;
import app.profile.ui.Draft;
import app.profile.ui.IdleState;
import app.profile.ui.ProfileViewModel;
import app.profile.ui.ProfileViewModel2;
import app.series.IndexChecker;
import app.series.SeriesViewModel2;
import app.settings.ItemListContent;
import app.settings.MappingFunction;
import app.settings.ValueSetterAction;
import androidx.compose.runtime.MutableIntState;
import app.state2.ActionBlock;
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
import app.ui2.MetadataViewModel;
import app.ui2.OverlayContent;
import app.ui2.ScreenContent2;
import app.ui2.ScreenContentLambda4;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavHostController;
import androidx.paging.LoadState;
import androidx.paging.compose.LazyFoundationExtensionsKt;
import androidx.paging.compose.LazyPagingItems;
import androidx.media3.exoplayer.source.l_2;

import com.telvivik.player.data.playlist.edit.RepairSchedule;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One Function1 shared by many call sites; kind picks the branch in invoke, and each constructor
 * stores its arguments into the generic fields in a fixed layout that the matching branch casts
 * back, so a field's meaning depends on kind and the two must change together.
 */
public final class ContentLambda implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final Object source;
    public final MutableState primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object extra;

    /**
     * Used for kind 0: source is cast to PlaylistViewModel, and primary, extra, secondary and
     * tertiary must each hold a String-valued MutableState passed in that order to
     * loadXtreamPlaylist.
     */
    public ContentLambda(MutableState mutableState, ViewModel viewModel, Function1 function1, MutableState mutableState2, MutableState mutableState3, int kind) {
        this.kind = kind;
        this.primary = mutableState;
        this.source = viewModel;
        this.tertiary = function1;
        this.extra = mutableState2;
        this.secondary = mutableState3;
    }

    /**
     * Generic layout for kinds whose caller supplies kind; the branch casts source and tertiary,
     * so passing objects of other types fails with ClassCastException only when invoke runs.
     */
    public ContentLambda(Object obj, Object obj2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int kind) {
        this.kind = kind;
        this.source = obj;
        this.tertiary = obj2;
        this.primary = mutableState;
        this.extra = mutableState2;
        this.secondary = mutableState3;
    }

    public ContentLambda(MutableState mutableState, MutableState mutableState2, PlaylistEditViewModel playlistEditViewModel, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 5;
        this.primary = mutableState;
        this.extra = mutableState2;
        this.source = playlistEditViewModel;
        this.secondary = mutableState3;
        this.tertiary = mutableState4;
    }

    /**
     * Kind 4 expects primary to hold a PpvDetailsState; its channels list drives the item count.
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
     * Used for kind 3 and similar: tertiary must be a MutableState holding a List.
     */
    public ContentLambda(ViewModel viewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int kind) {
        this.kind = kind;
        this.source = viewModel;
        this.primary = mutableState;
        this.extra = mutableState2;
        this.secondary = mutableState3;
        this.tertiary = mutableState4;
    }

    /**
     * Kind 6 reads the ArrayList directly, so later mutations of that list change what the next
     * invoke renders.
     */
    public ContentLambda(ArrayList arrayList, Function1 function1, MutableState mutableState, DateFormat dateFormat, MutableState mutableState2) {
        this.kind = 6;
        this.source = arrayList;
        this.secondary = function1;
        this.primary = mutableState;
        this.tertiary = dateFormat;
        this.extra = mutableState2;
    }

    public ContentLambda(List list, String str, MetadataViewModel metadataViewModel, Function1 function1, MutableState mutableState) {
        this.kind = 2;
        this.source = list;
        this.extra = str;
        this.secondary = metadataViewModel;
        this.tertiary = function1;
        this.primary = mutableState;
    }

    public ContentLambda(ContentRouteViewModel contentRouteViewModel, NavHostController apiClient, CoroutineScope catchupConfig, MutableState mutableState, ProfileViewModel profileViewModel) {
        this.kind = 9;
        this.source = contentRouteViewModel;
        this.extra = apiClient;
        this.secondary = catchupConfig;
        this.primary = mutableState;
        this.tertiary = profileViewModel;
    }

    public ContentLambda(MutableState mutableState, ChannelViewModel channelViewModel, Function1 function1, MutableState mutableState2, Function0 function0) {
        this.kind = 12;
        this.primary = mutableState;
        this.source = channelViewModel;
        this.secondary = function1;
        this.extra = mutableState2;
        this.tertiary = function0;
    }

    /**
     * Kind 10 snapshots source size at each invoke; the list is not copied.
     */
    public ContentLambda(List list, CatchupViewModel catchupViewModel, MutableIntState catchupState, MutableState mutableState, MutableState mutableState2) {
        this.kind = 10;
        this.source = list;
        this.secondary = catchupViewModel;
        this.tertiary = catchupState;
        this.primary = mutableState;
        this.extra = mutableState2;
    }

    /**
     * Kind 14 registers an observer on invoke and returns the disposable that undoes it.
     */
    public ContentLambda(LifecycleOwner lifecycleOwner, DraroVioUiState draroVioUiState, MutableState mutableState, MutableState mutableState2, DraroVioServer draroVioServer) {
        this.kind = 14;
        this.source = lifecycleOwner;
        this.secondary = draroVioUiState;
        this.primary = mutableState;
        this.extra = mutableState2;
        this.tertiary = draroVioServer;
    }

    public ContentLambda(MutableState mutableState, ChannelListViewModel channelListViewModel, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 8;
        this.primary = mutableState;
        this.source = channelListViewModel;
        this.extra = mutableState2;
        this.secondary = mutableState3;
        this.tertiary = mutableState4;
    }

    public ContentLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, PlayerViewModel playerViewModel, MutableState mutableState4) {
        this.kind = 7;
        this.primary = mutableState;
        this.extra = mutableState2;
        this.secondary = mutableState3;
        this.source = playerViewModel;
        this.tertiary = mutableState4;
    }

    /**
     * Kind 1 stores the ItemSource in source and the host in secondary, the reverse of the
     * parameter order.
     */
    public ContentLambda(GridContentHost gridContentHost, LazyPagingItems itemSource, MutableState mutableState, MutableState mutableState2, Function1 function1) {
        this.kind = 1;
        this.source = itemSource;
        this.primary = mutableState;
        this.secondary = gridContentHost;
        this.tertiary = function1;
        this.extra = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ErrorAction errorAction = (ErrorAction) obj;
                PlaylistViewModel playlistViewModel = (PlaylistViewModel) this.source;
                MutableState mutableState = this.primary;
                // Only TRY_AGAIN reloads; every other action just dismisses, so the error is
                // always cleared before any retry starts.
                switch (errorAction) {
                    case TRY_AGAIN:
                        playlistViewModel.dismissError();
                        // Values are read at invoke time, so the retry uses the current field
                        // contents rather than those at construction.
                        playlistViewModel.loadXtreamPlaylist((String) mutableState.getValue(), (String) ((MutableState) this.extra).getValue(), (String) ((MutableState) this.secondary).getValue(), (String) ((MutableState) this.tertiary).getValue());
                        break;
                    default:
                        playlistViewModel.dismissError();
                        break;
                }
                return Unit.INSTANCE;
            case 1:
                LazyGridScope items = (LazyGridScope) obj;
                LazyPagingItems itemSource = (LazyPagingItems) this.source;
                int countStates = itemSource.getItemCount();
                ValueSetterAction valueSetterAction = new ValueSetterAction(20, this.primary);
                Function1 listMapper = LazyFoundationExtensionsKt.itemKey(itemSource, valueSetterAction);
                Function1 function1 = (Function1) this.tertiary;
                MutableState mutableState2 = (MutableState) this.extra;
                ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1758525504, true, new ScreenContentLambda4((GridContentHost) this.secondary, itemSource, this.primary, mutableState2, function1));
                // Count is taken once per invoke; items appended to the source later appear only
                // after the next invoke.
                items.items(countStates, listMapper, null, LazyFoundationExtensionsKt.itemContentType(itemSource, null), (Function4) composableLambda);
                // A loading footer is added only while the source status is Loading, so an idle or
                // failed source shows no trailing slot.
                if (itemSource.getLoadState().getAppend() instanceof LoadState.Loading) {
                    MappingFunction mappingFunction = new MappingFunction(23);
                    ComposableLambda cachedLambda = ComposableCache.composable;
                    items.item(null, mappingFunction, null, (Function3) cachedLambda);
                }
                return Unit.INSTANCE;
            case 2:
                LazyListScope LazyColumn = (LazyListScope) obj;
                KeySelector keySelector = new KeySelector(3);
                List list = (List) this.source;
                int size = list.size();
                ItemKeyLambda titleLambda = new ItemKeyLambda(keySelector, list, 25);
                ListIndexLambda editorListLambda = new ListIndexLambda(12, list);
                Function1 function12 = (Function1) this.tertiary;
                LazyColumn.items(size, titleLambda, editorListLambda, (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true, new ListItemRenderer(list, (String) this.extra, (MetadataViewModel) this.secondary, function12, this.primary, 1)));
                return Unit.INSTANCE;
            case 3:
                LazyListScope LazyColumn2 = (LazyListScope) obj;
                CatchupTabTitle catchupTabTitle = new CatchupTabTitle((CatchupViewModel) this.source, this.primary, (MutableState) this.extra, 0);
                LazyColumn2.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-480854109, true, catchupTabTitle));
                CatchupTabTitle catchupTabTitle2 = new CatchupTabTitle((CatchupViewModel) this.source, (MutableState) this.secondary, (MutableState) this.extra, 1);
                LazyColumn2.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1078040140, true, catchupTabTitle2));
                // The list is read once here and shared by the key, type and content lambdas, so
                // all three see the same snapshot.
                List list2 = (List) ((MutableState) this.tertiary).getValue();
                AccessorLambda accessorLambda = new AccessorLambda(2);
                int size2 = list2.size();
                ItemKeyLambda editorListLambda2 = new ItemKeyLambda(accessorLambda, list2, 14);
                ListIndexLambda editorListLambda3 = new ListIndexLambda(15, list2);
                LazyColumn2.items(size2, editorListLambda2, editorListLambda3, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ListItemContent(list2, (CatchupViewModel) this.source, (MutableState) this.extra, 6)));
                return Unit.INSTANCE;
            case 4:
                LazyListScope LazyColumn3 = (LazyListScope) obj;
                ScreenContent2 screenContent2 = new ScreenContent2(5, this.primary);
                LazyColumn3.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(122402421, true, screenContent2));
                OverlayContent overlayContent = new OverlayContent((MutableState) this.extra, this.primary, 0);
                LazyColumn3.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1339486050, true, overlayContent));
                MutableState mutableState3 = this.primary;
                // Both header items are added before the channel interval, so the channels always
                // follow them.
                List list3 = ((PpvDetailsState) mutableState3.getValue()).getChannels();
                int size3 = list3.size();
                ListIndexLambda editorListLambda4 = new ListIndexLambda(22, list3);
                AnnouncementViewModel announcementViewModel = (AnnouncementViewModel) this.source;
                LazyColumn3.items(size3, null, editorListLambda4, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemListContent(list3, announcementViewModel, (Function2) this.tertiary, (MutableState) this.secondary, 3)));
                return Unit.INSTANCE;
            case 5:
                LazyListScope LazyColumn4 = (LazyListScope) obj;
                RepairSchedule editResponse = (RepairSchedule) this.primary.getValue();
                PlaylistEditViewModel playlistEditViewModel = (PlaylistEditViewModel) this.source;
                // A null RepairSchedule shows the editable list from extra; any non-null value
                // switches to the relink list from tertiary.
                if (editResponse == null) {
                    List list4 = (List) ((MutableState) this.extra).getValue();
                    int size4 = list4.size();
                    ListIndexLambda editorListLambda5 = new ListIndexLambda(23, list4);
                    LazyColumn4.items(size4, null, editorListLambda5, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ListItemContent(list4, playlistEditViewModel, (MutableState) this.secondary, 8)));
                } else {
                    List list5 = (List) ((MutableState) this.tertiary).getValue();
                    int size5 = list5.size();
                    ListIndexLambda editorListLambda6 = new ListIndexLambda(24, list5);
                    LazyColumn4.items(size5, null, editorListLambda6, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new RelinkItemContent(list5, playlistEditViewModel, 2)));
                }
                return Unit.INSTANCE;
            case 6:
                LazyListScope LazyColumn5 = (LazyListScope) obj;
                AccessorLambda accessorLambda2 = new AccessorLambda(8);
                ArrayList arrayList = (ArrayList) this.source;
                int size6 = arrayList.size();
                ItemKeyLambda listMapper2 = new ItemKeyLambda(accessorLambda2, arrayList, 1);
                ListIndexLambda syncLambda = new ListIndexLambda(6, arrayList);
                LazyColumn5.items(size6, listMapper2, syncLambda, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ListItemRenderer(arrayList, (Function1) this.secondary, this.primary, (DateFormat) this.tertiary, (MutableState) this.extra)));
                return Unit.INSTANCE;
            case 7:
                LazyGridScope items2 = (LazyGridScope) obj;
                // With no selection the rows are indices 0, 1, 2 (range 0 until 3 with step 1);
                // with a selection only that one Integer is shown. A null value in primary is the
                // only trigger for the full set.
                List list6 = this.primary.getValue() == null ? CollectionsKt.toList(RangesKt.until(0, 3)) : CollectionsKt.listOf((Integer) this.primary.getValue());
                int size7 = list6.size();
                ListIndexAccessor listIndexAccessor = new ListIndexAccessor(0, list6);
                PlayerViewModel playerViewModel = (PlayerViewModel) this.source;
                MutableState mutableState4 = (MutableState) this.extra;
                MutableState mutableState5 = (MutableState) this.secondary;
                MutableState mutableState6 = (MutableState) this.tertiary;
                items2.items(size7, null, null, listIndexAccessor, (Function4) ComposableLambdaKt.composableLambdaInstance(699646206, true, new ItemRowContent(list6, mutableState4, mutableState5, playerViewModel, mutableState6, this.primary)));
                return Unit.INSTANCE;
            case 8:
                LazyListScope LazyColumn6 = (LazyListScope) obj;
                // Hidden channels are filtered into a fresh list before sizing, so count, keys and
                // content all use the same filtered indices; an empty result adds an empty
                // interval.
                Iterable iterable = (List) this.primary.getValue();
                ArrayList arrayList2 = new ArrayList();
                for (Object item : iterable) {
                    if (!((Channel) item).isHidden()) {
                        arrayList2.add(item);
                    }
                }
                AccessorLambda accessorLambda3 = new AccessorLambda(15);
                int size8 = arrayList2.size();
                ItemKeyLambda listMapper3 = new ItemKeyLambda(accessorLambda3, arrayList2, 7);
                ListIndexLambda syncLambda2 = new ListIndexLambda(8, arrayList2);
                LazyColumn6.items(size8, listMapper3, syncLambda2, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemRowContent(arrayList2, (ChannelListViewModel) this.source, arrayList2, (MutableState) this.extra, (MutableState) this.secondary, (MutableState) this.tertiary, 2)));
                return Unit.INSTANCE;
            case 9:
                ContentRouteViewModel contentRouteViewModel = (ContentRouteViewModel) this.source;
                NavHostController apiClient = (NavHostController) this.extra;
                CoroutineScope catchupConfig = (CoroutineScope) this.secondary;
                MutableState mutableState7 = this.primary;
                ProfileViewModel profileViewModel = (ProfileViewModel) this.tertiary;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // primary acts as a one-shot guard: it is set to true before navigating, so later
                // invokes do nothing until something resets it.
                if (!((Boolean) mutableState7.getValue())) {
                    mutableState7.setValue(Boolean.TRUE);
                    boolean initialLoad = contentRouteViewModel.getInitialLoad();
                    String str = "onboarding/tutorial";
                    // With false input the pending route is cleared and navigation goes to setup
                    // when initialLoad is set, otherwise to the tutorial.
                    if (!booleanValue) {
                        contentRouteViewModel.getPendingRoute().clearNavigationRoute();
                        String str2 = initialLoad ? "setup/add" : str;
                        apiClient.navigate(str2, new NavOptionsAction(17));
                    } else if (!initialLoad) {
                        apiClient.navigate("onboarding/tutorial", new NavOptionsAction(18));
                    } else {
                        // When both input and initialLoad are true, routing is deferred to a
                        // coroutine instead of navigating immediately.
                        BuildersKt.launch(catchupConfig, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RouteSyncLambda(profileViewModel, apiClient, contentRouteViewModel));
                    }
                }
                return Unit.INSTANCE;
            case 10:
                LazyListScope LazyColumn7 = (LazyListScope) obj;
                KeySelector keySelector2 = new KeySelector(14);
                List list7 = (List) this.source;
                int size9 = list7.size();
                ItemKeyLambda indexedMapper = new ItemKeyLambda(keySelector2, list7, 4);
                ListIndexAccessor listIndexAccessor2 = new ListIndexAccessor(13, list7);
                LazyColumn7.items(size9, indexedMapper, listIndexAccessor2, (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true, new ListItemRenderer(list7, (CatchupViewModel) this.secondary, (MutableIntState) this.tertiary, this.primary, (MutableState) this.extra, 4)));
                return Unit.INSTANCE;
            case 11:
                HideBanner hideBanner = (HideBanner) obj;
                // The supplier in source is invoked on every call, so each reset gets a freshly
                // produced ActionBlock.
                ActionBlock actionBlock = (ActionBlock) ((Function0) this.source).invoke();
                ActionRunnable actionRunnable = new ActionRunnable((HideListState) this.tertiary, hideBanner, 0);
                MutableState mutableState8 = (MutableState) this.secondary;
                HideScreenKt.resetState(this.primary, (MutableState) this.extra, mutableState8, actionBlock, actionRunnable);
                return Unit.INSTANCE;
            case 12:
                LazyListScope LazyColumn8 = (LazyListScope) obj;
                MutableState mutableState9 = this.primary;
                List list8 = (List) mutableState9.getValue();
                ChannelViewModel channelViewModel = (ChannelViewModel) this.source;
                MutableState mutableState10 = (MutableState) this.extra;
                // Category items and their header appear only when categories exist; the channel
                // header is added only if channels also exist.
                if (!list8.isEmpty()) {
                    // Fixed string keys keep the headers distinct from item keys so the lazy list
                    // can track them across recomposition.
                    LazyColumn8.item("__cat_header__", null, TextLambdaHolder.composableOn);
                    List list9 = (List) mutableState9.getValue();
                    KeyMapper keyMapper = new KeyMapper(21);
                    int size10 = list9.size();
                    SwitchLambda switchLambda = new SwitchLambda(keyMapper, list9, 5);
                    ListIndexLambda listIndexLambda = new ListIndexLambda(9, list9);
                    Function1 function13 = (Function1) this.secondary;
                    LazyColumn8.items(size10, switchLambda, listIndexLambda, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ListItemContent(list9, channelViewModel, function13, 14)));
                    if (!((List) mutableState10.getValue()).isEmpty()) {
                        LazyColumn8.item("__ch_header__", null, TextLambdaHolder.composableOff);
                    }
                }
                // Channels are always added, even without categories, in which case they have no
                // header.
                List list11 = (List) mutableState10.getValue();
                KeyMapper keyMapper2 = new KeyMapper(22);
                int size11 = list11.size();
                SwitchLambda switchLambda2 = new SwitchLambda(keyMapper2, list11, 6);
                ListIndexLambda listIndexLambda2 = new ListIndexLambda(10, list11);
                Function0 function0 = (Function0) this.tertiary;
                ItemListContent itemListContent = new ItemListContent(list11, channelViewModel, mutableState10, function0, 12);
                ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(-632812321, true, itemListContent);
                LazyColumn8.items(size11, switchLambda2, listIndexLambda2, (Function4) composableLambda2);
                return Unit.INSTANCE;
            case 13:
                LazyGridScope items3 = (LazyGridScope) obj;
                List list12 = (List) this.primary.getValue();
                FlowMapper flowMapper = new FlowMapper(12);
                int size12 = list12.size();
                SwitchLambda switchLambda3 = new SwitchLambda(flowMapper, list12, 19);
                items3.items(size12, switchLambda3, null, new ListIndexLambda(20, list12), (Function4) ComposableLambdaKt.composableLambdaInstance(1229287273, true, new ListItemRenderer(list12, (VodListViewModel) this.source, (Function1) this.tertiary, (MutableState) this.extra, (MutableState) this.secondary, 5)));
                return Unit.INSTANCE;
            case 14:
                final DisposableEffectScope DisposableEffect = (DisposableEffectScope) obj;
                l_2 stateUpdater = new l_2((DraroVioUiState) this.secondary, this.primary, (MutableState) this.extra);
                ServerObserver serverObserver = new ServerObserver((DraroVioServer) this.tertiary, stateUpdater, 2);
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.source;
                // The observer is attached on every invoke; the returned effect holds the same
                // owner, observer and updater so disposal can detach exactly what was added.
                lifecycleOwner.getLifecycle().addObserver(serverObserver);
                return new PlayerDisposableEffect(lifecycleOwner, serverObserver, (DraroVioServer) this.tertiary, stateUpdater);
            case 15:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                // primary is set before branching, so both outcomes leave it holding the source
                // ActionBlock.
                this.primary.setValue((ActionBlock) this.source);
                if (booleanValue2) {
                    ((MutableState) this.extra).setValue(null);
                    ((MutableState) this.secondary).setValue(IdleState.INSTANCE);
                } else {
                    ProfileViewModel2 profileViewModel2 = (ProfileViewModel2) this.tertiary;
                    MutableStateFlow mutableStateFlow2 = profileViewModel2.getDraftFlow();
                    // The draft keeps its fields, drops a typed new PIN and marks the PIN for
                    // removal (Kotlin's copy with defaults cannot be called from Java).
                    Draft draft = (Draft) mutableStateFlow2.getValue();
                    mutableStateFlow2.compareAndSet(draft, draft.copy(draft.getName(), draft.getAvatar(), draft.isKids(), draft.getHasPin(), null, true));
                }
                return Unit.INSTANCE;
            // Covers kind 16 and any kind with no matching case.
            default:
                LazyGridScope items4 = (LazyGridScope) obj;
                List list13 = (List) this.primary.getValue();
                FlowMapper flowMapper2 = new FlowMapper(27);
                int size13 = list13.size();
                KeyedRange keyedRange = new KeyedRange(flowMapper2, list13, 11);
                IndexChecker indexChecker = new IndexChecker(list13);
                items4.items(size13, keyedRange, null, indexChecker, (Function4) ComposableLambdaKt.composableLambdaInstance(1229287273, true, new ListItemRenderer(list13, (SeriesViewModel2) this.source, (Function1) this.tertiary, (MutableState) this.extra, (MutableState) this.secondary, 6)));
                return Unit.INSTANCE;
        }
    }
}
