/*
 * Lazily builds one Preferences DataStore per provider and caches it, using double-checked locking
 * so concurrent callers share the same store. The first call fixes the application context, the
 * migrations and the file path. Later calls return the cached store and ignore their context.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.flow.CaseDispatchFunction
import kotlinx.coroutines.CoroutineScope

class DataStoreProvider(
    val fileName: String,
    val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    val migrationsProducer: (Context) -> List<DataMigration<Preferences>>,
    val scope: CoroutineScope,
) {
    /**
     * Volatile so the unlocked fast-path read sees a fully published store.
     */
    @Volatile
    var cachedDataStore: DataStore<Preferences>? = null
    val lock = Any()

    fun getDataStore(context: Context): DataStore<Preferences> {
        return cachedDataStore ?: synchronized(lock) {
            // Checked again under the lock because another thread may have built the store while
            // this one waited.
            cachedDataStore ?: run {
                val appContext = context.applicationContext
                val migrations = migrationsProducer(appContext)
                val producePath = CaseDispatchFunction(appContext, this, 21)
                PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = migrations,
                    scope = scope,
                    produceFile = producePath,
                )
            }.also { cachedDataStore = it }
        }
    }
}
