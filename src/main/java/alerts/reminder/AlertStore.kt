package alerts.reminder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** In-memory holder for pending alert items, matched by [EpisodeSelection.key]. */
class AlertStore {

    /**
     * Kept free of duplicate keys by addItem.
     */
    private val _items = MutableStateFlow<List<EpisodeSelection>>(emptyList())
    val itemsFlow: StateFlow<List<EpisodeSelection>> =
        _items.asStateFlow()

    /** Adds [item] unless an item with the same key is already present. */
    fun addItem(item: EpisodeSelection) {
        // update retries on contention, so the duplicate check and append happen atomically.
        _items.update { list ->
            if (list.any { it.key == item.key }) list else list + item
        }
    }

    fun removeItem(item: EpisodeSelection) {
        // Matches by key, so an equal-keyed but different instance is also removed.
        _items.update { list -> list.filterNot { it.key == item.key } }
    }
}
