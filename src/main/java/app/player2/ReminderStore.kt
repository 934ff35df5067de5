/*
 * Keeps program reminders in a JSON object file in app storage, keyed by each reminder's key, and
 * mirrors them in two state flows: the list sorted by latest start first, and a map from key to
 * lead minutes. The file is loaded once, during construction. Add and remove filter the current
 * list and pass it to saveAll, which updates both flows before writing the file. Write failures
 * are swallowed, so the flows can be ahead of what is on disk.
 */
package app.player2

import alerts.reminder.ProgramReminder
import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

private const val TAG = "Reminders"

class ReminderStore(context: Context) {
    private val file = File(context.filesDir, "reminders.json")
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * This runs during construction, so file and json must be declared above it; remindersById
     * below depends on it in the same way.
     */
    private val remindersState: MutableStateFlow<List<ProgramReminder>> =
        MutableStateFlow(loadReminders())
    val reminders: StateFlow<List<ProgramReminder>> =
        remindersState.asStateFlow()

    private val remindersById: MutableStateFlow<Map<String, Int>> =
        MutableStateFlow(remindersState.value.associate { it.key to it.leadMinutes })
    val remindersByIdFlow: StateFlow<Map<String, Int>> =
        remindersById.asStateFlow()

    /**
     * Reads the saved reminders; an entry stored only as a number (the lead minutes)
     * is rebuilt from its "name|start" key.
     */
    private fun loadReminders(): List<ProgramReminder> {
        if (!file.exists()) return emptyList()
        return try {
            val root = json.decodeFromString(JsonElement.serializer(), file.readText())
                    as? JsonObject ?: return emptyList()
            // Entries that fail are dropped one by one, so a bad object or a non-integer primitive
            // yields null rather than failing the whole load.
            root.entries.mapNotNull { (key, value) ->
                when (value) {
                    is JsonObject -> runCatching {
                        json.decodeFromJsonElement(ProgramReminder.serializer(), value)
                    }.getOrNull()

                    is JsonPrimitive -> value.intOrNull
                        ?.let { parseReminder(it, key) }

                    else -> null
                }
            }.sortedByDescending { it.startSec }
        } catch (_: Throwable) {
            // A missing, unreadable or malformed file loads as an empty list.
            emptyList()
        }
    }

    /** The reminder stored under [key], or null. */
    fun findReminder(key: String): ProgramReminder? =
        remindersState.value.firstOrNull { it.key == key }

    /** Replaces everything and persists to disk. */
    fun saveAll(reminders: List<ProgramReminder>) {
        val sorted = reminders.sortedByDescending { it.startSec }
        remindersState.value = sorted
        remindersById.value = sorted.associate { it.key to it.leadMinutes }
        try {
            val encoded: Map<String, JsonElement> = sorted.associate { reminder ->
                reminder.key to json.encodeToJsonElement(ProgramReminder.serializer(), reminder)
            }
            // Writes to a temp file and renames it over the target; if the rename fails, it writes
            // the target directly and deletes the temp file.
            val tmpFile = File(file.parentFile, "${file.name}.tmp")
            // Keys go through JsonPrimitive so that they are written as quoted, escaped JSON
            // strings.
            tmpFile.writeText(encoded.entries.joinToString(",", "{", "}") { (key, value) -> "${JsonPrimitive(key)}:$value" })
            if (!tmpFile.renameTo(file)) {
                file.writeText(encoded.entries.joinToString(",", "{", "}") { (key, value) -> "${JsonPrimitive(key)}:$value" })
                tmpFile.delete()
            }
        } catch (_: Throwable) { }
    }

    @Synchronized
    fun remove(key: String, reason: String) {
        // When the key is absent, nothing is logged or written.
        if (remindersState.value.any { it.key == key }) {
            Log.w(TAG, "removed $key ($reason)")
            saveAll(remindersState.value.filter { it.key != key })
        }
    }

    /** Adds [reminder], replacing any with the same key, and persists. */
    @Synchronized
    fun add(reminder: ProgramReminder) {
        Log.w(TAG, "saved ${reminder.key} (alert ${reminder.leadMinutes} min before)")
        // The new reminder is placed first, but saveAll re-sorts the list by start anyway.
        val rest = remindersState.value.filter { it.key != reminder.key }
        saveAll(listOf(reminder) + rest)
    }

    companion object {
        /**
         * For example, lead 10 with key "abc|1700" gives channelId "abc" and startSec 1700; a key
         * with no bar, a leading bar or a non-numeric tail gives null.
         */
        fun parseReminder(leadMinutes: Int, key: String): ProgramReminder? = key .indexOf('|') .takeIf { bar -> bar > 0 } ?.let { bar -> key.substring(bar + 1).toLongOrNull() ?.let { start -> ProgramReminder( key = key, channelId = key.substring(0, bar), startSec = start, leadMinutes = leadMinutes, ) } }
    }
}
