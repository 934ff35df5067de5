/*
 * Wraps a StateFlow as a Flow. Each collect call wraps the downstream collector in a new adapter
 * chosen by caseIndex and collects the state flow into it. caseIndex 0 and 1 use a
 * SuspendStateDispatcher built with different integers; any other value uses a MappingCollector.
 */
package app.homescreen;

import a4.Continuation;
import app.mapping.MappingCollector;
import app.settings.SuspendStateDispatcher;
import b4.CoroutineSingletons;
import util.Unit;
import y4.Flow;
import y4.FlowCollector;
import y4.StateFlow;

/**
 * Collects the state flow through a collector chosen by {@code caseIndex}.
 */
public final class SwitchedFlowCollector implements Flow {

    /**
     * Fixed at construction; only 0 and 1 select a dispatcher, and every other value selects the
     * MappingCollector branch.
     */
    public final int caseIndex;
    public final StateFlow stateFlow;

    public SwitchedFlowCollector(StateFlow stateFlow, int caseIndex) {
        this.caseIndex = caseIndex;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collectResult;
        SuspendStateDispatcher dispatcher;
        switch (caseIndex) {
            case 0:
                dispatcher = new SuspendStateDispatcher(collector, 5);
                collectResult = stateFlow.collect(dispatcher, continuation);
                // COROUTINE_SUSPENDED is returned unchanged so the caller suspends along with the
                // state flow; any other completion value becomes Unit.
                return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
            case 1:
                dispatcher = new SuspendStateDispatcher(collector, 22);
                collectResult = stateFlow.collect(dispatcher, continuation);
                return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
            default:
                // A fresh adapter is built for each collect, so separate collections never share
                // one wrapper.
                MappingCollector filtered = new MappingCollector(collector, 2);
                collectResult = stateFlow.collect(filtered, continuation);
                return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
        }
    }
}
