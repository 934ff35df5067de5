/*
 * Wraps the stored UnsafeTransformCollector so it can be collected through one of two wrappers. c
 * wraps the downstream collector in a SuspendStateDispatcher when mode is 0, or in a
 * MappingCollector otherwise. It then collects the repository through that wrapper. The result is
 * COROUTINE_SUSPENDED while collection is suspended and W3.B_2.a once it has finished.
 */
package app.navigation;

import app.settings.SuspendStateDispatcher;
import app.mapping.MappingCollector;
import com.telvivik.player.data.repository.UnsafeTransformCollector;

public final class SwitchableFlow implements y4.h_2 {
    public final int mode;
    public final UnsafeTransformCollector repository;

    public SwitchableFlow(UnsafeTransformCollector flow, int i) {
        this.mode = i;
        this.repository = flow;
    }

    @Override
    public final Object c(y4.i_2 flowCollector, a4.d_2 continuation) {
        // mode selects which collector wraps the downstream one
        switch (this.mode) {
            case 0:
                // The number 17 is fixed for this wrapper, and the downstream collector goes in
                // first.
                SuspendStateDispatcher suspendStateDispatcher = new SuspendStateDispatcher(flowCollector, 17);
                Object c = this.repository.c(suspendStateDispatcher, continuation);
                // Any result other than the suspension marker becomes W3.B_2.a, so the next check
                // only passes the marker on.
                if (c != b4.a_2.COROUTINE_SUSPENDED) {
                    c = W3.B_2.a;
                }
                if (c == b4.a_2.COROUTINE_SUSPENDED) {
                    return c;
                }
                return W3.B_2.a;
            // Every mode other than 0, such as 1 or -1, wraps with MappingCollector, using the
            // fixed number 15.
            default:
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 15);
                Object c2 = this.repository.c(mappingCollector, continuation);
                // As in mode 0, a finished collection becomes W3.B_2.a and only
                // COROUTINE_SUSPENDED is returned as is.
                if (c2 != b4.a_2.COROUTINE_SUSPENDED) {
                    c2 = W3.B_2.a;
                }
                if (c2 == b4.a_2.COROUTINE_SUSPENDED) {
                    return c2;
                }
                return W3.B_2.a;
        }
    }
}
