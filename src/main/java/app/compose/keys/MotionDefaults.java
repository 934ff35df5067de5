/*
 * Holds a shared MutableStateFlow, seeded with smooth scrolling off, reduced animations on, focus
 * scale 1.1 and crossfade off.
 */
package app.compose.keys;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class MotionDefaults {
    public static final MutableStateFlow defaultConfig = StateFlowKt.MutableStateFlow(new MotionConfig(false, true, 1.1F, false));
}
