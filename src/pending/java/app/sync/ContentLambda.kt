/*
 * Composable content lambda that captures a Button's enabled flag, click handler, change mask and
 * defaults, then renders ButtonKt.Button with them, ignoring the changed flags passed at call
 * time.
 */
package app.sync

import androidx.compose.runtime.Composer
import app.recording.ButtonKt

class ContentLambda(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {

    fun render(composer: Composer, changedFlags: Int) {
        val enabled = this.enabled
        val onClick = this.onClick
        val changed = this.changed
        // The lowest bit forces the composable to recompose with the captured arguments.
        ButtonKt.Button(enabled, onClick, composer, changed or 1, this.defaults)
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        render(composer, changedFlags)
    }
}
