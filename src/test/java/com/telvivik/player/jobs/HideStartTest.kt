/*
 * Drives the hide-and-arrange editor through the real app on a TV-sized Robolectric screen. Each
 * edit is checked against the LIVE category list, read straight from the account repository.
 * editor() queues one M3U answer on the MockWebServer, imports it, and clicks from the home
 * through the settings hub to the editor. A job then edits and polls with waitUntil until the
 * repository shows the change. Each job gets a fresh server and AppStart, which stop() closes; the
 * backend is pointed at this machine once, before any instance exists.
 */
package com.telvivik.player.jobs

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart

/**
 * The hide and arrange editor (settings/hide/{id}) from the app's start: the TV home's
 * settings open the hub, whose playlist's Channels button opens the editor; a move, an A–Z sort,
 * a hidden channel and what the hidden list shows again reach the live browser, and the change history
 * lists what was saved.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class HideStartTest {
    companion object {
        /**
         * Runs once for the class, before JUnit builds any instance, so every AppStart made below
         * already uses the local backend.
         */
        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAtThisMachine()
    }

    /**
     * JUnit makes a new instance per job, so each job gets its own server and its own AppStart.
     */
    private val server = MockWebServer()
    private val start = AppStart(tv = true)

    @After
    fun stop() {
        // The app is finished first, then the server is shut down; these are the two things each
        // job opens.
        start.finish()
        server.shutdown()
    }

    /** Imports a playlist with one channel in each of [categories], in that order, and opens its hide editor. */
    private fun editor(vararg categories: String): AppStart {
        val body = StringBuilder("#EXTM3U\n")
        // Each channel carries its index in its name and stream path, so two channels of one
        // category stay apart: editor("News", "News") gives Stub News 0 at /live/0.ts and Stub
        // News 1 at /live/1.ts.
        categories.forEachIndexed { i, name -> body.append("#EXTINF:-1 group-title=\"$name\",Stub $name $i\nhttp://127.0.0.1/live/$i.ts\n") }
        // Only one answer is queued, served to the import's request for the list.
        server.enqueue(MockResponse().setBody(body.toString()))
        start.importM3u(server)
        // The walk ends by waiting for the last category's name, so with ("Alpha", "Beta",
        // "Gamma") the editor counts as open once Gamma shows.
        return start.launch().waitFor("Channels").click("Renew").waitFor("Playlists").click("Playlists")
            .waitFor("Test").click("Channels").waitFor(categories.last())
    }

    /**
     * Blocks for the first emission of the LIVE categories and picks the named one; first{} throws
     * if that category is not listed, so call it only while the category is shown.
     */
    private fun liveCount(category: String) = runBlocking { start.component.accountRepository.get().categories("LIVE").first() }.first { it.name == category }.channelCount

    /**
     * Names in the order the live browser receives them, which the ordering jobs compare against.
     */
    private fun liveCategories() = runBlocking { start.component.accountRepository.get().categories("LIVE").first() }.map { it.name }

    @Test
    fun aCategoryMovedUpInTheEditorMovesUpInTheLiveBrowser() {
        editor("Alpha", "Beta", "Gamma")
        assertEquals(listOf("Alpha", "Beta", "Gamma"), liveCategories())
        // Gamma starts third, and one Move up swaps it with Beta, giving Alpha, Gamma, Beta.
        start.click("Move Gamma").waitFor("Moving Gamma").click("Move up").click("Done").waitGone("Moving Gamma")
        // Polled rather than asserted once, so the check passes as soon as the repository has
        // caught up with the editor.
        start.waitUntil("the live browser taking the move") { liveCategories() == listOf("Alpha", "Gamma", "Beta") }
    }

    @Test
    fun sortingTheCategoriesOrdersTheLiveBrowserAToZ() {
        // Imported as Zulu, Mike, Alpha, so an A–Z sort moves every category except Mike.
        editor("Zulu", "Mike", "Alpha")
        start.click("Sort")
        start.waitUntil("the live browser sorted A–Z") { liveCategories() == listOf("Alpha", "Mike", "Zulu") }
        // Films have no order of their own to change: no Sort there.
        start.click("Movies").waitGone("Sort")
    }

    @Test
    fun aCategoryPickedInTheHiddenListIsShownAgain() {
        editor("News", "Sport")
        // Clicking a category in the editor hides it; the Hidden label shows the editor took the
        // click.
        start.click("News").waitFor("Hidden")
        start.waitUntil("News leaving the live browser") { "News" !in liveCategories() }
        // The label counts the hidden categories; News is the only one, so the list opens with it
        // and picking it shows it again.
        start.click("1 hidden").waitFor("Show category").click("News").waitGone("Show category")
        start.waitUntil("News back in the live browser") { "News" in liveCategories() }
    }

    @Test
    fun aChannelHiddenInItsCategoryLeavesTheLiveBrowserAndIsShownAgainFromTheHiddenList() {
        // Two channels in News (Stub News 0 and Stub News 1), so the live count goes 2, then 1,
        // then 2.
        editor("News", "News")
        start.click("Channel list News").waitFor("Stub News 1").click("Stub News 1").waitFor("Hidden")
        start.waitUntil("the hidden channel leaving the live browser") { liveCount("News") == 1 }
        start.click("1 hidden").waitFor("Show channel").click("Stub News 1").waitGone("Show channel")
        start.waitUntil("the channel back in the live browser") { liveCount("News") == 2 }
    }

    @Test
    fun theChangeHistoryListsEachSavedEdit() {
        editor("Beta", "Alpha")
        // Move to top takes Alpha from second place to first, which the history records as "Moved
        // to 1".
        start.click("Move Alpha").click("Move to top").click("Done").waitGone("Moving Alpha")
        start.click("Changes").waitFor("Moved to 1")
        start.click("Live").click("Sort").click("Changes").waitFor("Sorted A–Z")
        assertTrue(start.shows("Everything you changed in this playlist"))
    }

    @Test
    fun aCountryHiddenInTheEditorLeavesTheLiveBrowserAndIsShownAgain() {
        // Grouping by country rests on the "FR | " and "DE | " prefixes; France is expected to
        // cover FR | News only.
        editor("FR | News", "DE | Sport")
        start.click("Countries").waitFor("France").click("France").waitFor("Hidden")
        start.waitUntil("France's category leaving the live browser") { liveCategories() == listOf("DE | Sport") }
        // A second click on France shows it again, and the expected order is back to the import
        // order.
        start.click("France").waitGone("Hidden")
        start.waitUntil("France's category back in the live browser") { liveCategories() == listOf("FR | News", "DE | Sport") }
    }
}
