/*
 * Waits for the repository load to finish, then sets the title state to a string resource; if the
 * load throws, the title stays unchanged.
 */
package app.channels2

import android.content.res.Resources
import androidx.compose.runtime.MutableState

private class LoadTitleLabel(
    private val repository: ChannelListViewModel,
    private val resources: Resources,
    private val titleState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        repository.load()
        val title = resources.getString(R.string.stbaon_title)
        val target = titleState
        target.value = title
    }
}
