/*
 * Wraps a StoreFlowCollector as a Flow. Each collect call wraps the downstream collector in a new
 * adapter chosen by caseIndex and forwards collection to the repository. caseIndex 0 and 1 each
 * use a SuspendStateDispatcher built with a different integer; any other value uses a
 * MappingCollector.
 */
package app.homescreen;

import a4.Continuation;
import app.mapping.MappingCollector;
import app.settings.SuspendStateDispatcher;
import b4.CoroutineSingletons;
import com.telvivik.player.data.repository.StoreFlowCollector;
import util.Unit;
import y4.Flow;
import y4.FlowCollector;

/**
 * Collects the repository through a collector chosen by {@code caseIndex}.
 */
public final class RepositoryCollector implements Flow {

    /**
     * Fixed at construction; values other than 0 and 1 all select the MappingCollector branch.
     */
    public final int caseIndex;
    public final StoreFlowCollector repository;

    public RepositoryCollector(StoreFlowCollector repo, int caseIndex) {
        this.caseIndex = caseIndex;
        this.repository = repo;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object obj;
        SuspendStateDispatcher filtered;
        switch (caseIndex) {
            case 0:
                filtered = new SuspendStateDispatcher(collector, 13);
                obj = repository.collect(filtered, continuation);
                // If the repository suspended, COROUTINE_SUSPENDED is passed back up unchanged so
                // the caller can suspend too; any other completion value is replaced by Unit.
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            case 1:
                filtered = new SuspendStateDispatcher(collector, 16);
                obj = repository.collect(filtered, continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            default:
                // A new wrapper is created on every collect, so two concurrent collections never
                // share adapter state.
                MappingCollector filteredFlowCollector = new MappingCollector(collector, 10);
                obj = repository.collect(filteredFlowCollector, continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
        }
    }
}
