package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.DialogButton
import com.telvivik.player.R

/**
 * The "clear" row after a list's rows: one button that runs [onClear]. [kind] only tells the call
 * sites apart.
 */
@Suppress("UNUSED_PARAMETER")
fun ClearButtonContent(kind: Int, onClear: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    DialogButton(stringResource(R.string.clear), false, Modifier.fillMaxWidth().padding(top = 8.dp), onClear)
}
