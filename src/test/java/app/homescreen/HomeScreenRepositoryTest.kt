/*
 * Checks that the recently watched live channel is stored per active profile. Each save lands
 * under the profile that is active at that moment, a blank uid leaves the stored value alone, and
 * fetch on one profile id empties only that profile's entry.
 */
package app.homescreen

import android.app.Application
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeScreenRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val profiles = com.telvivik.player.data.profile.ProfileRepository(context)
    /**
     * A ProfileDao whose every method returns null, so the state holder runs without a database.
     */
    private val noProfiles = java.lang.reflect.Proxy.newProxyInstance(
        com.telvivik.player.data.local.dao.ProfileDao::class.java.classLoader,
        arrayOf(com.telvivik.player.data.local.dao.ProfileDao::class.java),
    ) { _, _, _ -> null } as com.telvivik.player.data.local.dao.ProfileDao

    @Test
    fun recentLiveChannelIsKeptPerProfile() = kotlinx.coroutines.runBlocking {
        val repository = HomeScreenRepository(context, com.telvivik.player.data.profile.ProfileStateHolder(profiles, noProfiles))
        profiles.setActiveProfile(12)
        repository.saveRecentLiveUid("ch9")
        repository.saveRecentLiveUid(" ")
        assertEquals("ch9", repository.liveUidFlow.first())
        profiles.setActiveProfile(13)
        assertEquals(null, repository.liveUidFlow.first())
        // Clearing profile 12 leaves the others alone.
        repository.saveRecentLiveUid("ch4")
        // After this call profile 12 reads null, while profile 13 still reads ch4, the channel
        // saved while 13 was active.
        repository.fetch(12)
        profiles.setActiveProfile(12)
        assertEquals(null, repository.liveUidFlow.first())
        profiles.setActiveProfile(13)
        assertEquals("ch4", repository.liveUidFlow.first())
    }
}
