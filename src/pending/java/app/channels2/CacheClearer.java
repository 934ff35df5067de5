package app.channels2;

public final class CacheClearer extends c4.i_2 implements j4.e_2 {
    public Object scope;
    public final f0.n_2 actionBlock;

    public CacheClearer(f0.n_2 actionBlock, a4.d_2 continuation) {
        super(2, continuation);
        this.actionBlock = actionBlock;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        CacheClearer cacheClearer = (CacheClearer) p((a4.d_2) obj2, obj);
        W3.B_2 unit = W3.B_2.a;
        cacheClearer.t(unit);
        return unit;
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        CacheClearer cacheClearer = new CacheClearer(this.actionBlock, continuation);
        cacheClearer.scope = obj;
        return cacheClearer;
    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        f0.n_2 actionBlock = this.actionBlock;
        // Any throwable from the block is swallowed, so this task always completes with unit.
        try {
            actionBlock.b();
        } catch (Throwable th) {
            // failures are ignored
        }
        return W3.B_2.a;
    }
}
