/*
 * Holds the state of a suspended ContentRouteViewModel.consumePendingRoute call. On t it records
 * the incoming value and flags resumeState, then calls consumePendingRoute again, passing itself.
 */
package app.navigation;

public final class ConsumePendingRouteContinuation extends c4.c_2 {
    public Object pendingInput;
    public int resumeState;
    /**
     * Fixed at construction; t always re-enters this instance.
     */
    public final ContentRouteViewModel stateMachine;

    public ConsumePendingRouteContinuation(ContentRouteViewModel contentRouteViewModel, c4.c_2 completion) {
        super(completion);
        this.stateMachine = contentRouteViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.pendingInput = obj;
        // marks the call as a resumption of this continuation
        this.resumeState |= Integer.MIN_VALUE;
        return this.stateMachine.consumePendingRoute(this);
    }
}
