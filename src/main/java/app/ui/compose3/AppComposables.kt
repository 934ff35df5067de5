/*
 * Two composables reached through the AppComposables object; @JvmStatic also exposes them to Java
 * as static methods of AppComposables. renderTabRow draws a full-screen dimmed overlay with the
 * switching label and the target profile's name, plus a progress bar when the switch reports a
 * total. renderScreen only forwards to PlaylistEditScreen, supplying a Hilt view model when none
 * is given.
 */
package app.ui.compose3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.telvivik.player.R
import com.telvivik.player.data.profile.Switching
import androidx.hilt.navigation.compose.hiltViewModel
import app.playlist.editor.PlaylistEditScreen
import editor.PlaylistEditorViewModel

/** Shared composables the root and the screens call by this holder's name. */
object AppComposables {

    /** The overlay shown while the app switches profile: the target's name and the progress. */
    @JvmStatic
    @Composable
    fun renderTabRow(state: Switching) {
        Box(
            Modifier.fillMaxSize().background(Color(0xCC000000)),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    text = stringResource(R.string.switching),
                    color = AppColors.textSecondary,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.body,
                )
                Text(
                    text = state.target.name,
                    color = AppColors.textPrimary,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.display,
                )
                // With a total of zero or less no bar is drawn, which also keeps the fraction
                // below from dividing by zero; done 3 of total 12 fills a quarter of the bar.
                if (state.total > 0) {
                    LinearProgressIndicator(
                        progress = { state.done.toFloat() / state.total },
                        modifier = Modifier.width(280.dp),
                        color = AppColors.accent,
                    )
                }
            }
        }
    }

    /** The playlist edit route's screen (RouteContent 4): back, saved, and repair when items went unmatched. */
    @JvmStatic
    @Composable
    fun renderScreen(onBack: () -> Unit, onSaved: () -> Unit, onRepair: () -> Unit, viewModel: PlaylistEditorViewModel?) {
        // hiltViewModel() is called only when viewModel is null, so a caller-supplied instance is
        // used as it is; the fallback comes from the current LocalViewModelStoreOwner.
        PlaylistEditScreen(onBack, onSaved, onRepair, viewModel ?: hiltViewModel())
    }
}
