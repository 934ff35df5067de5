/*
 * Suspend callable that asks the view model to load channels for the captured category's kind and
 * name.
 */
package app.ui.hide

import kotlinx.coroutines.CoroutineScope

internal class LoadCategoryLambda(private val viewModel: ChannelHideViewModel, private val category: CategoryDetailUi) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadChannels(category.kind, category.name)
    }
}
