/*
 * Continuation object that stores the result it is resumed with, sets the sign bit of stateFlags,
 * and calls delegate.a again with null and itself.
 */
package app.ui2;

public final class SuspendStateContinuation extends c4.c_2 {
    public E.t_2 savedInstance;
    public Object value;
    public int stateFlags;
    public final E.t_2 delegate;

    public SuspendStateContinuation(E.t_2 flow, a4.d_2 continuation) {
        super(continuation);
        this.delegate = flow;
    }

    @Override
    public final Object t(Object obj) {
        this.value = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.delegate.a(null, this);
    }

}
