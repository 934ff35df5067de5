/*
 * Passes every settings emission to QualityPresetCollector while the flow runs.
 */
package app.di

import com.telvivik.player.TelviVikApp

public suspend fun settingsObserver2(app: TelviVikApp) {
    app.settingsStore.getSettings().collect(QualityPresetCollector)
}
