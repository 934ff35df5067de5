/*
 * Shows an update dialog driven by three UpdateViewModel flows. The first decides whether the
 * dialog exists at all, and the other two pick the status line and the main button. Every click
 * goes to DownloadControlAction with a kind number, and a resume observer lets the view model
 * react when the app comes back. updateDialog is public, so the same body can be composed without
 * the Dialog window.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import app.ui2.DownloadControlAction
import app.ui2.ResumeObserver
import app.update.DownloadFailure
import app.update.DownloadState
import app.update.FailedState
import app.update.InstallLaunchedState
import app.update.PermissionRequiredState
import app.update.ProgressState
import app.update.ReadyState
import app.update.UpdateDecision
import app.update.VerifyingState
import com.telvivik.player.R

/** Shows the update dialog while [viewModel] holds an offered build. */
@Composable
fun UpdatePrompt(viewModel: UpdateViewModel) {
    val decision by viewModel.downloadStateFlow.collectAsState()
    val state by viewModel.errorState.collectAsState()
    val failure by viewModel.errorStateFlowWrapper.collectAsState()
    // Returns early and draws nothing while the flow holds anything other than an UpdateDecision.
    val current = decision as? UpdateDecision ?: return
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the decision, so onDialogShown runs once for each new decision, not on every
    // recomposition.
    LaunchedEffect(current) { viewModel.onDialogShown(current) }
    // Back from the installer or the install-permission screen, the manager looks at the APK again.
    DisposableEffect(lifecycle, viewModel) {
        // The observer is added while composed and removed on dispose or when the lifecycle or
        // view model changes, so it is never registered twice.
        val observer = ResumeObserver(viewModel, 0)
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    // For a required update Back does nothing, and a tap outside never dismisses. Other dismiss
    // requests go through DownloadControlAction with kind 0.
    Dialog(
        onDismissRequest = { DownloadControlAction(viewModel, current, 0).invoke() },
        properties = DialogProperties(dismissOnBackPress = !current.required, dismissOnClickOutside = false),
    ) {
        // A state or failure of any other type becomes null here, which gives the default status
        // and button.
        updateDialog(current, viewModel, state as? DownloadState, failure as? DownloadFailure)
    }
}

@Composable
fun updateDialog(decision: UpdateDecision, viewModel: UpdateViewModel, state: DownloadState?, failure: DownloadFailure?) {
    // Builds a new click handler for each kind. The kind only picks the DownloadControlAction
    // branch, and the trailing Unit gives the lambda a Unit result.
    fun action(kind: Int) = { DownloadControlAction(viewModel, decision, kind).invoke(); Unit }
    Column(
        modifier = Modifier.width(520.dp).background(AppColors.surface, RoundedCornerShape(16.dp)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(stringResource(R.string.update_available), color = AppColors.textSecondary, fontSize = 14.sp, fontFamily = AppFonts.body)
        Text(decision.title, color = AppColors.textPrimary, fontSize = 22.sp, fontFamily = AppFonts.body)
        // Null notes are dropped; each other note shows as its own bullet line.
        decision.notes.filterNotNull().forEach { Text("• $it", color = AppColors.textSecondary, fontSize = 14.sp) }
        // A failure ranks above every state, so a failure value shows the failed text even while
        // progress is reported.
        val status = when {
            failure != null || state is FailedState -> stringResource(R.string.update_failed)
            // Integer division, and only for a positive total: 5,000,000 bytes of 20,000,000 gives
            // 25%, 999 of 1,000 gives 99%, and a total of 0 shows no percentage.
            state is ProgressState -> stringResource(R.string.downloading_2) +
                if (state.total > 0) " ${state.bytes * 100 / state.total}%" else ""
            state is VerifyingState || state is InstallLaunchedState -> stringResource(R.string.installing)
            state is ReadyState -> stringResource(R.string.version_is_ready_to_install, decision.versionName)
            else -> null
        }
        // A null status, such as before any download starts, shows no line at all.
        status?.let { Text(it, color = AppColors.textPrimary, fontSize = 14.sp) }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Uses the same order as the status: failure retries with 2, permission opens settings
            // with 4, progress cancels with 5, ready installs with 7, and anything else starts the
            // update with 6.
            when {
                failure != null || state is FailedState -> promptButton(stringResource(R.string.retry), action(2))
                state is PermissionRequiredState -> promptButton(stringResource(R.string.settings), action(4))
                state is ProgressState -> promptButton(stringResource(R.string.cancel), action(5))
                state is ReadyState -> promptButton(stringResource(R.string.update_now), action(7))
                else -> promptButton(stringResource(R.string.update_now), action(6))
            }
            // Later appears only for an optional update, matching the dismiss rules above.
            if (!decision.required) promptButton(stringResource(R.string.later), action(1))
        }
    }
}

@Composable
private fun promptButton(text: String, onClick: () -> Unit) {
    // All dialog buttons share the accent colours, so the primary button and Later look the same.
    Button(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = AppColors.onAccent()),
    ) { Text(text, fontFamily = AppFonts.body) }
}
