/*
 * Adapts one of four composable screen calls to a two-argument function taking a composer and a
 * changed-flags value. The constructor used fixes which fields hold which arguments, so each
 * field's meaning depends on kind. invoke reads the fields back by kind and casts them to the
 * types the matching call needs. The incoming changed value is only checked to be an Integer; the
 * stored flags, with bit 0 set, go through updateChangedFlags instead.
 */
package app.ui.hide;

import app.player.ui3.ContentSections2;
import app.player.ui3.VodViewModel;
import app.series.ComposeSections;
import app.series.SeriesViewModel3;
import app.state2.ActionBlock;
import controller.ChannelListController;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

public final class HideAction implements Function2 {

    /**
     * 0 is the dialog content, 1 the detail content and 2 the screen content; 3 or any other value
     * is the item list card.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public final Function2 inner;

    public final Object owner;

    public final int flags;

    // HideDialogContent
    public HideAction(ChannelHideViewModel channelHideViewModel, HideListState hideListState,
                      ChannelSelection channelSelection, ActionBlock customListState,
                      ActionBlock alwaysVisibleCategoriesState, ChannelListController listController,
                      Function0 onDismiss, Function2 content, int i) {
        // onDismiss is kept in first and the controller in owner, and case 0 reads them back from
        // those fields.
        this.kind = 0;
        this.second = channelHideViewModel;
        this.third = hideListState;
        this.fourth = channelSelection;
        this.fifth = customListState;
        this.sixth = alwaysVisibleCategoriesState;
        this.owner = listController;
        this.first = onDismiss;
        this.inner = content;
        this.flags = i;
    }

    // showDetails or ScreenContent, selected by kind
    public HideAction(Function0 first, Function1 second, Function0 third, Function0 fourth, Function0 fifth,
                      Function0 sixth, Function2 content, androidx.lifecycle.X_2 viewModel, int flags, int kind) {
        // Only kind 1 or 2 fits the types stored here: 1 casts owner to VodViewModel and 2 casts
        // it to SeriesViewModel3. Any other value reaches the item list branch, whose casts expect
        // Strings in first, second, third and sixth.
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.inner = content;
        this.owner = viewModel;
        this.flags = flags;
    }

    // ItemListCard
    public HideAction(String heading, String subtitle, SeriesViewModel3 viewModel, String extra, ActionBlock savedList,
                      Function1 openSaved, String title, Function2 content, int i2) {
        this.kind = 3;
        this.second = heading;
        this.third = subtitle;
        this.fourth = viewModel;
        // extra goes to sixth and savedList to fifth, the reverse of parameter order. The default
        // branch passes sixth as the fourth argument and fifth as the fifth, which restores the
        // original order.
        this.sixth = extra;
        this.fifth = savedList;
        this.owner = openSaved;
        this.first = title;
        this.inner = content;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (kind) {
            case 0:
                ((Integer) changedFlags).getClass();
                // Bit 0 is set on the stored flags, not on the incoming changed value, which is
                // used only for its type check.
                int changed = ComposerKt.updateChangedFlags(1 | flags);

                HideScreenKt.HideDialogContent((ChannelHideViewModel) second,
                        (HideListState) third, (ChannelSelection) fourth, (ActionBlock) fifth,
                        (ActionBlock) sixth, (ChannelListController) owner, (Function0) first,
                        (Function2) inner, (Composer) composer, (changed));
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedFlags).getClass();
                int c2 = ComposerKt.updateChangedFlags(1 | flags);

                Function2 func0 = inner;
                VodViewModel vodViewModel = (VodViewModel) owner;

                ContentSections2.showDetails((Function0) first, (Function1) second,
                        (Function0) third, (Function0) fourth, (Function0) fifth, (Function0) sixth,
                        (Function2) func0, vodViewModel, (Composer) composer,
                        (c2));
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedFlags).getClass();
                int c3 = ComposerKt.updateChangedFlags(1 | flags);
                Function2 func1 = inner;
                SeriesViewModel3 seriesViewModel3 = (SeriesViewModel3) owner;

                ComposeSections.ScreenContent((Function0) first, (Function1) second,
                        (Function0) third, (Function0) fourth, (Function0) fifth, (Function0) sixth,
                        (Function2) func1, seriesViewModel3, (Composer) composer,
                        (c3));
                return Unit.INSTANCE;
            default:
                ((Integer) changedFlags).getClass();
                int c4 = ComposerKt.updateChangedFlags(1 | flags);

                // The view model comes from fourth here, not owner, because the third constructor
                // puts the openSaved callback in owner.
                SeriesViewModel3 seriesViewModel32 = (SeriesViewModel3) fourth;
                Function2 func2 = inner;
                String str = (String) first;

                ComposeSections.ItemListCard((String) second, (String) third,
                        seriesViewModel32, (String) sixth, (ActionBlock) fifth,
                        (Function1) owner, (String) str, (Function2) func2, (Composer) composer,
                        (c4));
                return Unit.INSTANCE;
        }
    }
}
