/*
 * Three-argument composable callback that renders text from the held Channel in one of two
 * layouts, picked by kind.
 */
package app.ui2;

import app.data.model.Channel;

public final class ConfigContent implements j4.f_2 {
    public final Channel config;


    public final int kind;

    public ConfigContent(int kind, Channel channelConfig) {
        this.kind = kind;
        this.config = channelConfig;

    }



    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        // Both branches test the third argument with mask 17: a value of 16 gives 16, and when
        // composer.B() also returns true only composer.O() runs; a value such as 17 or 0 always
        // takes the drawing branch.
        switch(this.kind) {
            case 0: {
                y.c_2 scope = (y.c_2) obj;
                O.o_2 composer = (O.o_2) obj2;
                int changed = ((Number) obj3).intValue();
                if ((changed & 17) != 16 || !composer.B()) {
                    // Kind 0 passes the channel name inside a one-element argument array to
                    // l4.a_2.T together with a fixed id and hands the result on, while the default
                    // branch below passes config.name directly.
                    android.support.v4.media.session.b_2.c0(l4.a_2.T(2131690295, new Object[]{this.config.name}, composer), null, androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.a_2.n(a0.l_2.a, 0.0f, 16, 0.0f, 0.0f, 13), 0, 0.0f, 2), null, composer, 384, 10);
                } else {
                    composer.O();
                }
                return W3.B_2.a;
            }
            default: {
                x.i0_2 row = (x.i0_2) obj;
                O.o_2 composer = (O.o_2) obj2;
                if ((((Number) obj3).intValue() & 17) != 16 || !composer.B()) {
                    J.Q2_2.b(this.config.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.O();
                }
                return W3.B_2.a;
            }
        }
    }

}
