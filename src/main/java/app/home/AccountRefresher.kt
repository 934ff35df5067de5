package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Attend une première liste non vide, patiente 1,5 s, puis publie l'état du
 * compte obtenu (null si la requête échoue).
 */
class AccountRefresher(private val viewModel: HomeViewModel) {
    fun refresh(scope: CoroutineScope) {
        scope.launch {
            // first suspends until the settings list is non-empty, so no request is ever made with
            // empty settings.
            val settings = viewModel.repositoryProvider.observeSettings().first { it.isNotEmpty() }
            delay(1500)
            // Any failure of the request is turned into null, which is then published as the
            // account state.
            val status = runCatching { viewModel.accountRepository.findActiveAccount(settings) }.getOrNull()
            viewModel.accountState.value = status
        }
    }
}
