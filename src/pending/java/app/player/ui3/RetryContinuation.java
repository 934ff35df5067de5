/*
 * Resume state for MappingCollector.emit. When resumed, t stores the result, sets the sign bit of
 * label, and calls the collector's emit again with a null value and this object.
 */
package app.player.ui3;

import app.mapping.MappingCollector;
import kotlin.coroutines.Continuation;

public final class RetryContinuation extends c4.c_2 {

    public int label;

    public Object result;

    public final MappingCollector collector;

    public RetryContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
