/*
 * Wraps a z4.Flow as a y4.Flow. Each collect call wraps the downstream collector in a new
 * SuspendStateDispatcher and collects the wrapped flow into it. The three branches differ only in
 * the integer given to the dispatcher's constructor.
 */
package app.homescreen;

import a4.Continuation;
import app.settings.SuspendStateDispatcher;
import b4.CoroutineSingletons;
import util.Unit;
import y4.Flow;
import y4.FlowCollector;

/**
 * Collects the repository flow through a dispatcher chosen by {@code caseIndex}.
 */
public final class SwitchedFlowCollectorY implements Flow {

    /**
     * Fixed at construction. 0 and 1 pick their own branch, and any other value, negative ones
     * included, takes the default.
     */
    public final int caseIndex;
    public final z4.Flow repository;

    public SwitchedFlowCollectorY(z4.Flow repository, int caseIndex) {
        this.caseIndex = caseIndex;
        this.repository = repository;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collectResult;
        SuspendStateDispatcher dispatcher;
        switch (caseIndex) {
            case 0:
                dispatcher = new SuspendStateDispatcher(collector, 7);
                collectResult = repository.collect(dispatcher, continuation);
                // If the wrapped flow suspended, that marker is passed up unchanged; otherwise
                // collection has finished and Unit is returned.
                return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
            case 1:
                dispatcher = new SuspendStateDispatcher(collector, 9);
                collectResult = repository.collect(dispatcher, continuation);
                return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
            default:
                // Every caseIndex other than 0 or 1 reaches this branch.
                dispatcher = new SuspendStateDispatcher(collector, 20);
                collectResult = repository.collect(dispatcher, continuation);
                return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
        }
    }
}
