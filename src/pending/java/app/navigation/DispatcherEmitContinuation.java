/*
 * Is passed to SuspendStateDispatcher.m. Its t stores the incoming value in pendingInput, sets the
 * high bit of resumeState, and calls m again with itself.
 */
package app.navigation;

import app.settings.SuspendStateDispatcher;

public final class DispatcherEmitContinuation extends c4.c_2 {
    public Object pendingInput;
    public int resumeState;
    public final SuspendStateDispatcher source;

    public DispatcherEmitContinuation(SuspendStateDispatcher suspendStateDispatcher, a4.d_2 continuation) {
        super(continuation);
        this.source = suspendStateDispatcher;
    }

    @Override
    public final Object t(Object obj) {
        this.pendingInput = obj;
        // marks the call as a resumption of this continuation
        this.resumeState |= Integer.MIN_VALUE;
        // Null goes in the first argument and this object in the second.
        return this.source.m(null, this);
    }
}
