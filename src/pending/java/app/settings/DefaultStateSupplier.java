/*
 * Supplier whose index selects the value that a() returns. Most indexes pass an initial value
 * (null, FALSE, an empty string, "home" or 0) together with O.S_2.i to O.c_2.Q and return the
 * result. Index 0 returns a new MappingFunction(2), index 10 a clock reading, and indexes 24 to 28
 * a static field b of an I4 class.
 */
package app.settings;

import android.os.SystemClock;

public final class DefaultStateSupplier implements j4.a_2 {
    public final int index;

    public DefaultStateSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object a() {
        switch(this.index) {
            case 0:
                // A new MappingFunction is built on every call, so callers never share one from
                // here.
                return new MappingFunction(2);
            case 1:
                return O.c_2.Q(null, O.S_2.i);
            case 2:
                return O.c_2.Q(Boolean.FALSE, O.S_2.i);
            case 3:
                return O.c_2.Q("", O.S_2.i);
            case 4:
                return O.c_2.Q("", O.S_2.i);
            case 5:
                return O.c_2.Q("", O.S_2.i);
            case 6:
                return O.c_2.Q("", O.S_2.i);
            case 7:
                return O.c_2.Q("", O.S_2.i);
            case 8:
                return O.c_2.Q("", O.S_2.i);
            case 9:
                return O.c_2.Q("", O.S_2.i);
            case 10:
                // Returns a boxed Long of the nanoseconds since boot, deep sleep included, read
                // anew on each call.
                return SystemClock.elapsedRealtimeNanos();
            case 11:
                return O.c_2.Q("home", O.S_2.i);
            case 12:
                return O.c_2.Q(Boolean.FALSE, O.S_2.i);
            case 13:
                return O.c_2.Q(Boolean.FALSE, O.S_2.i);
            case 14:
                return O.c_2.Q(Boolean.FALSE, O.S_2.i);
            case 15:
                return O.c_2.Q("", O.S_2.i);
            case 16:
                return O.c_2.Q(Boolean.FALSE, O.S_2.i);
            case 17:
                return O.c_2.Q(0, O.S_2.i);
            case 18:
                return O.c_2.Q(0, O.S_2.i);
            case 19:
                return O.c_2.Q(Boolean.FALSE, O.S_2.i);
            case 20:
                return O.c_2.Q("", O.S_2.i);
            case 21:
                return O.c_2.Q("", O.S_2.i);
            case 22:
                return O.c_2.Q("", O.S_2.i);
            case 23:
                return O.c_2.Q("", O.S_2.i);
            case 24:
                return I4.t_2.b;
            case 25:
                return I4.q_2.b;
            case 26:
                return I4.o_2.b;
            case 27:
                return I4.s_2.b;
            case 28:
                return I4.d_2.b;
            // Index 29 and above, and negative indexes, end here and make the same call as index
            // 1, with null.
            default:
                return O.c_2.Q(null, O.S_2.i);
        }
    }
}
