package app.home;

public final class PagerRetryContinuation extends c4.c_2 {
    public Object result;
    public int label;
    public final p2.o_2 owner;

    /**
     * The owner is stored once super has run; the base constructor does not read it.
     */
    public PagerRetryContinuation(p2.o_2 mappingCollector, a4.d_2 continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // High bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters owner.m with this continuation so it can pick up from the saved label.
        return this.owner.m(null, this);
    }
}
