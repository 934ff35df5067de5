/*
 * Flow whose collection depends on kind: the downstream emitter is wrapped in an adapter picked by
 * kind, and delegate is collected into that adapter. Kinds 0, 1 and 2 build a
 * SuspendStateDispatcher with second argument 19, 21 and 27; kind 3 builds a MappingCollector with
 * 3; every other value builds a MappingCollector with 18.
 */
package alerts.reminder;

import app.mapping.MappingCollector;

import app.settings.FlowCombiner;
import app.settings.SuspendStateDispatcher;

public final class StepCollector implements y4.h_2 {
    /**
     * Fixed at construction, so one instance always picks the same adapter; values above 3 and
     * negative values all fall to the default branch.
     */
    public final int kind;
    public final FlowCombiner delegate;

    public StepCollector(FlowCombiner firstStep, int kind) {
        this.kind = kind;
        this.delegate = firstStep;
    }

    @Override
    public final Object c(y4.i_2 emitStep, a4.d_2 continuation) {
        Object obj = b4.a_2.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0: {
                SuspendStateDispatcher dispatcher = new SuspendStateDispatcher(emitStep, 19);
                Object outcome = this.delegate.c(dispatcher, continuation);
                // Each branch returns COROUTINE_SUSPENDED unchanged when delegate suspended, and
                // W3.B_2.a otherwise.
                return outcome == obj ? outcome : W3.B_2.a;
            }
            case 1: {
                SuspendStateDispatcher dispatcher = new SuspendStateDispatcher(emitStep, 21);
                Object outcome = this.delegate.c(dispatcher, continuation);
                return outcome == obj ? outcome : W3.B_2.a;
            }
            case 2: {
                SuspendStateDispatcher dispatcher = new SuspendStateDispatcher(emitStep, 27);
                Object outcome = this.delegate.c(dispatcher, continuation);
                return outcome == obj ? outcome : W3.B_2.a;
            }
            case 3: {
                MappingCollector mappingCollector = new MappingCollector(emitStep, 3);
                Object outcome = this.delegate.c(mappingCollector, continuation);
                return outcome == obj ? outcome : W3.B_2.a;
            }
            default: {
                MappingCollector mappingCollector = new MappingCollector(emitStep, 18);
                Object outcome = this.delegate.c(mappingCollector, continuation);
                return outcome == obj ? outcome : W3.B_2.a;
            }
        }
    }
}
