/*
 * Carries the state of a suspended ContentRouteViewModel.loadCurrentRoute call. Its t records the
 * delivered value, flags resumeState and calls loadCurrentRoute again with itself.
 */
package app.navigation;

public final class LoadCurrentRouteContinuation extends c4.c_2 {
    /**
     * Nothing in this class writes it; only loadCurrentRoute can set or read it.
     */
    public ContentRouteViewModel previousMachine;
    public Object pendingInput;
    public int resumeState;
    public final ContentRouteViewModel stateMachine;

    public LoadCurrentRouteContinuation(ContentRouteViewModel contentRouteViewModel, c4.c_2 completion) {
        super(completion);
        this.stateMachine = contentRouteViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.pendingInput = obj;
        // marks the call as a resumption of this continuation
        this.resumeState |= Integer.MIN_VALUE;
        return this.stateMachine.loadCurrentRoute(this);
    }
}
