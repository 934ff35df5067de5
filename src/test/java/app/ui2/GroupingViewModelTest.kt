/*
 * Checks that GroupingViewModel, once loadCategories has seen the items, groups movie channels
 * into sections keyed by category title in first-seen order, placing items that have neither a
 * category id nor a name under an empty key.
 */
package app.ui2

import android.app.Application
import app.data.model.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupingViewModelTest {
    /**
     * Only the id, category id, category name and label vary; when a label is given, it becomes
     * the section title, as the Comedy item shows.
     */
    private fun movie(id: String, categoryId: String?, name: String?, label: String? = null) =
        Channel(id, 1, null, "Movie $id", null, "http://panel/movie/u/p/$id.mp4", categoryId, name, null, false, false, 0, "Movie $id", label, 0)

    @Test
    fun loadedItemsAreSectionedByCategoryTitleInFirstSeenOrder() = runBlocking {
        val vm = GroupingViewModel()
        // the second drama has no name of its own: its section is found through the category id
        val items = listOf(movie("1", "7", "Drama"), movie("2", "3", "Comedy", "Comedy (FR)"), movie("3", "7", null), movie("4", null, null))
        vm.loadCategories("VOD", items)

        val sections = vm.groupItems("VOD", items).first()

        // Item 1 opens "Drama", item 2 opens "Comedy (FR)" from its label, item 3 joins "Drama"
        // through category id 7, and item 4 opens "".
        assertEquals(listOf("Drama", "Comedy (FR)", ""), sections.keys.toList())
        assertEquals(listOf("1", "3"), sections.getValue("Drama").map { it.id })
        assertEquals(listOf("4"), sections.getValue("").map { it.id })
    }
}
