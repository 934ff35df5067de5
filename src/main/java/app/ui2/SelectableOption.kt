package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.icons.AppIcons

/**
 * One choice of a filter list: a radio mark, the [text] and an optional [trailing] mark; the whole
 * row takes the click while [enabled].
 */
@Composable
fun SelectableOption(
    text: String,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
    trailing: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = null, enabled = enabled)
        Text(text, Modifier.weight(1f).padding(start = 8.dp), style = MaterialTheme.typography.bodyLarge)
        if (trailing != null) Box(Modifier.padding(start = 8.dp)) { trailing() }
    }
}

/** True when a flag option's state holds true (a null or false state is off). */
fun isSelectionActive(selection: MutableState<*>): Boolean = selection.value == true

/** Marks shared by the option rows. */
object OptionLambdas {
    /** The arrow at the end of an option that opens a further list. */
    val trailing: @Composable () -> Unit = { Icon(AppIcons.trailing(), null) }
}
