/*
 * Resume frame for WatchProgressStore.removeProgress: t keeps the delivered result, sets the sign
 * bit of label and re-enters removeProgress with key 0 and this frame.
 */
package alerts.reminder;

public final class CollectContinuation extends c4.c_2 {
    public final WatchProgressStore outer;
    public Object result;
    public int label;

    public CollectContinuation(WatchProgressStore watchProgressStore, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = watchProgressStore;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.removeProgress(0L, this);
    }
}
