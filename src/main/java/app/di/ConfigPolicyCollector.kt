/*
 * Handles each emitted value by kind: kind 0 applies an AppSettings network profile, and other
 * kinds set two cache flags from a Set.
 */
package app.di

import app.data.model.AppSettings
import com.telvivik.player.TelviVikApp
import kotlinx.coroutines.flow.FlowCollector

public final class ConfigPolicyCollector(
    private val app: TelviVikApp,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val it = value as AppSettings
            app.networkClient.setProfile(it.network)
            return
        }
        // A non-empty set enables both caches, and an empty set disables them.
        val isEmpty: Boolean = (value as Set<*>).isEmpty()
        app.accountStore.cacheEnabled.value = !isEmpty
        app.epgRepository.cacheEnabled.value = !isEmpty
    }
}
