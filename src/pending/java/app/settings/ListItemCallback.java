/*
 * Index callbacks for settings pickers. Each takes a list position, reads the item at that
 * position from a stored list and starts an update on the DashboardViewModel through launchUpdate.
 * Ids 0, 2, 5 and 8 and up read a Number and build a NumberSettingUpdate. Ids 1 and 6 take an
 * OptionValue from a Pair's first for an OptionUpdate. Ids 3, 4 and 7 take a String from a Pair's
 * first for a TextSettingUpdate.
 */
package app.settings;

import java.util.List;

import app.data.model.OptionValue;
import app.func.Function1;
import app.util.Pair;
import app.util.Unit;

public final class ListItemCallback implements Function1 {
    public final int $r8$classId;
    /**
     * Its element shape must match the case id: Numbers for the numeric cases, Pairs for the rest.
     * A mismatch fails with ClassCastException.
     */
    public final List $items;
    public final DashboardViewModel $viewModel;

    public ListItemCallback(DashboardViewModel dashboardViewModel, List list, int i) {
        this.$r8$classId = i;
        this.$viewModel = dashboardViewModel;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer, since unboxing throws on null. An index outside
        // the list fails in get.
        int intValue = (Integer) obj;
        DashboardViewModel dashboardViewModel = this.$viewModel;
        switch (this.$r8$classId) {
            case 0:
                {
                    // With items [15, 30, 60] and index 1, this sends a NumberSettingUpdate
                    // carrying 30.
                    int value = ((Number) this.$items.get(intValue)).intValue();
                    // The trailing int differs by case (1 for ids 0 and 8 and up, 0 for ids 2 and
                    // 5) and is passed through as given.
                    dashboardViewModel.launchUpdate(new NumberSettingUpdate(dashboardViewModel, value, null, 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    OptionValue option = (OptionValue) ((Pair) this.$items.get(intValue)).first;
                    dashboardViewModel.launchUpdate(new OptionUpdate(dashboardViewModel, option, null, 0));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int value = ((Number) this.$items.get(intValue)).intValue();
                    dashboardViewModel.launchUpdate(new NumberSettingUpdate(dashboardViewModel, value, null, 0));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    String text = (String) ((Pair) this.$items.get(intValue)).first;
                    // The trailing int is 2 here and 4 for ids 4 and 7. These codes are handed to
                    // TextSettingUpdate unchanged.
                    dashboardViewModel.launchUpdate(new TextSettingUpdate(dashboardViewModel, text, null, 2));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    String text = (String) ((Pair) this.$items.get(intValue)).first;
                    dashboardViewModel.launchUpdate(new TextSettingUpdate(dashboardViewModel, text, null, 4));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    int value = ((Number) this.$items.get(intValue)).intValue();
                    dashboardViewModel.launchUpdate(new NumberSettingUpdate(dashboardViewModel, value, null, 0));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    OptionValue option = (OptionValue) ((Pair) this.$items.get(intValue)).first;
                    dashboardViewModel.launchUpdate(new OptionUpdate(dashboardViewModel, option, null, 0));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    String text = (String) ((Pair) this.$items.get(intValue)).first;
                    dashboardViewModel.launchUpdate(new TextSettingUpdate(dashboardViewModel, text, null, 4));
                    return Unit.INSTANCE;
                }
            default:
                {
                    int value = ((Number) this.$items.get(intValue)).intValue();
                    dashboardViewModel.launchUpdate(new NumberSettingUpdate(dashboardViewModel, value, null, 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
