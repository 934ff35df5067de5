/*
 * Starts gesture detection on the given scope. SettingKeys and ActionRunner are built from the
 * same source and id and bundled with a kind 0 CollectorFunction, which updates the source's
 * dragOffset.
 */
package app.hide.ui

import app.settings.PlaybackConfig
import app.ui.layout.Duration

internal suspend fun PlaybackSuspendLambda(
    scope: t0.C_2,
    source: MatchChannelContinuation,
    id: String,
    resumeIndex: Int,
    targetIndex: Int,
    collector: Function2<Any?, Any?, Any?>,
) {
    val settingKeys = SettingKeys(source, id, resumeIndex)
    val actionRunner = ActionRunner(source, targetIndex, collector, id, 0)
    app.timing.D_2.a
    Duration.detectGestures(
        scope,
        app.timing.B_2(
            app.timing.A_2.d,
            kotlin.jvm.internal.C_2(),
            null,
            u.z_2(0, settingKeys),
            CollectorFunction(0, source),
            PlaybackConfig(9, source),
            I.V_2(3, actionRunner),
            null,
        ),
    )
}
