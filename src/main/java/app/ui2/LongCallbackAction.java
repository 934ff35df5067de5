/*
 * Zero-argument callback that holds a long id and, when invoked, passes it boxed as a Long to a
 * one-argument callback.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LongCallbackAction implements Function0 {
    public final Function1 callback;
    public final long id;

    public LongCallbackAction(long id, Function1 callback) {
        this.callback = callback;
        this.id = id;
    }

    @Override // j4.Function0
    public final Object invoke() {
        this.callback.invoke(Long.valueOf(this.id));
        return Unit.INSTANCE;
    }
}
