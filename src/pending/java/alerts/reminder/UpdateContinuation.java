/*
 * Resume frame for WatchProgressStore.collectNewEpisodes: t keeps the delivered result, sets the
 * sign bit of label and re-enters it with 0, null and this frame.
 */
package alerts.reminder;

public final class UpdateContinuation extends c4.c_2 {
    public final WatchProgressStore outer;
    public Object result;
    public int label;

    public UpdateContinuation(WatchProgressStore watchProgressStore, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = watchProgressStore;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.collectNewEpisodes(0L, null, this);
    }
}
