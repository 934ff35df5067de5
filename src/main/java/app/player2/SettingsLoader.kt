package app.player2

import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Starts the settings observer that keeps PlaybackFactory.config current. */
internal object SettingsLoader {
    @JvmStatic
    fun start(settings: SettingsRepository, factory: PlaybackFactory) {
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            SettingsObserver(settings, factory).observe()
        }
    }
}
