package app.player3

import app.data.model.AppSettings
import app.data.model.Category
import app.data.model.Playlist
import com.telvivik.player.data.local.dao.LockedCategoryKey
import com.telvivik.player.data.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

// The map steps MainViewModel's state flows run through (the compiled pieces ran them through
// SuspendStateDispatcher codes 25-27 and LiveItemsMapper, none of which is in the sources).

/** Whether channel rows show their logos. */
fun showLogosFlow(settings: Flow<AppSettings>): Flow<Boolean> = settings.map { it.showChannelLogos }

/** Playlist names by id, for the source line under each category. */
fun playlistNamesFlow(playlists: Flow<List<Playlist>>): Flow<Map<Long, String>> =
    playlists.map { list -> list.associate { it.id to it.name } }

/**
 * The categories of [kind] the user marked favourite, in the repository's order and with its
 * labels; matched on the category id, which keeps the stored name when a label renames it.
 */
fun favouriteCategoriesFlow(keys: Flow<Set<LockedCategoryKey>>, repository: ChannelRepository, kind: String): Flow<List<Category>> =
    combine(keys, repository.categories(kind)) { favourites, categories ->
        val ids = favourites.mapTo(HashSet()) { "${it.playlistId}\u001f${it.name}" }
        categories.filter { it.id in ids }
    }
