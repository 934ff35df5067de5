/*
 * A one-argument callback that takes a number and writes a new result state into the shared
 * HideListState. The new state is built from the Moving snapshot captured at construction, with
 * the number placed as its new index. The index field picks a switch branch, but every branch runs
 * the same steps.
 */
package app.ui.hide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChangeStateHandler implements Function1 {
    public final int index;
    public final HideListState pageState;
    public final Moving state;

    public ChangeStateHandler(HideListState pageState, Moving state, int index) {
        this.index = index;
        this.pageState = pageState;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // Scope, key, start and committed come from the captured snapshot, not from the
                // current result state, so calls with 3 and then 5 leave a copy of the original
                // snapshot with 5 in the fourth copy argument; a null or non-Number argument
                // throws here.
                int newIndex = ((Number) obj).intValue();
                this.pageState.setResultState(this.state.copy(this.state.getScope(), this.state.getKey(), this.state.getStart(), newIndex, this.state.getCommitted()));
                return Unit.INSTANCE;
            case 1:
                int newIndex2 = ((Number) obj).intValue();
                this.pageState.setResultState(this.state.copy(this.state.getScope(), this.state.getKey(), this.state.getStart(), newIndex2, this.state.getCommitted()));
                return Unit.INSTANCE;
            default:
                int newIndex3 = ((Number) obj).intValue();
                this.pageState.setResultState(this.state.copy(this.state.getScope(), this.state.getKey(), this.state.getStart(), newIndex3, this.state.getCommitted()));
                return Unit.INSTANCE;
        }
    }
}
