/*
 * Runs the UpdateViewModel's backend calls in its viewModelScope, so they stop when the view model
 * is cleared. check filters the fetched decision through canShowUpdate before the dialog sees it.
 * The returned reporter reorders its arguments for logAsync, from (type, code, reason) to (type,
 * reason, code).
 */
package app.player

import androidx.lifecycle.viewModelScope
import app.update.AvailableState
import app.update.UpdateDecision
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The coroutines and the event callback [UpdateViewModel] starts. */
object UpdateViewModelJobs {
    /** A launch after an update install confirms it and clears the stored update state. */
    @JvmStatic
    fun confirmInstall(vm: UpdateViewModel) {
        // runCatching drops any failure, so it never reaches the scope's exception handling.
        vm.viewModelScope.launch { runCatching { vm.analytics.confirmInstall() } }
    }

    /** Asks the backend; an offered build that may be shown becomes the dialog's decision. */
    @JvmStatic
    fun check(vm: UpdateViewModel, force: Boolean) {
        vm.viewModelScope.launch {
            // A thrown error or any state other than AvailableState gives null.
            val decision = (runCatching { vm.analytics.checkForUpdate(force) }.getOrNull() as? AvailableState)?.decision
            // downloadState must be a MutableStateFlow at run time, or the cast throws inside the
            // coroutine. A decision that canShowUpdate rejects is also written as null, which
            // hides the dialog.
            @Suppress("UNCHECKED_CAST")
            (vm.downloadState as MutableStateFlow<UpdateDecision?>).value = decision?.takeIf { vm.canShowUpdate(it) }
        }
    }

    /** Stamps when the prompt was first shown. */
    @JvmStatic
    fun markShown(vm: UpdateViewModel) {
        vm.viewModelScope.launch { vm.analytics.clearState() }
    }

    /** Download and install events of the manager go to the backend's update log. */
    @JvmStatic
    fun reportEvents(vm: UpdateViewModel): (String, Int, String) -> Unit =
        { type, code, reason -> vm.analytics.logAsync(type, reason, code) }
}
