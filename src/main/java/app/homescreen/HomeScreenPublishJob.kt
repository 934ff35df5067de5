package app.homescreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

// Publishes once the change signals have been quiet for eight seconds.
suspend fun homeScreenPublishJob(flow: Flow<Unit>, homeScreen: HomeScreenIntegration) {
    // Each new signal restarts the eight-second wait, so a burst of changes gives one publish.
    flow.debounce(8_000L).collect { homeScreen.publishToHomeScreen() }
}
