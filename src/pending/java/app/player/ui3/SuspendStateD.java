/*
 * Suspension record for MappingCollector.emit that stores the resumed value in label and flags the
 * resume in result.
 */
package app.player.ui3;

import a4.Continuation;
import app.lambda.ContinuationImpl;
import app.mapping.MappingCollector;

public final class SuspendStateD extends ContinuationImpl {
    public final MappingCollector source;
    public int result;
    public Object label;

    public SuspendStateD(MappingCollector source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        // mark the continuation as resuming
        this.result |= Integer.MIN_VALUE;
        // Resumes by calling emit again with a null value and this record.
        return this.source.emit(null, this);
    }
}
