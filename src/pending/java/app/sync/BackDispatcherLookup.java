/*
 * Finds a B_2 for the current composition by trying three sources in order: the
 * LocalBackDispatcherOwner local, a lookup that starts at the composition's current view, and
 * finally the chain of contexts. Each later source is consulted only when the earlier ones gave
 * null, and the method can still return null.
 */
package app.sync;

import O.o_2;
import O.y_2;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import c.B_2;
import c.C_2;

public abstract class BackDispatcherLookup {

    public static final y_2 LocalBackDispatcherOwner = O.c_2.C(UuidProvider.NO_DISPATCHER_OWNER);

    public static B_2 currentBackDispatcher(o_2 $composer) {
        $composer.V(-2068013981);
        B_2 fromLocal = (B_2) $composer.k(LocalBackDispatcherOwner);
        $composer.V(1680121597);
        if (fromLocal == null) {
            // Falls back to a lookup starting at the current view.
            fromLocal = (B_2) r4.j_2.D(r4.j_2.F(r4.j_2.E((View) $composer.k(AndroidCompositionLocals_androidKt.f), C_2.e), C_2.f));
        }
        $composer.p(false);

        if (fromLocal == null) {
            // Unwraps the context until an owner is found.
            Context context = (Context) $composer.k(AndroidCompositionLocals_androidKt.b);
            while (true) {
                boolean isDecorator = context instanceof ContextWrapper;
                // Unwrapping stops at the first context that is a B_2 or at the first that is not
                // a ContextWrapper; a B_2 is returned only in the first case.
                if (isDecorator && !(context instanceof B_2)) {
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    B_2 owner = isDecorator ? (B_2) context : null;
                    fromLocal = owner;
                    break;
                }
            }
        }
        $composer.p(false);

        return fromLocal;
    }
}
