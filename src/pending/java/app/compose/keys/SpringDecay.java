/*
 * Supplies a fixed animation spec together with an offset adjustment scaled by sensitivity.
 */
package app.compose.keys;

import app.animation.j_2;
import app.animation.w0;
import app.animation.y_2;

public final class SpringDecay implements u.d_2 {
    public final float sensitivity;
    public final w0 spec;

    public SpringDecay(float sensitivity) {
        this.sensitivity = sensitivity;
        spec = r.c_2.p(380, 0, y_2.a, 2);
    }

    @Override
    public final float a(float offset, float size, float containerSize) {
        // The first argument to P1.b_2.w is the leftover space times sensitivity; for example,
        // containerSize 1000, size 200 and sensitivity 0.5 give 400.
        return offset - P1.b_2.w((containerSize - size) * sensitivity, 0.0F);
    }

    @Override
    public final j_2 b() {
        // Returns the same spec instance, built once in the constructor, on every call.
        return spec;
    }
}
