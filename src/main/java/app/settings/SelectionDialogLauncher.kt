/*
 * Opens a single-choice picker listing each status label, with the current status preselected; the
 * pick handler gets the same items, repository, selection, callback and variant.
 */
package app.settings

import android.content.res.Resources
import app.data.model.PageStatus
import app.data.model.ProxyConfig
import com.telvivik.player.R

internal class SelectionDialogLauncher(
    private val variant: Int,
    private val onShow: (PickerDialogState) -> Unit,
    private val resources: Resources,
    private val items: List<PageStatus>,
    private val selection: ProxyConfig,
    private val repository: DashboardViewModel,
) : () -> Unit {
    override fun invoke() {
        val title = resources.getString(R.string.settings_portal_status_choice_title)
        val options = items.map { it.label }
        // indexOf gives -1 when the current status is not in items, so coerceAtLeast turns that
        // into 0 and the first option is preselected.
        val current = items.indexOf(selection.status).coerceAtLeast(0)
        onShow(
            PickerDialogState(
                title = title,
                options = ArrayList(options),
                selected = current,
                null,
                onPick = ItemSelectHandler(items, repository, selection, onShow, variant) as (Int) -> Unit,
            ),
        )
    }
}
