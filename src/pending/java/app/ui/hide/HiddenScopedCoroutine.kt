/*
 * Runs one suspending repository call on the request's scope and key for the view model's section.
 * Mode 0 adds a scoped rule, 1 removes it, and any other value applies scoped rules.
 */
package app.ui.hide

suspend fun HiddenScopedCoroutine(
    mode: Int,
    state: ChannelHideViewModel,
    request: HideRequest
) {
    val hideRepository = state.hideRepository
    when (mode) {
        0 -> hideRepository.addScopedRule(state.sectionId, request.scope, request.key)
        1 -> hideRepository.removeScopedRule(state.sectionId, request.scope, request.key)

        else -> {
            // Applies the rules to a one-key list and passes whether the request's options are
            // strict.
            hideRepository.applyScopedRules(
                state.sectionId,
                request.scope,
                listOf(request.key),
                request.options.isStrict()
            )
        }
    }
}
