package app.ui2;

import java.util.List;

/**
 * Coroutine body that clears both flags; each run of h builds a fresh copy through p before
 * executing.
 */
public final class FlagResetContinuation extends c4.i_2 implements j4.e_2 {


    public final O.Y_2 isLoading;
    public final O.Y_2 hasError;

    public FlagResetContinuation(O.Y_2 mutableState, O.Y_2 otherState, a4.d_2 continuation) {
        super(2, continuation);
        this.isLoading = mutableState;
        this.hasError = otherState;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        v4.x_2 coroutineScope = (v4.x_2) obj;
        ((FlagResetContinuation) p((a4.d_2) obj2, coroutineScope)).t(W3.B_2.a);
        return W3.B_2.a;
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {

        a4.d_2 created = new FlagResetContinuation(this.isLoading, this.hasError, continuation);
        return created;
    }

    @Override
    public final Object t(Object obj) {
        // Rethrows a failure passed in as the resume value before any state is touched.
        P.I_2.B(obj);
        List screens = NavGraphKt.screens;
        Boolean falseValue = Boolean.FALSE;
        // Both flags always end false, whatever they held before.
        this.isLoading.setValue(falseValue);
        this.hasError.setValue(falseValue);
        return W3.B_2.a;
    }

}
