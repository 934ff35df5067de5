/*
 * Turns a pending section name into a PlaylistSection and syncs that section through
 * StringResources.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.sections.StringResources
import app.state2.ActionBlock

suspend fun enumValueSyncJob(
    valueHolder: MutableState<String?>,
    map: Map<String, Any?>,
    flagHolder: MutableState<Boolean>,
    action: ActionBlock,
) {
    val raw = valueHolder.value ?: return
    val section = PlaylistSection.valueOf(raw) ?: return
    StringResources.syncSection(map, flagHolder, action, section)
    // Cleared only after a sync, so a null or unmatched name is left in place.
    valueHolder.value = null
}
