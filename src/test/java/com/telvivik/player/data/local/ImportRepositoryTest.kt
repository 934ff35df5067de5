/*
 * Checks that ImportRepository.runBackfill fills searchName for every channel row, even when there
 * are more rows than one batch. The name is lower-cased, accents are dropped and runs of spaces
 * collapse.
 */
package com.telvivik.player.data.local

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.telvivik.player.data.local.entity.ChannelEntity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImportRepositoryTest {
    private val db = testDatabase(ApplicationProvider.getApplicationContext(), mainThreadQueries = true)

    @After
    fun close() = db.close()

    @Test
    fun backfillFillsEverySearchNameInBatches() = runTest {
        // More rows than one batch of 250, so the loop has to come back for the rest.
        val rows = (0 until 300).map { i ->
            ChannelEntity(uid = "1:$i", playlistId = 1, streamId = "$i", name = "Télé  Ñews $i", streamUrl = "http://localhost/$i")
        }
        runBlocking { db.channelDao().upsertAll(rows, 100) }

        ImportRepository(db.channelDao()).runBackfill()

        // The query returns the distinct values of searchName IS NULL, so a list holding only 0
        // means no row was left empty, while a 1 would show some were.
        val names = db.openHelper.readableDatabase.query("SELECT DISTINCT searchName IS NULL FROM channels").use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }
        assertEquals(listOf(0), names)
        // Télé  Ñews 7 becomes tele news 7: lower case, accents dropped, double space collapsed.
        assertEquals("tele news 7", db.channelDao().findByUid("1:7")!!.searchName)
    }
}
