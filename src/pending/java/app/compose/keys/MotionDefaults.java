package app.compose.keys;

import y4.b0_2;
import y4.o0_2;

public abstract class MotionDefaults {
    /**
     * Starting values: no smooth scrolling, reduced animations on, a 1.1 focus scale and no hero
     * crossfade.
     */
    public static final o0_2 defaultConfig = b0_2.c(new MotionConfig(false, true, 1.1F, false));
}
