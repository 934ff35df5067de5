/*
 * t stores its argument in result, sets the top bit of stateFlags and calls dataSource.m with null
 * and this object, returning m's result.
 */
package app.series;

public final class SeriesLoadContinuation extends c4.c_2 {
    public final p2.o_2 dataSource;
    public int stateFlags;
    public Object result;

    public SeriesLoadContinuation(p2.o_2 collector, a4.d_2 continuation) {
        super(continuation);
        this.dataSource = collector;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.dataSource.m(null, this);
    }
}
