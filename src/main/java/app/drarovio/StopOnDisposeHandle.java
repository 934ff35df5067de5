/*
 * Effect cleanup paired with LifecycleEffectFactory: disposing queues RemoteCommandAction kind 3
 * on the server, which releases one client and clears the pending pairing when none remain. Every
 * kind does the same thing.
 */
package app.drarovio;

import androidx.compose.runtime.DisposableEffectResult;

public final class StopOnDisposeHandle implements DisposableEffectResult {
    public final int kind;
    public final DraroVioServer controller;

    public StopOnDisposeHandle(DraroVioServer draroVioServer, int i) {
        this.kind = i;
        this.controller = draroVioServer;
    }

    @Override
    public final void dispose() {
        int i = this.kind;
        DraroVioServer draroVioServer = this.controller;
        switch (i) {
            case 0:
                draroVioServer.runAsync(new RemoteCommandAction(draroVioServer, 3));
                break;
            default:
                draroVioServer.runAsync(new RemoteCommandAction(draroVioServer, 3));
                break;
        }
    }
}
