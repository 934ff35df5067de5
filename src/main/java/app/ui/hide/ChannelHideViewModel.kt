package app.ui.hide

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvivik.player.data.hide.CategorySummary
import com.telvivik.player.data.hide.HideRepository
import com.telvivik.player.data.hide.VisibilityState
import com.telvivik.player.data.settings.UiSettingsStore
import kotlinx.coroutines.launch

/** View model of the per-playlist hide editor ("settings/hide/{id}"); [sectionId] is the playlist id. */
class ChannelHideViewModel(
    val hideRepository: HideRepository,
    private val uiSettingsStore: UiSettingsStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // The TV route hands the id as a string (settings/hide/{id}); a number is taken as it is.
    val sectionId: Long = savedStateHandle.get<Any>("id")?.toString()?.toLongOrNull() ?: 0L

    /** Hides a shown category, or shows a hidden one. */
    fun toggleChannelHidden(item: CategorySummary) {
        viewModelScope.launch {
            if (item.state == VisibilityState.HIDDEN) {
                hideRepository.removeScopedRule(sectionId, item.kind, item.name)
            } else {
                hideRepository.addScopedRule(sectionId, item.kind, item.name)
            }
        }
    }

    /** Hides a shown channel of [kind], or shows a hidden one, then re-applies the playlist's hide flags. */
    fun toggleItem(kind: String, row: ChannelItemRow) {
        viewModelScope.launch {
            hideRepository.applyCategoryRules(sectionId, kind, listOf(row.channel), row.state.isVisible())
            hideRepository.refreshPlaylist(sectionId)
        }
    }
}
