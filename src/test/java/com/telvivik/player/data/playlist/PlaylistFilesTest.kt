/*
 * Checks the file rules of PlaylistFiles. isM3uFile judges a file by its content, so neither a
 * .m3u name alone nor an empty file is enough. resolveLocalFile accepts only file URIs that
 * canonicalise inside the playlist dir. displayNameOf falls back to a fixed name when the content
 * provider offers none.
 */
package com.telvivik.player.data.playlist

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistFilesTest {
    private val files = PlaylistFiles(RuntimeEnvironment.getApplication())

    @Test
    fun recognisesM3uHeadAndRejectsOtherFiles() {
        val m3u = File(files.playlistDir, "a.m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,News\nhttp://x/1.ts\n") }
        val other = File(files.playlistDir, "b.txt").apply { writeText("hello") }
        val empty = File(files.playlistDir, "c.m3u").apply { writeText("") }
        assertTrue(files.isM3uFile(m3u))
        assertFalse(files.isM3uFile(other))
        assertFalse(files.isM3uFile(empty))
    }

    @Test
    fun fileUrisOutsideThePlaylistDirAreRefused() {
        val inside = File(files.playlistDir, "a.m3u").apply { writeText("#EXTM3U") }
        // The result is the canonical file, so ../ segments are resolved before the dir check. The
        // next path escapes the dir and gets null, as does an http URL.
        assertEquals(inside.canonicalFile, files.resolveLocalFile(inside.toURI().toString()))
        assertNull(files.resolveLocalFile(File(files.playlistDir, "../secret.m3u").toURI().toString()))
        assertNull(files.resolveLocalFile("http://example.invalid/a.m3u"))
    }

    @Test
    fun displayNameFallsBackWhenProviderHasNone() {
        // No provider is registered for this content authority, so the fixed fallback name comes
        // back.
        assertEquals("My Playlist", files.displayNameOf(Uri.parse("content://nothing/here")))
    }
}
