/*
 * Stores one Int as the reminder lead-minutes preference through the holder's settings.
 */
package alerts.reminder

private class IntSettingWriter(
    private val holder: SettingsHolder,
    private val value: Int
) {
    suspend fun write() {
        val settings = holder.settings
        settings.editPreferences { prefs ->
            prefs[settings.leadKey] = value
        }
    }
}
