/*
 * Maps each AppSettings emission onto the shared default MotionConfig, and reduceAnimations
 * overrides smooth scrolling and the hero crossfade.
 */
package app.di

import app.compose.keys.MotionConfig
import app.compose.keys.MotionDefaults
import app.data.model.AppSettings
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

public object QualityPresetCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val settings = value as AppSettings
        // The focus scale ignores case: "low" gives 1.03, "Normal" gives 1.06, and any other
        // string, including an empty one, gives 1.1.
        MotionDefaults.defaultConfig.value = MotionConfig(
            settings.smoothScrolling && !settings.reduceAnimations,
            settings.reduceAnimations,
            when (settings.focusAnimStrength.uppercase(Locale.ROOT)) {
                "LOW" -> 1.03f
                "NORMAL" -> 1.06f
                else -> 1.1f
            },
            settings.heroCrossfade && !settings.reduceAnimations
        )
    }
}
