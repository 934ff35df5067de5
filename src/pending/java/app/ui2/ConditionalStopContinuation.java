package app.ui2;

/**
 * Runs the stored action only while the flag is true at the moment the coroutine body executes.
 */
public final class ConditionalStopContinuation extends c4.i_2 implements j4.e_2 {
    public final j4.a_2 action;
    public final O.Y_2 flag;


    public ConditionalStopContinuation(j4.a_2 function0, O.Y_2 mutableState, a4.d_2 continuation) {
        super(2, continuation);
        this.action = function0;
        this.flag = mutableState;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        v4.x_2 coroutineScope = (v4.x_2) obj;
        ((ConditionalStopContinuation) p((a4.d_2) obj2, coroutineScope)).t(W3.B_2.a);
        return W3.B_2.a;
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {

        a4.d_2 created = new ConditionalStopContinuation(this.action, this.flag, continuation);
        return created;

    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        // The flag is read once; a later change does not rerun the action.
        if ((Boolean) this.flag.getValue()) {
            this.action.a();
        }

        return W3.B_2.a;
    }

}
