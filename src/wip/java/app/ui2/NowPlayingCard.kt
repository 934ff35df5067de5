package app.ui2

import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.R
import app.data.model.Channel
import app.data.model.Programme
import app.design.AppStyles
import app.design.BadgeKind
import app.data.filter.PlayerViewModel
import app.player2.PlaybackUiState
import app.ui.theme.AppColors

@Composable
fun NowPlayingCard(
    viewModel: PlayerViewModel,
    uiState: State<PlaybackUiState>,
    programme: Programme?,
    channel: Channel,
    now: Long
) {
    // Clipping to rounded corners happens before the black background, so the video and overlays
    // all share the card's corner shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .clip(RoundedCornerShape(14.dp))
            .background(Color.Black, RectangleShape)
    ) {
        // The view is built once by the view model; update rebinds it to the current player on
        // recomposition, and onRelease detaches the player so a disposed view stops holding it.
        AndroidView(
            factory = { context -> viewModel.createPlayerView(context) },
            modifier = Modifier.fillMaxSize(),
            onRelease = { view -> view.player = null },
            update = { view -> view.player = viewModel.player }
        )
        // Scrim that darkens the lower part of the video behind the text
        Box(
            Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(0.4f to Color.Transparent, 1f to Color(0xD9000000)))
        )
        b_2.T(
            stringResource(R.string.live_now),
            BadgeKind.Live,
            Modifier.align(Alignment.TopStart).padding(14.dp)
        )
        if (uiState.value.isBuffering) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(36.dp),
                color = AppColors.primary,
                strokeWidth = 3.dp
            )
        }
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Falls back to the channel name when no programme is airing, so the title line is
            // never empty.
            Text(
                programme?.title ?: channel.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppStyles.title
            )
            val subtitle = if (programme != null) {
                val start = b_2.V0(programme.start)
                val end = b_2.V0(programme.end)
                // Programme times are in seconds, as is now, so dividing the remainder by 60 gives
                // whole minutes; a programme ending 150 seconds from now shows 2. Once the end has
                // passed, the count is held at 0 rather than going negative.
                val minutesLeft = stringResource(
                    R.string.minutes_left,
                    ((programme.end - now) / 60).coerceAtLeast(0L)
                )
                "${channel.name} \u00b7 $start\u2013$end \u00b7 $minutesLeft"
            } else {
                // Without a programme, the subtitle falls back to the channel's category, or an
                // empty line when the channel has none.
                channel.categoryLabel ?: ""
            }
            Text(
                subtitle,
                modifier = Modifier.padding(top = 2.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppStyles.caption
            )
            // The progress bar appears only when a programme is known, since progressAt needs its
            // times.
            if (programme != null) {
                b_2.W(
                    programme.progressAt(now),
                    Modifier.padding(top = 10.dp),
                    height = 4.dp,
                    trackColor = Color(0x40FFFFFF)
                )
            }
        }
        // An error message is drawn last, so it sits above the scrim, badge and spinner in the
        // centre of the card.
        uiState.value.error?.let { error ->
            Text(
                error.userMessage(),
                modifier = Modifier.align(Alignment.Center).padding(24.dp),
                style = AppStyles.body.copy(color = AppStyles.errorColor)
            )
        }
    }
}
