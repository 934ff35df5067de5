/*
 * Holds one keyframe's vector value with its easing and arc mode.
 */
package app.animation

internal data class VectorizedKeyframeSpecElementInfo(
    val vectorValue: VectorValue,
    val easing: Easing,
    val arcMode: ArcMode,
)
