/*
 * Checks PlaylistFiles.copyUriToPlaylistFile using files written to the cache dir and picked
 * through file Uris. An M3U body is copied unchanged into the playlist dir. Anything else is
 * rejected with PlaylistParseException and leaves that dir empty.
 */
package com.telvivik.player.data.playlist

import android.app.Application
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CopyUriToPlaylistFileTest {
    private val context = RuntimeEnvironment.getApplication()
    private val files = PlaylistFiles(context)

    /**
     * Writes the text to a cache file and returns its file Uri, as if the user had picked it.
     */
    private fun picked(name: String, text: String): Uri =
        Uri.fromFile(File(context.cacheDir, name).apply { writeText(text) })

    @Test
    fun pickedPlaylistIsCopiedIntoThePlaylistDir() = runBlocking {
        val body = "#EXTM3U\n#EXTINF:-1 group-title=\"News\",News\nhttp://127.0.0.1:8091/live/demo/demo/101.ts\n"
        val saved = files.copyUriToPlaylistFile(picked("mine.m3u", body))
        // saved.fileUrl is a URL string, and resolveLocalFile turns it back into the copied File.
        val local = files.resolveLocalFile(saved.fileUrl)!!
        assertEquals(body, local.readText())
    }

    @Test
    fun fileThatIsNoPlaylistIsRefusedAndNotKept() = runBlocking {
        try {
            files.copyUriToPlaylistFile(picked("notes.txt", "just some notes"))
            fail("expected PlaylistParseException")
        } catch (e: PlaylistParseException) {
            assertEquals("This file is not an M3U playlist", e.message)
        }
        // The refused copy leaves no file behind in the playlist dir.
        assertTrue(files.playlistDir.listFiles()!!.isEmpty())
    }
}
