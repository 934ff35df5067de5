/*
 * Registers a new ResumeEventListener on the owner's lifecycle each time it is invoked and returns
 * a RemoveObserverEffect holding that owner and listener. The argument to invoke is ignored.
 */
package app.ui2;

import A.RemoveObserverEffect;
import announcement.actions.CatchupRepository;

public final class ResumeObserverRegistrar implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final CatchupRepository repository;

    public ResumeObserverRegistrar(androidx.lifecycle.LifecycleOwner lifecycleOwner, CatchupRepository repository, int variant) {
        this.variant = variant;
        this.lifecycleOwner = lifecycleOwner;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 builds listener variant 0 and passes 7 to RemoveObserverEffect; any other
        // variant builds listener variant 1 and passes 10. The two listener variants behave the
        // same.
        switch (variant) {
            case 0:
                {
                    ResumeEventListener observer = new ResumeEventListener(repository, 0);
                    androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
                    // Each invoke registers a separate listener instance, so two invokes whose
                    // listeners are never removed give two refresh calls on each resume.
                    lifecycleOwner.getLifecycle().addObserver(observer);
                    return new RemoveObserverEffect(lifecycleOwner, observer, 7);
                }
            default:
                {
                    ResumeEventListener observer = new ResumeEventListener(repository, 1);
                    androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
                    lifecycleOwner.getLifecycle().addObserver(observer);
                    return new RemoveObserverEffect(lifecycleOwner, observer, 10);
                }
        }
    }
}
