package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.theme.labelColor

class InfoSection private constructor(
    val kind: Int,
    val expanded: Boolean,
    val compact: Boolean,
    val textState: MutableState<String>,
    val content: Any?,
) {

    /**
     * A nullable string label selects the text-field layout, kind 1.
     */
    constructor(content: String?, expanded: Boolean, compact: Boolean, textState: MutableState<String>) :
        this(1, expanded, compact, textState, content)

    /**
     * A FilterState selects the filter bar, kind 0.
     */
    constructor(expanded: Boolean, compact: Boolean, textState: MutableState<String>, content: FilterState) :
        this(0, expanded, compact, textState, content)

    @Composable
    fun compose() {
        when (kind) {
            0 -> {
                // The filter bar is drawn only when expanded and not compact; otherwise this kind
                // draws nothing.
                if (this.expanded && !this.compact) {
                    J.L.a(null, Color(0xFF0F1015), Color.Transparent, 0) {
                        FilterBarContent(textState, content as FilterState).compose()
                    }
                }
            }
            else -> {
                Column(modifier = P.p_2.H(Modifier, P.p_2.B())) {
                    // A null label skips the heading but still shows the input field.
                    val label = content as String?
                    if (label != null) {
                        Text(label, color = labelColor)
                    }
                    val value = this@InfoSection.textState.value
                    val motion = Modifier.fillMaxWidth()
                    // Numeric keyboard when expanded, masked input when compact
                    val padding = KeyboardOptions(keyboardType = if (this@InfoSection.expanded) KeyboardType.Number else KeyboardType.Text)
                    // Compact hides typed characters; this is independent of the keyboard type
                    // chosen from expanded.
                    val shape = if (this@InfoSection.compact) PasswordVisualTransformation() else VisualTransformation.None
                    // Remembered per state object so the change handler keeps writing into the
                    // current text state.
                    val onValueChange = remember(this@InfoSection.textState) {
                        StateLambda(14, textState)
                    }
                    J.e1_2.a(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = motion,
                        visualTransformation = shape,
                        keyboardOptions = padding,
                        singleLine = true,
                    )
                }
            }
        }
    }
}
