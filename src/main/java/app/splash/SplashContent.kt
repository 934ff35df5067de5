/*
 * Shows the app name from string resources in large primary-coloured text as the splash content.
 */
package app.splash

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.R
import app.ui.theme.AppColors

/** The splash content: the app name (the brand art is not in the tree). */
@Composable
fun SplashContent() {
    Text(stringResource(R.string.app_name), color = AppColors.textPrimary, fontSize = 48.sp)
}
