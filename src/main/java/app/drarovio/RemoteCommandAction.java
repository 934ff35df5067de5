/*
 * Carries out one DraroVioServer command per kind, mostly adjusting server state and then calling
 * refresh. Kinds 0 and 3 pair up as client acquire and release: 0 counts a client and creates a
 * pairing code when none is pending, while 3 lowers the count and drops the pending pairing once
 * it reaches zero. Kind 8 reads the held activity, and the default kind queues kind 5 through
 * runAsync instead of running it.
 */
package app.drarovio;

import android.app.Activity;

import java.lang.ref.Reference;
import java.util.Arrays;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Commands for DraroVioServer chosen by kind; case 8 returns the activity and every other case
 * returns Unit.
 */
public final class RemoteCommandAction implements Function0 {
	public final int kind;
    public final DraroVioServer controller;

    public RemoteCommandAction(DraroVioServer draroVioServer, int i) {
        this.kind = i;
        this.controller = draroVioServer;
    }

	@Override
    public final Object invoke() {
        int kind = this.kind;
        DraroVioServer draroVioServer = this.controller;
        switch (kind) {
            case 0:
                draroVioServer.clientCount++;
                if (draroVioServer.deviceStore.getPending() == null) {
                    PairingManager store = draroVioServer.deviceStore;
                    // Locking the store makes the reset of attempts and timestamp, together with
                    // the new token and code, appear as one change to other code synchronized on
                    // it.
                    synchronized (store) {
                        store.setAttempts(0);
                        store.setLastCodeMs(0L);
                        String token = store.randomToken(16);
                        // nextInt(1000000) gives 0 to 999999 and %06d zero-pads it to six digits,
                        // so 4217 becomes 004217.
                        String code = String.format(Locale.ROOT, "%06d",
                                Arrays.copyOf(new Object[]{Integer.valueOf(store.getRandom().nextInt(1000000))}, 1));
                        store.setPending(new PairingInfo(token, code));
                    }
                }
                draroVioServer.refresh();
                return Unit.INSTANCE;
            case 1:
                // State is posted only while a server socket exists.
                if (draroVioServer.serverSocket != null) {
                    draroVioServer.postState(draroVioServer.getCurrentState());
                }
                return Unit.INSTANCE;
            case 2:
                new SessionStartCoroutine(draroVioServer).runNow();
                draroVioServer.postState(draroVioServer.getCurrentState());
                return Unit.INSTANCE;
            case 3:
                int remaining = draroVioServer.clientCount - 1;
                // Clamping at zero keeps a release without a matching acquire from driving the
                // count negative; starting from 0, the count stays 0 and the pending pairing is
                // cleared.
                if (remaining < 0) {
                    remaining = 0;
                }
                draroVioServer.clientCount = remaining;
                if (remaining == 0) {
                    PairingManager store = draroVioServer.deviceStore;
                    synchronized (store) {
                        store.setPending(null);
                    }
                }
                draroVioServer.refresh();
                return Unit.INSTANCE;
            case 4:
                draroVioServer.refresh();
                return Unit.INSTANCE;
            case 5:
                draroVioServer.noPortAvailable = false;
                draroVioServer.refresh();
                return Unit.INSTANCE;
            case 6:
                draroVioServer.refresh();
                new SessionStartCoroutine(draroVioServer).runNow();
                return Unit.INSTANCE;
            case 7:
                draroVioServer.refresh();
                return Unit.INSTANCE;
            case 8:
                Reference reference = draroVioServer.activityRef;
                // Returns null when no activity reference is held or the referenced activity has
                // been collected.
                return reference != null ? (Activity) reference.get() : null;
            default:
                draroVioServer.runAsync(new RemoteCommandAction(draroVioServer, 5));
                return Unit.INSTANCE;
        }
    }
}
