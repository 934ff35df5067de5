/*
 * Applies hide rules for a CategoryDetailUi under the current profile. Kind 0 applies name rules
 * directly, and any other kind first searches for matching items and then applies category rules
 * to the results.
 */
package app.ui.hide

import com.telvivik.player.data.hide.searchItemPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class LoadHiddenList(
    private val kind: Int,
    private val context: ScreenViewModel,
    private val request: CategoryDetailUi,
    private val force: Boolean,
) {
    suspend fun run() {
        val v = context.hideRepository
        when (kind) {
            0 -> {
                v.applyNameRules(context.profileId, request.kind, request.name, force)
            }
            else -> {
                // The item query runs on the IO dispatcher instead of the caller's context.
                val items = withContext(Dispatchers.IO) {
                    // Only one page is read, at most 5000 items from offset 0, so matches beyond
                    // that are not included.
                    v.searchItemPage(
                        pid = context.profileId,
                        kind = request.kind,
                        category = request.name,
                        filter = request.filter,
                        query = request.query,
                        limit = 5000,
                        offset = 0,
                    )
                }
                v.applyCategoryRules(context.profileId, request.kind, items, force)
            }
        }
    }
}
