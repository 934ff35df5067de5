/*
 * Fetches the role for one config; a NONE role completes the config directly, while any other role
 * closes the dialog and stores the config with its role as the selection.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import app.data.model.ActionConfig
import com.telvivik.player.data.profile.ProfileRole

class ProfileFetchTask(
    val api: ApiResult,
    val config: ActionConfig,
    val dialogState: MutableState<Any?>,
    val selection: MutableState<Pair<ActionConfig, ProfileRole>?>
) {
    suspend fun run() {
        val role = api.service.fetchRole(config.id)
        if (role == ProfileRole.NONE) {
            api.complete(config.id)
        } else {
            dialogState.value = null
            selection.value = Pair(config, role)
        }
    }
}
