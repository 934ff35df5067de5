/*
 * Persists reminders as one JSON array under a single DataStore string key. Every change reads the
 * whole list, edits it in memory and writes all of it back. ReminderScheduler reads through
 * loadRows and findRow and writes through saveRow and removeRow.
 */
package app.reminder

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.announcement.EventReminder
import app.announcement.ReminderOffset
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

private val Context.eventReminderStore by preferencesDataStore("telvivik_event_reminders")

/** The event (PPV) reminders that are set, one JSON row per event, kept in DataStore. */
class ReminderStore(private val context: Context) {

    @Serializable
    @SerialName("com.telvivik.player.feature.announcement.reminder.ReminderStore.Row")
    data class Row(
        val eventId: String,
        val announcementId: String,
        val eventTitle: String,
        val eventDateTimeSec: Long,
        val fireAtSec: Long,
        val offset: String,
    ) {
        /**
         * An offset name that matches no ReminderOffset constant falls back to AT_START, so one
         * such row doesn't fail the whole load.
         */
        internal fun toReminder() = EventReminder(eventId, announcementId, eventTitle, eventDateTimeSec, fireAtSec,
            runCatching { ReminderOffset.valueOf(offset) }.getOrDefault(ReminderOffset.AT_START))
    }

    // Unknown keys are skipped, so rows that carry extra fields still decode.
    val json = Json { ignoreUnknownKeys = true }
    val rowsSerializer = ListSerializer(Row.serializer())
    val rowsKey = stringPreferencesKey("rows")

    suspend fun readRowsJson(): String? = context.eventReminderStore.data.first()[rowsKey]

    /** Unreadable JSON counts as no rows. */
    suspend fun loadRows(): List<Row> =
        readRowsJson()?.let { runCatching { json.decodeFromString(rowsSerializer, it) }.getOrNull() } ?: emptyList()

    // Each call reads the full list. With one row per event, the first match is the only one.
    suspend fun findRow(id: String): Row? = loadRows().firstOrNull { it.eventId == id }

    /** One row per event: a new reminder for the same event replaces the old one. */
    internal suspend fun saveRow(reminder: EventReminder) {
        val row = Row(reminder.eventId, reminder.announcementId, reminder.eventTitle, reminder.eventDateTimeSec,
            reminder.fireAtSec, reminder.offset.name)
        // This is a read-modify-write of the whole list, and the new row goes last.
        writeRows(loadRows().filter { it.eventId != row.eventId } + row)
    }

    // Removing an id that has no row writes the list back unchanged.
    suspend fun removeRow(id: String) = writeRows(loadRows().filter { it.eventId != id })

    private suspend fun writeRows(rows: List<Row>) {
        context.eventReminderStore.edit { it[rowsKey] = json.encodeToString(rowsSerializer, rows) }
    }
}
