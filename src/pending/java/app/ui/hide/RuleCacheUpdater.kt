package app.ui.hide

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Loads the rules for [key] from the hide repository and stores them in the view model's per-key cache;
 *  a failed load stores an empty list. */
internal class RuleCacheUpdater(private val viewModel: ScreenViewModel, private val key: String) {
    suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel.hideRepository
        val sid = viewModel.sectionId
        // Any failed load is stored as an empty list for this key.
        val loaded = runCatching { store.loadRules(sid, key) }.getOrElse {
            // Cancellation is rethrown so the coroutine still cancels and no empty list is cached.
            if (it is CancellationException) throw it
            emptyList()
        }
        // Any existing entry for this key is replaced and other keys are kept.
        viewModel.rulesByLevel.update { if (it.isEmpty()) mapOf(key to loaded) else it + (key to loaded) }
    }
}
