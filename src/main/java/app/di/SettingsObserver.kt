package app.di

import com.telvivik.player.TelviVikApp

/** Collects settings changes and applies them to app services. */
class SettingsObserver(
    private val app: TelviVikApp,
) {
    /**
     * Runs for as long as the settings flow emits. Each emission reapplies the network profile.
     */
    suspend fun run() {
        app.settingsStore.getSettings().collect(ConfigPolicyCollector(app, 0))
    }
}
