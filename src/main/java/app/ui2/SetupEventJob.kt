/*
 * Navigates to the "setup" route when isLoaded is false and event is not already "setup", passing
 * MappingFunction(12) as the navigation options builder.
 */
package app.ui2

import androidx.navigation.NavHostController
import app.settings.MappingFunction
import kotlinx.coroutines.CoroutineScope

class SetupEventJob(
    private val isLoaded: kotlin.Boolean,
    private val event: kotlin.String,
    private val tracker: NavHostController
) { suspend operator fun invoke(scope: CoroutineScope) {
    invokeSuspend()
}

    private suspend fun invokeSuspend() {
      if (!isLoaded && event != "setup") tracker.navigate("setup", MappingFunction(12) as androidx.navigation.NavOptionsBuilder.() -> Unit)
    }
}
