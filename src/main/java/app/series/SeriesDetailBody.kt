/*
 * Lays out the series detail as a backdrop with a darkening gradient under one vertically
 * scrolling column. The top block holds the title, a facts line, genres, plot and two action
 * buttons. Below it come the season chips, the selected season's episodes, the cast and similar
 * series. The play target comes from progressStats and falls back to viewModel.getFirstEpisode.
 * Season and favourite actions go back into SeriesViewModel, and play and related clicks go to the
 * caller's callbacks. Episode cards use episodeKey for their list keys, progress lookup and play
 * callback, while downloads are looked up by a season:number key.
 */
package app.series

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.model.Channel
import app.data.model.ChannelGroup
import app.data.model.Download
import app.data.model.Episode
import app.data.model.MovieMetadata
import app.data.model.Person
import app.player.ui3.PosterRow
import app.ui.icons.AppIcons
import app.ui.icons.FavoriteBorderIcon
import app.ui.icons.FavoriteIcon
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import coil.compose.AsyncImage

/**
 * Body of the series detail screen ([DetailScreen]): backdrop, title and facts, the play button
 * (resume episode, else the next or first one) and the favourite toggle ([inWatchlist]), season
 * chips, the selected season's episodes, the cast and more like it ([similar], opened through
 * [onRelatedClick] with the series' key). Playing hands the episode key (the `vod/{uid}` argument)
 * to [onPlayClick].
 */
@Composable
fun SeriesDetailContent(
    contentFocusRequester: FocusRequester,
    details: MovieMetadata?,
    channel: Channel?,
    selectedSeason: Int,
    cast: List<Person>,
    viewModel: SeriesViewModel,
    progressStats: SeriesViewModel.SeriesProgressStats?,
    onPlayClick: (String) -> Unit,
    seasons: List<ChannelGroup>,
    progress: Map<String, Float>,
    episodes: List<Episode>,
    episodesFocusRequester: FocusRequester,
    downloads: Map<String, Download>,
    inWatchlist: Boolean,
    similar: List<Channel>,
    onRelatedClick: (String) -> Unit,
) {
    // The image falls back from backdrop to poster to the channel logo, so a series with no
    // metadata still shows its logo.
    val image = details?.backdropUrl ?: details?.posterUrl ?: channel?.logoUrl
    Box(Modifier.fillMaxSize()) {
        // A null or blank URL draws no image, leaving only the gradient over the background.
        if (!image.isNullOrBlank()) {
            AsyncImage(model = image, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        // The gradient runs from the solid background on the left to mostly transparent on the
        // right, which keeps the text on the left readable over the backdrop.
        Box(
            Modifier
                .fillMaxSize()
                .background(Brush.horizontalGradient(listOf(AppColors.Background, Color(0xCC0B0F17), Color(0x330B0F17))))
        )
        // A plain scrolling column keeps every row composed, so the episode row's focus requester is always attached.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 56.dp, vertical = 40.dp)) {
            // Caps the text block at 900 dp so lines stay short on wide screens.
            Column(Modifier.widthIn(max = 900.dp)) {
                // The metadata title comes first, then the channel name. With neither, the title
                // is empty.
                Text(
                    text = details?.title ?: channel?.name.orEmpty(),
                    color = AppColors.TextPrimary,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.Display,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = defaultTextStyle,
                )
                // listOfNotNull drops missing facts, and a zero vote count counts as missing. With
                // a year of 2019 and three seasons but no rating or votes, the row shows "2019"
                // then "3 seasons".
                val facts = listOfNotNull(
                    details?.year?.toString(),
                    details?.formatRating()?.let { "\u2605 $it" },
                    details?.voteCount?.takeIf { it > 0 }?.let { formatVotes(it) },
                    seasons.size.takeIf { it > 0 }?.let { "$it seasons" },
                )
                if (facts.isNotEmpty()) {
                    Row(
                        Modifier.padding(top = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A divider goes before every fact but the first, so n facts get n - 1
                        // dividers.
                        facts.forEachIndexed { i, fact ->
                            if (i > 0) DividerLine()
                            Text(fact, color = Color(0xFFD9DEE4), fontSize = 16.sp, fontFamily = AppFonts.Body, style = defaultTextStyle)
                        }
                    }
                }
                // details?.genres is null only when details is null. orEmpty turns that case into
                // no genres, so the !! below only runs when details is present.
                if (details?.genres.orEmpty().isNotEmpty()) {
                    Text(
                        text = details!!.genres.joinToString(" \u00b7 "),
                        modifier = Modifier.padding(top = 8.dp),
                        color = AppColors.TextSecondary,
                        fontSize = 15.sp,
                        fontFamily = AppFonts.Body,
                        style = defaultTextStyle,
                    )
                }
                // Blank plots are skipped, and long ones are cut to three lines.
                details?.plot?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 16.dp),
                        color = Color(0xFFE7E9ED),
                        fontSize = 18.sp,
                        lineHeight = 27.sp,
                        fontFamily = AppFonts.Body,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        style = defaultTextStyle,
                    )
                }
                // Play targets the resume episode when there is watch progress, else the next
                // unwatched or the first episode; with none the button is disabled.
                val resumeEpisode = progressStats?.resumeEpisode
                val playEpisode = resumeEpisode ?: progressStats?.nextEpisode ?: viewModel.getFirstEpisode()
                Row(Modifier.padding(top = 24.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    ActionButton(
                        text = when {
                            resumeEpisode != null -> "Resume \u00b7 ${resumeEpisode.episodeLabel()}"
                            playEpisode != null -> "Play \u00b7 ${playEpisode.episodeLabel()}"
                            else -> "Play"
                        },
                        icon = AppIcons.Play,
                        primary = true,
                        modifier = Modifier.focusRequester(contentFocusRequester),
                        enabled = playEpisode != null,
                    ) {
                        // The click checks for null again because the lambda is built whether or
                        // not the button is enabled.
                        playEpisode?.let { onPlayClick(it.episodeKey()) }
                    }
                    ActionButton(
                        text = stringResource(if (inWatchlist) 2131691163 else 2131691162),
                        icon = if (inWatchlist) FavoriteIcon else FavoriteBorderIcon,
                        primary = false,
                        onClick = viewModel::toggleFavorite,
                    )
                }
            }
            // Chips appear only when there are two or more seasons. A single season shows just its
            // heading.
            if (seasons.size > 1) {
                Row(Modifier.padding(top = 32.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // selectedSeason is a list index here, compared with each chip's position,
                    // while selectSeason receives the ChannelGroup.
                    seasons.forEachIndexed { index, season ->
                        SelectableChip("Season ${season.seasonNum}", index == selectedSeason) { viewModel.selectSeason(season) }
                    }
                }
            }
            // An index out of range, e.g. 0 with no seasons, falls back to the heading "Episodes".
            CaptionText(seasons.getOrNull(selectedSeason)?.let { "Season ${it.seasonNum}" } ?: "Episodes", 28.dp)
            // The message sits above the row. The row is still composed with no items, so its
            // focus requester stays attached.
            if (episodes.isEmpty()) {
                Text("No episodes", color = AppColors.TextSecondary, fontSize = 16.sp, fontFamily = AppFonts.Body)
            }
            // The requester sits on the row: focusing it focuses a card of the row.
            LazyRow(Modifier.fillMaxWidth().focusRequester(episodesFocusRequester), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                // Cards are keyed by episodeKey, and LazyRow rejects duplicate keys, so keys must
                // be unique within a season's list. Downloads use a different key,
                // "season:number", e.g. "2:5" for season 2 episode 5.
                items(episodes, key = { it.episodeKey() }) { episode ->
                    EpisodeCard(
                        episode = episode,
                        fallbackImageUrl = details?.backdropUrl ?: details?.posterUrl ?: channel?.logoUrl,
                        progress = progress[episode.episodeKey()],
                        download = downloads["${episode.season}:${episode.number}"],
                        onFocused = {},
                        onClick = { onPlayClick(episode.episodeKey()) },
                    )
                }
            }
            // The cast and similar sections are left out entirely when their lists are empty.
            if (cast.isNotEmpty()) {
                CaptionText("Cast", 32.dp)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                    items(cast) { PersonCard(it) }
                }
            }
            if (similar.isNotEmpty()) {
                // Related clicks pass a series key of the form playlistId:series:id, e.g.
                // "3:series:77", the same shape that ScreenContent's clicks carry.
                PosterRow(stringResource(2131691166), similar, null) { onRelatedClick("${it.playlistId}:series:${it.id}") }
            }
        }
    }
}
