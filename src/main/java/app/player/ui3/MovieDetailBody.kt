/*
 * Draws the movie detail screen as layers in one Box. The bottom layer is a full-size cropped
 * image, then a horizontal gradient, then a scrolling column with the title, a facts line, genre,
 * plot and a row of buttons. Every value comes from the nullable film and its nullable details, so
 * the body renders partly while either is still loading. Play acts only once the film is known. A
 * trailer button appears only when the details carry a trailer link, which goes to whichever app
 * handles ACTION_VIEW. The caller's actions slot is drawn last.
 */
package app.player.ui3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.model.Channel
import app.data.model.MovieDetails
import app.ui.icons.AppIcons
import app.ui.icons.FavoriteBorderIcon
import app.ui.icons.FavoriteIcon
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import coil.compose.AsyncImage

/**
 * Body of the movie detail screen ([DetailScreen]): backdrop, the film's title, its facts and
 * genre and plot from the provider ([MovieDetails]), Play ([onPlay], with the film's key: the
 * `vod/{uid}` argument), the favourite toggle ([onFavorite], labelled by [isFavorite]), when the
 * provider names one, the trailer (opened as a link), then the detail's further [actions] (its download row).
 */
@Composable
internal fun MovieDetailBody(film: Channel?, details: MovieDetails?, playFocus: FocusRequester, isFavorite: Boolean, onFavorite: () -> Unit, onPlay: () -> Unit, actions: @Composable () -> Unit = {}) {
    // Takes the first non-null image: backdrop, then poster, then the channel logo. For example,
    // details with no backdrop but a poster give the poster. A null or blank result draws no
    // image, leaving only the gradient and the text.
    val image = details?.backdropUrl ?: details?.posterUrl ?: film?.logoUrl
    Box(Modifier.fillMaxSize()) {
        if (!image.isNullOrBlank()) {
            AsyncImage(model = image, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        // Laid over the image and under the text. It runs horizontally from the screen background
        // colour through two further colour stops.
        Box(Modifier.fillMaxSize().background(Brush.horizontalGradient(listOf(AppColors.Background, Color(0xCC0B0F17), Color(0x330B0F17)))))
        // Padding comes before widthIn, so the content column is capped at 900 dp wide inside the
        // 56 dp side margins.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 56.dp, vertical = 40.dp).widthIn(max = 900.dp)) {
            PaddedText(film?.name.orEmpty(), 0f)
            // Only facts that are present join the line. For example, year "2019", rating 7.5 and
            // 5400 seconds give "2019 · ★ 7.5 · " followed by formatHoursMinutes(5400). A zero or
            // missing duration is dropped, and when no facts remain the line is not drawn at all.
            val facts = listOfNotNull(details?.year, details?.rating?.let { "\u2605 $it" },
                details?.durationSec?.takeIf { it > 0 }?.let { formatHoursMinutes(it) })
            if (facts.isNotEmpty()) Text(facts.joinToString("  \u00b7  "), color = Color(0xFFD9DEE4), fontSize = 16.sp, fontFamily = AppFonts.Body, style = defaultTextStyle)
            details?.genre?.takeIf { it.isNotBlank() }?.let {
                Text(it, Modifier.padding(top = 8.dp), color = AppColors.TextSecondary, fontSize = 15.sp, fontFamily = AppFonts.Body, style = defaultTextStyle)
            }
            // A blank genre or plot draws nothing, so no empty padded line appears. Long plots are
            // cut at four lines with an ellipsis.
            details?.plot?.takeIf { it.isNotBlank() }?.let {
                Text(it, Modifier.padding(top = 16.dp), color = Color(0xFFE7E9ED), fontSize = 18.sp, lineHeight = 27.sp, fontFamily = AppFonts.Body,
                    maxLines = 4, overflow = TextOverflow.Ellipsis, style = defaultTextStyle)
            }
            Row(Modifier.padding(top = 24.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Enabled only when the film is known. The click repeats the null test, so onPlay
                // never runs without a film. The focus requester lets the caller move focus to
                // Play.
                IconLabelButton("Play", AppIcons.Play, film != null, Modifier.focusRequester(playFocus)) {
                    if (film != null) onPlay()
                }
                // The label switches between two string resources and the icon between filled and
                // outlined, both chosen by isFavorite.
                IconLabelButton(
                    stringResource(if (isFavorite) 2131691163 else 2131691162),
                    if (isFavorite) FavoriteIcon else FavoriteBorderIcon,
                    false,
                    onClick = onFavorite,
                )
                val trailerUrl = details?.trailerUrl
                if (trailerUrl != null) {
                    val context = LocalContext.current
                    // If no installed app can open the link, ActivityNotFoundException is caught
                    // and the press does nothing.
                    IconLabelButton(stringResource(2131690324), AppIcons.Play, false) {
                        try {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(trailerUrl)))
                        } catch (_: ActivityNotFoundException) {
                        }
                    }
                }
            }
            // Composed inside the scrolling column after the button row, so the caller's extra
            // rows scroll with the rest of the body.
            actions()
        }
    }
}
