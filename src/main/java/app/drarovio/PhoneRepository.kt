/*
 * Persists the paired phone list as one JSON string in the shared DataStore. loadPhones reads the
 * current stored value and maps each serialized row back to a PairedPhone, and savePhones maps the
 * other way and replaces the whole stored list. Failures other than cancellation are swallowed:
 * loading then yields an empty list, and a failed save leaves the earlier value in place.
 */
package app.drarovio

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class PhoneRepository(private val context: Context) {

    /**
     * ignoreUnknownKeys lets rows that carry extra fields still decode.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val phonesKey = stringPreferencesKey("phones_json")
    private val serializer = ListSerializer(Row.serializer())

    suspend fun loadPhones(): List<PairedPhone> = try {
        // A missing key means nothing has been saved yet, so an empty list is returned without
        // decoding.
        val raw = context.draroVioStore.data.first()[phonesKey] ?: return emptyList()
        json.decodeFromString(serializer, raw).map {
            PairedPhone(
                id = it.id,
                name = it.name,
                keyHash = it.keyHash,
                pairedAtMs = it.pairedAtMs,
                lastSeenMs = it.lastSeenMs
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not turned into an empty result.
        throw e
    } catch (e: Exception) {
        // Corrupt JSON or a failed read looks the same to callers as having no saved phones.
        emptyList()
    }

    suspend fun savePhones(list: List<PairedPhone>) {
        try {
            val serialized = list.map {
                Row(
                    id = it.id,
                    name = it.name,
                    keyHash = it.keyHash,
                    pairedAtMs = it.pairedAtMs,
                    lastSeenMs = it.lastSeenMs
                )
            }
            // The edit overwrites the single stored string, so saving an empty list stores [].
            context.draroVioStore.edit { it[phonesKey] = json.encodeToString(serializer, serialized) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
