/*
 * Copies each message from the view model's messages flow into messageState: text messages set it,
 * and every other message kind clears it to null; collect suspends the caller while the flow runs.
 */
package app.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class FlowCollectJob(
    val viewModel: AppViewModel,
    val messageState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageChannelView.messages.collect { msg ->
            messageState.value =
                when (msg) {
                    is UiMessage.Text -> msg.text
                    else -> null
                }
        }
    }
}
