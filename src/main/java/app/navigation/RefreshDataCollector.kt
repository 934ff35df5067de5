/*
 * Makes one suspending refreshState call on the view model's repository.
 */
package app.navigation

internal class RefreshDataCollector(
    private val viewModel: ContentRouteViewModel,
) {
    suspend operator fun invoke() {
        viewModel.repository.refreshState()
    }
}
