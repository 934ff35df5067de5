/*
 * Groups a kind's items into titled sections in two steps. loadCategories works out a title per
 * category id off the main thread and stores it per kind in a state flow. groupItems maps that
 * flow, so its sections regroup whenever new titles arrive.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import app.data.model.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The library grid's sections (SearchScreen on a phone): the loaded items of one kind grouped by
 * category, each section titled with its category's name.
 */
class GroupingViewModel : ViewModel() {
    /** Category titles by kind, then by category id, as found by [loadCategories]. */
    private val titles = MutableStateFlow<Map<String, Map<String, String>>>(emptyMap())

    /** Finds the title of each category among [items] of [kind]. */
    suspend fun loadCategories(kind: String, items: List<Channel>) {
        val found = withContext(Dispatchers.Default) {
            // Items with a null categoryId are dropped. Each category takes the first non-null
            // label-or-name among its items, else its id: for id "12" whose items carry only the
            // name "News", the title is "News".
            items.groupBy { it.categoryId }.filterKeys { it != null }
                .map { (id, inCategory) -> id!! to (inCategory.firstNotNullOfOrNull { it.categoryLabel ?: it.categoryName } ?: id) }
                .toMap()
        }
        // Only this kind's map is replaced; titles of other kinds stay.
        titles.value = titles.value + (kind to found)
    }

    /** [items] by section title, in the order their categories first appear. */
    fun groupItems(kind: String, items: List<Channel>): Flow<Map<String, List<Channel>>> =
        titles.map { byKind ->
            val names = byKind[kind].orEmpty()
            // groupBy keeps first-appearance order. Items with no known title, label or name all
            // fall under the empty-string section.
            items.groupBy { names[it.categoryId] ?: it.categoryLabel ?: it.categoryName ?: "" }
        }.flowOn(Dispatchers.Default)
}
