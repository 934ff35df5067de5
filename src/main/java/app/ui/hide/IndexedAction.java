/*
 * Wraps a no-argument callback so that invoking this object runs it once and returns Unit. The
 * index chosen at construction selects one of eight switch branches, yet each branch does the same
 * two steps, so the result does not depend on index.
 */
package app.ui.hide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedAction implements Function0 {
    public final int index;
    public final Function0 inner;

    public IndexedAction(int index, Function0 function0) {
        this.index = index;
        this.inner = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // An exception from inner propagates to the caller; Unit is returned only after
                // inner finishes.
                this.inner.invoke();
                return Unit.INSTANCE;
            case 1:
                this.inner.invoke();
                return Unit.INSTANCE;
            case 2:
                this.inner.invoke();
                return Unit.INSTANCE;
            case 3:
                this.inner.invoke();
                return Unit.INSTANCE;
            case 4:
                this.inner.invoke();
                return Unit.INSTANCE;
            case 5:
                this.inner.invoke();
                return Unit.INSTANCE;
            case 6:
                this.inner.invoke();
                return Unit.INSTANCE;
            default:
                this.inner.invoke();
                return Unit.INSTANCE;
        }
    }
}
