/*
 * Holds one playlist's hide editor state, keyed by sectionId, which is read once from
 * SavedStateHandle and is 0 when the id is missing or not a number. Reads are flows built on
 * HideRepository.observePlaylist or observeEdits and mapped into rows. Writes launch on
 * viewModelScope through HideRepository, whose flows then carry the new state back. The one piece
 * of local editing state is the category move: startMove opens a Moving, moveBy shifts its index,
 * and commitMove saves the place and clears it.
 */
package app.ui.hide

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvivik.player.data.hide.CategorySummary
import com.telvivik.player.data.hide.HideCatalog
import com.telvivik.player.data.hide.HideRuleSet
import com.telvivik.player.data.hide.TagSummary
import com.telvivik.player.data.hide.HideRepository
import com.telvivik.player.data.hide.ReadByUidAction
import com.telvivik.player.data.hide.VisibilityState
import com.telvivik.player.data.settings.UiSettingsStore
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.local.entity.HideRuleEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** View model of the per-playlist hide editor ("settings/hide/{id}"); [sectionId] is the playlist id. */
class ChannelHideViewModel(
    val hideRepository: HideRepository,
    internal val settingsRepository: UiSettingsStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // The TV route hands the id as a string (settings/hide/{id}); a number is taken as it is.
    val sectionId: Long = savedStateHandle.get<Any>("id")?.toString()?.toLongOrNull() ?: 0L

    /** Hides a shown category, or shows a hidden one. */
    fun toggleChannelHidden(item: CategorySummary) {
        viewModelScope.launch {
            // Only a HIDDEN category loses its scoped rule; every other state gets one added,
            // keyed by kind and name.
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
            // The row's current visibility is passed as the flag, and refreshPlaylist runs only
            // after applyCategoryRules returns, in the same coroutine.
            hideRepository.applyCategoryRules(sectionId, kind, listOf(row.channel), row.state.isVisible())
            hideRepository.refreshPlaylist(sectionId)
        }
    }

    /** The playlist's tags (the detected tags of its categories, countries first), each with its hidden state. */
    val countries = hideRepository.observePlaylist(sectionId).map { rules ->
        val tags = HideCatalog.buildCategorySummaries(
            HideCatalog.getKinds().associateWith { hideRepository.channelDao.findCategorySummaries(sectionId, it) },
            HideRuleSet(rules.toList()),
        )
        // Recomputed on every observePlaylist emission, re-reading the summaries of every kind.
        // The same tag list fills both list slots, and five tags with two hidden give counts of 3
        // and 2.
        CountriesUi(false, tags, tags, tags.count { !it.hidden }, tags.count { it.hidden })
    }

    /** Hides the tag [item] for every content kind, or shows it again. */
    fun setRuleHidden(item: TagSummary, hidden: Boolean) {
        viewModelScope.launch { hideRepository.applyChannelRules(sectionId, listOf(item.code), hidden) }
    }

    /** Hides a shown tag, or shows a hidden one. */
    fun toggleRule(item: TagSummary) = setRuleHidden(item, !item.hidden)

    /** A tag picked in the Countries list: hides or shows it. */
    fun handleTag(item: TagSummary) = toggleRule(item)

    /**
     * null means no move is open; while it is set and the categories page is showing, the screen
     * draws MovingList instead of the normal list.
     */
    private val _moving = MutableStateFlow<Moving?>(null)

    /** The category being moved, with the order it is moved in; null when none is. */
    internal val moving: StateFlow<Moving?> = _moving

    /** Starts moving the category [key] of [kind] within [order], the kind's category names as shown. */
    fun startMove(kind: String, order: List<String>, key: String) {
        // movingKind is stored so that commitMove saves to the kind the move began in, even after
        // a tab change.
        movingKind = kind
        // A key missing from order gives index -1, which the first moveBy clamps into range.
        _moving.value = Moving(MoveScope.CATEGORY, key, order, order.indexOf(key), false)
    }

    private var movingKind = "LIVE"

    /** Moves the category [delta] places, or to the top (Int.MIN_VALUE) or bottom (Int.MAX_VALUE). */
    fun moveBy(delta: Int) {
        val current = _moving.value ?: return
        val last = current.start.size - 1
        // The sentinels are matched before any addition, so they cannot overflow. With five keys
        // and index 3, delta -1 gives 2, and delta 4 gives 7, which is clamped to 4.
        val index = when (delta) {
            Int.MIN_VALUE -> 0
            Int.MAX_VALUE -> last
            else -> current.index + delta
        }
        _moving.value = current.copy(index = index.coerceIn(0, last))
    }

    /** Saves the move as the category's place in the kind's order, which the live browser follows. */
    fun commitMove() {
        val current = _moving.value ?: return
        // committed is set first so Done disables at once; _moving returns to null only after
        // moveItem completes.
        _moving.value = current.copy(committed = true)
        viewModelScope.launch {
            // The place saved is where key sits in reorderedKeys.
            hideRepository.moveItem(sectionId, movingKind, current.key, current.reorderedKeys().indexOf(current.key))
            _moving.value = null
        }
    }

    /** Orders the categories of [kind] A–Z. */
    fun sortAz(kind: String) {
        viewModelScope.launch { hideRepository.reorderPlaylist(sectionId, kind) }
    }

    /** The playlist's hidden categories and channels with their names, as the hidden-items list shows them. */
    val hiddenRules = hideRepository.observePlaylist(sectionId).map { rules ->
        rules.filter { it.hidden && (it.level == HideRuleEntity.CATEGORY || it.level == HideRuleEntity.ITEM) }
            .map { rule ->
                val channel = if (rule.level == HideRuleEntity.ITEM) ReadByUidAction(hideRepository, rule.ruleKey)() else null
                // Only hidden CATEGORY and ITEM rules are listed, sorted by name. A channel rule
                // takes the channel's custom name, then its name; any rule without a found channel
                // falls back to its label, then its key.
                rule to (channel?.let { it.customName ?: it.name } ?: rule.label ?: rule.ruleKey)
            }
            .sortedBy { it.second }
    }

    /** The channels of the [kind] category [name] in playlist order, each shown or hidden by its own rule. */
    fun channelsOf(kind: String, name: String) = hideRepository.observePlaylist(sectionId).map { rules ->
        val hidden = rules.filter { it.level == HideRuleEntity.ITEM && it.hidden }.map { it.ruleKey }.toSet()
        // Rows follow sortIndex, and rows whose uid ReadByUidAction cannot resolve are dropped.
        // Hidden state comes from the set of hidden ITEM rule keys alone, whatever their kind.
        hideRepository.channelDao.findCategoryRows(sectionId, kind, name).sortedBy { it.sortIndex }.mapNotNull { row ->
            ReadByUidAction(hideRepository, row.uid)()?.let { ChannelItemRow(it, if (row.uid in hidden) VisibilityState.HIDDEN else VisibilityState.SHOWN) }
        }
    }

    /** Shows a hidden category or channel of the hidden-items list again. */
    fun showAgain(rule: HideRuleEntity) {
        viewModelScope.launch {
            // Anything that is not a CATEGORY rule is shown again with the same calls toggleItem
            // makes for a hidden row: applyCategoryRules with false, then a playlist refresh.
            if (rule.level == HideRuleEntity.CATEGORY) {
                hideRepository.removeScopedRule(sectionId, rule.kind, rule.ruleKey)
            } else {
                hideRepository.applyCategoryRules(sectionId, rule.kind, listOf(rule.ruleKey), false)
                hideRepository.refreshPlaylist(sectionId)
            }
        }
    }

    /** The change history: the playlist's saved edits, newest first. */
    internal val changes = hideRepository.observeEdits(sectionId).map { edits ->
        edits.sortedWith(SortComparator(3)).map { edit ->
            ChangeRow(edit, edit.categoryName ?: edit.label ?: edit.itemKey, place = edit.position + 1)
        }
    }

    /** Saves the edit [edit] of the change history for the playlist again. */
    fun editEntry(edit: ContentEditEntity) {
        viewModelScope.launch { hideRepository.saveEdit(sectionId, edit) }
    }

    /** The channels of the category last loaded by [loadChannels]. */
    val categoryChannels = MutableStateFlow<List<ChannelItemRow>>(emptyList())

    /** Loads the channels of the [kind] category [name], as [channelsOf] shows them, into [categoryChannels]. */
    suspend fun loadChannels(kind: String, name: String) {
        // first() takes only the current emission, so categoryChannels does not follow later rule
        // changes until this runs again.
        categoryChannels.value = channelsOf(kind, name).first()
    }

    /** The playlist's name as the editor's title field holds it (loadAndApplyTitle). */
    val loadInput = MutableStateFlow("")

    /** The editor's notices (counts hidden or shown, failed loads and saves), as loadSearchJob and FlaggedRunJob send them. */
    val events = MutableSharedFlow<ShownFirstMarker>(extraBufferCapacity = 1)

    /** True while a save (FlaggedRunJob) runs. */
    val saving = MutableStateFlow(false)

    /** True while a load (loadSearchJob) runs. */
    val loading = MutableStateFlow(false)
}
