/*
 * No-argument callback whose kind number chooses one of five actions on captured objects: guarded
 * server selection, retry or fallback on a PlayerViewModel, starting an Episode, forwarding an
 * ActionConfig, or unregistering a network callback. The boolean flag gates each action, and the
 * meaning of target and callback depends on kind, so constructors must pair them correctly.
 */
package app.ui.compose;

import functions.Function0;
import functions.Function1;

import app.player.ui3.PlayerViewModel;

import app.data.model.ActionConfig;
import app.data.model.Episode;

import com.telvivik.player.data.network.NetworkChangeCallback;
import com.telvivik.player.data.servers.ServerRow;

import android.net.ConnectivityManager;

import producers.LogContinuation;

import util.Unit;

public final class NetworkCallbackLambda implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Object target;
    public final Object callback;

    /**
     * General form. The next constructor takes the same fields in a different order, so argument
     * order must be watched at call sites.
     */
    public NetworkCallbackLambda(int kind, Object target, Object callback, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.callback = callback;
    }

    public NetworkCallbackLambda(Object target, boolean flag, Function0 callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.callback = callback;
    }

    /**
     * Fixes kind at 4, which reaches the default branch, storing the ConnectivityManager as target
     * and the network callback to unregister.
     */
    public NetworkCallbackLambda(boolean flag, LogContinuation logContinuation, ConnectivityManager connectivityManager, NetworkChangeCallback networkChangeCallback) {
        this.kind = 4;
        this.flag = flag;
        this.target = connectivityManager;
        this.callback = networkChangeCallback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Runs the callback only if the server row is not in use and flag is false; if
                // either condition fails, this does nothing.
                if (!((ServerRow) this.target).isInUse() && !this.flag) {
                    ((Function0) this.callback).invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PlayerViewModel vm = (PlayerViewModel) this.target;
                // The counter is reset in both branches, before either the callback or
                // retryPlayback runs.
                vm.retryCount = 0;
                if (this.flag) {
                    ((Function0) this.callback).invoke();
                } else {
                    vm.retryPlayback();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Cases 2 and 3 act only when flag is false and otherwise just return Unit.
                if (!this.flag) {
                    ((PlayerViewModel) this.target).startPlayback((Episode) this.callback, false);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                if (!this.flag) {
                    ((Function1) this.target).invoke((ActionConfig) this.callback);
                }
                return Unit.INSTANCE;
            }
            default: {
                ConnectivityManager cm = (ConnectivityManager) this.target;
                NetworkChangeCallback ncc = (NetworkChangeCallback) this.callback;
                // Unregisters only when flag is true. Any Throwable from the call is swallowed, so
                // unregistering a callback that is not registered does not reach the caller.
                if (this.flag) {
                    try {
                        cm.unregisterNetworkCallback(ncc);
                    } catch (Throwable ignored) {}
                }
                return Unit.INSTANCE;
            }
        }
    }
}
