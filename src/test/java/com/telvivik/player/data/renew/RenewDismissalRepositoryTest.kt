/*
 * Checks which playlist RenewDismissalRepository.notice reports for renewal. It is the playlist
 * whose expiresAtEpochSec comes soonest, with a reminder step based on the days left, or nothing
 * when no playlist ends soon enough. The repository reads playlists through
 * TestPlaylists.repository over the test database. It keeps its renewals in renewStore, which is
 * cleared before each test so earlier renewals cannot hide a notice.
 */
package com.telvivik.player.data.renew

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.config.AppConfigRepository
import com.telvivik.player.data.local.entity.PlaylistEntity
import device.DeviceIdProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RenewDismissalRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val repository = RenewDismissalRepository(
        context, TestPlaylists.repository(context, db),
        AppConfigRepository(context, null, DeviceIdProvider(context), BackendApis.json), BackendApis.json,
    )

    @Before fun clear() = runBlocking { context.renewStore.edit { it.clear() }; Unit }
    @After fun close() = db.close()

    /**
     * Inserts an active playlist and returns its row id. A null expiry means the playlist never
     * ends.
     */
    private fun playlist(name: String, expiresAt: Long?) = runBlocking {
        db.contractDao().insert(PlaylistEntity(name = name, type = "M3U", url = "u", isActive = true, expiresAtEpochSec = expiresAt))
    }

    @Test
    fun soonestEndingPlaylistIsRemindedUntilRenewed() = runBlocking {
        val now = System.currentTimeMillis() / 1000
        // A playlist ending in 60 days and one that never ends produce no notice on their own.
        playlist("Far", now + 60L * 86_400)
        playlist("Never", null)
        assertNull(repository.notice.first())

        // This playlist ends 2 days and one hour from now, so it becomes the soonest and the
        // notice switches to it.
        val soon = playlist("Soon", now + 2L * 86_400 + 3_600)
        val item = repository.notice.first()!!
        assertEquals(soon, item.id)
        // Two or three calendar days left: the 3-day reminder step.
        assertEquals(3, item.step)

        // Once renew(item) is called, the notice for that playlist goes back to null.
        repository.renew(item)
        assertNull(repository.notice.first())
    }

    @Test
    fun endedSubscriptionIsShownAsEnded() = runBlocking {
        val now = System.currentTimeMillis() / 1000
        // This playlist ended a day ago. It still produces a notice, with step ENDED and isExpired
        // set.
        playlist("Gone", now - 86_400)
        val item = repository.notice.first()!!
        assertEquals(RenewalDateUtil.ENDED, item.step)
        assertEquals(true, item.isExpired)
    }
}
