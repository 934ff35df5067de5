/*
 * Saves the state of SeriesSync.refreshSeries across suspension; the map, mutex, version, limit,
 * list, iterator and dialog fields hold its locals between steps.
 */
package alerts.reminder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BatchCollectContinuation extends c4.c_2 {
    public Map byKey;
    public SeriesSync owner;
    public E4.a_2 configMutex;
    public long afterVersion;
    public long limit;
    public List llBatch;
    public ArrayList entries;
    public Iterator iterator;
    public ListDialogs dialogs;
    public Map seen;
    public Object result;
    public int label;
    public final SeriesSync outer;

    public BatchCollectContinuation(SeriesSync seriesSync, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = seriesSync;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as resumed before t hands it back to
        // refreshSeries along with the result stored above.
        this.label |= Integer.MIN_VALUE;
        return this.outer.refreshSeries(this);
    }
}
