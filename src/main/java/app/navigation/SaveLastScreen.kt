/*
 * Saves the given route, which may be null, under the profile key last_screen.
 */
package app.navigation

internal class SaveLastScreen(
    private val viewModel: ContentRouteViewModel,
    private val route: String?,
) {
    suspend operator fun invoke() {
        viewModel.settings.saveProfileValue("last_screen", route)
    }
}
