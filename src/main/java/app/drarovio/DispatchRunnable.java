/*
 * Drives a KeyDispatcher by kind: kind 0 retries the attempt, kind 1 first cancels the
 * dispatcher's pending runnable and then retries, and any other kind finishes the dispatch.
 */
package app.drarovio;

import android.os.Handler;
import app.multi.KeyDispatcher;

public final class DispatchRunnable implements Runnable {
	public final int kind;
    public final KeyDispatcher target;

    public DispatchRunnable(KeyDispatcher keyDispatcher, int i) {
        this.kind = i;
        this.target = keyDispatcher;
    }

	@Override
    public final void run() {
        int i = this.kind;
        KeyDispatcher keyDispatcher = this.target;
        switch (i) {
            case 0:
                keyDispatcher.attempt();
                break;
            case 1:
                ((Handler) keyDispatcher.handler).removeCallbacks((DispatchRunnable) keyDispatcher.pendingRunnable);
                keyDispatcher.attempt();
                break;
            default:
                keyDispatcher.finish();
                break;
        }
    }
}
