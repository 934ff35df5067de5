package app.homescreen

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/** Emits the value stored for the given profile and keeps following store updates. */
internal fun recentLiveUidsTransform(
    repository: HomeScreenRepository
): suspend FlowCollector<String?>.(Long) -> Unit = { profileId ->
    emitAll(
        repository.context.homeScreenStore.data.map { prefs ->
            prefs[repository.recentLiveUidsKey(profileId)]
        }
    )
}
