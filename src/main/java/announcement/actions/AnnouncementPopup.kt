/*
 * Draws the announcement overlay from the manager's current-announcement state. A DisposableEffect
 * ties a resume observer to the current lifecycle owner. The collected state decides whether
 * anything is drawn at all, and the close button runs AnnouncementSkipper in a scope bound to this
 * composition.
 */
package announcement.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import app.ui2.ResumeObserverRegistrar
import com.telvivik.player.R
import kotlinx.coroutines.launch

/**
 * The announcement popup over the app: the queue is loaded at start and on each resume (the start-up
 * filter applies) and the manager's current announcement shows until it is closed. Showing it marks it
 * seen; closing it dismisses it (AnnouncementSkipper), and the next one in the queue follows.
 */
@Composable
fun AnnouncementPopup(viewModel: CatchupRepository) {
    // ResumeEventListener reloads the queue at each ON_RESUME, the first one included.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on owner and view model, so a new owner first disposes the old observer through the
    // returned result and then registers again; the registrar's result is cast to the type the
    // effect must return.
    DisposableEffect(lifecycleOwner, viewModel) { ResumeObserverRegistrar(lifecycleOwner, viewModel, 0).invoke(this) as DisposableEffectResult }
    val current by viewModel.announcementManager.current.collectAsState()
    // Null means no announcement: the composable returns before drawing anything, so no overlay
    // covers the screen.
    val announcement = current ?: return
    // Tied to this composition, so a close that is still running when the popup leaves is
    // cancelled.
    val scope = rememberCoroutineScope()
    // Fills the screen behind the card, so the popup covers the whole app and centres a card of at
    // most 560 dp.
    Box(Modifier.fillMaxSize().background(Color(0xB3000000)), contentAlignment = Alignment.Center) {
        Column(
            Modifier.widthIn(max = 560.dp).background(AppColors.surface, RoundedCornerShape(16.dp)).padding(28.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(announcement.title, color = AppColors.textPrimary, fontSize = 22.sp, fontFamily = AppFonts.body)
            Text(announcement.message, color = AppColors.textSecondary, fontSize = 15.sp, fontFamily = AppFonts.body)
            // A non-dismissible announcement gets no button, so it stays until the manager's
            // current state changes.
            if (announcement.dismissible) {
                Button(onClick = { scope.launch { AnnouncementSkipper(viewModel)() } }) {
                    Text(stringResource(R.string.close), fontFamily = AppFonts.body)
                }
            }
        }
    }
}
