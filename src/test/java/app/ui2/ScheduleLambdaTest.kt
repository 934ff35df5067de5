/*
 * Draws the ScheduleLambda tab items inside a BottomNavigation row and clicks them by their
 * labels. After each click it checks the selected-tab state and the library view model's
 * filterKind. The view model comes from LibraryRouteTest.viewModel, built over an in-memory
 * database that allows main-thread queries, and lives in a local ViewModelStore. Teardown clears
 * that store before it closes the database.
 */
package app.ui2

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import androidx.compose.material.BottomNavigation
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.telvivik.player.data.local.TelviVikDatabase
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The shell's tab bar (ScheduleLambda kind 0): a kind tab switches the library's kind, home and settings don't. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)

    // Clearing the store ends the view model's scope, so nothing it started outlives the test.
    private val store = ViewModelStore()

    @After
    fun close() {
        // The store is cleared first so that the view model's work has ended before its database
        // is closed.
        store.clear()
        db.closeWhenIdle()
    }

    @Test
    fun tabsSwitchTheLibraryKind() {
        val vm = LibraryRouteTest.viewModel(context, db, store)
        // ScheduleLambda writes the chosen tab's name into this state. It starts on "home".
        val tab = mutableStateOf("home")
        // ScheduleLambda(tab, vm) returns a row-scoped lambda. It is called with the
        // BottomNavigation's scope so the tab items lay out as a bottom bar.
        compose.setContent { BottomNavigation { ScheduleLambda(tab, vm)(this) } }
        compose.onNodeWithText("Movies").performClick()
        assertEquals("VOD", tab.value)
        assertEquals("VOD", vm.filterKind.value)
        compose.onNodeWithText("Settings").performClick()
        assertEquals("settings", tab.value)
        // filterKind still holds the last kind chosen, "VOD", after the Settings click.
        assertEquals("VOD", vm.filterKind.value)
    }
}
