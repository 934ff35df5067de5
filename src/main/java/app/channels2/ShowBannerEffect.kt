/*
 * Shows the banner for five seconds, then hides it again.
 */
package app.channels2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun ShowBannerEffect(bannerVisible: MutableState<Boolean>) {
    bannerVisible.value = true
    delay(5000)
    bannerVisible.value = false
}
