/*
 * Feeds ChannelDetailsScreens.selectionDialog and then drawStorageDetails with values read from
 * many held states on each run. f reads the selection, query, results, flags and indices, then
 * builds or reuses two ItemPredicate objects through the composer before making the two calls. The
 * predicates hold cacheState and scheduleState themselves, so they see later values without being
 * rebuilt. When the check on the third argument and composer.B() both point to skipping, only
 * composer.O() runs.
 */
package app.channels2;

import java.util.List;
import java.util.Set;
import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.data.model.ChannelRepository;

public final class PlayerControls implements j4.f_2 {
    public final List items;
    public final int position;
    public final ChannelInfo channelInfo;
    public final ChannelInfo selectedInfo;
    public final boolean editMode;
    public final ChannelRepository repository;
    public final Set selectedIds;
    public final O.Y_2 cacheState;
    public final ChannelListViewModel viewModel;
    public final Channel channel;
    public final O.Y_2 scheduleState;
    public final ChannelInfo currentInfo;
    public final Channel currentChannel;
    public final Object infoList;
    public final boolean showActions;
    public final ChannelRepository pendingRepository;
    public final W3.h_2 pair;
    public final O.c0_2 selectedIndexState;
    public final O.Y_2 queryState;
    public final O.Y_2 resultsState;
    public final O.Y_2 loadingState;
    public final O.c0_2 focusIndexState;
    public final O.Y_2 titleState;
    public final O.Y_2 categoriesState;
    public final O.Y_2 playlistIdState;
    public final O.Y_2 screenTypeState;
    public final O.c0_2 chipIndexState;
    public final O.Y_2 searchVisibleState;
    public final O.Y_2 expandedState;
    public final O.Y_2 programsState;
    public final O.c0_2 programIndexState;
    public final O.Y_2 highlightState;
    public final O.c0_2 storageUsedState;
    public final O.c0_2 storageFreeState;
    public final O.c0_2 storageTotalState;

    /**
     * Arguments are stored by position, and several parameter names do not match their fields.
     * catchupState fills selectedIndexState, state13 fills highlightState, and catchupState5 to
     * catchupState7 fill the three storage states, so callers must pass them in field order.
     */
    public PlayerControls(List list, int i2, ChannelInfo channelInfo, ChannelInfo channelInfo2, boolean z, ChannelRepository channelRepository, Set set, O.Y_2 state, ChannelListViewModel channelListViewModel, Channel channel, O.Y_2 state2, ChannelInfo channelInfo3, Channel channel2, List infoList, boolean z2, ChannelRepository channelRepository2, W3.h_2 pair, O.c0_2 catchupState, O.Y_2 state3, O.Y_2 state4, O.Y_2 state5, O.c0_2 catchupState2, O.Y_2 state6, O.Y_2 state7, O.Y_2 state8, O.Y_2 state9, O.c0_2 catchupState3, O.Y_2 state10, O.Y_2 state11, O.Y_2 state12, O.c0_2 catchupState4, O.Y_2 state13, O.c0_2 catchupState5, O.c0_2 catchupState6, O.c0_2 catchupState7) {
        this.items = list;
        this.position = i2;
        this.channelInfo = channelInfo;
        this.selectedInfo = channelInfo2;
        this.editMode = z;
        this.repository = channelRepository;
        this.selectedIds = set;
        this.cacheState = state;
        this.viewModel = channelListViewModel;
        this.channel = channel;
        this.scheduleState = state2;
        this.currentInfo = channelInfo3;
        this.currentChannel = channel2;
        this.infoList = infoList;
        this.showActions = z2;
        this.pendingRepository = channelRepository2;
        this.pair = pair;
        this.selectedIndexState = catchupState;
        this.queryState = state3;
        this.resultsState = state4;
        this.loadingState = state5;
        this.focusIndexState = catchupState2;
        this.titleState = state6;
        this.categoriesState = state7;
        this.playlistIdState = state8;
        this.screenTypeState = state9;
        this.chipIndexState = catchupState3;
        this.searchVisibleState = state10;
        this.expandedState = state11;
        this.programsState = state12;
        this.programIndexState = catchupState4;
        this.highlightState = state13;
        this.storageUsedState = catchupState5;
        this.storageFreeState = catchupState6;
        this.storageTotalState = catchupState7;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        O.o_2 composer = (O.o_2) obj2;
        // The body runs unless (flags & 17) equals 16 and composer.B() returns true. For example,
        // flags 16 gives 16 ^ 16 = 0 and leaves the choice to composer.B(), while flags 0 or 17
        // gives a nonzero result and always runs the body.
        if (((((Number) obj3).intValue() & 17) ^ 16) != 0 || !composer.B()) {
            int selectedIndex = this.selectedIndexState.h();
            List items = this.items;
            int size = items.size() - 1;
            // The upper bound is items.size() - 1, floored at 0. An empty list therefore gives
            // bounds 0 and 0 rather than 0 and -1, while 4 items give bounds 0 and 3.
            int coerceIn = P1.b_2.C(selectedIndex, 0, size < 0 ? 0 : size);
            String str = (String) this.queryState.getValue();
            List list = (List) this.resultsState.getValue();
            boolean booleanValue = ((Boolean) this.loadingState.getValue()).booleanValue();
            int focusIndex = this.focusIndexState.h();
            String str2 = (String) this.titleState.getValue();
            List list2 = (List) this.categoriesState.getValue();
            Long l = (Long) this.playlistIdState.getValue();
            O.P0_2 screenTypeState = this.screenTypeState;
            // Outside the CAT_CHIPS screen type the chip index is -1, and chipIndexState is not
            // read at all.
            int chipIndex = (ListScreenType) screenTypeState.getValue() == ListScreenType.CAT_CHIPS ? this.chipIndexState.h() : -1;
            boolean booleanValue2 = ((Boolean) this.searchVisibleState.getValue()).booleanValue();
            boolean booleanValue3 = ((Boolean) this.expandedState.getValue()).booleanValue();
            List list3 = (List) this.programsState.getValue();
            int programIndex = this.programIndexState.h();
            boolean isPrograms = (ListScreenType) screenTypeState.getValue() == ListScreenType.PROGRAMS;
            composer.U(-1736860010);
            O.Y_2 cacheState = this.cacheState;
            boolean changed = composer.f(cacheState);
            ChannelListViewModel channelListViewModel = this.viewModel;
            boolean changed2 = changed | composer.h(channelListViewModel);
            Channel channel = this.channel;
            boolean changed3 = changed2 | composer.f(channel);
            Object rememberedValue = composer.K();
            O.S_2 empty = O.k_2.a;
            // A mode-0 ItemPredicate is built only when the check on cacheState, the view model or
            // channel returns true, or when the stored slot holds the sentinel O.k_2.a. Otherwise
            // the stored instance is reused, so selectionDialog keeps getting the same predicate
            // object while these inputs stay the same.
            if (changed3 || rememberedValue == empty) {
                rememberedValue = new ItemPredicate(channelListViewModel, channel, cacheState, 0);
                composer.e0(rememberedValue);
            }
            j4.c_2 cachedPredicate = (j4.c_2) rememberedValue;
            composer.p(false);
            composer.U(-1736856620);
            boolean changed4 = composer.h(channelListViewModel) | composer.f(channel);
            O.Y_2 scheduleState = this.scheduleState;
            boolean changed5 = changed4 | composer.f(scheduleState);
            Object rememberedValue2 = composer.K();
            // The schedule predicate uses mode 1, so it tests findScheduledProgram against the
            // List in scheduleState. It is rebuilt when the check on the view model, channel or
            // scheduleState returns true, or when the slot holds the sentinel.
            if (changed5 || rememberedValue2 == empty) {
                rememberedValue2 = new ItemPredicate(channelListViewModel, channel, scheduleState, 1);
                composer.e0(rememberedValue2);
            }
            j4.c_2 scheduledPredicate = (j4.c_2) rememberedValue2;
            composer.p(false);
            boolean highlighted = ((Boolean) this.highlightState.getValue()).booleanValue();
            // The argument order must match selectionDialog exactly. coerceIn stands in for the
            // raw selected index, while focusIndex and programIndex are passed as read, without
            // bounds.
            ChannelDetailsScreens.selectionDialog(items, this.position, coerceIn, str, list, booleanValue, focusIndex, str2, list2, l, chipIndex, booleanValue2, this.channelInfo, this.selectedInfo, booleanValue3, list3, programIndex, isPrograms, this.editMode, this.repository, this.selectedIds, cachedPredicate, scheduledPredicate, highlighted, composer, 0, 0, 0);
            // The repository flag is pendingRepository != null. The three storage values are read
            // from their states at this run.
            ChannelDetailsScreens.drawStorageDetails((ListScreenType) screenTypeState.getValue(), this.currentInfo, this.currentChannel, (List) this.infoList, this.storageUsedState.h(), this.storageFreeState.h(), this.storageTotalState.h(), this.showActions, this.pendingRepository != null, this.editMode, this.pair, composer, 0, 6);
        } else {
            composer.O();
        }
        return W3.B_2.a;
    }
}
