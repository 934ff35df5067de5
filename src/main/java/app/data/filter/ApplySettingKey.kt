/*
 * Writes the given key into app settings as the multiview uid list.
 */
package app.data.filter

import kotlinx.coroutines.CoroutineScope

class ApplySettingKey(private val viewModel: PlayerViewModel, private val key: String) {
    suspend operator fun CoroutineScope.invoke() {
        (viewModel).appSettings.setMultiviewUids(key)
    }
}
