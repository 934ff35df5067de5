/*
 * Turns a DashboardViewModel into a one-argument save callback: each config passed in goes to
 * onSortChanged.
 */
package app.settings

import app.data.model.ProxyConfig

/**
 * The ProxyEditor's onSave as the pending app/settings/ViewModelActions.java gives it: its codes 5,
 * 7, 23 and 25 all hand the edited config to onSortChanged, so code does not change what happens.
 */
class ProxySaveAction(
    private val viewModel: DashboardViewModel,
    private val code: Int,
) : (ProxyConfig) -> Unit {
    override fun invoke(config: ProxyConfig) = viewModel.onSortChanged(config)
}
