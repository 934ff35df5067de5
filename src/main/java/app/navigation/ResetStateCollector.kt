/*
 * Collects the repository state flow and discards every value it emits.
 */
package app.navigation

internal class ResetStateCollector(
    private val viewModel: ContentRouteViewModel,
) {
    suspend operator fun invoke() {
        viewModel.repository.state.collect { }
    }
}
