/*
 * Validates the input for a config and role; on success it closes the dialog and completes the
 * config, otherwise it stores the given error message.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import app.data.model.ActionConfig
import com.telvivik.player.data.profile.ProfileRole

class ProfileSyncTask(
    val api: ApiResult,
    val config: ActionConfig,
    val role: ProfileRole,
    val input: String,
    val errorMessage: String,
    val dialogState: MutableState<Any?>,
    val errorState: MutableState<String?>
) {
    suspend fun run() {
        val validation = api.validate(config.id, role, input)
        if (validation) {
            dialogState.value = null
            api.complete(config.id)
        } else {
            // The dialog state is left as it is on failure.
            errorState.value = errorMessage
        }
    }
}
