/*
 * Puts a RouteHandler built for case 11 inside a LazyColumn, with an empty list and the query
 * "news". The test then clicks the row labelled Clear and checks that the callback ran exactly
 * once. This shows that the clear row is still emitted when there are no rows before it.
 */
package app.settings

import android.app.Application
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** RouteHandler's list callbacks, run by a LazyColumn as the screens hand them over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteHandlerListTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theClearRowFollowsTheRowsEvenWithNoRowsAndRunsItsCallback() {
        // The clear callback adds one here, so a single click must leave it at exactly 1; running
        // twice per click would fail the assertion.
        var cleared = 0
        // Case 11: rows of g with the query h, then the "clear" row running f.
        val rows = RouteHandler(emptyList<Any?>(), "news", { _: Any? -> Unit }, { cleared++ }, 11)
        compose.setContent {
            @Suppress("UNCHECKED_CAST")
            LazyColumn { rows(this) }
        }
        compose.onNodeWithText("Clear").performClick()
        assertEquals(1, cleared)
    }
}
