/*
 * Gates focus requests on hasFocusState. A forced request moves focus at once through
 * focusRequester, in the direction held by focusRequesterState, while a non-forced request only
 * sets dismissed. renderFocusContent passes a FocusRestoreJob for this controller to O.c_2.g, and
 * that job later turns a set dismissed flag into a call to focusRegistry.b().
 */
package app.compose.keys;

import O.P0_2;
import O.S_2;
import O.f0_2;
import O.k_2;
import O.m0_2;
import O.o_2;

import app.state2.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FocusRequestController {
    /**
     * Set when a non-forced focus request arrives; the restore effect clears it.
     */
    public boolean dismissed;
    public final n_2 focusRegistry;
    public final f0.g_2 focusRequester;
    public final P0_2 focusRequesterState;
    /**
     * Whether focus requests are currently honoured.
     */
    public final f0_2 hasFocusState;

    public FocusRequestController(n_2 focusRegistry, f0.g_2 focusRequester, P0_2 focusRequesterState) {
        this.focusRegistry = focusRegistry;
        this.focusRequester = focusRequester;
        this.focusRequesterState = focusRequesterState;
        // The state is built from Boolean.FALSE, so requestFocus returns early until its value
        // becomes true.
        hasFocusState = O.c_2.Q(Boolean.FALSE, S_2.i);
    }

    /**
     * Composes the effect that restores a deferred focus request.
     */
    public final void renderFocusContent(int changed, o_2 composer) {
        composer.W(1092621241);
        int dirty;
        // When neither bit 1 nor bit 2 of changed is set, composer.f(this) adds 4 if true or 2 if
        // false; for example, changed 0 becomes dirty 4 or 2.
        if ((changed & 6) == 0) {
            dirty = (composer.f(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composer.B()) {
            composer.O();
        } else {
            Unit unit = Unit.INSTANCE;
            composer.U(1661866473);
            // A dirty value of 4 forces a new FocusRestoreJob. A dirty value of 2 only gets here
            // when composer.B() is false, and then a new job is made only if composer.K() returns
            // k_2.a.
            int invalid = (dirty & 0xe) == 4 ? 1 : 0;
            Object effect = composer.K();
            if (invalid != 0 || effect == k_2.a) {
                effect = new FocusRestoreJob(this, null);
                composer.e0(effect);
            }
            Function2 block = (Function2) effect;
            composer.p(false);
            O.c_2.g(composer, block, unit);
        }
        m0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new D3.f_2(this, changed, 2);
        }
    }

    /**
     * Moves focus right away when forced, otherwise defers it to the restore effect.
     */
    public final void requestFocus(boolean force) {
        if (!(Boolean) hasFocusState.getValue()) {
            return;
        }
        if (force) {
            try {
                f0.g_2 focusRequester = this.focusRequester;
                int direction = ((f0.b_2) focusRequesterState.getValue()).a;
                ((androidx.compose.ui.focus.b_2) focusRequester).d(direction);
            } catch (Throwable ignored) {}
        } else {
            dismissed = true;
        }
    }
}
