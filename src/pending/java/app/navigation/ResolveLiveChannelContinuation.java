/*
 * Carries the state of ContentRouteViewModel.resolveLiveChannel across calls. Its t records the
 * value, flags resumeState and re-enters resolveLiveChannel with itself.
 */
package app.navigation;

import app.data.model.Channel;

public final class ResolveLiveChannelContinuation extends c4.c_2 {
    /**
     * This class never sets the channel, id, start time or the two extra view-model fields;
     * resolveLiveChannel alone writes them.
     */
    public Channel source;
    public String sourceId;
    public long startTime;
    public ContentRouteViewModel previousMachine;
    public ContentRouteViewModel fallbackMachine;
    public Object pendingInput;
    public int resumeState;
    public final ContentRouteViewModel stateMachine;

    public ResolveLiveChannelContinuation(ContentRouteViewModel contentRouteViewModel, c4.c_2 completion) {
        super(completion);
        this.stateMachine = contentRouteViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.pendingInput = obj;
        // marks the call as a resumption of this continuation
        this.resumeState |= Integer.MIN_VALUE;
        // Null is passed as the first argument.
        return this.stateMachine.resolveLiveChannel(null, this);
    }
}
