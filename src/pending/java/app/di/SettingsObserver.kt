package app.di

import com.telvivik.player.TelviVikApp

/** Collects settings changes and applies them to app services. */
class SettingsObserver(
    private val app: TelviVikApp,
) {
    /**
     * Runs for as long as the settings flow emits. Each emission reapplies both the privacy mode
     * and the remote config state.
     */
    suspend fun run() {
        app.settingsRepository.settings.collect { settings ->
            val effectivePrivacyMode =
                if (BuildConfig.ENFORCE_NO_DIARY_PRIVACY) {
                    // When enforcement is on, the policy decides the effective mode from the
                    // stored one.
                    NoDiaryPrivacyPolicy.effectivePrivacyMode(settings.privacyMode)
                } else {
                    settings.privacyMode
                }
            app.userReminderStore.setForceNoDiaryPrivacy(
                NoDiaryPrivacyPolicy.forceNoDiaryUserData(effectivePrivacyMode),
            )

            // Remote config stays off when the build cannot use the network, even if the setting
            // is on.
            app.remoteConfigStore.setEnabled(
                settings.remoteConfigEnabled && app.buildOptions.canUseNetwork(),
            )
        }
    }
}
