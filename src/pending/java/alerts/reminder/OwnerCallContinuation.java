/*
 * Resume frame for SeriesSync.resolveSeriesTimestamp; offsetMinutes, contentId and owner hold its
 * locals between steps, and t re-enters it with a null first argument and this frame after setting
 * the sign bit of label.
 */
package alerts.reminder;

public final class OwnerCallContinuation extends c4.c_2 {
    public long offsetMinutes;
    public String contentId;
    public SeriesSync owner;
    public final SeriesSync outer;
    public Object result;
    public int label;

    public OwnerCallContinuation(SeriesSync seriesSync, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = seriesSync;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.resolveSeriesTimestamp(null, this);
    }
}
