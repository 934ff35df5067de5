/*
 * Stacks an optional title over caller content in a padded full-screen column, centred as one
 * group in both directions.
 */
package app.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DpValues

/** A full screen on the app background, with an optional title above the centred content. */
@Composable
fun ScreenScaffold(title: String?, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.background).padding(48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The title colour comes from DpValues.textPrimary, not AppColors. A null title leaves the
        // content alone at the centre.
        if (title != null) Text(title, color = DpValues.textPrimary, fontSize = 32.sp)
        // Every child that content emits joins the same column, so several children stack
        // vertically.
        content()
    }
}
