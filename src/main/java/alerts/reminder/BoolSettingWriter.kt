/*
 * Stores one Boolean as the new-episode alerts preference through the holder's settings.
 */
package alerts.reminder

private class BoolSettingWriter(
    private val holder: SettingsHolder,
    private val enabled: Boolean
) {
    suspend fun write() {
        val settings = holder.settings
        settings.editPreferences { prefs ->
            prefs[settings.newEpisodeAlertsKey] = enabled
        }
    }
}
