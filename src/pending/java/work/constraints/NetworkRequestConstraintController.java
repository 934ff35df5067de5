/*
 * Controller whose b returns true when value.constraints.a() is not null. a throws
 * IllegalStateException for any such WorkSpec and returns false for every other, and c wraps a
 * g2.f_2 block holding the constraints and this controller in a y4.c_2.
 */
package work.constraints;

import android.net.ConnectivityManager;

import androidx.work.impl.model.WorkSpec;

import work.constraints.l_2;

public final class NetworkRequestConstraintController implements h2.e_2 {

    public final ConnectivityManager connectivityManager;
    public final long createdAt;

    public NetworkRequestConstraintController(ConnectivityManager connectivityManager) {
        long createdAt = l_2.a;
        this.connectivityManager = connectivityManager;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean a(WorkSpec value) {
        // Because a asks b itself, a WorkSpec that b accepts always throws here; no path returns
        // true.
        if (b(value)) {
            throw new IllegalStateException("isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported");
        }
        return false;
    }

    @Override
    public final boolean b(WorkSpec value) {
        return value.constraints.a() != null;
    }

    @Override
    public final y4.c_2 c(b2.f_2 constraints) {

        g2.f_2 continuation = new g2.f_2(constraints, this, null);

        return new y4.c_2(continuation, a4.j_2.d, -2, 1);
    }
}
