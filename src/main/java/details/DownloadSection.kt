/*
 * Renders a film's download button and the error line beneath it as a lazy-list item lambda.
 * invoke passes scope, composer and changed through plain(content). A tap with no existing
 * download launches a VodDownloadJob in the view model's scope. Its callback maps the enqueue
 * outcome to an error text or a toast and then forwards it to onAction.
 */
package details

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.data.model.Download
import app.download.ui.statusText
import app.player.ui3.IconLabelButton
import app.player.ui3.VodDetailViewModel
import app.player.ui3.VodDownloadJob
import app.ui.icons.AppIcons
import app.ui.plain
import com.telvivik.player.R
import kotlinx.coroutines.launch
import offline.Enqueued
import offline.InsufficientStorage

/**
 * The download row of a film's detail (written from its caller in app.ui2.PlaylistScreen): one
 * button labelled with the film's download status ([downloadState], the view model's `vodInfo`).
 * With no download yet it queues the film through [VodDownloadJob], whose outcome (one of the
 * offline enqueue outcomes) also goes to [onAction]; a refused request leaves its reason in
 * [errorState], shown under the button. [progressState] is the caller's and not read here. It is
 * the plain (scope, composer, changed) function a lazy item's composable lambda wraps.
 */
class DownloadSection(
    val context: Context,
    val viewModel: VodDetailViewModel,
    val onAction: (Any?) -> Any?,
    val downloadState: State<*>,
    val progressState: State<*>,
    val errorState: MutableState<String?>,
) : Function3<Any?, Composer, Int, Any?> {
    /**
     * Rendering goes through the content lambda, so this class only has to satisfy the
     * three-argument function shape.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? =
        plain<Function3<Any?, Composer, Int, Any?>>(content)(scope, composer, changed)

    private val content: @Composable Any?.() -> Unit = {
        val download = downloadState.value as Download?
        Column(Modifier.padding(top = 16.dp)) {
            IconLabelButton(statusText(download), AppIcons.Download, false) {
                // A tap only starts a job when no download exists; with one already present, the
                // tap does nothing.
                if (download == null) {
                    // The job runs in the view model's scope rather than the composition's, so it
                    // continues after this item leaves the screen and stops only when the view
                    // model is cleared.
                    viewModel.viewModelScope.launch {
                        VodDownloadJob(viewModel) { result ->
                            errorState.value = when (result) {
                                // Enqueued clears any earlier error, so a successful retry hides
                                // the old message.
                                Enqueued -> null
                                // Any other outcome, such as DuplicateEntry or Rejected, falls
                                // through to the generic failure text.
                                InsufficientStorage -> context.getString(R.string.error_space)
                                else -> context.getString(R.string.download_failed)
                            }
                            if (result == Enqueued) Toast.makeText(context, R.string.download_started, Toast.LENGTH_SHORT).show()
                            // onAction receives the raw outcome object, including failures.
                            onAction(result)
                        }.run()
                    }
                }
            }
            // A null error hides the line. Writing errorState from the callback recomposes this
            // line with the new text.
            errorState.value?.let { Text(it, Modifier.padding(top = 8.dp), color = Color(0xFFFF8A80), fontSize = 15.sp) }
        }
    }
}
