/*
 * Function object that, when invoked with a composer and an Integer, passes the stored value,
 * content, flags and defaults to I_2.c and returns Unit. Both cases of the switch make the same
 * call, so variant does not change what happens.
 */
package app.compose.keys;

import O.o_2;

import P.I_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThumbComposable implements Function2 {
    public final int variant;
    public final float value;
    public final W.b_2 content;
    public final int changed;
    public final int defaults;

    public ThumbComposable(float value, W.b_2 content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.value = value;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        o_2 composer = (o_2) o;
        ((Integer) o1).getClass();
        switch (variant) {
            case 0:
                {
                    // changed | 1 sets the lowest bit before the value reaches O.c_2.e0; for
                    // example, changed 6 becomes 7.
                    int flags = O.c_2.e0(changed | 1);
                    W.b_2 content = this.content;
                    int defaults = this.defaults;
                    I_2.c(value, content, composer, flags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = O.c_2.e0(changed | 1);
                    W.b_2 content = this.content;
                    int defaults = this.defaults;
                    I_2.c(value, content, composer, flags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
