/*
 * Network callback that forwards connectivity events: each event first calls sink.c(null), then
 * sends a state to the listener's l method after casting it to t_2. A capabilities change sends
 * a_2.a; a lost network sends ConstraintsNotMet with reason 7. A listener that is not a t_2 makes
 * either callback throw ClassCastException.
 */
package work.constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import b2.x_2;

import work.constraints.a_2;
import work.constraints.l_2;

import v4.p0_2;

import x4.t_2;
import x4.u_2;

public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    public final p0_2 sink;

    public final u_2 listener;

    public NetworkCallbackImpl(p0_2 channel, u_2 listener) {
        this.sink = channel;
        this.listener = listener;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        this.sink.c(null);
        x_2 logger = x_2.c();
        int tag = l_2.b;
        a_2 constraintState = a_2.a;
        ((t_2) this.listener).l(constraintState);
    }

    @Override
    public final void onLost(Network network) {
        this.sink.c(null);
        x_2 logger = x_2.c();
        int tag = l_2.b;
        ConstraintsNotMet constraintsNotMet = new ConstraintsNotMet(7);
        ((t_2) this.listener).l(constraintsNotMet);
    }
}
