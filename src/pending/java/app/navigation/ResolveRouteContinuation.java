/*
 * Used with ContentRouteViewModel.resolveRoute. Its t saves the delivered value, sets the sign bit
 * of resumeState and calls resolveRoute again with itself.
 */
package app.navigation;

public final class ResolveRouteContinuation extends c4.c_2 {
    public Object pendingInput;
    public String sourceId;
    public int resumeState;
    public final ContentRouteViewModel stateMachine;

    public ResolveRouteContinuation(ContentRouteViewModel contentRouteViewModel, c4.c_2 completion) {
        super(completion);
        this.stateMachine = contentRouteViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.pendingInput = obj;
        // marks the call as a resumption of this continuation
        this.resumeState |= Integer.MIN_VALUE;
        // Null is passed first; only this object and its fields reach resolveRoute.
        return this.stateMachine.resolveRoute(null, this);
    }
}
