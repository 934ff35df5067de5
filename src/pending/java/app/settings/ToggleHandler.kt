/*
 * Reacts to a toggle change: switching on shows a warning dialog whose confirm callback runs a
 * screen action, while switching off runs a settings action at once with no prompt.
 */
package app.settings

import android.content.Context
import android.content.res.Resources
import app.ui.badge.ComposerStringHelpers

internal class ToggleHandler(
    private val variant: Int,
    private val onShow: (DialogContent) -> Unit,
    private val resources: Resources,
    private val context: Context,
    private val settings: DashboardViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            // Variant 0 passes 1 to ScreenActionCallback and any other variant passes 25.
            onShow(
                DialogContent(
                    title = resources.getString(R.string.advanced_settings_play_madb_title),
                    message = ComposerStringHelpers.combine(
                        resources.getString(R.string.advanced_settings_play_madb_warning),
                        "Only enable this if you understand the trade-off.",
                    ),
                    confirmLabel = context.getString(R.string.advanced_settings_enable),
                    onConfirm = ScreenActionCallback(settings, if (variant == 0) 1 else 25),
                ),
            )
        } else {
            // Always passes true, null and 14, whatever the variant.
            settings.runAction(
                SettingsBoolAction(settings, true, null, 14),
            )
        }
    }
}
