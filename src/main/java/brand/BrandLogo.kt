package brand

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import com.telvivik.player.R

/** The brand mark: the app name in the primary text colour, [size] sp high. */
@Composable
fun BrandLogo(modifier: Modifier, size: Int) {
    Text(stringResource(R.string.app_name), modifier, color = AppColors.textPrimary, fontSize = size.sp)
}
