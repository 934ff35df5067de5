/*
 * Builds a full-screen detail page for a series title as composable UI. The page has a backdrop
 * image under two gradient overlays and a scrolling column. The column holds the title, a metadata
 * row, the overview, action buttons, season tabs with episode rows, an episode dialog, cast, crew
 * and extras. A back button is drawn on top of the column. All data comes from the state holders
 * given to the constructor, read through UiUtils helpers or by casting their value. Click and
 * focus behaviour is held in action objects stored through the composer and rebuilt only when the
 * inputs each one checks have changed. While the media item is null the column shows shimmer
 * placeholders instead, and groups opened with U are closed with s and nodes with r, in nested
 * order on each branch.
 */
package app.series

import B3.ActionHandler
import B3.RowContentBuilder
import D3.EpisodeDialogAction
import I3.FunctionReferenceAdapter
import I3.ListContentBuilder
import I3.LoadAction2
import I3.SetupAction
import J3.EpisodeRowContent
import O.P0_2
import T2.AppColors
import T2.AppFonts
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.data.model.Credit
import app.data.model.Download
import app.data.model.DownloadStatus
import app.data.model.Episode
import app.data.model.Season
import app.download.ui.DownloadUi
import app.ui.hide.FocusLinkAction
import app.ui.hide.ResetStateAction
import app.home.FocusStateAction
import s.B0
import app.player.ui3.CreditRowContent

/**
 * Holds every input the screen reads, and each O.Y_2 holder is read in its own way. detailsState
 * is read through UiUtils.details and episodeState through UiUtils.mediaItem. seasonsState's value
 * is cast to a list of Season, and selectedSeasonState's value is cast to a Number and compared
 * with season numbers. imageState's value is read as a map from episode id to Download, and
 * trailerState is the dialog state handed to the download and dialog actions. playFocus and
 * seasonsFocus each appear on both the play and back buttons, once in a_2.b and once inside a
 * FocusLinkAction, with the roles swapped.
 */
class TitleDetailScreen(val playFocus: f0.n_2, val onBackClick: j4.a_2, val detailsState: O.Y_2, val episodeState: O.Y_2, val selectedSeasonState: O.Y_2, val viewModel: SeriesViewModel, val context: Context, val selectedEpisodeState: O.Y_2, val imageState: O.Y_2, val onPlayClick: j4.c_2, val extrasState: O.Y_2, val relatedState: O.Y_2, val onRelatedClick: j4.c_2, val seasonsState: O.Y_2, val seasonsFocus: f0.n_2, val watchProgressState: O.Y_2, val playbackState: O.Y_2, val trailerState: O.Y_2) : j4.f_2 {
    /**
     * Emits the whole screen into composer, with changed carrying the caller's change bits. Which
     * column body runs depends only on whether episodeState yields a media item.
     */
    fun Content(changed: Int, composer: O.o_2) {
        // The body is skipped, with O() called instead, only when changed masked with 0x11 is
        // exactly 16 and composer.B() is true. For example, changed 0x10 can skip, while 0x11 or
        // 0x00 always goes on to render.
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.O()
        } else {
            // Every child modifier below is built from this one base value, so all sizes, offsets
            // and paddings start from the same root.
            val modifier = a0.l_2.a
            // Root box modifier: c_2.c applied to the base, then the background colour. The
            // backdrop, overlays, scrolling column and back button become its children in that
            // drawing order.
            val boxModifier = androidx.compose.foundation.a_2.c(androidx.compose.foundation.layout.c_2.c(modifier), AppColors.background())
            val boxPolicy = x.n_2.e(a0.b_2.d, false)
            val currentCompositeKeyHash = O.c_2.K(composer)
            val currentCompositionLocalMap = composer.x()
            val combinedModifier = a0.a_2.d(composer, boxModifier)
            val boxFactory = z0.j_2.a()
            // Node setup: after Y(), l(boxFactory) runs only when A() is true, otherwise h0() is
            // called. The same sequence is repeated for every layout node below, and each is
            // closed later by r().
            composer.Y()
            if (composer.A()) {
                composer.l(boxFactory)
            } else {
                composer.h0()
            }
            val boxSetHash = b3.m_2.F(composer, boxPolicy, composer, currentCompositionLocalMap)
            // The key hash is written through p2.c_2.y when A() is true, or when K() no longer
            // equals the hash read before the node opened.
            if (composer.A() || composer.K() != currentCompositeKeyHash) {
                p2.c_2.y(currentCompositeKeyHash, composer, currentCompositeKeyHash, boxSetHash)
            }
            O.c_2.a0(composer, z0.j_2.d(), combinedModifier)

            // Backdrop: details image first, then the fallback image, then the item's image
            val detailsValue = UiUtils.details(detailsState)
            var imageUrl: String? = detailsValue?.backdropUrl
            // With no details at all the chain goes straight to the media item's image. With
            // details whose backdropUrl is null but whose posterUrl is set, the poster URL wins.
            if (imageUrl == null) {
                val details = UiUtils.details(detailsState)
                imageUrl = details?.posterUrl
                if (imageUrl == null) {
                    val item = UiUtils.mediaItem(episodeState)
                    imageUrl = item?.imageUrl
                }
            }
            // The chosen URL, possibly null, is passed with 1280 to O3.c_2.i0, and only that
            // result is used from here on.
            val backdropUrl = O3.c_2.i0(1280, imageUrl)
            composer.U(722934118)
            // The image is emitted only for a non-null result for which V0 returns false. It is
            // wrapped in its own group, so the group is simply empty when there is no backdrop.
            if (backdropUrl != null && !s4.m_2.V0(backdropUrl)) {
                val imageModifier = androidx.compose.foundation.layout.c_2.c(modifier)
                val crop: x0.L = x0.i_2.a
                // BackdropSlots.loading and BackdropSlots.error fill the two slot arguments, and
                // x0.i_2.a is passed as the crop value.
                p2.r_2.d(backdropUrl, null, imageModifier, BackdropSlots.loading, BackdropSlots.error, crop, composer, 1597872, 48, 128936)
            }
            composer.s()
            // Two overlay boxes follow the image, so they are drawn above it, each filled from a
            // three-stop brush. The first starts on the background colour at stop 0 and continues
            // through 0.14 and 0.58. The second runs through 0.14 and 0.34 and ends on the
            // background colour at 0.62.
            x.n_2.a(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.c(modifier),
                    androidx.lifecycle.P_2.m(P1.a_2.m0(0.0f, h0.v.a(AppColors.background())),
                    P1.a_2.m0(0.14f, h0.v.a(h0.O_2.d(3859484441L))), P1.a_2.m0(0.58f, h0.v.a(h0.O_2.c(856362777))))),
                    composer, 6)
            x.n_2.a(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.c(modifier),
                    androidx.lifecycle.P_2.r(P1.a_2.m0(0.14f, h0.v.a(h0.O_2.v())),
                    P1.a_2.m0(0.34f, h0.v.a(h0.O_2.d(2148208409L))), P1.a_2.m0(0.62f, h0.v.a(AppColors.background())))),
                    composer, 6)

            // Scrollable content column
            val scrollState: B0 = P.p_2.B(composer)
            val scrollModifier = P.p_2.H(androidx.compose.foundation.layout.c_2.c(modifier), scrollState)
            // 70f goes to both horizontal sides and 48f to the bottom, applied after the scroll
            // modifier. The top gets 0, and the 280f child emitted first pushes the content down
            // instead.
            val horizontalPadding = 70f
            val columnModifier = androidx.compose.foundation.layout.a_2.n(scrollModifier, horizontalPadding, 0.0f, horizontalPadding, 48f, 2)
            val columnPolicy = x.t_2.a(x.i_2.c, a0.b_2.p, composer, 0)
            val columnKeyHash = O.c_2.K(composer)
            val columnLocals = composer.x()
            val columnMaterialized = a0.a_2.d(composer, columnModifier)
            val columnFactory = z0.j_2.a()
            composer.Y()
            if (composer.A()) {
                composer.l(columnFactory)
            } else {
                composer.h0()
            }
            // Unlike the box and row nodes, the column writes its policy and locals through
            // explicit O.c_2.a0 calls rather than a b3.m_2 helper.
            O.c_2.a0(composer, z0.j_2.c(), columnPolicy)
            O.c_2.a0(composer, z0.j_2.e(), columnLocals)
            val columnSetHash = z0.j_2.b()
            if (composer.A() || composer.K() != columnKeyHash) {
                p2.c_2.y(columnKeyHash, composer, columnKeyHash, columnSetHash)
            }
            O.c_2.a0(composer, z0.j_2.d(), columnMaterialized)
            x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 280f))
            // mediaItem alone picks the body: null shows only placeholders, and any value shows
            // the real content. In the second case details may still be null, and then each
            // details-based section hides itself.
            val mediaItem = UiUtils.mediaItem(episodeState)
            val topAlignment: a0.f_2 = a0.b_2.m
            // Every value read back through K() below is compared with this sentinel by identity.
            // A match means nothing has been stored yet, so the object is built and stored with
            // e0.
            val empty: O.S_2 = O.k_2.a
            if (mediaItem == null) {
                // Loading placeholders
                composer.U(1490461667)
                // All placeholders share one shimmer value and follow the real layout. There is a
                // 700f title bar, then a row of 220f and 60f bars at height 48f, then a 220f row
                // from P.G_2.w, then five 300f by 168f cards 20f apart.
                val shimmer: h0.G_2 = P.G_2.Z(composer)
                P.G_2.s(shimmer, null, 700f, composer, 384, 2)
                x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 26f))
                val spacing = 16f
                val metaPolicy = x.g0_2.b(x.i_2.g(spacing), topAlignment, composer, 6)
                val metaKeyHash = O.c_2.K(composer)
                val metaLocals = composer.x()
                val metaMaterialized = a0.a_2.d(composer, modifier)
                val metaFactory = z0.j_2.a()
                composer.Y()
                if (composer.A()) {
                    composer.l(metaFactory)
                } else {
                    composer.h0()
                }
                val metaSetHash = b3.m_2.E(composer, metaPolicy, composer, metaLocals)
                if (composer.A() || composer.K() != metaKeyHash) {
                    p2.c_2.y(metaKeyHash, composer, metaKeyHash, metaSetHash)
                }
                O.c_2.a0(composer, z0.j_2.d(), metaMaterialized)
                val titleWidth = 220f
                P.G_2.o(titleWidth, 48f, composer, shimmer)
                P.G_2.o(60f, 48f, composer, shimmer)
                composer.r()
                x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 30f))
                val rowSpacing = 20f
                P.G_2.w(titleWidth, shimmer, rowSpacing, composer, 390)
                x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                val cardsPolicy = x.g0_2.b(x.i_2.g(rowSpacing), topAlignment, composer, 6)
                val cardsKeyHash = O.c_2.K(composer)
                val cardsLocals = composer.x()
                val cardsMaterialized = a0.a_2.d(composer, modifier)
                val cardsFactory = z0.j_2.a()
                composer.Y()
                if (composer.A()) {
                    composer.l(cardsFactory)
                } else {
                    composer.h0()
                }
                val cardsSetHash = b3.m_2.E(composer, cardsPolicy, composer, cardsLocals)
                if (composer.A() || composer.K() != cardsKeyHash) {
                    p2.c_2.y(cardsKeyHash, composer, cardsKeyHash, cardsSetHash)
                }
                O.c_2.a0(composer, z0.j_2.d(), cardsMaterialized)
                composer.U(-1513705829)
                // The five placeholder cards sit in their own group. That group is closed right
                // after the loop, before r() ends the card row and s() ends the placeholder
                // branch.
                repeat(5) {
                    P.G_2.n(androidx.compose.foundation.layout.c_2.m(modifier, 300f, 168f), shimmer, D.e_2.b(14f), composer, 6)
                }
                composer.s()
                composer.r()
                composer.s()
            } else {
                composer.U(1491698164)
                val titleDetails = UiUtils.details(detailsState)
                var title: String? = titleDetails?.title
                // The title falls back from details.title to the media item's title and finally to
                // an empty string, so the text call never receives null.
                if (title == null) {
                    val item = UiUtils.mediaItem(episodeState)
                    title = if (item != null) item.title else ""
                }
                val displayFont: N0.q_2 = AppFonts.display()
                val titleWeight: N0.y_2 = android.support.v4.media.session.b_2.I0()
                val titleSize = O3.c_2.W(58)
                val titleLineHeight = O3.c_2.W(62)
                val titleColor = AppColors.text()
                val titleStyle: I0.K = UiUtils.textStyle()
                // The title is limited to 1100f wide and uses the display font, size 58 and line
                // height 62 from O3.c_2.W.
                W1.l_2.b(title, androidx.compose.foundation.layout.c_2.o(modifier, 1100f), titleColor, titleSize, null, titleWeight, displayFont, 0L, null, null,
                        titleLineHeight, 2, false, 2, 0, null, titleStyle, composer, 1772976, 1575990, 54160)

                // Meta row: rating, votes, year, seasons, genres
                val sectionSpacing = 16f
                // The meta row has a 16f top offset, a 1240f limit and 12f spacing with a0.b_2.n
                // alignment. Each item below sits in its own group, so any of them can be absent.
                val metaModifier = androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.a_2.n(modifier, 0.0f,
                        sectionSpacing, 0.0f, 0.0f, 13), 1240f)
                val centerAlignment: a0.f_2 = a0.b_2.n
                val metaPolicy = x.g0_2.b(x.i_2.g(12f), centerAlignment, composer, 54)
                val metaKeyHash = O.c_2.K(composer)
                val metaLocals = composer.x()
                val metaMaterialized = a0.a_2.d(composer, metaModifier)
                val metaFactory = z0.j_2.a()
                composer.Y()
                if (composer.A()) {
                    composer.l(metaFactory)
                } else {
                    composer.h0()
                }
                val metaSetHash = b3.m_2.E(composer, metaPolicy, composer, metaLocals)
                if (composer.A() || composer.K() != metaKeyHash) {
                    p2.c_2.y(metaKeyHash, composer, metaKeyHash, metaSetHash)
                }
                O.c_2.a0(composer, z0.j_2.d(), metaMaterialized)
                val ratingDetails = UiUtils.details(detailsState)
                val rating: String? = ratingDetails?.rating
                composer.U(-1513675870)
                // The rating block shows the star icon in the accent colour and the rating
                // followed by " IMDb", so "8.4" shows "8.4 IMDb". The vote count and the separator
                // are emitted only when a rating exists.
                if (rating != null) {
                    val starIcon: n0.e_2 = a2.a_2.f0()
                    val starColor = AppColors.accent()
                    W1.f_2.a(starIcon, null, androidx.compose.foundation.layout.c_2.l(modifier, 20f), starColor, composer, 432)
                    val ratingText = rating + " IMDb"
                    val ratingFont: N0.q_2 = AppFonts.body()
                    val ratingWeight: N0.y_2 = android.support.v4.media.session.b_2.S0()
                    val ratingSize = O3.c_2.W(18)
                    W1.l_2.b(ratingText, null, AppColors.accent(), ratingSize, null, ratingWeight, ratingFont, 0L, null, null, 0L, 0, false, 0, 0, null,
                            UiUtils.textStyle(), composer, 1772544, 1572864, 65426)
                    val votesDetails = UiUtils.details(detailsState)
                    // takeIf drops a zero or negative count, so voteCount 0 shows the rating
                    // without vote text. A positive count such as 12345 goes to
                    // UiUtils.formatCount as a Long.
                    val voteCount: Number? = votesDetails?.voteCount?.takeIf { it.toLong() > 0L }
                    composer.U(-1513665549)
                    if (voteCount != null) {
                        val votesText = UiUtils.formatCount(voteCount.toLong())
                        val votesFont: N0.q_2 = AppFonts.body()
                        val votesSize = O3.c_2.W(16)
                        W1.l_2.b(votesText, null, h0.O_2.d(4290165700L), votesSize, null, null, votesFont, 0L, null, null, 0L, 0, false, 0,
                                0, null, UiUtils.textStyle(), composer, 1576320, 1572864, 65458)
                    }
                    composer.s()
                    UiUtils.Separator(0, composer)
                }
                composer.s()
                val yearDetails = UiUtils.details(detailsState)
                val year: Number? = yearDetails?.year
                composer.U(-1513656541)
                if (year != null) {
                    // The year is printed via toInt, so a value such as 2019.0 shows "2019".
                    val yearText = year.toInt().toString()
                    val yearFont: N0.q_2 = AppFonts.body()
                    val yearSize = O3.c_2.W(18)
                    W1.l_2.b(yearText, null, AppColors.text(), yearSize, null, null, yearFont, 0L, null, null, 0L, 0, false, 0, 0, null,
                            UiUtils.textStyle(), composer, 1576320, 1572864, 65458)
                    UiUtils.Separator(0, composer)
                }
                composer.s()
                val seasons: P0_2 = seasonsState
                // The value is cast to a list without checking its element types. An empty list is
                // turned into null here, so the seasons text and its separator are left out.
                var seasonList = seasons.value as List<*>?
                if (seasonList == null || seasonList.isEmpty()) {
                    seasonList = null
                }
                composer.U(-1513648149)
                if (seasonList != null) {
                    // The singular form is used only for exactly one element: size 1 gives "1
                    // Season", and size 3 gives "3 Seasons".
                    val seasonsText = if (seasonList.size == 1) "1 Season" else "${seasonList.size} Seasons"
                    val seasonsFont: N0.q_2 = AppFonts.body()
                    val seasonsSize = O3.c_2.W(18)
                    W1.l_2.b(seasonsText, null, AppColors.text(), seasonsSize, null, null, seasonsFont, 0L, null, null, 0L, 0, false, 0, 0, null,
                            UiUtils.textStyle(), composer, 1576320, 1572864, 65458)
                    UiUtils.Separator(0, composer)
                }
                composer.s()
                val genreDetails = UiUtils.details(detailsState)
                val genresText: String?
                if (genreDetails != null) {
                    // An empty genres list becomes null, so no genre text is emitted. A non-empty
                    // list is passed with the ", " separator to X3.l_2.O0.
                    val genres = genreDetails.genres.takeIf { it.isNotEmpty() }
                    genresText = if (genres != null) X3.l_2.O0(genres, ", ", null, null, null, 62) else null
                } else {
                    genresText = null
                }
                composer.U(-1513634641)
                if (genresText != null) {
                    val genresFont: N0.q_2 = AppFonts.body()
                    val genresSize = O3.c_2.W(18)
                    val genresColor = AppColors.text()
                    val genresStyle: I0.K = UiUtils.textStyle()
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    // LayoutWeightElement with weight 1.0 lets the genre text take the room left
                    // in the row after the rating, year and season items.
                    W1.l_2.b(genresText, LayoutWeightElement(P1.b_2.y(1.0f, Float.MAX_VALUE), false), genresColor, genresSize, null, null,
                            genresFont, 0L, null, null, 0L, 2, false, 1, 0, null, genresStyle, composer, 1576320, 1575984, 55216)
                }
                composer.s()
                // r() closes the meta row, so the overview below is a direct child of the column.
                composer.r()
                val overviewDetails = UiUtils.details(detailsState)
                val overview: String? = overviewDetails?.overview
                composer.U(-1614383198)
                // The overview appears only when details has a non-null overview. It shares the
                // 16f top offset and is limited to 900f wide.
                if (overview != null) {
                    val overviewFont: N0.q_2 = AppFonts.body()
                    val overviewSize = O3.c_2.W(18)
                    val overviewLineHeight = O3.c_2.W(27)
                    val overviewColor = h0.O_2.d(4293388781L)
                    val overviewStyle: I0.K = UiUtils.textStyle()
                    W1.l_2.b(overview,
                            androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.a_2.n(modifier, 0.0f,
                            sectionSpacing, 0.0f, 0.0f, 13), 900f), overviewColor, overviewSize, null, null, overviewFont, 0L, null, null, overviewLineHeight, 2, false, 3, 0,
                            null, overviewStyle, composer, 1576368, 1575990, 54192)
                }
                composer.s()

                // Action buttons
                val actionsTop = 24f
                val actionsModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, actionsTop, 0.0f, 0.0f, 13)
                val actionsPolicy = x.g0_2.b(x.i_2.g(sectionSpacing), centerAlignment, composer, 54)
                val actionsKeyHash = O.c_2.K(composer)
                val actionsLocals = composer.x()
                val actionsMaterialized = a0.a_2.d(composer, actionsModifier)
                val actionsFactory = z0.j_2.a()
                composer.Y()
                if (composer.A()) {
                    composer.l(actionsFactory)
                } else {
                    composer.h0()
                }
                val actionsSetHash = b3.m_2.E(composer, actionsPolicy, composer, actionsLocals)
                if (composer.A() || composer.K() != actionsKeyHash) {
                    p2.c_2.y(actionsKeyHash, composer, actionsKeyHash, actionsSetHash)
                }
                O.c_2.a0(composer, z0.j_2.d(), actionsMaterialized)
                val resumeEpisode: Episode? = UiUtils.resumeEpisode(watchProgressState)
                // The play target is the resume episode from watchProgressState if one exists,
                // otherwise viewModel.firstEpisode(). With neither, playEpisode is null.
                var playEpisode: Episode? = resumeEpisode ?: viewModel.firstEpisode()
                composer.U(-1513593084)
                // A resume episode gives the "Resume · " prefix with its label through O0.s_2.z.
                // No episode gives a resource string. Otherwise the label is the "Play · " prefix
                // with the episode label.
                val playLabel: String = if (resumeEpisode != null) {
                    O0.s_2.z("Resume \u00b7 ", resumeEpisode.label)
                } else if (playEpisode == null) {
                    l4.a_2.S(2131691170, composer)
                } else {
                    O0.s_2.z("Play \u00b7 ", playEpisode.label)
                }
                composer.s()
                val playIcon: n0.e_2 = R2.a_2.p
                // canPlay is false only when no episode was found, and it is passed to the play
                // button as its sixth argument.
                val canPlay = playEpisode != null
                val focusedPlayModifier = androidx.compose.ui.focus.a_2.b(modifier, seasonsFocus)
                composer.U(-1513575279)
                // This focus link is stored once and never rebuilt, because no input is checked
                // before the sentinel test.
                var playFocusLink = composer.K()
                if (playFocusLink === empty) {
                    playFocusLink = FocusLinkAction(playFocus, 14)
                    composer.e0(playFocusLink)
                }
                val playFocusProperties = playFocusLink as j4.c_2
                composer.s()
                val playModifier = androidx.compose.ui.focus.a_2.a(focusedPlayModifier, playFocusProperties)
                composer.U(-1513573375)
                // The play action is rebuilt whenever playEpisode, viewModel or onPlayClick
                // changes, so it captures the current target episode.
                val playChanged = composer.f(playEpisode) or composer.h(viewModel) or composer.f(onPlayClick)
                var playAction = composer.K()
                if (playChanged || playAction === empty) {
                    playAction = LoadAction2(playEpisode, viewModel, onPlayClick)
                    composer.e0(playAction)
                }
                val onPlay = playAction as j4.a_2
                composer.s()
                UiUtils.ActionButton(playLabel, playIcon, true, playModifier, null, canPlay, onPlay, composer, 432, 16)
                composer.U(-1513569310)
                // A restart button appears only beside a resume episode. Its LoadAction2 takes
                // viewModel first, then the resume episode, onPlayClick and 2, and it is rebuilt
                // when any of the first three changes.
                if (resumeEpisode != null) {
                    val restartLabel = l4.a_2.S(2131690612, composer)
                    val restartIcon: n0.e_2 = r0.c_2.P()
                    composer.U(-1513562175)
                    val restartChanged = composer.h(viewModel) or composer.f(resumeEpisode) or composer.f(onPlayClick)
                    var restartAction = composer.K()
                    if (restartChanged || restartAction === empty) {
                        restartAction = LoadAction2(viewModel, resumeEpisode, onPlayClick, 2)
                        composer.e0(restartAction)
                    }
                    val onRestart = restartAction as j4.a_2
                    composer.s()
                    UiUtils.ActionButton(restartLabel, restartIcon, false, null, null, false, onRestart, composer, 384, 56)
                }
                composer.s()
                // This override happens after the play and restart buttons are built. Those
                // buttons therefore use the resume or first episode, while the download button
                // below uses the playback episode when one exists.
                val playbackEpisode = UiUtils.playbackEpisode(playbackState)
                if (playbackEpisode != null) {
                    playEpisode = playbackEpisode
                }
                composer.U(-1513550154)
                val downloads: P0_2 = imageState
                val dialogState = trailerState
                // The download button appears when a target episode exists and either
                // viewModel.canDownload accepts it or imageState's map already holds an entry
                // under its id. An existing download therefore stays visible even when canDownload
                // is false.
                if (playEpisode != null && (viewModel.canDownload(playEpisode) || (downloads.value as Map<*, *>)[playEpisode.id] != null)) {
                    val download = (downloads.value as Map<*, *>)[playEpisode.id] as Download?
                    val downloadLabel: String
                    // With no entry the label is a resource string formatted with the episode
                    // label. With an entry, DownloadUi.statusText supplies the label instead.
                    if (download == null) {
                        composer.U(-1513543262)
                        downloadLabel = l4.a_2.T(2131689640, arrayOf<Any?>(playEpisode.label), composer)
                        composer.s()
                    } else {
                        composer.U(-1513538411)
                        downloadLabel = DownloadUi.statusText(download, composer)
                        composer.s()
                    }
                    val status = download?.status
                    val ready = DownloadStatus.READY
                    // READY status switches both the icon and the colour, to DownloadUi.readyColor
                    // instead of the text colour. A null download has no status and takes the
                    // non-ready look.
                    val downloadIcon: n0.e_2 = if (status == ready) android.support.v4.media.session.b_2.L0() else b2.I_2.x()
                    val downloadColor = h0.v.a(if (download?.status == ready) DownloadUi.readyColor else AppColors.text())
                    composer.U(-1513524636)
                    // ActionHandler captures the current download, viewModel, episode, context and
                    // dialog state. It is rebuilt when any of the first four changes, but not when
                    // dialogState does.
                    val downloadChanged = composer.f(download) or composer.h(viewModel) or composer.f(playEpisode) or composer.h(context)
                    var downloadAction = composer.K()
                    if (downloadChanged || downloadAction === empty) {
                        downloadAction = ActionHandler(download, viewModel, playEpisode, context, dialogState)
                        composer.e0(downloadAction)
                    }
                    val onDownload = downloadAction as j4.a_2
                    composer.s()
                    UiUtils.ActionButton(downloadLabel, downloadIcon, false, null, downloadColor, false, onDownload, composer, 384, 40)
                }
                composer.s()
                val savedItem = UiUtils.mediaItem(episodeState)
                val saveLabelId: Int
                // isFavorite on the media item picks one of two label resources, the icon, and the
                // accent or text colour, and a null item counts as not favourite. The item is read
                // again for each of these three choices.
                if (savedItem != null && savedItem.isFavorite) {
                    composer.U(-1513480508)
                    saveLabelId = 2131691163
                } else {
                    composer.U(-1513479133)
                    saveLabelId = 2131691162
                }
                val saveLabel = l4.a_2.S(saveLabelId, composer)
                composer.s()
                val iconItem = UiUtils.mediaItem(episodeState)
                val saveIcon: n0.e_2 = if (iconItem != null && iconItem.isFavorite) a2.a_2.f0() else a.a_2.v()
                val colorItem = UiUtils.mediaItem(episodeState)
                val saveColor = h0.v.a(if (colorItem != null && colorItem.isFavorite) AppColors.accent() else AppColors.text())
                composer.U(-1513468872)
                // The save action depends only on viewModel. It is built as
                // FunctionReferenceAdapter(25, viewModel) and cast to q4.c_2, then to j4.a_2,
                // before being passed as the click.
                val saveChanged = composer.h(viewModel)
                var saveAction = composer.K()
                if (saveChanged || saveAction === empty) {
                    saveAction = FunctionReferenceAdapter(25, viewModel)
                    composer.e0(saveAction)
                }
                val onSave = saveAction as q4.c_2
                composer.s()
                UiUtils.ActionButton(saveLabel, saveIcon, false, null, saveColor, false, onSave as j4.a_2, composer, 384, 40)
                composer.r()

                // Seasons and episodes
                val seasonValues = seasons.value as List<*>?
                val emptyList = X3.u_2.d
                // seasonsState leads to three outcomes. null shows placeholder tabs and five
                // cards, a non-empty list shows tabs and episodes, and an empty list shows the
                // no-seasons label. The meta row treated empty like null, but here the two differ.
                if (seasonValues == null) {
                    composer.U(1498658873)
                    val shimmer: h0.G_2 = P.G_2.Z(composer)
                    x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 30f))
                    val rowSpacing = 20f
                    P.G_2.w(220f, shimmer, rowSpacing, composer, 390)
                    x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, sectionSpacing))
                    val cardsPolicy = x.g0_2.b(x.i_2.g(rowSpacing), topAlignment, composer, 6)
                    val cardsKeyHash = O.c_2.K(composer)
                    val cardsLocals = composer.x()
                    val cardsMaterialized = a0.a_2.d(composer, modifier)
                    val cardsFactory = z0.j_2.a()
                    composer.Y()
                    if (composer.A()) {
                        composer.l(cardsFactory)
                    } else {
                        composer.h0()
                    }
                    val cardsSetHash = b3.m_2.E(composer, cardsPolicy, composer, cardsLocals)
                    if (composer.A() || composer.K() != cardsKeyHash) {
                        p2.c_2.y(cardsKeyHash, composer, cardsKeyHash, cardsSetHash)
                    }
                    O.c_2.a0(composer, z0.j_2.d(), cardsMaterialized)
                    composer.U(-1513450533)
                    repeat(5) {
                        P.G_2.n(androidx.compose.foundation.layout.c_2.m(modifier, 300f, 168f), shimmer, D.e_2.b(14f), composer, 6)
                    }
                    composer.s()
                    composer.r()
                    composer.s()
                } else if (!(seasons.value as List<*>).isEmpty()) {
                    composer.U(1499711323)
                    val seasonItems = seasons.value as List<*>
                    val tabsModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 30f, 0.0f, 0.0f, 13)
                    val tabsArrangement: x.f_2 = x.i_2.g(14f)
                    composer.U(-1614180697)
                    val selectedSeason = selectedSeasonState
                    // The tab content, RowContentBuilder with 25, captures the season list, the
                    // selected season state, viewModel and context, and is rebuilt when any of
                    // them changes.
                    val tabsChanged = composer.h(seasonItems) or composer.f(selectedSeason) or composer.h(viewModel) or composer.h(context)
                    var tabsContent = composer.K()
                    if (tabsChanged || tabsContent === empty) {
                        tabsContent = RowContentBuilder(25, selectedSeason, seasonItems, viewModel, context)
                        composer.e0(tabsContent)
                    }
                    val seasonTabs = tabsContent as j4.c_2
                    composer.s()
                    val selectedSeasonNumber: P0_2 = selectedSeason
                    app.profile.ui.M.b(tabsModifier, null, null, false, tabsArrangement, null, null, false, seasonTabs, composer, 24582, 238)
                    // Linear search for the first Season whose number equals the selected value as
                    // Int. With seasons numbered 1, 2 and 3 and 2 selected, it stops on the second
                    // element. With no match, found ends as null, and elements are cast to Season
                    // without a check.
                    val seasonIterator = seasonItems.iterator()
                    var found: Any?
                    do {
                        if (!seasonIterator.hasNext()) {
                            found = null
                            break
                        }
                        found = seasonIterator.next()
                    } while ((found as Season).number != (selectedSeasonNumber.value as Number).toInt())
                    val season = found as Season?
                    val episodes: List<*> = season?.episodes ?: emptyList
                    val rowSpacing = 20f
                    val episodesModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, rowSpacing, 0.0f, 0.0f, 13)
                    val episodesArrangement: x.f_2 = x.i_2.g(rowSpacing)
                    composer.U(-1614109255)
                    // The episode row content is rebuilt when the episode list, any of the four
                    // state holders, viewModel or onPlayClick changes. The trailing 8 is passed
                    // unchanged to EpisodeRowContent.
                    val episodesChanged = composer.h(episodes) or composer.f(detailsState) or composer.f(episodeState) or composer.f(selectedEpisodeState) or composer.f(downloads) or composer.h(viewModel) or composer.f(onPlayClick)
                    var episodesContent = composer.K()
                    if (episodesChanged || episodesContent === empty) {
                        episodesContent = EpisodeRowContent(episodes, viewModel, onPlayClick, detailsState, episodeState, selectedEpisodeState, downloads, 8)
                        composer.e0(episodesContent)
                    }
                    val episodeRow = episodesContent as j4.c_2
                    composer.s()
                    app.profile.ui.M.b(episodesModifier, null, null, false, episodesArrangement, null, null, false, episodeRow, composer, 24582, 238)
                    composer.s()
                } else {
                    composer.U(1499218609)
                    // This label is shown only for a non-null empty season list, offset 30f like
                    // the tabs, in the muted text colour.
                    val noSeasonsLabel = l4.a_2.S(2131690597, composer)
                    val noSeasonsFont: N0.q_2 = AppFonts.body()
                    val noSeasonsSize = O3.c_2.W(16)
                    val noSeasonsColor = AppColors.textMuted()
                    W1.l_2.b(noSeasonsLabel, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 30f, 0.0f, 0.0f, 13), noSeasonsColor, noSeasonsSize, null,
                            null, noSeasonsFont, 0L, null, null, 0L, 0, false, 0, 0, null, UiUtils.textStyle(), composer, 1576368, 1572864, 65456)
                    composer.s()
                }

                // Episode dialog
                val dialogEpisode = UiUtils.dialogEpisode(dialogState)
                composer.U(-1614082296)
                // The dialog is emitted while UiUtils.dialogEpisode finds an episode in
                // trailerState, the same holder passed to ActionHandler for the download button.
                if (dialogEpisode != null) {
                    // The dialog title is the episode label, then the " · " separator, then the
                    // episode title, built through p2.c_2.w and append.
                    val dialogTitle = p2.c_2.w(dialogEpisode.label, " \u00b7 ").append(dialogEpisode.title).toString()
                    composer.U(-1513314432)
                    val confirmChanged = composer.h(viewModel) or composer.f(dialogEpisode) or composer.f(onPlayClick)
                    var confirmAction = composer.K()
                    if (confirmChanged || confirmAction === empty) {
                        // All three dialog actions capture dialogState. Confirm is rebuilt on a
                        // change to viewModel, the episode or onPlayClick. The second action is
                        // rebuilt on a change to viewModel, the episode or context. Dismiss checks
                        // nothing and is stored once.
                        confirmAction = SetupAction(viewModel, dialogEpisode, dialogState, onPlayClick)
                        composer.e0(confirmAction)
                    }
                    val onConfirm = confirmAction as j4.a_2
                    composer.s()
                    composer.U(-1513310844)
                    val dialogActionChanged = composer.h(viewModel) or composer.f(dialogEpisode) or composer.h(context)
                    var dialogAction = composer.K()
                    if (dialogActionChanged || dialogAction === empty) {
                        dialogAction = EpisodeDialogAction(14, dialogState, viewModel, dialogEpisode, context)
                        composer.e0(dialogAction)
                    }
                    val onDialogAction = dialogAction as j4.a_2
                    composer.s()
                    composer.U(-1513301386)
                    var dismissAction = composer.K()
                    if (dismissAction === empty) {
                        dismissAction = ResetStateAction(18, dialogState)
                        composer.e0(dismissAction)
                    }
                    val onDismiss = dismissAction as j4.a_2
                    composer.s()
                    DownloadUi.EpisodeDialog(dialogTitle, onConfirm, onDialogAction, onDismiss, composer, 3072)
                }
                composer.s()

                // Cast
                val castDetails = UiUtils.details(detailsState)
                // Cast falls back to the shared empty list when details or cast is missing, and an
                // empty list hides both the header and the row.
                val cast: List<*> = castDetails?.cast ?: emptyList
                composer.U(-1614056980)
                if (!cast.isEmpty()) {
                    UiUtils.SectionHeader(l4.a_2.S(2131691156, composer), 30f, composer, 48)
                    val castArrangement: x.f_2 = x.i_2.g(22f)
                    composer.U(-1614050771)
                    val castChanged = composer.h(cast)
                    var castContent = composer.K()
                    if (castChanged || castContent === empty) {
                        // This content is rebuilt only when the cast list itself changes.
                        castContent = ListContentBuilder(2, cast)
                        composer.e0(castContent)
                    }
                    val castRow = castContent as j4.c_2
                    composer.s()
                    app.profile.ui.M.b(null, null, null, false, castArrangement, null, null, false, castRow, composer, 24576, 239)
                }
                composer.s()

                // Crew: both credit lists labelled with their role
                composer.U(-1614041796)
                val directorDetails = UiUtils.details(detailsState)
                val directors: Iterable<*> = directorDetails?.directors ?: emptyList
                // Each director is copied through Credit.withRole with the director role string,
                // which is looked up again for every credit inside the loop. The result of w0 is
                // the initial capacity of the list.
                val directorCredits = ArrayList<Any?>(X3.n_2.w0(directors, 10))
                for (credit in directors as Iterable<Credit>) {
                    directorCredits.add(Credit.withRole(credit, l4.a_2.S(2131691160, composer)))
                }
                composer.s()
                composer.U(-1614038246)
                val writerDetails = UiUtils.details(detailsState)
                val writers: Iterable<*> = writerDetails?.writers ?: emptyList
                val writerCredits = ArrayList<Any?>(X3.n_2.w0(writers, 10))
                for (credit in writers as Iterable<Credit>) {
                    writerCredits.add(Credit.withRole(credit, l4.a_2.S(2131691185, composer)))
                }
                composer.s()
                // Crew is the result of U0 over the two role-labelled lists. The header and row
                // appear only when that result is not empty.
                val crew = X3.l_2.U0(directorCredits, writerCredits)
                composer.U(-1614035296)
                if (!crew.isEmpty()) {
                    UiUtils.SectionHeader(l4.a_2.S(2131690596, composer), 26f, composer, 48)
                    val crewArrangement: x.f_2 = x.i_2.g(22f)
                    composer.U(-1614028777)
                    val crewChanged = composer.h(crew)
                    var crewContent = composer.K()
                    if (crewChanged || crewContent === empty) {
                        crewContent = CreditRowContent(1, crew)
                        composer.e0(crewContent)
                    }
                    val crewRow = crewContent as j4.c_2
                    composer.s()
                    app.profile.ui.M.b(null, null, null, false, crewArrangement, null, null, false, crewRow, composer, 24576, 239)
                }
                composer.s()

                // Extras
                val extras = extrasState
                // Extras come from UiUtils.extras on extrasState. Row spacing reuses actionsTop,
                // 24f, and the content also captures relatedState and onRelatedClick.
                if (!UiUtils.extras(extras).isEmpty()) {
                    UiUtils.SectionHeader(l4.a_2.S(2131691166, composer), 26f, composer, 48)
                    val extrasArrangement: x.f_2 = x.i_2.g(actionsTop)
                    composer.U(-1614010576)
                    val related = relatedState
                    val extrasChanged = composer.f(extras) or composer.h(viewModel) or composer.f(related) or composer.f(onRelatedClick)
                    var extrasContent = composer.K()
                    if (extrasChanged || extrasContent === empty) {
                        extrasContent = RowContentBuilder(extras, viewModel, onRelatedClick, related, 24)
                        composer.e0(extrasContent)
                    }
                    val extrasRow = extrasContent as j4.c_2
                    composer.s()
                    app.profile.ui.M.b(null, null, null, false, extrasArrangement, null, null, false, extrasRow, composer, 24576, 239)
                }
                composer.s()
            }
            // Both footer calls run after either column branch, so they also appear under the
            // placeholders. They differ in top offset, 40f and 16f, and in their 150 and 120
            // arguments.
            val footerSection: a3.i_2 = a3.j_2.s
            val footerTop = 40f
            P.p_2.c(footerSection, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, footerTop, 0.0f, 0.0f, 13), 150, false, null, composer,
                    432, 24)
            P.p_2.c(a3.j_2.t, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 16f, 0.0f, 0.0f, 13), 120, false, null,
                    composer, 432, 24)
            // r() ends the scrolling column. The back button is emitted next as a sibling inside
            // the root box, so it is drawn above the column.
            composer.r()

            // Back button
            composer.U(723491203)
            // backFocused is created once with false and stored, and FocusStateAction receives it.
            // The button's background, width and border colour are chosen from its value.
            var focusedState = composer.K()
            if (focusedState === empty) {
                focusedState = O.c_2.R(false)
                composer.e0(focusedState)
            }
            val backFocused = focusedState as O.Y_2
            composer.s()
            // The back button's base is 58f from c_2.l, offset by 56f and footerTop, clipped by
            // P1.c_2.C with D.e_2.d(), and attached to playFocus.
            val backModifier = androidx.compose.ui.focus.a_2.b(P1.c_2.C(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a_2.n(modifier,
                    56f, footerTop, 0.0f, 0.0f, 12), 58f), D.e_2.d()), playFocus)
            composer.U(723498539)
            var backFocusLink = composer.K()
            if (backFocusLink === empty) {
                backFocusLink = FocusLinkAction(seasonsFocus, 15)
                composer.e0(backFocusLink)
            }
            val backFocusProperties = backFocusLink as j4.c_2
            composer.s()
            val linkedBackModifier = androidx.compose.ui.focus.a_2.a(backModifier, backFocusProperties)
            composer.U(723503039)
            var focusTracker = composer.K()
            if (focusTracker === empty) {
                focusTracker = FocusStateAction(29, backFocused)
                composer.e0(focusTracker)
            }
            val onBackFocusChanged = focusTracker as j4.c_2
            composer.s()
            // When focused, the button uses width 2f, the accent colour and one background value.
            // When not focused, it uses 1f and other fixed colours. onBackClick is passed to
            // P.G_2.g0 together with this modifier.
            val buttonModifier = P.G_2.g0(1, composer,
                    P1.a_2.B(androidx.compose.foundation.a_2.c(androidx.compose.ui.focus.a_2.c(linkedBackModifier, onBackFocusChanged),
                    if (backFocused.value as Boolean) h0.O_2.c(872415231) else h0.O_2.d(2568165928L)),
                    if (backFocused.value as Boolean) 2f else 1f,
                    if (backFocused.value as Boolean) AppColors.accent() else h0.O_2.c(536870911), D.e_2.d()), onBackClick, false)
            val buttonPolicy = x.n_2.e(a0.b_2.h, false)
            val buttonKeyHash = O.c_2.K(composer)
            val buttonLocals = composer.x()
            val buttonMaterialized = a0.a_2.d(composer, buttonModifier)
            val buttonFactory = z0.j_2.a()
            composer.Y()
            if (composer.A()) {
                composer.l(buttonFactory)
            } else {
                composer.h0()
            }
            val buttonSetHash = b3.m_2.F(composer, buttonPolicy, composer, buttonLocals)
            if (composer.A() || composer.K() != buttonKeyHash) {
                p2.c_2.y(buttonKeyHash, composer, buttonKeyHash, buttonSetHash)
            }
            O.c_2.a0(composer, z0.j_2.d(), buttonMaterialized)
            val backIcon: n0.e_2 = k2.d_2.L()
            val backLabel = l4.a_2.S(2131691154, composer)
            val backColor = AppColors.text()
            // The back icon gets backLabel as its second argument, where the star icon above gets
            // null, and is sized 30f in the text colour.
            W1.f_2.a(backIcon, backLabel, androidx.compose.foundation.layout.c_2.l(modifier, 30f), backColor, composer, 3456)
            // These two r() calls close the back button box and then the root box opened first.
            composer.r()
            composer.r()
        }
    }

    /**
     * Adapter for the generic three-argument call. scope is ignored, changed must be a Number and
     * composer an O.o_2, otherwise the casts throw. After Content finishes it returns W3.B_2.a.
     */
    override fun f(scope: Any?, composer: Any?, changed: Any?): Any? {
        Content((changed as Number).toInt(), composer as O.o_2)
        return W3.B_2.a
    }
}
