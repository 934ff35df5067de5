package announcement.actions;

/**
 * Coroutine body that only sets the state to true.
 */
public final class SetFlagCoroutine extends c4.i_2 implements j4.e_2 {
    public final O.Y_2 state;

    public SetFlagCoroutine(O.Y_2 mutableState, a4.d_2 completion) {
        super(2, completion);
        this.state = mutableState;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        v4.x_2 scope = (v4.x_2) obj;
        SetFlagCoroutine setFlagCoroutine = (SetFlagCoroutine) p((a4.d_2) obj2, scope);
        W3.B_2 unit = W3.B_2.a;
        setFlagCoroutine.t(unit);
        return unit;
    }

    @Override
    public final a4.d_2 p(a4.d_2 completion, Object obj) {
        return new SetFlagCoroutine(this.state, completion);
    }

    @Override
    public final Object t(Object obj) {
        // Throws first if resumed with a failure, so the flag is set only on success.
        P.I_2.B(obj);
        this.state.setValue(Boolean.TRUE);
        return W3.B_2.a;
    }
}
