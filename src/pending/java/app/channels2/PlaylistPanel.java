/*
 * Builds a playlist panel in two calls. PlayerScreenComponents.showChannelList gets the
 * categories, query, playlists and playlist filter with three callbacks and listFocus.
 * PlayerScreenComponents.showContentState then gets the items, selected ids, loading flag and
 * current text with three more callbacks and contentFocus. Callbacks are passed to composer.e0 and
 * reused on later runs unless a check on their inputs returns true or the stored value is the
 * sentinel O.k_2.a.
 */
package app.channels2;

import com.telvivik.player.data.local.dao.ViewModelStateAction;
import app.hide.ui.ReferenceInvoker;
import app.home.ValueSetterLambda;
import java.util.List;
import java.util.Set;
import settings.ListActionHandler;
import app.settings.RouteHandler;
import app.ui2.ScreenStateHandler;

public final class PlaylistPanel implements j4.e_2 {
    public final ChannelsViewModel viewModel;
    public final O.Y_2 renameState;
    public final f0.n_2 listFocus;
    public final J1.c_2 items;
    public final j4.e_2 onItemClick;
    public final f0.n_2 contentFocus;
    public final O.Y_2 categoriesState;
    public final O.Y_2 queryState;
    public final O.Y_2 playlistsState;
    public final O.Y_2 playlistFilterState;
    public final O.Y_2 dialogState;
    public final O.Y_2 targetState;
    public final O.Y_2 searchState;
    public final O.Y_2 titleState;
    public final O.Y_2 selectedIdsState;
    public final O.Y_2 loadingState;
    public final O.Y_2 textState;
    public final O.Y_2 selectionState;
    public final O.Y_2 textChangedState;

    public PlaylistPanel(ChannelsViewModel channelsViewModel, O.Y_2 state, f0.n_2 actionBlock, J1.c_2 items, j4.e_2 function2, f0.n_2 actionBlock2, O.Y_2 state2, O.Y_2 state3, O.Y_2 state4, O.Y_2 state5, O.Y_2 state6, O.Y_2 state7, O.Y_2 state8, O.Y_2 state9, O.Y_2 state10, O.Y_2 state11, O.Y_2 state12, O.Y_2 state13, O.Y_2 state14) {
        this.viewModel = channelsViewModel;
        this.renameState = state;
        this.listFocus = actionBlock;
        this.items = items;
        this.onItemClick = function2;
        this.contentFocus = actionBlock2;
        this.categoriesState = state2;
        this.queryState = state3;
        this.playlistsState = state4;
        this.playlistFilterState = state5;
        this.dialogState = state6;
        this.targetState = state7;
        this.searchState = state8;
        this.titleState = state9;
        this.selectedIdsState = state10;
        this.loadingState = state11;
        this.textState = state12;
        this.selectionState = state13;
        this.textChangedState = state14;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        O.o_2 composer = (O.o_2) obj;
        // The body runs unless (flags & 3) equals 2 and composer.B() returns true. Flags 2 leaves
        // the choice to composer.B(), while flags 0, 1 or 3 always run the body.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
            List list = (List) this.categoriesState.getValue();
            String str = (String) this.queryState.getValue();
            List list2 = (List) this.playlistsState.getValue();
            Long l = (Long) this.playlistFilterState.getValue();
            composer.U(757952813);
            ChannelsViewModel channelsViewModel = this.viewModel;
            boolean changed = composer.h(channelsViewModel);
            Object rememberedValue = composer.K();
            O.S_2 empty = O.k_2.a;
            if (changed || rememberedValue == empty) {
                // The filter callback is a ReferenceInvoker naming setPlaylistFilter(Long) on the
                // view model. It is rebuilt only when the view-model check returns true or the
                // slot holds the sentinel.
                rememberedValue = new ReferenceInvoker(1, channelsViewModel, ChannelsViewModel.class, "setPlaylistFilter", "setPlaylistFilter(Ljava/lang/Long;)V", 0, 21);
                composer.e0(rememberedValue);
            }
            q4.c_2 reference = (q4.c_2) rememberedValue;
            composer.p(false);
            j4.c_2 function1 = (j4.c_2) reference;
            composer.U(757955025);
            O.Y_2 state = this.renameState;
            boolean changed2 = composer.f(state) | composer.h(channelsViewModel);
            Object rememberedValue2 = composer.K();
            if (changed2 || rememberedValue2 == empty) {
                // The route handler captures renameState, dialogState and targetState, but only
                // renameState and the view model are checked. A new dialogState or targetState
                // alone therefore leaves the earlier handler in place.
                RouteHandler routeHandler = new RouteHandler(channelsViewModel, state, this.dialogState, this.targetState, 20);
                composer.e0(routeHandler);
                rememberedValue2 = routeHandler;
            }
            j4.c_2 function12 = (j4.c_2) rememberedValue2;
            Object rememberKeyed = O0.s_2.m(757968997, composer, false);
            // The search setter is built only when O0.s_2.m returns the sentinel, with no input
            // checks, so it keeps the searchState it was first given.
            if (rememberKeyed == empty) {
                rememberKeyed = new ValueSetterLambda(9, this.searchState);
                composer.e0(rememberKeyed);
            }
            j4.c_2 function13 = (j4.c_2) rememberKeyed;
            composer.p(false);
            PlayerScreenComponents.showChannelList(list, str, list2, l, function1, function12, function13, (String) this.titleState.getValue(), this.listFocus, composer, 102236160);
            Set set = (Set) this.selectedIdsState.getValue();
            boolean booleanValue = ((Boolean) this.loadingState.getValue()).booleanValue();
            O.Y_2 textState = this.textState;
            String str2 = (String) textState.getValue();
            composer.U(757988761);
            boolean changed3 = composer.h(channelsViewModel);
            Object rememberedValue3 = composer.K();
            if (changed3 || rememberedValue3 == empty) {
                // The selection callback captures selectionState but is checked only against the
                // view model.
                rememberedValue3 = new ViewModelStateAction(channelsViewModel, this.selectionState, 8);
                composer.e0(rememberedValue3);
            }
            j4.c_2 function14 = (j4.c_2) rememberedValue3;
            composer.p(false);
            composer.U(757996113);
            J1.c_2 items = this.items;
            boolean changed4 = composer.h(items) | composer.h(channelsViewModel);
            j4.e_2 onItemClick = this.onItemClick;
            boolean changed5 = changed4 | composer.f(onItemClick);
            Object rememberedValue4 = composer.K();
            // The item handler is rebuilt when the check on items, the view model or onItemClick
            // returns true.
            if (changed5 || rememberedValue4 == empty) {
                rememberedValue4 = new ListActionHandler(items, channelsViewModel, onItemClick, 27);
                composer.e0(rememberedValue4);
            }
            j4.c_2 function15 = (j4.c_2) rememberedValue4;
            Object rememberKeyed2 = O0.s_2.m(757980341, composer, false);
            // Like the search setter, this text handler is built only in the sentinel case, so it
            // keeps the textState and textChangedState from that first build.
            if (rememberKeyed2 == empty) {
                rememberKeyed2 = new ScreenStateHandler(textState, this.textChangedState, 5);
                composer.e0(rememberKeyed2);
            }
            j4.c_2 function16 = (j4.c_2) rememberKeyed2;
            composer.p(false);
            // showContentState receives this.items itself rather than a copy. str2 is the value
            // textState held before the callbacks above were set up.
            PlayerScreenComponents.showContentState(this.items, set, booleanValue, function14, function15, function16, str2, this.contentFocus, composer, 12779528);
        } else {
            composer.O();
        }
        return W3.B_2.a;
    }
}
