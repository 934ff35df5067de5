/*
 * Draws the series detail screen as a composable lambda that receives a content scope, a composer
 * and change flags, and builds a fixed tree of layout nodes. A root box holds a remembered
 * backdrop string, which BackdropEffect fills from the metadata and selected-channel states. The
 * root box then stacks a crossfaded hero, four gradient overlays, the logo, a header row, the
 * series info column and a bottom box that crossfades to SeriesRowsContent. All inputs arrive as
 * MutableState or StateList fields, so reading them during composition ties recomposition to their
 * changes. Every startReusableNode and startReplaceGroup call is paired with a matching endNode or
 * end-group call, in nesting order, on each branch.
 */
package app.series

import android.text.format.DateUtils
import androidx.compose.foundation.layout.FillElement
import animation.AnimationSpecs
import app.data.model.CastMember
import app.data.model.Channel
import app.data.model.MovieMetadata
import assets.Logos
import composables.ComposableLambdas
import composition.ComposeNodes
import decor.Clips
import decor.Decorations
import extras.ComposeExtras
import flowstate.FlowStates
import glyphs.Glyphs
import graphics.ColorValue
import graphics.Colors
import guide.UpcomingEpisode
import hashing.KeyHashes
import icons.AppIcons
import layout.Arrangements
import layout.BoxLayouts
import layout.ColumnLayouts
import layout.ContentScope
import layout.RowLayouts
import lazy.ListState
import material.IconViews
import material.Texts
import node.NodeOps
import res.Strings
import rows.SeriesRowsContent
import runtime.Composer
import runtime.Composers
import runtime.Markers
import runtime.MutableState
import runtime.ReadableState
import runtime.RuntimeHelpers
import settings.SettingsStore
import settings.UiSettings
import shapes.CornerShapes
import snapshots.StateList
import symbols.Symbols
import tags.NameTags
import text.FontWeightRef
import theme.AppColors
import theme.AppFonts
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer
import widgets.Images
import widgets.Placeholders
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Composable content of the series detail screen: hero backdrop with gradients,
 * the header bar, the series info column and the animated content rows.
 */
class SeriesDetailContent(
    val detailsState: MutableState<MovieMetadata?>,
    val selectionState: MutableState<Channel?>,
    val onHomeClick: () -> Unit,
    val onBackClick: () -> Unit,
    val onWatchClick: () -> Unit,
    val titleResolver: ChannelListController,
    val onSearchClick: () -> Unit,
    val onSettingsClick: () -> Unit,
    val rowsState: MutableState<List<Any?>?>,
    val upcomingState: MutableState<List<Pair<Any?, UpcomingEpisode>>>,
    val listState: MutableState<Any?>,
    val listScrollState: ListState,
    val rowFocusState: MutableState<Any?>,
    val visibleState: MutableState<Boolean>,
    val onSecondaryClick: (Any?) -> Unit,
    val itemFocusState: MutableState<Any?>,
    val pendingScrollState: MutableState<Any?>,
    val title: String,
    val episodeCountState: MutableState<Int>,
    val onSeasonSelect: (Any?, Any?) -> Unit,
    val primaryItems: StateList<Any?>,
    val secondaryItems: StateList<Any?>
) : Function3<ContentScope, Composer, Int, Unit> {

    /**
     * Emits the nodes by calling the composer directly, so the order of start and end calls is
     * what builds the tree. Moving a child between a start call and its end call changes its
     * parent, and leaving out an end call leaves the composer's groups unbalanced.
     */
    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        // The body is skipped only when the 0x11 bits of changed equal exactly 16 and the composer
        // reports skipping. For example, changed = 16 gives 16 and allows the skip, while changed
        // = 17 gives 17 and forces a full recomposition.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = BaseModifier.instance
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            val background = AppColors.background
            val rectangle = Colors.rectangleShape
            val rootModifier = androidx.compose.foundation.a_2.b(fill, background, rectangle)
            val topStart = Alignments.topStart
            // Root box node
            val rootPolicy = BoxLayouts.boxPolicy(topStart, false)
            // The key hash, local map and materialized modifier are collected before the node
            // starts because the update calls after it write them into that node.
            val rootHash = composer.compoundKeyHash
            val rootLocals = composer.currentLocalMap()
            val rootMaterialized = ModifierMaterializer.materialize(composer, rootModifier)
            val factory = NodeOps.CONSTRUCTOR
            composer.startReusableNode()
            // On first composition a new node is built from the shared factory, and on later
            // passes the node already in the composer's slots is reused instead.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeOps.SET_MEASURE_POLICY
            RuntimeHelpers.updateNode(composer, setPolicy, rootPolicy)
            val setLocals = NodeOps.SET_LOCALS
            RuntimeHelpers.updateNode(composer, setLocals, rootLocals)
            val setHash = NodeOps.SET_KEY_HASH
            // The key hash is written only when the node is new or the remembered hash differs, so
            // an unchanged recomposition does no redundant write.
            if (composer.inserting || composer.rememberedValue() != rootHash) {
                KeyHashes.apply(rootHash, composer, rootHash, setHash)
            }
            val setModifier = NodeOps.SET_MODIFIER
            RuntimeHelpers.updateNode(composer, setModifier, rootMaterialized)
            // This scope supplies the alignment modifiers used below: top-start for the logo,
            // top-end for the placeholder and info column, and bottom-center for the rows box.
            val boxScope = androidx.compose.foundation.layout.b_2.a
            composer.startReplaceGroup(1446202330)
            // Composers.EMPTY marks an empty slot, so the backdrop state is created once with a
            // null value and then reused on every later pass. Only the effect writes to it.
            var backdropSlot = composer.rememberedValue()
            val empty = Composers.EMPTY
            if (backdropSlot === empty) {
                backdropSlot = RuntimeHelpers.mutableStateOf(null, Markers.STRUCTURAL_POLICY)
                composer.updateRememberedValue(backdropSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val backdropState = backdropSlot as MutableState<String?>
            composer.endGroup(false)
            val channelState = selectionState
            val channel = channelState.value
            val channelId = channel?.id
            val metadataState = detailsState
            val metadata = metadataState.value
            composer.startReplaceGroup(1446205715)
            // Either state object changing identity makes the cached effect stale, so a new
            // BackdropEffect is built around the current states and stored in its place.
            val invalid = composer.changed(metadataState) or composer.changed(channelState)
            var effectSlot = composer.rememberedValue()
            if (invalid || effectSlot === empty) {
                effectSlot = BackdropEffect(metadataState, channelState, backdropState, null)
                composer.updateRememberedValue(effectSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val effect = effectSlot as Function2<Any?, Any?, Any?>
            composer.endGroup(false)
            // The channel id and the metadata value are passed to the effect helper together with
            // the effect, so a new channel or new metadata reaches the effect as new arguments.
            RuntimeHelpers.launchedEffect(channelId, metadata, effect, composer)
            // Reading the backdrop value here ties this composition to it, so a write by the
            // effect triggers a recomposition and a new crossfade target.
            val backdrop = backdropState.value
            // The tween duration is 350 when the collected UiSettings has animationsEnabled set,
            // and 0 otherwise. With animations turned off, both crossfades that take this spec
            // switch instantly.
            val tween = AnimationSpecs.tween(
                if ((FlowStates.collect(SettingsStore.settings, composer).value as UiSettings).animationsEnabled) 350 else 0,
                0, null, 6
            )
            val heroContent = SeriesSingletons.heroImage
            // This alias lets the info column read the selected channel again at the point where
            // it is used, rather than using the value captured above.
            val channelHolder: ReadableState<Channel?> = channelState
            // castLine starts as null and is set only inside the info column when at least one
            // cast member exists.
            var castLine: String? = null
            // The hero image crossfades between backdrop values, including null, under the label
            // "seriesHero".
            ComposeExtras.crossfade(backdrop, null, tween, "seriesHero", heroContent, composer, 27648, 2)

            // Gradient overlays over the backdrop
            val transparent = ColorValue.TRANSPARENT
            // Four full-size boxes follow, each painted over the ones before it. The first uses
            // colour stops at 0, 0.1 and 0.55 and is transparent from 0.55 on. The second is
            // transparent up to 0.22 and reaches the background colour at 0.82. The third fades to
            // transparent by 0.2. The fourth is transparent up to 0.45 and has further stops at
            // 0.78 and 1.0.
            BoxLayouts.box(
                androidx.compose.foundation.a_2.a(
                    fill,
                    androidx.lifecycle.P_2.m(
                        arrayOf(
                            0.0f to ColorValue(background),
                            0.1f to ColorValue(Colors.colorFromLong(3859484441L)),
                            0.55f to ColorValue(transparent)
                        )
                    )
                ), composer, 6
            )
            BoxLayouts.box(
                androidx.compose.foundation.a_2.a(
                    fill,
                    androidx.lifecycle.P_2.r(
                        arrayOf(
                            0.22f to ColorValue(transparent),
                            0.46f to ColorValue(Colors.colorFromInt(1930104601)),
                            0.82f to ColorValue(background)
                        )
                    )
                ), composer, 6
            )
            BoxLayouts.box(
                androidx.compose.foundation.a_2.a(
                    fill,
                    androidx.lifecycle.P_2.r(
                        arrayOf(
                            0.0f to ColorValue(Colors.colorFromLong(2349535001L)),
                            0.2f to ColorValue(transparent)
                        )
                    )
                ), composer, 6
            )
            BoxLayouts.box(
                androidx.compose.foundation.a_2.a(
                    fill,
                    androidx.lifecycle.P_2.m(
                        arrayOf(
                            0.45f to ColorValue(transparent),
                            0.78f to ColorValue(Colors.colorFromInt(1493896985)),
                            1.0f to ColorValue(Colors.colorFromLong(2349535001L))
                        )
                    )
                ), composer, 6
            )

            // The logo is placed at the top-start of the root box. The side inset of 60 and a
            // value of 140 are passed in the first two position arguments.
            val logo = Logos.appLogo
            val sideInset = 60f
            val logoModifier = androidx.compose.foundation.layout.a_2.n(
                boxScope.a(modifier, topStart), sideInset, 140f, 0.0f, 0.0f, 12
            )
            // heroHeight is 520, and the same value is passed to the bottom rows box further down.
            val heroHeight = 520f
            Images.logo(
                logo, androidx.compose.foundation.layout.c_2.o(logoModifier, heroHeight), 120f, false, null,
                composer, 384, 24
            )

            // Header bar
            val headerModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), sideInset, 36f, sideInset, 0.0f, 8
            )
            val centerVertically = Alignments.centerVertically
            // With spaceBetween, the header's two children end up at opposite ends: the navigation
            // pill on one side and the date-and-actions row on the other.
            val headerPolicy = RowLayouts.rowPolicy(Arrangements.spaceBetween, centerVertically, composer, 54)
            val headerHash = composer.compoundKeyHash
            val headerLocals = composer.currentLocalMap()
            val headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeHelpers.updateNode(composer, setPolicy, headerPolicy)
            RuntimeHelpers.updateNode(composer, setLocals, headerLocals)
            if (composer.inserting || composer.rememberedValue() != headerHash) {
                KeyHashes.apply(headerHash, composer, headerHash, setHash)
            }
            RuntimeHelpers.updateNode(composer, setModifier, headerMaterialized)
            // pillRadius 34 is half of the 68 given to this base modifier. The same rounded shape
            // is used both to clip the fill and to draw the 1-wide outline border.
            val pillBase = androidx.compose.foundation.layout.c_2.f(modifier, 68f)
            val pillRadius = 34f
            val pillBackground = androidx.compose.foundation.a_2.b(
                Clips.clip(pillBase, CornerShapes.rounded(pillRadius)), Colors.colorFromLong(2568165928L), rectangle
            )
            val borderWidth = 1f
            val pillBorder = Decorations.border(pillBackground, borderWidth, AppColors.outline, CornerShapes.rounded(pillRadius))
            val smallRadius = 8f
            val pillModifier = androidx.compose.foundation.layout.a_2.j(pillBorder, smallRadius)
            val gap = 10f
            // Children inside the pill are spaced 10 apart. The same gap value is reused later for
            // the rating badge and for the cast line's top offset.
            val pillPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(gap), centerVertically, composer, 54)
            val pillHash = composer.compoundKeyHash
            val pillLocals = composer.currentLocalMap()
            val pillMaterialized = ModifierMaterializer.materialize(composer, pillModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeHelpers.updateNode(composer, setPolicy, pillPolicy)
            RuntimeHelpers.updateNode(composer, setLocals, pillLocals)
            if (composer.inserting || composer.rememberedValue() != pillHash) {
                KeyHashes.apply(pillHash, composer, pillHash, setHash)
            }
            RuntimeHelpers.updateNode(composer, setModifier, pillMaterialized)
            // The home button comes first in the pill, with size 52 and the onHomeClick callback.
            Decorations.iconButton(
                AppIcons.homeIcon(), Strings.get(2131691164, composer), onHomeClick, null, 52f, 0L, false,
                composer, 24576, 104
            )
            val spacing = 14f
            Decorations.divider(
                androidx.compose.foundation.layout.a_2.l(modifier, spacing, 0.0f, 2), 24f, false, composer, 438, 0
            )
            // The back and watch tabs are drawn unselected and forward their clicks to onBackClick
            // and onWatchClick.
            SeriesDetailParts.navTab(Strings.get(2131691165, composer), false, onBackClick, composer, 48)
            SeriesDetailParts.navTab(Strings.get(2131691167, composer), false, onWatchClick, composer, 48)
            val seriesLabel = Strings.get(2131691179, composer)
            // The series tab is drawn selected and gets a remembered empty lambda, so clicking it
            // does nothing and the lambda instance stays the same across recompositions.
            composer.startReplaceGroup(820262416)
            var tabClickSlot = composer.rememberedValue()
            if (tabClickSlot === empty) {
                tabClickSlot = {}
                composer.updateRememberedValue(tabClickSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val onSeriesTabClick = tabClickSlot as () -> Unit
            composer.endGroup(false)
            SeriesDetailParts.navTab(seriesLabel, true, onSeriesTabClick, composer, 432)
            // This closes the pill row, so the actions row that follows becomes the header's
            // second child.
            composer.endGroup(true)

            // Date and action buttons
            val actionsPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(18f), centerVertically, composer, 54)
            val actionsHash = composer.compoundKeyHash
            val actionsLocals = composer.currentLocalMap()
            val actionsMaterialized = ModifierMaterializer.materialize(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeHelpers.updateNode(composer, setPolicy, actionsPolicy)
            RuntimeHelpers.updateNode(composer, setLocals, actionsLocals)
            if (composer.inserting || composer.rememberedValue() != actionsHash) {
                KeyHashes.apply(actionsHash, composer, actionsHash, setHash)
            }
            RuntimeHelpers.updateNode(composer, setModifier, actionsMaterialized)
            val controller = titleResolver
            val locale = Locale.US
            // The date text uses Locale.US and the pattern weekday name, month name and day of
            // month, with no year. It is computed from the current time on each composition, so it
            // changes only when this lambda recomposes.
            val today = SimpleDateFormat("EEEE, MMMM d", locale).format(Date())
            val displayFont = AppFonts.displayFont
            val strongWeight = FontWeightRef.weightStrong
            val dateSize = ComposeExtras.sp(19)
            Texts.text(
                today, null, AppColors.dateColor, dateSize, null, strongWeight, displayFont, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 1772928, 0, 130962
            )
            val searchIcon = Glyphs.searchIcon()
            val searchLabel = Strings.get(2131691178, composer)
            val actionSize = 54f
            // The search and settings buttons share the action size of 54 and call onSearchClick
            // and onSettingsClick.
            Decorations.iconButton(searchIcon, searchLabel, onSearchClick, null, actionSize, 0L, false, composer, 24576, 104)
            Decorations.iconButton(
                Symbols.settingsIcon, Strings.get(2131691007, composer), onSettingsClick, null, actionSize, 0L, false,
                composer, 24582, 104
            )
            ComposeNodes.closeNodesAndStartGroup(1446327594, composer, true, true)

            // Loading placeholder while rows are not available
            val rowsStateRef = rowsState
            val rows = rowsStateRef.value
            val topEnd = Alignments.topEnd
            // While the rows state is null, a shimmer placeholder is drawn at top-end with offsets
            // 220 and 70 and a width value of 820. Those values differ from the info column's 190,
            // 70 and 820.
            if (rows == null) {
                Placeholders.placeholder(
                    Placeholders.shimmer(composer),
                    androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.a_2.n(
                            boxScope.a(modifier, topEnd), 0.0f, 220f, 70f, 0.0f, 9
                        ), 820f
                    ), 560f, composer, 384, 0
                )
            }
            composer.endGroup(false)

            // Series info column
            val infoModifier = androidx.compose.foundation.layout.c_2.o(
                androidx.compose.foundation.layout.a_2.n(boxScope.a(modifier, topEnd), 0.0f, 190f, 70f, 0.0f, 9),
                820f
            )
            val infoPolicy = ColumnLayouts.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
            val infoHash = composer.compoundKeyHash
            val infoLocals = composer.currentLocalMap()
            val infoMaterialized = ModifierMaterializer.materialize(composer, infoModifier)
            composer.startReusableNode()
            if (composer.isInsertingNode()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeHelpers.updateNode(composer, NodeOps.measurePolicySetter(), infoPolicy)
            RuntimeHelpers.updateNode(composer, NodeOps.localsSetter(), infoLocals)
            val infoHashSetter = NodeOps.keyHashSetter()
            if (composer.isInsertingNode() || composer.rememberedValue() != infoHash) {
                KeyHashes.apply(infoHash, composer, infoHash, infoHashSetter)
            }
            RuntimeHelpers.updateNode(composer, NodeOps.modifierSetter(), infoMaterialized)
            composer.startReplaceGroup(656266122)
            // The rows state is read again here. When it is null, the replace group is closed at
            // once, which keeps the groups balanced and leaves the column empty.
            val rowsNow = rowsStateRef.value
            val upcoming = upcomingState
            if (rowsNow == null) {
                composer.endReplaceGroup()
            } else {
                val currentChannel = channelHolder.value
                // The series key comes from the controller for the current channel. The upcoming
                // episode is the first pair whose second element has that key, so duplicate keys
                // resolve to the earliest entry. It is null when there is no channel, no key or no
                // match.
                val seriesKey = if (currentChannel != null) controller.seriesKey(currentChannel) else null
                val episode: UpcomingEpisode? = if (seriesKey != null) {
                    upcoming.value.firstOrNull { it.second.key == seriesKey }?.second
                } else {
                    null
                }
                composer.startReplaceGroup(-1918487121)
                // The upcoming banner appears only when a matching episode exists. The same
                // episode value also drives the schedule line and the overview's line limit below.
                if (episode != null) {
                    SeriesDetailParts.upcomingBanner(episode, composer, 0)
                }
                composer.endReplaceGroup()
                // The genre list is joined with a middle dot, so ["Drama", "Crime"] becomes "Drama
                // · Crime". If there is no metadata or the list is empty, the channel's category
                // is used, and if that is null too, an empty string.
                val genreLine = SeriesDetailParts.metadataOf(metadataState)?.genreList()
                    ?.takeIf { it.isNotEmpty() }
                    ?.joinToString(" \u00b7 ")
                    ?: channelHolder.value?.category
                    ?: ""
                val bodyFont = AppFonts.bodyFont()
                val mediumWeight = FontWeightRef.weightMedium
                val genreWeight = android.support.v4.media.session.b_2.Q0()
                val genreSize = ComposeExtras.sp(20)
                // The genre text is limited to 1 line, the value in the same argument position
                // that carries maxLines in the overview call.
                Texts.text(
                    genreLine, null, AppColors.accent(), genreSize, null, genreWeight, bodyFont, 0L, null, null, 0L, 0,
                    false, 1, 0, null, SeriesDetailParts.heroTextStyle(), composer, 1772544, 1575936, 57234
                )
                // The title falls back from the metadata display title to the channel display
                // name, and finally to the same string resource used for the series tab label.
                val titleText = SeriesDetailParts.metadataOf(metadataState)?.displayTitle()
                    ?: channelHolder.value?.displayName()
                // The string lookup sits in its own replace group because Strings.get takes the
                // composer.
                composer.startReplaceGroup(-1918475048)
                val shownTitle = titleText ?: Strings.get(2131691179, composer)
                composer.endReplaceGroup()
                val headingFont = AppFonts.headingFont()
                val titleWeight = android.support.v4.media.session.b_2.I0()
                val titleSize = ComposeExtras.sp(56)
                val titleLineHeight = ComposeExtras.sp(60)
                val titleColor = AppColors.textPrimary()
                // The title is limited to 2 lines and uses a 60 line height with a 56 font size,
                // so lines are set only slightly looser than the glyph size.
                Texts.text(
                    shownTitle, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 12f, 0.0f, 0.0f, 13),
                    titleColor, titleSize, null, titleWeight, headingFont, 0L, null, null, titleLineHeight, 0, false,
                    2, 0, null, SeriesDetailParts.heroTextStyle(), composer, 1772976, 1575942, 56208
                )

                // Badges: rating, year, channel tag
                val badgesModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                // The badges row spaces its items 14 apart. Each badge is optional, and each sits
                // in its own replace group, so an absent badge leaves no node behind.
                val badgesPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(spacing), centerVertically, composer, 54)
                val badgesHash = RuntimeHelpers.currentKeyHash(composer)
                val badgesLocals = composer.currentLocals()
                val badgesMaterialized = ModifierMaterializer.materialize(composer, badgesModifier)
                val badgesFactory = NodeOps.nodeFactory()
                composer.startReusableNode()
                if (composer.isInsertingNode()) {
                    composer.createNode(badgesFactory)
                } else {
                    composer.useNode()
                }
                // applyRowPolicy returns the setter that writes the key hash. The call passes the
                // composer twice, along with the row policy and locals.
                val badgesHashSetter = ComposeNodes.applyRowPolicy(composer, badgesPolicy, composer, badgesLocals)
                if (composer.isInsertingNode() || composer.rememberedValue() != badgesHash) {
                    KeyHashes.apply(badgesHash, composer, badgesHash, badgesHashSetter)
                }
                RuntimeHelpers.updateNode(composer, NodeOps.modifierSetter(), badgesMaterialized)
                val rating = SeriesDetailParts.metadataOf(metadataState)?.ratingText()
                composer.startReplaceGroup(820335919)
                // The rating badge appears only when ratingText is non-null. Its label appends "
                // IMDb" to the text as given, so "7.8" becomes "7.8 IMDb".
                if (rating != null) {
                    val ratingModifier = androidx.compose.foundation.layout.a_2.k(
                        Decorations.border(
                            androidx.compose.foundation.a_2.c(
                                Clips.clip(modifier, CornerShapes.rounded(smallRadius)),
                                Colors.colorFromLong(3423276825L)
                            ),
                            borderWidth, Colors.colorFromInt(1713546216), CornerShapes.rounded(smallRadius)
                        ), gap, 5f
                    )
                    val ratingPolicy = RowLayouts.rowPolicy(Arrangements.spacedBy(6f), centerVertically, composer, 54)
                    val ratingHash = RuntimeHelpers.currentKeyHash(composer)
                    val ratingLocals = composer.currentLocals()
                    val ratingMaterialized = ModifierMaterializer.materialize(composer, ratingModifier)
                    val ratingFactory = NodeOps.nodeFactory()
                    composer.startReusableNode()
                    if (composer.isInsertingNode()) {
                        composer.createNode(ratingFactory)
                    } else {
                        composer.useNode()
                    }
                    val ratingHashSetter = ComposeNodes.applyRowPolicy(composer, ratingPolicy, composer, ratingLocals)
                    if (composer.isInsertingNode() || composer.rememberedValue() != ratingHash) {
                        KeyHashes.apply(ratingHash, composer, ratingHash, ratingHashSetter)
                    }
                    RuntimeHelpers.updateNode(composer, NodeOps.modifierSetter(), ratingMaterialized)
                    val star = Glyphs.starIcon()
                    val accent = AppColors.accent()
                    IconViews.icon(star, null, androidx.compose.foundation.layout.c_2.l(modifier, 16f), accent, composer, 432)
                    val ratingLabel = rating + " IMDb"
                    val ratingFont = AppFonts.bodyFont()
                    val ratingWeight = android.support.v4.media.session.b_2.I0()
                    val ratingSize = ComposeExtras.sp(15)
                    Texts.text(
                        ratingLabel, null, AppColors.accent(), ratingSize, null, ratingWeight, ratingFont, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 1772544, 0, 130962
                    )
                    // This closes the rating badge node, which is opened only inside this branch,
                    // so the start and end calls stay paired.
                    composer.endNode()
                }
                composer.endReplaceGroup()
                // The year is kept as a Number and converted with toInt before formatting, so a
                // fractional value such as 12.0 is shown as "12" without decimals.
                val year: Number? = SeriesDetailParts.metadataOf(metadataState)?.year
                composer.startReplaceGroup(820361122)
                if (year != null) {
                    val yearLabel = year.toInt().toString()
                    val yearFont = AppFonts.bodyFont()
                    val yearWeight = android.support.v4.media.session.b_2.Q0()
                    val yearSize = ComposeExtras.sp(17)
                    Texts.text(
                        yearLabel, null, AppColors.textPrimary(), yearSize, null, yearWeight, yearFont, 0L, null, null,
                        0L, 0, false, 0, 0, null, SeriesDetailParts.heroTextStyle(), composer, 1772928, 1572864, 65426
                    )
                }
                composer.endReplaceGroup()
                val channelName = channelHolder.value?.displayName()
                composer.startReplaceGroup(820368340)
                // Two nested groups cover the two conditions: the channel name must exist, and
                // NameTags.extractTag must find a tag in it. The tag box is emitted only when both
                // hold.
                if (channelName != null) {
                    val tag = NameTags.extractTag(channelName)
                    composer.startReplaceGroup(820369144)
                    if (tag != null) {
                        val tagRadius = 7f
                        val tagModifier = androidx.compose.foundation.layout.a_2.k(
                            Decorations.border(
                                Clips.clip(modifier, CornerShapes.rounded(tagRadius)), borderWidth,
                                Colors.colorFromInt(1090519039), CornerShapes.rounded(tagRadius)
                            ), 9f, 4f
                        )
                        val tagPolicy = BoxLayouts.boxPolicy(topStart, false)
                        val tagHash = RuntimeHelpers.currentKeyHash(composer)
                        val tagLocals = composer.currentLocals()
                        val tagMaterialized = ModifierMaterializer.materialize(composer, tagModifier)
                        val tagFactory = NodeOps.nodeFactory()
                        composer.startReusableNode()
                        if (composer.isInsertingNode()) {
                            composer.createNode(tagFactory)
                        } else {
                            composer.useNode()
                        }
                        val tagHashSetter = ComposeNodes.applyBoxPolicy(composer, tagPolicy, composer, tagLocals)
                        if (composer.isInsertingNode() || composer.rememberedValue() != tagHash) {
                            KeyHashes.apply(tagHash, composer, tagHash, tagHashSetter)
                        }
                        RuntimeHelpers.updateNode(composer, NodeOps.modifierSetter(), tagMaterialized)
                        val tagFont = AppFonts.bodyFont()
                        val tagWeight = android.support.v4.media.session.b_2.I0()
                        val tagSize = ComposeExtras.sp(13)
                        Texts.text(
                            tag, null, Colors.colorFromLong(4292336352L), tagSize, null, tagWeight, tagFont, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 1772928, 0, 130962
                        )
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                // This closes the badges row. Anything emitted after it goes back into the info
                // column.
                composer.endNode()

                // Upcoming episode line
                composer.startReplaceGroup(-1918409125)
                if (episode != null) {
                    composer.startReplaceGroup(-1978604954)
                    val localAir = episode.localAirTime
                    // localAirTime is preferred over airTime. Both are treated as seconds and
                    // multiplied by 1000 for DateUtils.isToday, so 1000 seconds becomes 1,000,000
                    // milliseconds.
                    val airsToday = if (localAir != null) {
                        DateUtils.isToday(localAir.toLong() * 1000)
                    } else {
                        DateUtils.isToday(episode.airTime * 1000)
                    }
                    val episodeNumber = episode.episodeNumber
                    val seasonNumber = episode.seasonNumber
                    val scheduleText: String
                    // The two branches pick different format resources, both filled with the
                    // episode number and then the season number. Only the resource depends on
                    // whether the episode airs today.
                    if (airsToday) {
                        composer.startReplaceGroup(469994575)
                        scheduleText = Strings.format(2131690602, arrayOf<Any?>(episodeNumber, seasonNumber), composer)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(469997001)
                        scheduleText = Strings.format(2131690601, arrayOf<Any?>(episodeNumber, seasonNumber), composer)
                        composer.endGroup(false)
                    }
                    var episodeCount: Number? = episode.episodeCount
                    val countSeason = episode.episodeCountSeason
                    // The episode count is kept only when both the count and its season are
                    // present and that season equals the upcoming episode's season. For example, a
                    // count for season 3 is dropped when the upcoming episode is in season 4.
                    if (episodeCount == null || countSeason == null || countSeason.toInt() != seasonNumber) {
                        episodeCount = null
                    }
                    // The schedule text and the optional count text are joined with a single
                    // space. When the count is dropped, the schedule text stands alone with no
                    // trailing space.
                    val scheduleLine = listOfNotNull(
                        scheduleText,
                        if (episodeCount == null) null
                        else Strings.format(2131690603, arrayOf<Any?>(episodeCount.toInt()), composer)
                    ).joinToString(" ")
                    // This closes the group opened for the schedule line at the start of this
                    // branch.
                    composer.endGroup(false)
                    val scheduleFont = AppFonts.bodyFont()
                    val scheduleSize = ComposeExtras.sp(19)
                    val scheduleLineHeight = ComposeExtras.sp(28)
                    val scheduleColor = AppColors.textPrimary()
                    Texts.text(
                        scheduleLine, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, spacing, 0.0f, 0.0f, 13),
                        scheduleColor, scheduleSize, null, null, scheduleFont, 0L, null, null, scheduleLineHeight, 0,
                        false, 2, 0, null, SeriesDetailParts.heroTextStyle(), composer, 1576368, 1575942, 56240
                    )
                }
                composer.endReplaceGroup()

                // Overview
                val overview = SeriesDetailParts.metadataOf(metadataState)?.overview
                composer.startReplaceGroup(-1918398464)
                if (overview != null) {
                    val overviewFont = AppFonts.bodyFont()
                    val overviewSize = ComposeExtras.sp(18)
                    val overviewLineHeight = ComposeExtras.sp(28)
                    val overviewColor = AppColors.textPrimary()
                    // The overview is allowed 2 lines when the schedule line is shown and 3 when
                    // it is not. The extra schedule line is thus balanced by one fewer overview
                    // line.
                    val maxLines = if (episode != null) 2 else 3
                    Texts.text(
                        overview, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 16f, 0.0f, 0.0f, 13),
                        overviewColor, overviewSize, null, null, overviewFont, 0L, null, null, overviewLineHeight, 0,
                        false, maxLines, 0, null, SeriesDetailParts.heroTextStyle(), composer, 1576368, 1572870, 56240
                    )
                }
                composer.endReplaceGroup()

                // Cast line (first three members)
                val castMembers = SeriesDetailParts.metadataOf(metadataState)?.let { details ->
                    val firstMembers = details.castList().take(3)
                    if (firstMembers.isEmpty()) null else firstMembers
                }
                composer.startReplaceGroup(-1918385171)
                val castNames: String?
                if (castMembers == null) {
                    castNames = null
                } else {
                    composer.startReplaceGroup(-1918384582)
                    // The name-extracting transform is remembered once and reused. It is not
                    // rebuilt on each pass.
                    var transformSlot = composer.rememberedValue()
                    if (transformSlot === empty) {
                        transformSlot = { member: CastMember -> member.name }
                        composer.updateRememberedValue(transformSlot)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val transform = transformSlot as (CastMember) -> CharSequence
                    composer.endReplaceGroup()
                    castNames = castMembers.joinToString(", ", transform = transform)
                }
                composer.endReplaceGroup()
                if (castNames != null) {
                    // castLine becomes "Cast: " followed by the comma-separated names, for example
                    // "Cast: A, B, C".
                    castLine = "Cast: " + castNames
                }
                // castText is castLine when it is set and an empty string otherwise. The blank
                // check below then skips drawing the cast text entirely.
                val castText = (if (castLine != null) listOf(castLine) else emptyList()).joinToString("")
                composer.startReplaceGroup(-1918381578)
                if (!castText.isBlank()) {
                    val castFont = AppFonts.bodyFont()
                    val castSize = ComposeExtras.sp(15)
                    val castColor = Colors.colorFromLong(4292468452L)
                    Texts.text(
                        castText, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, gap, 0.0f, 0.0f, 13),
                        castColor, castSize, null, null, castFont, 0L, null, null, 0L, 0, false, 1, 0, null,
                        SeriesDetailParts.heroTextStyle(), composer, 1576368, 1575936, 57264
                    )
                }
                composer.endReplaceGroup()
                // This closes the replace group opened before the null check on rows. The null
                // branch closes that same group early.
                composer.endReplaceGroup()
            }
            // This closes the info column node, which is opened outside the rows check, so it is
            // closed on both branches.
            composer.endNode()

            // Content rows at the bottom
            val rowsModifier = androidx.compose.foundation.layout.c_2.f(
                androidx.compose.foundation.layout.c_2.e(boxScope.a(modifier, Alignments.bottomCenter)), heroHeight
            )
            val rowsBoxPolicy = BoxLayouts.boxPolicy(topStart, false)
            val rowsHash = RuntimeHelpers.currentKeyHash(composer)
            val rowsLocals = composer.currentLocals()
            val rowsMaterialized = ModifierMaterializer.materialize(composer, rowsModifier)
            val rowsFactory = NodeOps.nodeFactory()
            composer.startReusableNode()
            if (composer.isInsertingNode()) {
                composer.createNode(rowsFactory)
            } else {
                composer.useNode()
            }
            val rowsHashSetter = ComposeNodes.applyBoxPolicy(composer, rowsBoxPolicy, composer, rowsLocals)
            if (composer.isInsertingNode() || composer.rememberedValue() != rowsHash) {
                KeyHashes.apply(rowsHash, composer, rowsHash, rowsHashSetter)
            }
            RuntimeHelpers.updateNode(composer, NodeOps.modifierSetter(), rowsMaterialized)
            // The crossfade target is whether the rows state is null, so content switches only
            // between loading and loaded. A change from one non-null list to another does not
            // trigger a new fade.
            val loading = rowsStateRef.value == null
            ComposeExtras.crossfade(
                loading, null, null, "seriesRows",
                ComposableLambdas.rememberComposable(
                    -1769530156, composer,
                    SeriesRowsContent(
                        rowsStateRef, listState, listScrollState, rowFocusState, visibleState, controller, upcoming,
                        onSecondaryClick, itemFocusState, pendingScrollState, title, episodeCountState,
                        onSeasonSelect, primaryItems, secondaryItems
                    )
                ), composer, 27648, 6
            )
            // The first call closes the rows box and the second closes the root box opened at the
            // start of this lambda.
            composer.endNode()
            composer.endNode()
        }
    }
}
