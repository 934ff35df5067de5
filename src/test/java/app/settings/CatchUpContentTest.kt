/*
 * Checks that the option rows built by CatchUpContent write the index of a tapped row into the
 * shared selection state. Three string labels are shown in a LazyColumn, each row made by calling
 * the option with the item scope, its index, the current composer and 0. Selection starts at 0,
 * and taps on Downloads and then Catch-up must move it to 2 and then 1.
 */
package app.settings

import android.app.Application
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.telvivik.player.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatchUpContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tappingAnOptionSelectsItsIndex() {
        val labels = listOf(R.string.all_channels, R.string.catch_up, R.string.downloads)
        val selected = mutableStateOf(0)
        // selected is the same MutableState the rows write to, so each tap can be read straight
        // from it.
        val option = CatchUpContent(labels, selected, 2)
        compose.setContent {
            LazyColumn {
                items(labels.size) { index -> option.invoke(this, index, currentComposer, 0) }
            }
        }
        compose.onNodeWithText("Downloads").performClick()
        assertEquals(2, selected.value)
        compose.onNodeWithText("Catch-up").performClick()
        assertEquals(1, selected.value)
    }
}
