/*
 * t records the value it receives in result, sets the top bit of stateFlags and calls
 * SeriesViewModel3.loadEpisodes again with a null first argument and this object.
 */
package app.series;

public final class ChannelLoadContinuation extends c4.c_2 {
    public final SeriesViewModel3 hero;
    public int stateFlags;
    public Object arg1;
    public Object arg2;
    public Object result;
    public Object arg3;

    public ChannelLoadContinuation(SeriesViewModel3 seriesViewModel3, a4.d_2 continuation) {
        super(continuation);
        this.hero = seriesViewModel3;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only bit 31 and keeps the lower bits: a stateFlags of 2
        // becomes -2147483646.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.hero.loadEpisodes(null, this);
    }
}
