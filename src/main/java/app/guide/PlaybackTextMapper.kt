/*
 * Turns a boolean into a Tag in the output state: false gives a tag flagged false, and true gives
 * a tag flagged true whose text depends on whether playback is live.
 */
package app.guide

import android.content.res.Resources
import androidx.compose.runtime.MutableState

class PlaybackTextMapper(
    private val resources: Resources,
    private val isLive: Boolean,
    private val output: MutableState<Tag?>
) : (Boolean) -> Unit {

    override operator fun invoke(value: Boolean) {
        output.value = if (!value) {
            Tag(resources.getString(2131690034), false)
        } else if (isLive) {
            Tag(resources.getString(2131690061), true)
        } else {
            Tag(resources.getString(2131689746), true)
        }
    }
}
