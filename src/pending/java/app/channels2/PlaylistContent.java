/*
 * Passes the current channel, its info list, the selected index and a programs flag to
 * ChannelDetailsScreens.showChannelDetails, together with two ListStateChecker callbacks and the
 * highlight flag. Each state is read when this block is invoked. The checkers are then built or
 * reused through the composer before the single call. There is no skip path: every invocation ends
 * in showChannelDetails.
 */
package app.channels2;

import java.util.List;
import app.data.model.Channel;
import app.data.model.ChannelRepository;
import app.ui2.ListStateChecker;

public final class PlaylistContent implements j4.f_2 {
    public final boolean enabled;
    public final ChannelRepository repository;
    public final O.Y_2 cacheState;
    public final ChannelListViewModel viewModel;
    public final O.Y_2 channelState;
    public final O.Y_2 scheduleState;
    public final O.Y_2 infoListState;
    public final O.c0_2 selectedIndexState;
    public final O.Y_2 screenTypeState;
    public final O.Y_2 highlightState;

    public PlaylistContent(boolean z, ChannelRepository channelRepository, O.Y_2 state, ChannelListViewModel channelListViewModel, O.Y_2 state2, O.Y_2 state3, O.Y_2 state4, O.c0_2 catchupState, O.Y_2 state5, O.Y_2 state6) {
        this.enabled = z;
        this.repository = channelRepository;
        this.cacheState = state;
        this.viewModel = channelListViewModel;
        this.channelState = state2;
        this.scheduleState = state3;
        this.infoListState = state4;
        this.selectedIndexState = catchupState;
        this.screenTypeState = state5;
        this.highlightState = state6;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        O.o_2 composer = (O.o_2) obj2;
        // reading the defaults makes sure the screens class is initialized
        List list = ChannelDetailsScreens.defaultItems;
        O.Y_2 channelState = this.channelState;
        // channel is a snapshot taken for this call, while both checkers are given channelState
        // itself.
        Channel channel = (Channel) channelState.getValue();
        List infoList = (List) this.infoListState.getValue();
        int selectedIndex = this.selectedIndexState.h();
        // isPrograms is true only for the PROGRAMS screen type; any other screen type gives false.
        boolean isPrograms = (ListScreenType) this.screenTypeState.getValue() == ListScreenType.PROGRAMS;
        composer.U(-473023636);
        O.Y_2 cacheState = this.cacheState;
        boolean changed = composer.f(cacheState);
        ChannelListViewModel viewModel = this.viewModel;
        boolean changed2 = changed | composer.h(viewModel) | composer.f(channelState);
        Object rememberedValue = composer.K();
        O.S_2 empty = O.k_2.a;
        // The mode-1 checker is rebuilt when the check on cacheState, the view model or
        // channelState returns true, or when the stored slot holds the sentinel O.k_2.a. Otherwise
        // the stored instance is reused.
        if (changed2 || rememberedValue == empty) {
            rememberedValue = new ListStateChecker(viewModel, cacheState, channelState, 1);
            composer.e0(rememberedValue);
        }
        j4.c_2 firstChecker = (j4.c_2) rememberedValue;
        composer.p(false);
        composer.U(-473020374);
        boolean changed3 = composer.h(viewModel) | composer.f(channelState);
        O.Y_2 scheduleState = this.scheduleState;
        boolean changed4 = changed3 | composer.f(scheduleState);
        Object rememberedValue2 = composer.K();
        // ListStateChecker receives its two states in a different order per mode: channelState
        // comes second for mode 1 and first for mode 2, so each pair must stay in these positions.
        if (changed4 || rememberedValue2 == empty) {
            rememberedValue2 = new ListStateChecker(viewModel, channelState, scheduleState, 2);
            composer.e0(rememberedValue2);
        }
        j4.c_2 secondChecker = (j4.c_2) rememberedValue2;
        composer.p(false);
        boolean highlighted = ((Boolean) this.highlightState.getValue()).booleanValue();
        // firstChecker and secondChecker fill the two callback slots in that order, after the
        // enabled flag and repository.
        ChannelDetailsScreens.showChannelDetails(channel, infoList, selectedIndex, isPrograms, this.enabled, this.repository, firstChecker, secondChecker, highlighted, composer, 0);
        return W3.B_2.a;
    }
}
