/*
 * Builds a DNS provider picker. The entry labels become the rows, the profile's current provider
 * sets the checked row, and an ItemSelectHandler2 over the same entries receives the chosen index.
 * Because the launcher is a no-argument function, it can be run later as an action.
 */
package app.settings

import android.content.res.Resources
import app.data.model.DnsProvider
import app.data.model.NetworkProfile
import kotlin.enums.EnumEntries

/** Opens a list picker over the entries; the modes differ only in the mode handed to the selection handler. */
class ListPickerLauncher(
    private val showDialog: (PickerDialogState) -> Unit,
    private val resources: Resources,
    private val entries: EnumEntries<DnsProvider>,
    private val profile: NetworkProfile,
    private val viewModel: DashboardViewModel,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        // Every mode except 0, including 1 or negative values, hands 2 to the handler.
        when (mode) {
            0 -> {
                val title = resources.getString(2131690803)
                val labels = entries.map { it.label }
                val indexOf = entries.indexOf(profile.dnsProvider)
                // indexOf gives -1 when the provider isn't listed, so the check falls back to row
                // 0; a match at 3 stays 3.
                val checkedIndex = if (indexOf < 0) 0 else indexOf
                val onSelected = ItemSelectHandler2(viewModel, entries, 0) as (Int) -> Unit
                showDialog(PickerDialogState(title, ArrayList<Any?>(labels), checkedIndex, null, onSelected))
            }
            else -> {
                val title = resources.getString(2131690803)
                val labels = entries.map { it.label }
                val indexOf = entries.indexOf(profile.dnsProvider)
                val checkedIndex = if (indexOf < 0) 0 else indexOf
                val onSelected = ItemSelectHandler2(viewModel, entries, 2) as (Int) -> Unit
                showDialog(PickerDialogState(title, ArrayList<Any?>(labels), checkedIndex, null, onSelected))
            }
        }
    }
}
