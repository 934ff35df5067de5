/*
 * Fills a y.h_2 scope with one of two lists. Variant 0 passes paged channel rows from a J1.c_2
 * source and then a loading entry when that source's state matches I1.G_2; variant 1 passes rows
 * built by RuleItemContent over a List. Each constructor fixes the variant, and the same fields
 * carry different objects per variant, so invoke casts each field by branch.
 */
package app.ui2;

import B3.ValueSetterAction;
import app.ui.hide.FlowMapper;
import app.ui.hide.ListIndexLambda;
import app.ui.hide.RuleItemContent;
import app.animation.SwitchLambda;

import java.util.List;

public final class ScreenContentComposer implements j4.c_2 {
    public final int variant;
    /**
     * Holds the J1.c_2 source in variant 0 and the List of rules in variant 1.
     */
    public final Object items;
    public final Object keyState;
    /**
     * ScreenController in variant 0; the overlay callback in variant 1.
     */
    public final Object handler;
    public final boolean enabled;
    public final j4.c_2 onAction;
    /**
     * firstState, secondState and thirdState hold the sort field, sort direction and done states
     * in variant 0, but onOpenDetail, the query string and the selected row channel id in variant
     * 1.
     */
    public final Object firstState;
    public final Object secondState;
    public final Object thirdState;

    public ScreenContentComposer(J1.c_2 channelListVm, O.Y_2 searchQueryState, ScreenController controller, boolean isFocused, j4.c_2 actions, O.Y_2 sortFieldState, O.Y_2 sortDirState, O.Y_2 doneState) {
        this.variant = 0;
        this.items = channelListVm;
        this.keyState = searchQueryState;
        this.handler = controller;
        this.enabled = isFocused;
        this.onAction = actions;
        this.firstState = sortFieldState;
        this.secondState = sortDirState;
        this.thirdState = doneState;
    }

    @Override
    public final Object invoke(Object obj) {
        y.h_2 lazyListScope = (y.h_2) obj;
        switch (this.variant) {
            case 0:
                {
                    J1.c_2 channelListVm = (J1.c_2) this.items;
                    // The row count comes from channelListVm.c() at invoke time.
                    int itemCount = channelListVm.c();
                    O.Y_2 searchQueryState = (O.Y_2) this.keyState;
                    // The search query state goes into ValueSetterAction, whose result
                    // PagingKeyMapper takes along with the source.
                    ValueSetterAction keySelector = new ValueSetterAction(21, searchQueryState);
                    PagingKeyMapper channelAt = new PagingKeyMapper(keySelector, channelListVm, 13);
                    O.Y_2 doneState = (O.Y_2) this.thirdState;
                    ScreenController controller = (ScreenController) this.handler;
                    boolean isFocused = this.enabled;
                    j4.c_2 actions = this.onAction;
                    O.Y_2 sortFieldState = (O.Y_2) this.firstState;
                    O.Y_2 sortDirState = (O.Y_2) this.secondState;
                    ChannelRowContent rowContent = new ChannelRowContent(channelListVm, controller, isFocused, actions, sortFieldState, sortDirState, doneState);
                    p2.c_2.q(lazyListScope, itemCount, channelAt, new W.b_2(997898554, rowContent, true), 4);
                    // The loading entry comes after the rows and is added only when the c field of
                    // the current d value is an I1.G_2.
                    if (((I1.n_2) channelListVm.d.getValue()).c instanceof I1.G_2) {
                        p2.c_2.p(lazyListScope, null, ComposableSingletons$CatchupScreenKt.loadingIndicator, 3);
                    }
                    return W3.B_2.a;
                }
            default:
                {
                    FlowMapper keySelector = new FlowMapper(5);
                    List rules = (List) this.items;
                    int size = rules.size();
                    SwitchLambda keyMapper = new SwitchLambda(keySelector, rules, 7);
                    ListIndexLambda typeMapper = new ListIndexLambda(11, rules);
                    j4.c_2 onToggleRow = this.onAction;
                    j4.c_2 onShowOverlay = (j4.c_2) this.handler;
                    boolean enabled = this.enabled;
                    f0.n_2 actions = (f0.n_2) this.keyState;
                    f0.n_2 onOpenDetail = (f0.n_2) this.firstState;
                    String query = (String) this.secondState;
                    String selectedRowChannelId = (String) this.thirdState;
                    RuleItemContent ruleItemContent = new RuleItemContent(rules, enabled, actions, onOpenDetail, query, selectedRowChannelId, onToggleRow, onShowOverlay);
                    // The count is the rules size at invoke time; the key mapper, type mapper and
                    // row content all read that same list.
                    lazyListScope.o0(size, keyMapper, typeMapper, new W.b_2(-1091073711, ruleItemContent, true));
                    return W3.B_2.a;
                }
        }
    }

    /**
     * Parameter order differs from field order: actions goes to keyState, onToggleRow to onAction
     * and onShowOverlay to handler.
     */
    public ScreenContentComposer(List rules, boolean enabled, f0.n_2 actions, f0.n_2 onOpenDetail, String query, String selectedRowChannelId, j4.c_2 onToggleRow, j4.c_2 onShowOverlay) {
        this.variant = 1;
        this.items = rules;
        this.enabled = enabled;
        this.keyState = actions;
        this.firstState = onOpenDetail;
        this.secondState = query;
        this.thirdState = selectedRowChannelId;
        this.onAction = onToggleRow;
        this.handler = onShowOverlay;
    }
}
