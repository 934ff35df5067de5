package app.player.ui3

import androidx.compose.foundation.layout.FillElement
import app.data.model.Channel
import model.CrewMember
import app.data.model.MovieDetails
import app.data.model.MovieMetadata
import settings.AppSettings
import settings.SettingsRepository
import app.ui.theme.Fonts
import app.ui.theme.Palette
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A composable lambda taking (scope, composer, changed flags); every state holder is read inside
 * invoke, so a change to any of them recomposes this screen.
 */
class MovieDetailContent(
    val detailsState:   O.Y_2<MovieMetadata?>,
    val itemState:      O.Y_2<Channel?>,
    val infoState:      O.Y_2<MovieDetails?>,
    val onPlayClick:    () -> Unit,
    val onShareClick:   () -> Unit,
    val onBackClick:    () -> Unit,
    val navigator: ContentSections2,
    val onRetryClick:   () -> Unit,
    val onTrailerClick: () -> Unit,
    val castState:       O.Y_2<List<*>?>,
    val movieId:         String,
    val scrollState:   f0.n_2,
    val listState:   f0.n_2,
    val lazyListState: y.x_2,
    val onPersonClick:   (Any?) -> Unit,
    val onItemClick:     (Any?, Any?) -> Unit,
    val ratingState:     O.Y_2<*>,
    val postersState:    O.Y_2<*>,
    val genresState:     O.Y_2<*>,
    val reviewsState:    O.Y_2<*>,
    val similarState:    O.Y_2<*>,
    val loadingState:    O.Y_2<*>,
    val errorState:      O.Y_2<*>,
    val extraState:      O.Y_2<*>,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as O.o_2
        // Bits 0x11 of the changed mask equal 16 only when no input changed; with the composer
        // still able to skip, the whole body is skipped and the previous output is reused.
        if (((changedArg as Number).toInt() and 0x11) == 16 && composer.B()) {
            composer.O()
        } else {
            val modifier = a0.l_2.a
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            val background = Palette.background
            val rectangle = h0.O_2.a
            val rootModifier = androidx.compose.foundation.a_2.b(fill, background, rectangle)
            val topStart = a0.b_2.d
            val rootPolicy = x.n_2.e(topStart, false)
            val rootHash = composer.P_3
            val rootLocals = composer.m()
            val rootMaterialized = a0.a_2.d(composer, rootModifier)
            val constructor = z0.j_2.b
            composer.Y()
            // When the composer is inserting, the layout node is created with the shared
            // constructor; otherwise the existing node is reused, and only the properties set
            // below are updated.
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = z0.j_2.f
            O.c_2.a0(composer, setMeasurePolicy, rootPolicy)
            val setLocals = z0.j_2.e
            O.c_2.a0(composer, setLocals, rootLocals)
            val setHash = z0.j_2.g
            // The composite hash is written only on insert or when the stored value differs, so an
            // unchanged node is not touched again during recomposition.
            if (composer.O_3 || composer.K() != rootHash) {
                p2.c_2.y(rootHash, composer, rootHash, setHash)
            }
            val setModifier = z0.j_2.d
            O.c_2.a0(composer, setModifier, rootMaterialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a

            // The remembered hero URL state is created once, on first composition, when the slot
            // still holds the empty sentinel, and then survives recomposition.
            composer.U(910984282)
            var heroImage = composer.K()
            val empty = O.k_2.a
            // Identity comparison with the empty sentinel separates "never stored" from a stored
            // null value.
            if (heroImage === empty) {
                heroImage = O.c_2.Q(null, O.S_2.i)
                composer.e0(heroImage)
            }
            @Suppress("UNCHECKED_CAST")
            val heroImageState = heroImage as O.Y_2<String?>
            composer.p(false)

            val channel = itemState.value
            val channelId = channel?.id
            val metadata = detailsState.value
            val details = infoState.value
            composer.U(910988162)
            // The backdrop effect is rebuilt only when detailsState or itemState changes; a new
            // infoState instance alone keeps the cached effect.
            val changed = composer.f(detailsState) or composer.f(itemState)
            var effect = composer.K()
            if (changed || effect === empty) {
                effect = BackdropEffect(detailsState, infoState, itemState, heroImageState, null)
                composer.e0(effect)
            }
            @Suppress("UNCHECKED_CAST")
            val loadBackdrop = effect as Function2<Any?, Any?, Any?>
            composer.p(false)
            // The effect is keyed on the channel id, metadata and details, so it restarts whenever
            // any of those values changes, and it writes its result into heroImageState.
            O.c_2.i(channelId, metadata, details, loadBackdrop, composer)

            val heroUrl = heroImageState.value
            val appSettings = k2.d_2.F(SettingsRepository.state, composer).value as AppSettings
            // With animations disabled the fade duration is 0 ms, so the hero image appears at
            // once instead of over 350 ms.
            val fade = r.c_2.p(if (appSettings.animationsEnabled) 350 else 0, 0, null, 6)
            O3.c_2.i(heroUrl, null, fade, "heroImg", DetailSingletons.heroImage, composer, 27648, 2)

            // Scrim gradients laid over the hero image.
            val transparent = h0.v.f
            // Four gradients are stacked in drawing order over the hero image; the ones drawn
            // later sit on top, so reordering them changes the final shading.
            x.n_2.a(
                androidx.compose.foundation.a_2.a(
                    fill,
                    androidx.lifecycle.P_2.m(
                        arrayOf(
                            Pair(0.0f, h0.v(background)),
                            Pair(0.1f, h0.v(h0.O_2.d(3859484441L))),
                            Pair(0.55f, h0.v(transparent)),
                        )
                    )
                ), composer, 6
            )
            x.n_2.a(
                androidx.compose.foundation.a_2.a(
                    fill,
                    androidx.lifecycle.P_2.r(
                        arrayOf(
                            Pair(0.22f, h0.v(transparent)),
                            Pair(0.46f, h0.v(h0.O_2.c(1930104601))),
                            Pair(0.82f, h0.v(background)),
                        )
                    )
                ), composer, 6
            )
            x.n_2.a(
                androidx.compose.foundation.a_2.a(
                    fill,
                    androidx.lifecycle.P_2.r(
                        arrayOf(
                            Pair(0.0f, h0.v(h0.O_2.d(2349535001L))),
                            Pair(0.2f, h0.v(transparent)),
                        )
                    )
                ), composer, 6
            )
            x.n_2.a(
                androidx.compose.foundation.a_2.a(
                    fill,
                    androidx.lifecycle.P_2.m(
                        arrayOf(
                            Pair(0.45f, h0.v(transparent)),
                            Pair(0.78f, h0.v(h0.O_2.c(1493896985))),
                            Pair(1.0f, h0.v(h0.O_2.d(2349535001L))),
                        )
                    )
                ), composer, 6
            )

            val logo = a3.j_2.j
            val aligned = boxScope.a(modifier, topStart)
            val sidePadding = 60f
            val logoModifier = androidx.compose.foundation.layout.a_2.n(aligned, sidePadding, 140f, 0.0f, 0.0f, 12)
            val contentWidth = 520f
            // The logo is capped at 520 width and 120 height, at 60 from the left and 140 from the
            // top, aligned with the side padding of the nav row.
            P.p_2.c(logo, androidx.compose.foundation.layout.c_2.o(logoModifier, contentWidth), 120f, false, null, composer, 384, 24)

            // Top navigation row.
            val navModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                sidePadding, 36f, sidePadding, 0.0f, 8
            )
            val centerVertically = a0.b_2.n
            val navPolicy = x.g0_2.b(x.i_2.f, centerVertically, composer, 54)
            val navHash = composer.P_3
            val navLocals = composer.m()
            val navMaterialized = a0.a_2.d(composer, navModifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setMeasurePolicy, navPolicy)
            O.c_2.a0(composer, setLocals, navLocals)
            if (composer.O_3 || composer.K() != navHash) {
                p2.c_2.y(navHash, composer, navHash, setHash)
            }
            O.c_2.a0(composer, setModifier, navMaterialized)

            val pillHeight = androidx.compose.foundation.layout.c_2.f(modifier, 68f)
            val pillCorner = 34f
            val pillBackground = androidx.compose.foundation.a_2.b(
                P1.c_2.C(pillHeight, D.e_2.b(pillCorner)), h0.O_2.d(2568165928L), rectangle
            )
            val borderWidth = 1f
            val pillBorder = P1.a_2.B(pillBackground, borderWidth, Palette.outline, D.e_2.b(pillCorner))
            val inset = 8f
            val pillModifier = androidx.compose.foundation.layout.a_2.j(pillBorder, inset)
            val spacing = 10f
            val pillPolicy = x.g0_2.b(x.i_2.g(spacing), centerVertically, composer, 54)
            val pillHash = composer.P_3
            val pillLocals = composer.m()
            val pillMaterialized = a0.a_2.d(composer, pillModifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setMeasurePolicy, pillPolicy)
            O.c_2.a0(composer, setLocals, pillLocals)
            if (composer.O_3 || composer.K() != pillHash) {
                p2.c_2.y(pillHash, composer, pillHash, setHash)
            }
            O.c_2.a0(composer, setModifier, pillMaterialized)
            P1.a_2.m(U4.m_2.s(), l4.a_2.S(2131691164, composer), onPlayClick, null, 52f, 0L, false, composer, 24576, 104)
            val gap = 14f
            P1.a_2.s(androidx.compose.foundation.layout.a_2.l(modifier, gap, 0.0f, 2), 24f, false, composer, 438, 0)
            DetailNavButton(l4.a_2.S(2131691165, composer), false, onShareClick, composer, 48)
            val currentLabel = l4.a_2.S(2131691167, composer)
            // An empty click action is remembered once, so the button for the current section
            // receives the same lambda instance on every recomposition.
            composer.U(-75628784)
            var currentAction = composer.K()
            if (currentAction === empty) {
                currentAction = {}
                composer.e0(currentAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onCurrentClick = currentAction as () -> Unit
            composer.p(false)
            // The selected flag is true only for the button for the current section, and its click
            // does nothing.
            DetailNavButton(currentLabel, true, onCurrentClick, composer, 432)
            DetailNavButton(l4.a_2.S(2131691179, composer), false, onBackClick, composer, 48)
            // Closes the pill row; the matching start is at the pill node creation above.
            composer.p(true)

            val actionsPolicy = x.g0_2.b(x.i_2.g(18f), centerVertically, composer, 54)
            val actionsHash = composer.P_3
            val actionsLocals = composer.m()
            val actionsMaterialized = a0.a_2.d(composer, modifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setMeasurePolicy, actionsPolicy)
            O.c_2.a0(composer, setLocals, actionsLocals)
            if (composer.O_3 || composer.K() != actionsHash) {
                p2.c_2.y(actionsHash, composer, actionsHash, setHash)
            }
            O.c_2.a0(composer, setModifier, actionsMaterialized)
            // Formatted with Locale.US on every recomposition, for example "Monday, March 3", so
            // the names are English whatever the device locale.
            val today = SimpleDateFormat("EEEE, MMMM d", Locale.US).format(Date())
            val labelFont = Fonts.label
            val semiBold = N0.y_2.j
            W1.l_2.b(
                today, null, Palette.dateText, O3.c_2.W(19), null, semiBold, labelFont, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 1772928, 0, 130962
            )
            val iconSize = 54f
            P1.a_2.m(a2.a_2.d0(), l4.a_2.S(2131691178, composer), onRetryClick, null, iconSize, 0L, false, composer, 24576, 104)
            P1.a_2.m(R2.a_2.e, l4.a_2.S(2131691007, composer), onTrailerClick, null, iconSize, 0L, false, composer, 24582, 104)
            // Closes the action row and the nav row, then starts the group for the loading
            // placeholder.
            b3.m_2.G(911118666, composer, true, true)

            // Placeholder while the rows are still loading.
            val rows = castState.value
            val topEnd = a0.b_2.f
            // A placeholder of 820 by 560 is shown only while castState still holds null.
            if (rows == null) {
                P.G_2.s(
                    P.G_2.Z(composer),
                    androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.a_2.n(boxScope.a(modifier, topEnd), 0.0f, 220f, 70f, 0.0f, 9),
                        820f
                    ),
                    560f, composer, 384, 0
                )
            }
            composer.p(false)

            // The info column sits 30 above the placeholder, at 190 versus 220, with the same 70
            // right inset and 820 width.
            val infoModifier = androidx.compose.foundation.layout.c_2.o(
                androidx.compose.foundation.layout.a_2.n(boxScope.a(modifier, topEnd), 0.0f, 190f, 70f, 0.0f, 9),
                820f
            )
            val infoPolicy = x.t_2.a(x.i_2.c, a0.b_2.p, composer, 0)
            val infoHash = composer.P_3
            val infoLocals = composer.m()
            val infoMaterialized = a0.a_2.d(composer, infoModifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setMeasurePolicy, infoPolicy)
            O.c_2.a0(composer, setLocals, infoLocals)
            if (composer.O_3 || composer.K() != infoHash) {
                p2.c_2.y(infoHash, composer, infoHash, setHash)
            }
            O.c_2.a0(composer, setModifier, infoMaterialized)
            composer.U(801596660)
            // While cast data is null the info group is closed empty, so the title and metadata
            // never show beside the placeholder.
            if (castState.value == null) {
                composer.p(false)
            } else {
                // Genre fallback order: joined metadata genres, then the details genre, then the
                // channel group, then an empty string. An empty genre list falls through to the
                // next source; it is never joined as empty.
                val genreLine = detailsState.value?.genreNames()?.takeIf { it.isNotEmpty() }?.joinToString(" \u00b7 ")
                    ?: infoState.value?.genre
                    ?: itemState.value?.group
                    ?: ""
                val shadowStyle = shadowedTextStyle
                W1.l_2.b(
                    genreLine, null, Palette.accent(), O3.c_2.W(20), null, semiBold, labelFont, 0L, null, null, 0L, 0, false,
                    1, 0, null, shadowStyle, composer, 1772544, 1575936, 57234
                )

                val titleOrNull = detailsState.value?.title ?: itemState.value?.name
                composer.U(-1775247689)
                // A missing title uses the same string resource as the label of the current nav
                // button.
                val title = titleOrNull ?: l4.a_2.S(2131691167, composer)
                composer.p(false)
                val headlineFont = Fonts.headline
                val bold = N0.y_2.l
                W1.l_2.b(
                    title, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 12f, 0.0f, 0.0f, 13), Palette.titleText,
                    O3.c_2.W(56), null, bold, headlineFont, 0L, null, null, O3.c_2.W(60), 0, false, 2, 0, null, shadowStyle,
                    composer, 1772976, 1575942, 56208
                )

                // Rating, year, runtime and quality chips.
                val metaModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, gap, 0.0f, 0.0f, 13)
                val metaPolicy = x.g0_2.b(x.i_2.g(gap), centerVertically, composer, 54)
                val metaHash = composer.P_3
                val metaLocals = composer.m()
                val metaMaterialized = a0.a_2.d(composer, metaModifier)
                composer.Y()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, metaPolicy)
                O.c_2.a0(composer, setLocals, metaLocals)
                if (composer.O_3 || composer.K() != metaHash) {
                    p2.c_2.y(metaHash, composer, metaHash, setHash)
                }
                O.c_2.a0(composer, setModifier, metaMaterialized)

                // The IMDb rating from the metadata wins over the details rating; the chip is left
                // out only when both are null.
                val rating = detailsState.value?.imdbRating() ?: infoState.value?.rating
                composer.U(-75556273)
                if (rating != null) {
                    val ratingModifier = androidx.compose.foundation.layout.a_2.k(
                        P1.a_2.B(
                            androidx.compose.foundation.a_2.b(
                                P1.c_2.C(modifier, D.e_2.b(inset)), h0.O_2.d(3423276825L), rectangle
                            ),
                            borderWidth, h0.O_2.c(1713546216), D.e_2.b(inset)
                        ),
                        spacing, 5
                    )
                    val ratingPolicy = x.g0_2.b(x.i_2.g(6f), centerVertically, composer, 54)
                    val ratingHash = composer.P_3
                    val ratingLocals = composer.m()
                    val ratingMaterialized = a0.a_2.d(composer, ratingModifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, ratingPolicy)
                    O.c_2.a0(composer, setLocals, ratingLocals)
                    if (composer.O_3 || composer.K() != ratingHash) {
                        p2.c_2.y(ratingHash, composer, ratingHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, ratingMaterialized)
                    W1.f_2.a(a2.a_2.f0(), null, androidx.compose.foundation.layout.c_2.l(modifier, 16f), Palette.accent(), composer, 432)
                    W1.l_2.b(
                        rating + " IMDb", null, Palette.accent(), O3.c_2.W(15), null, bold, labelFont, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1772544, 0, 130962
                    )
                    composer.p(true)
                }
                composer.p(false)

                val year = detailsState.value?.year?.toString() ?: infoState.value?.year
                composer.U(-75530074)
                if (year != null) {
                    MetaChip(0, composer, year)
                }
                composer.p(false)

                // Runtime is treated as seconds, and zero or negative values are dropped. For
                // example, 5400 gives "1h 30m" and 1500 gives "25m", because the hour part is left
                // out when it is zero. Leftover seconds are truncated.
                val runtime: Number? = (detailsState.value?.runtimeSeconds ?: infoState.value?.runtimeSeconds)
                    ?.takeIf { it.toLong() > 0L }
                composer.U(-75526315)
                if (runtime != null) {
                    val seconds = runtime.toLong()
                    val hours = seconds / 3600
                    val minutes = seconds % 3600 / 60
                    val builder = if (hours > 0L) {
                        StringBuilder().append(hours).append("h ")
                    } else {
                        StringBuilder()
                    }
                    MetaChip(0, composer, builder.append(minutes).append("m").toString())
                }
                composer.p(false)

                val streamUrl = itemState.value?.streamUrl()
                composer.U(-75523834)
                // The quality badge needs both a stream URL and a label that StreamLabels
                // recognises; if either is missing, no badge is shown.
                if (streamUrl != null) {
                    val quality = StreamLabels.qualityOf(streamUrl)
                    composer.U(-75523030)
                    if (quality != null) {
                        QualityBadge(0, composer, quality)
                    }
                    composer.s()
                }
                composer.s()
                // Closes the metadata chip row opened above.
                composer.r()

                val overview = metadataOf(detailsState)?.overview ?: infoState.value?.plot
                composer.U(-1775187325)
                if (overview != null) {
                    W1.l_2.b(
                        overview, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 16f, 0.0f, 0.0f, 13),
                        Palette.bodyText(), O3.c_2.W(18), null, null, Fonts.body(), 0L, null, null, O3.c_2.W(28), 0, false,
                        3, 0, null, shadowStyle, composer, 1576368, 1575942, 56240
                    )
                }
                composer.s()

                val director = metadataOf(detailsState)?.directors()?.firstOrNull()
                val directorLine = if (director != null) "Director: " + director.name else null
                // Only the first three cast members are listed; an empty cast list becomes null,
                // so no "Cast:" label appears.
                val cast = metadataOf(detailsState)?.cast()?.take(3)?.takeIf { it.isNotEmpty() }
                composer.U(-1775172115)
                val castLine: String?
                if (cast == null) {
                    castLine = null
                } else {
                    composer.U(-1775171526)
                    // The name mapper is remembered once, so the same lambda is reused on every
                    // recomposition.
                    var castName = composer.K()
                    if (castName === empty) {
                        castName = { member: CrewMember -> member.name }
                        composer.e0(castName)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val toName = castName as (CrewMember) -> CharSequence
                    composer.s()
                    castLine = cast.joinToString(", ", transform = toName)
                }
                composer.s()
                // Either part may be null; the parts are joined with a spaced middle dot. With
                // both parts null the result is empty and the line is skipped.
                val credits = listOfNotNull(directorLine, castLine?.let { "Cast: $it" }).joinToString("   \u00b7   ")
                composer.U(-1775168298)
                if (!credits.isBlank()) {
                    W1.l_2.b(
                        credits, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, spacing, 0.0f, 0.0f, 13),
                        h0.O_2.d(4292468452L), O3.c_2.W(15), null, null, Fonts.body(), 0L, null, null, 0L, 0, false, 1, 0,
                        null, shadowStyle, composer, 1576368, 1575936, 57264
                    )
                }
                composer.s()
                composer.s()
            }
            composer.r()

            // Content rows at the bottom of the screen.
            val rowsModifier = androidx.compose.foundation.layout.c_2.f(
                androidx.compose.foundation.layout.c_2.e(boxScope.a(modifier, a0.b_2.j)), contentWidth
            )
            val rowsPolicy = x.n_2.e(topStart, false)
            val rowsHash = O.c_2.K(composer)
            val rowsLocals = composer.x()
            val rowsMaterialized = a0.a_2.d(composer, rowsModifier)
            val rowsConstructor = z0.j_2.a()
            composer.Y()
            // This block uses accessor calls instead of the cached fields used above; the
            // insert-or-reuse order stays the same.
            if (composer.A()) {
                composer.l(rowsConstructor)
            } else {
                composer.h0()
            }
            val rowsSetHash = b3.m_2.F(composer, rowsPolicy, composer, rowsLocals)
            if (composer.A() || composer.K() != rowsHash) {
                p2.c_2.y(rowsHash, composer, rowsHash, rowsSetHash)
            }
            O.c_2.a0(composer, z0.j_2.d(), rowsMaterialized)
            // Switching between loading and loaded triggers the keyed transition, which swaps the
            // row content when castState goes from null to a value.
            val rowsLoading: Boolean = castState.value == null
            O3.c_2.i(
                rowsLoading, null, null, "rowsLoading",
                W.c_2.c(
                    -1993335620, composer,
                    RowsContent(
                        navigator, movieId, scrollState, listState, lazyListState, onPersonClick, onItemClick, castState,
                        ratingState, postersState, genresState, reviewsState, similarState, loadingState, errorState,
                        extraState
                    )
                ),
                composer, 27648, 6
            )
            // The two closes end the rows box and then the root box, in the reverse order of their
            // creation.
            composer.r()
            composer.r()
        }
        return Unit
    }
}
