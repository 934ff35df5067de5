/*
 * Disposable-effect body that registers a client with DraroVioServer: invoking it queues
 * RemoteCommandAction kind 0, which counts the client and creates a pairing code if none is
 * pending. It then returns a StopOnDisposeHandle whose disposal queues kind 3 to release that
 * client. Both kinds behave the same apart from the handle's kind, and the scope argument is
 * unused.
 */
package app.drarovio;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.jvm.functions.Function1;

public final class LifecycleEffectFactory implements Function1 {
    public final int kind;
    public final DraroVioServer controller;

    public LifecycleEffectFactory(DraroVioServer controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableEffectResult disposable;

        DisposableEffectScope scope = (DisposableEffectScope) obj;

        int kind = this.kind;
        DraroVioServer draroVioServer = this.controller;
        switch (kind) {
            case 0:
                draroVioServer.runAsync(new RemoteCommandAction(draroVioServer, 0));
                disposable = new StopOnDisposeHandle(draroVioServer, 1);
                break;
            default:
                draroVioServer.runAsync(new RemoteCommandAction(draroVioServer, 0));
                disposable = new StopOnDisposeHandle(draroVioServer, 0);
                break;
        }
        return disposable;
    }
}
