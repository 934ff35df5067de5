/*
 * Checks that ArrangeRepository turns the active profile's stored content edits into two things.
 * The first is a per-playlist index whose sort plan applies A-Z, country-first and move edits in
 * that order. The second is a map of rename labels. Edits of other profiles are ignored.
 */
package com.telvivik.player.data.arrange

import android.app.Application
import testsupport.opened
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.profilePrefsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArrangeRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()

    @After
    fun close() = db.close()

    /**
     * Every edit targets playlist 7 and the LIVE section.
     */
    private fun edit(profile: Long, op: String, level: String, key: String, position: Int = 0, seq: Long = 0, name: String? = null) =
        ContentEditEntity(profile, 7L, op, level, "LIVE", key, position, seq, customName = name)

    @Test
    fun renameSortPinFirstAndMoveShapeTheCategoryOrder() = runBlocking {
        // Clears profile prefs so the holder starts from its default profile, which the
        // expectations take to be profile 1.
        context.profilePrefsStore.edit { it.clear() }
        db.baseDao().upsertEdits(
            listOf(
                edit(1, "SORT_AZ", "CATEGORY", "LIVE"),
                edit(1, "FIRST", "COUNTRY", "FR"),
                edit(1, "MOVE", "CATEGORY", "Zeta", position = 0),
                edit(1, "RENAME", "CATEGORY", "b news", name = "Actu"),
                // Another profile's edits stay out.
                edit(2, "MOVE", "CATEGORY", "alpha", position = 0),
            ),
        )
        val repository = ArrangeRepository(ProfileStateHolder(ProfileRepository(context), db.markerStateDao()), db.baseDao())

        // orders emits a map keyed by playlist id, and its first emission already reflects the
        // stored edits.
        val index = repository.orders.first() as Map<*, *>
        // Trace: A-Z by shown name gives Actu, alpha, DE | Film, FR | Sport, Zeta, which only
        // holds if case is ignored. Putting FR first gives FR | Sport, b news, alpha, DE | Film,
        // Zeta. Moving Zeta to 0 then gives the expected list.
        val plan = (index[7L] as ContentEditIndex).buildSortPlan("LIVE", arrayListOf("b news", "Zeta", "FR | Sport", "alpha", "DE | Film"))
        // A-Z by shown name (b news shows as "Actu"), FR first, then Zeta moved to the top.
        assertEquals(listOf("Zeta", "FR | Sport", "b news", "alpha", "DE | Film"), plan)
        // Only the renamed category appears in labels, keyed by playlist, section and original
        // name.
        assertEquals(mapOf(CategoryKey(7L, "LIVE", "b news") to "Actu"), repository.labels.first())
    }
}
