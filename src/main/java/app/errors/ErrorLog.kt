/*
 * Keeps the recent errors in a preferences DataStore as one JSON string. saveError hands the write
 * to RecentErrorTrimmer on the reporter's scope. recentErrors decodes that string with the
 * reporter's json and serializer, and countsByType tallies the decoded list by label.
 */
package app.errors

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.telvivik.player.core.error.LoggedIptvError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer

/** Where ErrorReporter keeps the recent-errors list. */
val Context.errorLogStore: DataStore<Preferences> by preferencesDataStore(name = "error_log")

/** The saved errors, newest first; an unreadable entry reads as none. */
@Suppress("UNCHECKED_CAST")
fun recentErrors(reporter: ErrorReporter, data: Flow<Preferences>): Flow<List<LoggedIptvError>> = data.map { prefs ->
    runCatching {
        // A missing key decodes "[]" to an empty list; a decoding failure is caught and also gives
        // an empty list, so the flow keeps emitting.
        reporter.json.decodeFromString(
            reporter.serializer as KSerializer<List<LoggedIptvError>>,
            prefs[ErrorMapper.recentErrorsKey] as String? ?: "[]"
        )
    }.getOrDefault(emptyList())
}

/** How many saved errors there are of each label. */
fun countsByType(errors: Flow<List<LoggedIptvError>>): Flow<Map<String, Int>> =
    errors.map { list -> list.groupingBy { it.label }.eachCount() }

/** Saves [event] on the reporter's scope through RecentErrorTrimmer. */
@Suppress("UNCHECKED_CAST")
fun saveError(reporter: ErrorReporter, event: LoggedIptvError) {
    // Launched and not awaited, so saveError returns before the entry is written.
    reporter.scope.launch {
        reporter.context.errorLogStore.edit(
            RecentErrorTrimmer(this, reporter, event, null) as suspend (MutablePreferences) -> Unit
        )
    }
}
