/*
 * Used with ContentRouteViewModel.hasLiveChannels. Its t stores the delivered value, sets the sign
 * bit of resumeState and calls hasLiveChannels again, passing itself.
 */
package app.navigation;

public final class HasLiveChannelsContinuation extends c4.c_2 {
    public Object pendingInput;
    public int resumeState;
    public final ContentRouteViewModel stateMachine;

    public HasLiveChannelsContinuation(ContentRouteViewModel contentRouteViewModel, c4.c_2 completion) {
        super(completion);
        this.stateMachine = contentRouteViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.pendingInput = obj;
        // marks the call as a resumption of this continuation
        this.resumeState |= Integer.MIN_VALUE;
        return this.stateMachine.hasLiveChannels(this);
    }
}
