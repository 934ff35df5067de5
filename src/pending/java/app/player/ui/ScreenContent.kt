/*
 * Draws many unrelated Compose screen fragments through one three-argument function object: the
 * Compose runtime calls invoke with a layout or list scope, the Composer and a changed-flags
 * number, and the stored index decides which fragment runs. The three Any? slots carry each
 * fragment's inputs, such as states, callbacks, view models, a Context or a model object, and each
 * body casts them to the types it expects. Every body first decides whether it may skip. Otherwise
 * it emits layout nodes through the same start-node, set-policy, set-locals, set-key-hash and
 * set-modifier sequence, and each of those nodes must be closed by end(true). Remembered callbacks
 * and objects are built inside replace groups closed by end(false), and they are rebuilt only when
 * their keys change or the slot still holds the composer's empty sentinel. Indices 10 to 16 hand
 * off to private methods, 0 to 9 run inline, and every other value falls through to the
 * playlist-chip body.
 */
package app.player.ui

import actions.StaticAction
import android.content.Context
import android.support.v4.media.session.b_2
import android.text.format.Formatter
import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.focus.FocusRequesterModifierKt
import androidx.lifecycle.P_2
import animation.Transitions
import basictext.BasicTexts
import catchup.CatchupState
import com.telvivik.player.data.catchup.CatchupEntry
import com.telvivik.player.data.local.dao.ChannelClickHandler
import com.telvivik.player.data.metadata.OffsetFunction
import details.DetailsActions
import details.DetailsState
import draw.Borders
import draw.Clips
import draw.Ranges
import drawables.AppIcons
import effects.Gradients
import extras.Extras
import filters.Chips
import filters.ForwardingAction
import focus.FocusRequester
import font.FontWeight
import glyphs.Glyphs
import graphics.Color
import graphics.ColorUtils
import guide.FilterBar
import guide.FilterViewModel
import home.HomeSections
import home.HomeViewModel
import app.ui.compose2.ComposeHelpers
import image.ImageComposables
import image.ImageEmpty
import image.ImageError
import image.ImageLoading
import image.ImageScope
import image.ImageState
import image.ImageSuccess
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.KFunction
import lambda.ComposableLambdas
import layout.Arrangements
import layout.BoxScope
import layout.Boxes
import layout.ColumnScopeInstance
import layout.Columns
import layout.RowScope
import layout.RowScopeInstance
import layout.Rows
import layout.Spacers
import lazy.LazyItemScope
import lists.ClickHandler
import lists.ListContent
import marks.Marks
import material.IconComposables
import material.TextComposables
import measure.ContentScales
import app.data.model.Channel
import model.DownloadInfo
import app.data.model.DownloadStatus
import app.data.model.Episode
import model.ImportState
import model.ImportStatus
import app.data.model.Playlist
import app.data.model.PlaylistType
import model.Recording
import model.RecordingState
import node.NodeOps
import overlay.OverlayController
import overlay.OverlayInfo
import resources.Strings
import runtime.Composer
import runtime.ComposerDefaults
import runtime.IntState
import runtime.MutableState
import runtime.State
import runtime.Updater
import screens.CommonLambdas
import screens.DismissAction
import screens.RowContent
import screens.SectionContent
import screens.SelectionState
import sections.SectionFrames
import settings.SettingsRows
import shape.Shapes
import storage.RecordingManager
import app.channels.ui.StorageStats
import style.StatusTone
import style.Styles
import symbols.Symbols
import text.TextStyle
import theme.AppColors
import theme.AppFonts
import tv.TvIcons
import tv.TvTexts
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import units.Units

/**
 * Composable content bodies sharing one Function3; [index] selects which body runs.
 */
class ScreenContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Picks the body that invoke runs and is fixed at construction. Values 0 through 16 each have
     * their own branch, and any other value, including negatives, runs the final playlist-chip
     * body, so an unintended index still draws something rather than failing.
     */
    @JvmField
    val index: Int

    /**
     * Holds the first input of the selected body, and its type changes with index: for example an
     * import view model for 0, an Episode for 4, a Context for 5, a nullable id for 14 and a
     * FilterViewModel for the fallback body. Values are cast only when the body runs, so a
     * constructor argument of the wrong type only fails at composition, as a cast error.
     */
    @JvmField
    val first: Any?

    @JvmField
    val third: Any?

    @JvmField
    val second: Any?

    constructor(index: Int, state: MutableState, first: Any?, second: Any?) {
        // The state argument is stored in third, not in the position it has in the parameter list.
        // Any body built through this constructor therefore reads that state from the third slot,
        // while first and second keep the remaining two arguments in order.
        this.index = index
        this.first = first
        this.third = state
        this.second = second
    }

    /**
     * Body for index 10. It animates a panel into the top-end corner of the enclosing box while
     * first holds an OverlayInfo, and animates it out when first becomes null. The panel content
     * is a remembered composable lambda that wraps SectionContent, built from second cast to
     * OverlayController and third cast to MutableState. The enter transition combines a fade with
     * a vertical slide; the exit combines a fade-out with a vertical slide-out.
     */
    private fun overlayContent(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = scopeArg as BoxScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // When none of the low flag bits are set, the scope is probed with composer.changed and 4
        // or 2 is ORed in. The body may skip only if the masked value is 18 and the composer
        // allows it. Example: a changed value of 16 with an unchanged scope becomes 18, and 18
        // masked by 0x13 is 18, so skipping is possible; with a changed scope it becomes 20, the
        // mask gives 16, and the body recomposes.
        if (((if ((changed and 6) == 0) changed or (if (composer.changed(boxScope)) 4 else 2) else changed) and 0x13) == 18 &&
            composer.shouldSkip()
        ) {
            composer.skipToGroupEnd()
        } else {
            // Only nullness of first matters here; nothing inside the OverlayInfo is read, so a
            // new info object replacing an old one keeps the overlay visible without restarting
            // the enter animation from this flag alone.
            val visible = (first as OverlayInfo?) != null
            val fade = Transitions.fadeIn(null, 3)
            // The slide offset function for entering is remembered in its own replace group with
            // no keys, so a single OffsetFunction(21) instance is built on the first composition
            // and reused afterwards. The group keys for enter and exit differ so their remembered
            // slots never trade places.
            composer.startReplaceGroup(1184631315)
            var slideInOffset = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            // The composer returns its empty sentinel for a slot that was never written, which is
            // the only case in which the offset function is created and stored here.
            if (slideInOffset === empty) {
                slideInOffset = OffsetFunction(21)
                composer.updateRememberedValue(slideInOffset)
            }
            val enterOffset = slideInOffset as Function1<*, *>
            // Closes the replace group opened just before the remembered lookup; every
            // startReplaceGroup in this class is paired with end(false) in the same order, and a
            // missing or reordered close would corrupt the composer's group stack.
            composer.end(false)
            val enterTransition = fade.plus(Transitions.slideInVertically(enterOffset))
            val fadeOut = Transitions.fadeOut(null, 3)
            composer.startReplaceGroup(1184633363)
            var slideOutOffset = composer.rememberedValue()
            if (slideOutOffset === empty) {
                // The exit side uses OffsetFunction(22), remembered in the same keyless way, so
                // enter and exit offsets come from different instances that are each built once
                // per call site.
                slideOutOffset = OffsetFunction(22)
                composer.updateRememberedValue(slideOutOffset)
            }
            val exitOffset = slideOutOffset as Function1<*, *>
            composer.end(false)
            val exitTransition = fadeOut.plus(Transitions.slideOutVertically(exitOffset))
            // The alignment is taken from the received BoxScope, so the top-end placement only
            // works because this body is invoked as the content of a box.
            val aligned = boxScope.align(EmptyModifier.INSTANCE, Alignments.topEnd)
            val topInset = 60f
            val endInset = topInset
            // The animated content is a remembered composable lambda under a fixed integer key, so
            // the key has to stay the same across recompositions for the same lambda instance to
            // be found again. SectionContent receives the controller and the state from the second
            // and third slots.
            AnimatedVisibilityKt.b(
                visible, PaddingKt.n(aligned, 0.0f, topInset, endInset, 0.0f, 9),
                enterTransition, exitTransition, null,
                ComposableLambdas.remember(-2098591044, composer, SectionContent(second as OverlayController, third as MutableState, 8)),
                composer, 200064, 16
            )
        }
        // Function3 requires a return value, so every body ends by returning Unit; the value
        // carries no information for the caller.
        return Unit
    }

    /**
     * Body for index 11. It draws a centered card of fixed width with a header row (a glyph and a
     * resource heading), a message built from first, and a column of options from second. The
     * option whose position equals the int value held in third is highlighted. It reads, but never
     * writes, the selection, so whoever owns that IntState moves the highlight.
     */
    private fun reminderDialog(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = scopeArg as BoxScope
        val composer = composerArg as Composer
        // Skips only when the changed flags masked by 0x11 equal 16 and the composer says skipping
        // is allowed; any other flag combination recomposes the whole dialog.
        if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
            composer.skipToGroupEnd()
        } else {
            val root = EmptyModifier.INSTANCE
            val fillSize: FillElement = SizeKt.c
            val boxPolicy = Boxes.boxPolicy(Alignments.center, false)
            val hash1 = composer.compoundKeyHash
            val locals1 = composer.currentLocals()
            val content1 = ModifierMaterializer.materialize(composer, fillSize)
            val factory = NodeOps.factory
            // Each layout node follows the same sequence. startReusableNode opens it; while the
            // composer is inserting a new node is created from the factory, otherwise the existing
            // node is reused. Then the measure policy, the current composition locals, the
            // compound key hash and the materialized modifier are set on it. The matching
            // end(true) appears after the node's children, so moving calls across that pair would
            // attach children to the wrong node.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeOps.setMeasurePolicy
            Updater.set(composer, setPolicy, boxPolicy)
            val setLocals = NodeOps.setLocals
            Updater.set(composer, setLocals, locals1)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is written only when the node is new or the remembered hash differs
            // from the current compound key, which avoids rewriting an unchanged value on every
            // recomposition.
            if (composer.inserting || composer.rememberedValue() != hash1) {
                ComposeHelpers.applyCompositeKey(hash1, composer, hash1, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            Updater.set(composer, setModifier, content1)
            // The same corner radius of 26 is used for the clip shape and for the border shape, so
            // the outline follows the clipped corners exactly; changing one without the other
            // would leave the border off the card's edge.
            val cardWidth = SizeKt.o(root, 560f)
            val cornerRadius = 26f
            val card = PaddingKt.k(
                Borders.border(
                    BackgroundKt.b(Clips.clip(cardWidth, Shapes.rounded(cornerRadius)), AppColors.surface, ColorUtils.rectangleShape),
                    1f, AppColors.outline, Shapes.rounded(cornerRadius)
                ), 40f, 32f
            )
            val topArrangement = Arrangements.top
            val start = Alignments.start
            val columnPolicy = Columns.columnPolicy(topArrangement, start, composer, 0)
            val hash2 = composer.compoundKeyHash
            val locals2 = composer.currentLocals()
            val content2 = ModifierMaterializer.materialize(composer, card)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setPolicy, columnPolicy)
            Updater.set(composer, setLocals, locals2)
            if (composer.inserting || composer.rememberedValue() != hash2) {
                ComposeHelpers.applyCompositeKey(hash2, composer, hash2, setKeyHash)
            }
            Updater.set(composer, setModifier, content2)
            val centerVertically = Alignments.centerVertically
            // Header row that centers its children vertically; it holds the glyph, a fixed spacer
            // and the heading, and is closed by the end(true) after the heading text.
            val headerPolicy = Rows.rowPolicy(Arrangements.start, centerVertically, composer, 48)
            val hash3 = composer.compoundKeyHash
            val locals3 = composer.currentLocals()
            val content3 = ModifierMaterializer.materialize(composer, root)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setPolicy, headerPolicy)
            Updater.set(composer, setLocals, locals3)
            if (composer.inserting || composer.rememberedValue() != hash3) {
                ComposeHelpers.applyCompositeKey(hash3, composer, hash3, setKeyHash)
            }
            Updater.set(composer, setModifier, content3)
            BasicTexts.basicText(
                "\u23f0", null, TextStyle(0L, Units.sp(26), null, null, 0L, null, 0, 0L, 16777213), null, 0, false, 0,
                0, null, composer, 390, 506
            )
            Spacers.spacer(composer, SizeKt.o(root, 12f))
            // The heading text comes from a string resource, so its wording lives in resources;
            // the style here only sets color, size, weight and font family.
            val heading = Strings.string(2131689515, composer)
            val display = AppFonts.display
            val semiBold = FontWeight.semiBold
            val headingSize = Units.sp(26)
            val headingColor = AppColors.primaryText
            BasicTexts.basicText(
                heading, null, TextStyle(headingColor, headingSize, semiBold, display, 0L, null, 0, 0L, 16777176), null, 0,
                false, 0, 0, null, composer, 0, 506
            )
            // Closes the header row opened above; the card column stays open for the message and
            // the options.
            composer.end(true)
            val gap = 14f
            Spacers.spacer(composer, SizeKt.f(root, gap))
            val eventName = first as String
            // A blank event name falls back to a default phrase, so the line always ends with the
            // same suffix. Example: "News" gives "News starts soon.", while "" or "   " gives
            // "Your event starts soon."
            val message = (if (eventName.isBlank()) "Your event" else eventName) + " starts soon."
            val bodyFont = AppFonts.body
            val bodySize = Units.sp(17)
            val bodyColor = AppColors.secondaryText
            val lineHeight = Units.sp(25)
            BasicTexts.basicText(
                message, null, TextStyle(bodyColor, bodySize, null, bodyFont, 0L, null, 0, lineHeight, 16646108), null, 0,
                false, 0, 0, null, composer, 0, 506
            )
            Spacers.spacer(composer, SizeKt.f(root, 24f))
            // Options column with 10 between entries; it is closed after the replace group that
            // wraps the loop.
            val optionsPolicy = Columns.columnPolicy(Arrangements.spacedBy(10f), start, composer, 6)
            val hash4 = composer.compoundKeyHash
            val locals4 = composer.currentLocals()
            val content4 = ModifierMaterializer.materialize(composer, root)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setPolicy, optionsPolicy)
            Updater.set(composer, setLocals, locals4)
            if (composer.inserting || composer.rememberedValue() != hash4) {
                ComposeHelpers.applyCompositeKey(hash4, composer, hash4, setKeyHash)
            }
            Updater.set(composer, setModifier, content4)
            // The option loop sits in its own replace group, so a list that changes length between
            // compositions replaces this region as a whole. Rows inside the loop have no per-item
            // key, so the composer matches them by position.
            composer.startReplaceGroup(-2033546137)
            (second as List<*>).forEachIndexed { optionIndex, item ->
                val option = item as String
                val fullWidth = SizeKt.d(root, 1.0f)
                // The selection is read on every iteration from third as an IntState. Example:
                // with three options and a value of 1, only the second row gets the accent
                // background and onAccent text. A value of -1 or one past the end matches no
                // index, so no row is highlighted.
                val selection = third as IntState
                val optionBox = PaddingKt.k(
                    BackgroundKt.b(
                        fullWidth,
                        if (selection.intValue() == optionIndex) AppColors.accent() else AppColors.chipBackground,
                        Shapes.rounded(gap)
                    ), 22f, 13f
                )
                val optionPolicy = Rows.rowPolicy(Arrangements.start, Alignments.top, composer, 0)
                val optionHash = composer.compoundKeyHash
                val optionLocals = composer.currentLocals()
                val optionContent = ModifierMaterializer.materialize(composer, optionBox)
                val optionFactory = NodeOps.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(optionFactory)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, NodeOps.setMeasurePolicy, optionPolicy)
                Updater.set(composer, NodeOps.setLocals, optionLocals)
                val optionKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != optionHash) {
                    ComposeHelpers.applyCompositeKey(optionHash, composer, optionHash, optionKeyHash)
                }
                Updater.set(composer, NodeOps.setModifier, optionContent)
                val optionFont = AppFonts.body
                val optionWeight = FontWeight.semiBold
                val optionSize = Units.sp(17)
                val optionColor = if (selection.intValue() == optionIndex) AppColors.onAccent() else AppColors.primaryText
                BasicTexts.basicText(
                    option, null, TextStyle(optionColor, optionSize, optionWeight, optionFont, 0L, null, 0, 0L, 16777176),
                    null, 0, false, 0, 0, null, composer, 0, 506
                )
                // Closes the option row opened in this iteration; each pass through the loop must
                // open and close exactly one node so the group stack stays balanced.
                composer.end(true)
            }
            // Closing order matters: first the loop's replace group, then the options column, the
            // card column and finally the outer full-size box, mirroring the order in which they
            // were opened.
            composer.end(false)
            composer.end(true)
            composer.end(true)
            composer.end(true)
        }
        return Unit
    }

    /**
     * Body for index 12. It draws a full-screen recording settings page: a header row with a
     * circular icon and a title, a bordered panel with a storage usage bar, four storage figures
     * and three information rows, and a hint row at the bottom. first must be a RecordingManager
     * (for the storage directory), second a Context (for size formatting) and third a state
     * holding StorageStats.
     */
    private fun recordingSettings(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = scopeArg as BoxScope
        val composer = composerArg as Composer
        // Same skip rule as the other plain bodies: masked flags of 16 plus composer permission,
        // otherwise the page recomposes.
        if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
            composer.skipToGroupEnd()
        } else {
            val root = EmptyModifier.INSTANCE
            val fillSize: FillElement = SizeKt.c
            val gradientTop = ColorUtils.fromLong(4279636767L)
            val topColor = Color(gradientTop)
            val gradientBottom = ColorUtils.fromLong(4278914841L)
            val screen = PaddingKt.k(
                BackgroundKt.a(fillSize, P_2.p(listOf(topColor, Color(gradientBottom)), 1500.0f, 10)), 60f, 48f
            )
            val topArrangement = Arrangements.top
            val start = Alignments.start
            val screenPolicy = Columns.columnPolicy(topArrangement, start, composer, 0)
            val hash1 = composer.compoundKeyHash
            val locals1 = composer.currentLocals()
            val content1 = ModifierMaterializer.materialize(composer, screen)
            val factory = NodeOps.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeOps.setMeasurePolicy
            Updater.set(composer, setPolicy, screenPolicy)
            val setLocals = NodeOps.setLocals
            Updater.set(composer, setLocals, locals1)
            val setKeyHash = NodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != hash1) {
                ComposeHelpers.applyCompositeKey(hash1, composer, hash1, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            Updater.set(composer, setModifier, content1)
            val columnScope = ColumnScopeInstance.INSTANCE
            val centerVertically = Alignments.centerVertically
            val sectionGap = 20f
            // Header row whose children are spaced by 20 and centered vertically. The same 20 is
            // later reused as the panel corner radius, so the two values move together.
            val headerPolicy = Rows.rowPolicy(Arrangements.spacedBy(sectionGap), centerVertically, composer, 54)
            val hash2 = composer.compoundKeyHash
            val locals2 = composer.currentLocals()
            val content2 = ModifierMaterializer.materialize(composer, root)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setPolicy, headerPolicy)
            Updater.set(composer, setLocals, locals2)
            if (composer.inserting || composer.rememberedValue() != hash2) {
                ComposeHelpers.applyCompositeKey(hash2, composer, hash2, setKeyHash)
            }
            Updater.set(composer, setModifier, content2)
            // The icon container is 56 square, and its clip, fill and border all use the circle
            // shape, so the one-unit outline traces the circular edge.
            val iconBoxSize = SizeKt.l(root, 56f)
            val circle = Shapes.circle
            val clipped = Clips.clip(iconBoxSize, circle)
            val iconBackground = ColorUtils.fromInt(268435455)
            val rectangle: P_2 = ColorUtils.rectangleShape
            val filled = BackgroundKt.b(clipped, iconBackground, rectangle)
            val borderWidth = 1f
            val outline = AppColors.outline
            val bordered = Borders.border(filled, borderWidth, outline, circle)
            val iconPolicy = Boxes.boxPolicy(Alignments.center, false)
            val hash3 = composer.compoundKeyHash
            val locals3 = composer.currentLocals()
            val content3 = ModifierMaterializer.materialize(composer, bordered)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setPolicy, iconPolicy)
            Updater.set(composer, setLocals, locals3)
            if (composer.inserting || composer.rememberedValue() != hash3) {
                ComposeHelpers.applyCompositeKey(hash3, composer, hash3, setKeyHash)
            }
            Updater.set(composer, setModifier, content3)
            val headerIcon = AppIcons.header
            val secondaryText = AppColors.secondaryText
            val iconSize = 24f
            TvIcons.icon(headerIcon, null, SizeKt.l(root, iconSize), secondaryText, composer, 3510)
            // Closes the circular icon box; the header row is still open for the title and is
            // closed after it.
            composer.end(true)
            val title = Strings.string(2131689751, composer)
            val display = AppFonts.display
            val bold = FontWeight.bold
            val titleSize = Units.sp(34)
            val headingText = AppColors.headingText
            TvTexts.text(
                title, null, headingText, titleSize, null, bold, display, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 1772928, 0, 130962
            )
            composer.end(true)
            Spacers.spacer(composer, SizeKt.f(root, 36f))
            // The panel clips, fills and borders with the same rounded shape of radius 20, so the
            // border matches the clipped corners, and it receives a uniform 28 on top.
            val panel = PaddingKt.j(
                Borders.border(
                    BackgroundKt.b(
                        Clips.clip(SizeKt.d(root, 1.0f), Shapes.rounded(sectionGap)), ColorUtils.fromInt(234881023), rectangle
                    ), borderWidth, outline, Shapes.rounded(sectionGap)
                ), 28f
            )
            val panelPolicy = Columns.columnPolicy(topArrangement, start, composer, 0)
            val hash4 = composer.compoundKeyHash
            val locals4 = composer.currentLocals()
            val content4 = ModifierMaterializer.materialize(composer, panel)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setPolicy, panelPolicy)
            Updater.set(composer, setLocals, locals4)
            if (composer.inserting || composer.rememberedValue() != hash4) {
                ComposeHelpers.applyCompositeKey(hash4, composer, hash4, setKeyHash)
            }
            Updater.set(composer, setModifier, content4)
            val storageTitle = Strings.string(2131689706, composer)
            val semiBold = FontWeight.semiBold
            TvTexts.text(
                storageTitle, null, headingText, Units.sp(20), null, semiBold, display, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 1772928, 0, 130962
            )
            val rowGap = 18f
            Spacers.spacer(composer, SizeKt.f(root, rowGap))
            // Each getValue on the stats state records a read during composition, so any change to
            // the StorageStats object held there recomposes this body and recomputes every figure
            // below.
            val statsState: State = third as MutableState
            // The used fraction is guarded against a zero total. Example: 30 GB used of 120 GB
            // gives 0.25; with a total of 0 the fraction is 0 and no division happens.
            val fraction = if ((statsState.getValue() as StorageStats).total > 0L)
                (statsState.getValue() as StorageStats).used.toFloat() / (statsState.getValue() as StorageStats).total
            else 0.0f
            val track = SizeKt.f(SizeKt.d(root, 1.0f), 12f)
            val trackRadius = 6f
            val trackBox = BackgroundKt.b(Clips.clip(track, Shapes.rounded(trackRadius)), ColorUtils.fromInt(536870911), rectangle)
            val trackPolicy = Boxes.boxPolicy(Alignments.topStart, false)
            val hash5 = composer.compoundKeyHash
            val locals5 = composer.currentLocals()
            val content5 = ModifierMaterializer.materialize(composer, trackBox)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setPolicy, trackPolicy)
            Updater.set(composer, setLocals, locals5)
            if (composer.inserting || composer.rememberedValue() != hash5) {
                ComposeHelpers.applyCompositeKey(hash5, composer, hash5, setKeyHash)
            }
            Updater.set(composer, setModifier, content5)
            // The fill width is clamped into 0..1 with Ranges.coerceIn before sizing, so a used
            // value larger than total still draws a full bar and never overflows the track.
            Boxes.box(
                BackgroundKt.b(
                    Clips.clip(
                        SizeKt.d(root, Ranges.coerceIn(fraction, 0.0f, 1.0f)).then(SizeKt.b), Shapes.rounded(trackRadius)
                    ), AppColors.accent(), rectangle
                ),
                composer, 0
            )
            // Closes the track box; the fill bar drawn inside it is a leaf and needs no separate
            // close here.
            composer.end(true)
            Spacers.spacer(composer, SizeKt.f(root, 16f))
            val fullWidth = SizeKt.d(root, 1.0f)
            // Stats row with 40 between items; it holds four stat items (used, free, total and
            // time left) and is closed right after the time item.
            val statsPolicy = Rows.rowPolicy(Arrangements.spacedBy(40f), Alignments.top, composer, 6)
            val hash6 = composer.compoundKeyHash
            val locals6 = composer.currentLocals()
            val content6 = ModifierMaterializer.materialize(composer, fullWidth)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setPolicy, statsPolicy)
            Updater.set(composer, setLocals, locals6)
            if (composer.inserting || composer.rememberedValue() != hash6) {
                ComposeHelpers.applyCompositeKey(hash6, composer, hash6, setKeyHash)
            }
            Updater.set(composer, setModifier, content6)
            val usedLabel = Strings.string(2131689754, composer)
            val usedBytes = (statsState.getValue() as StorageStats).used
            val context = second as Context
            // Formatter.formatShortFileSize turns byte counts into short, locale-aware size text
            // through the Context, so the second slot must hold a Context for the three size
            // figures.
            val usedText = Formatter.formatShortFileSize(context, usedBytes)
            SettingsRows.statItem(usedLabel, usedText, composer, 0)
            val freeLabel = Strings.string(2131689722, composer)
            val freeText = Formatter.formatShortFileSize(context, (statsState.getValue() as StorageStats).available)
            SettingsRows.statItem(freeLabel, freeText, composer, 0)
            val totalLabel = Strings.string(2131689753, composer)
            val totalText = Formatter.formatShortFileSize(context, (statsState.getValue() as StorageStats).total)
            SettingsRows.statItem(totalLabel, totalText, composer, 0)
            val timeLabel = Strings.string(2131689717, composer)
            // Recording time left, counting 655360 bytes per second of recording.
            val seconds = (statsState.getValue() as StorageStats).available / 655360L
            val secondsPerHour = 3600L
            val hours = seconds / secondsPerHour
            val timeText: String
            // Three display forms follow from the hour count. 86,400 seconds is 24 hours and
            // becomes "1d 0h". 4577 seconds is 1 hour, and 977 seconds over the hour give "1h
            // 16m". 1525 seconds is 0 hours, so it becomes "25m". An empty disk gives "0m".
            if (hours >= 24L) {
                val hoursPerDay = 24L
                timeText = "${hours / hoursPerDay}d ${hours % hoursPerDay}h"
            } else {
                timeText = if (hours >= 1L) "${hours}h ${seconds % secondsPerHour / 60}m" else "${seconds / 60}m"
            }
            SettingsRows.statItem(timeLabel, timeText, composer, 0)
            // Closes the stats row and then the storage panel, in the order opened; the
            // information rows that follow belong to the screen column itself.
            composer.end(true)
            composer.end(true)
            Spacers.spacer(composer, SizeKt.f(root, iconSize))
            val pathIcon = AppIcons.path
            val pathLabel = Strings.string(2131689739, composer)
            // The path shown is the absolute path of the directory returned by the manager's
            // storage, read on every recomposition of this body.
            val absolutePath = (first as RecordingManager).storage.directory().absolutePath
            SettingsRows.infoRow(pathIcon, pathLabel, absolutePath, composer, 6)
            SettingsRows.infoRow(
                AppIcons.fileFormat, "File format", "MPEG-TS (.ts) \u2014 chosen for live-stream recording stability",
                composer, 438
            )
            val infoIcon = AppIcons.info
            SettingsRows.infoRow(infoIcon, "Storage location", "Internal app storage (USB / custom folder coming soon)", composer, 438)
            // The spacer is sized through the column scope with ComposeHelpers.weightFill. It sits
            // between the information rows and the hint row, so it is what separates the hint from
            // the content above.
            Spacers.spacer(composer, ComposeHelpers.weightFill(columnScope, root))
            val hintPolicy = Rows.rowPolicy(Arrangements.spacedBy(10f), centerVertically, composer, 54)
            val hash7 = composer.compoundKeyHash
            val locals7 = composer.currentLocals()
            val content7 = ModifierMaterializer.materialize(composer, root)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setPolicy, hintPolicy)
            Updater.set(composer, setLocals, locals7)
            if (composer.inserting || composer.rememberedValue() != hash7) {
                ComposeHelpers.applyCompositeKey(hash7, composer, hash7, setKeyHash)
            }
            Updater.set(composer, setModifier, content7)
            val hintTint = AppColors.hintTint
            // The 18 row-gap value doubles as the hint icon size, so changing the spacing above
            // the usage bar also resizes this icon.
            TvIcons.icon(infoIcon, null, SizeKt.l(root, rowGap), hintTint, composer, 3510)
            val hint = Strings.string(2131689744, composer)
            val bodyFont = AppFonts.body
            val hintSize = Units.sp(14)
            TvTexts.text(
                hint, null, AppColors.mutedText, hintSize, null, null, bodyFont, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 1576320, 0, 130994
            )
            // Closes the hint row and then the outermost screen column, which ends every node this
            // body opened.
            composer.end(true)
            composer.end(true)
        }
        return Unit
    }

    /**
     * Body for index 13. It renders an image scope according to its painter state. first, second
     * and third are optional four-argument callbacks for the loading, success and error states.
     * When the matching callback is absent, or the state is empty, the default image content is
     * drawn instead, so every known state draws something exactly once.
     */
    private fun imageStateContent(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as ImageScope
        val composer = composerArg as Composer
        var changed = (changedArg as Number).toInt()
        // When the low scope bits are unset, the scope itself is probed and 4 (changed) or 2
        // (unchanged) is ORed in, so the skip test below sees the real scope state.
        if ((changed and 0xe) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Skipping needs the masked value to be exactly 18. Example: 16 with an unchanged scope
        // becomes 18 and may skip; 16 with a changed scope becomes 20, masks to 16, and
        // recomposes.
        if ((changed and 0x5b) == 18 && composer.shouldSkip()) {
            composer.skipToGroupEnd()
        } else {
            // The state is read from the painter's state holder, so a state transition, for
            // example loading to success, recomposes this body and switches branches.
            val state = scope.painter.state.getValue() as ImageState
            val loading = state is ImageLoading
            // Stays 1 when no slot content handled the current state.
            var drawDefault = 1
            if (loading) {
                composer.startReplaceableGroup(1739512213)
                val onLoading = first as Function4<Any?, Any?, Any?, Any?, Any?>?
                if (onLoading != null) {
                    // A callback receives the scope, the state and the composer, plus the scope's
                    // change bits with the fixed 0x40 flag ORed in; clearing drawDefault then
                    // stops the default image from also being drawn.
                    onLoading(scope, state, composer, changed and 0xe or 0x40)
                    drawDefault = 0
                }
                composer.end(false)
            } else if (state is ImageSuccess) {
                composer.startReplaceableGroup(1739605461)
                val onSuccess = second as Function4<Any?, Any?, Any?, Any?, Any?>?
                if (onSuccess != null) {
                    onSuccess(scope, state, composer, changed and 0xe or 0x40)
                    drawDefault = 0
                }
                composer.end(false)
            } else if (state is ImageError) {
                composer.startReplaceableGroup(1739696601)
                val onError = third as Function4<Any?, Any?, Any?, Any?, Any?>?
                if (onError != null) {
                    onError(scope, state, composer, changed and 0xe or 0x40)
                    drawDefault = 0
                }
                composer.end(false)
            } else {
                // An unknown state type still opens and closes its own group before throwing, so
                // the composer's group stack is balanced when the exception leaves the body.
                if (state !is ImageEmpty) {
                    composer.startReplaceableGroup(-82435959)
                    composer.end(false)
                    throw NoWhenBranchMatchedException()
                }
                // The empty state has no callback slot: its group is opened and closed with
                // nothing in it, and drawDefault stays 1, so the default content is drawn.
                composer.startReplaceableGroup(1739782316)
                composer.end(false)
            }
            if (drawDefault != 0) {
                // Only the scope's change bits are forwarded here, and every other argument is
                // left null, zero or false.
                ImageComposables.imageContent(scope, null, null, null, null, null, 0.0f, null, false, composer, changed and 0xe)
            }
        }
        return Unit
    }

    /**
     * Body for index 14. It draws a single chip with a resource label, attached to the focus
     * requester held in third, whose click forwards to the function in second. The last chip
     * argument is true exactly when first holds no id.
     */
    private fun focusButton(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as LazyItemScope
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
            composer.skipToGroupEnd()
        } else {
            val label = Strings.string(2131691151, composer)
            // Only nullness of first is used; any non-null id, including 0, makes this flag false.
            val noSelection = (first as Long?) == null
            composer.startReplaceGroup(1122334546)
            val onSelect = second as Function1<*, *>
            val changed = composer.changed(onSelect)
            var action = composer.rememberedValue()
            // The forwarding action is rebuilt when the callback in second changes or the slot is
            // still empty. Otherwise the same instance is passed, which lets the chip see an
            // unchanged click argument.
            if (changed || action === ComposerDefaults.empty) {
                action = ForwardingAction(0, onSelect)
                composer.updateRememberedValue(action)
            }
            val clickAction = action as Function0<*>
            composer.end(false)
            Chips.chip(
                0, 0, composer, FocusRequesterModifierKt.b(EmptyModifier.INSTANCE, third as FocusRequester), clickAction,
                label, noSelection
            )
        }
        return Unit
    }

    /**
     * Body for index 15. It passes the list in first, the nullable id in second and the callback
     * in third straight to HomeSections.filterChips, with no remembering of its own.
     */
    private fun filterRow(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as LazyItemScope
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
            composer.skipToGroupEnd()
        } else {
            val onSelect = third as Function1<*, *>
            HomeSections.filterChips(first as List<*>, second as Long?, onSelect, composer, 0)
        }
        return Unit
    }

    /**
     * Body for index 16. It draws the hero row from the list in first. Two remembered callbacks
     * are passed along: a reference to the view model's setHero, and a ChannelClickHandler
     * combining the view model with the open callback in third.
     */
    private fun heroSection(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as LazyItemScope
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1600160621)
            val viewModel = second as HomeViewModel
            val changedModel = composer.changedInstance(viewModel)
            var setter = composer.rememberedValue()
            val empty = ComposerDefaults.empty
            // The setHero reference is keyed only on the view model instance, via changedInstance,
            // so a new view model produces a new reference while everything else reuses the stored
            // one.
            if (changedModel || setter === empty) {
                val setHero = viewModel::setHero
                composer.updateRememberedValue(setHero)
                setter = setHero
            }
            val setHeroFunction = setter as KFunction<*>
            composer.end(false)
            val onHero = setHeroFunction as Function1<*, *>
            composer.startReplaceGroup(-1600158769)
            val changedAgain = composer.changedInstance(viewModel)
            val onOpen = third as Function1<*, *>
            // The click handler depends on both the view model and the callback, so either one
            // changing rebuilds it; changed is used for the callback and changedInstance for the
            // view model.
            val changedAny = changedAgain or composer.changed(onOpen)
            var handler = composer.rememberedValue()
            if (changedAny || handler === empty) {
                handler = ChannelClickHandler(viewModel, onOpen, 10)
                composer.updateRememberedValue(handler)
            }
            val clickHandler = handler as Function1<*, *>
            composer.end(false)
            HomeSections.heroRow(first as List<*>, onHero, clickHandler, composer, 0)
        }
        return Unit
    }

    /**
     * Dispatches on index. The shared modifiers and scope objects and the three slot values are
     * read into locals once, before the branch, so every inline body works from the same snapshot
     * of the fields.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val root = EmptyModifier.INSTANCE
        val rectangle: P_2 = ColorUtils.rectangleShape
        val rowScope = RowScopeInstance.INSTANCE
        val empty = ComposerDefaults.empty
        val result = Unit
        val firstValue = first
        val secondValue = second
        val thirdValue = third
        // Branches 0 to 9 are written inline, 10 to 16 delegate to private methods, and else
        // covers every other value, so adding a new body means choosing a free index below the
        // fallback range.
        when (index) {
            // Body for index 0. It draws an import screen on a full-size background with a
            // vertical gradient and a centered column holding the logo. When the import status is
            // ERROR it shows the error screen with retry; in every other status it shows the
            // progress screen with the current ImportState.
            0 -> {
                val boxScope = scopeArg as BoxScope
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize: FillElement = SizeKt.c
                    val background = AppColors.background
                    val filled = BackgroundKt.b(fillSize, background, rectangle)
                    val gradientTop = ColorUtils.fromLong(4279767840L)
                    val screen = PaddingKt.j(
                        Gradients.verticalGradient(arrayOf(Color(gradientTop), Color(background)), 1500.0f, 10, filled), 80f
                    )
                    val centerHorizontally = Alignments.centerHorizontally
                    val columnPolicy = Columns.columnPolicy(Arrangements.center, centerHorizontally, composer, 54)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val content = ModifierMaterializer.materialize(composer, screen)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, NodeOps.setMeasurePolicy, columnPolicy)
                    Updater.set(composer, NodeOps.setLocals, locals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        ComposeHelpers.applyCompositeKey(hash, composer, hash, setKeyHash)
                    }
                    Updater.set(composer, NodeOps.setModifier, content)
                    Borders.logo(null, 30f, false, composer, 48, 5)
                    Spacers.spacer(composer, SizeKt.f(root, 50f))
                    val progressState: State = thirdValue as MutableState
                    // The status is read from the state held in third, so a change of status
                    // recomposes and switches between the two replace groups, each with its own
                    // key.
                    if ((progressState.getValue() as ImportState).status == ImportStatus.ERROR) {
                        composer.startReplaceGroup(-1947145613)
                        val message = (progressState.getValue() as ImportState).message
                        composer.startReplaceGroup(-201356808)
                        // retry is a bound method reference of the view model in first, remembered
                        // inside an inner group and rebuilt only when the view model instance
                        // changes.
                        val viewModel = firstValue as ImportViewModel
                        val changed = composer.changedInstance(viewModel)
                        var retry = composer.rememberedValue()
                        if (changed || retry === empty) {
                            retry = viewModel::retry
                            composer.updateRememberedValue(retry)
                        }
                        val retryFunction = retry as KFunction<*>
                        composer.end(false)
                        // The error screen receives the message, the retry reference and the
                        // function in second as its second callback.
                        Strings.errorScreen(message, retryFunction as Function0<*>, secondValue as Function0<*>, composer, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1947038973)
                        Strings.importProgressScreen(progressState.getValue() as ImportState, composer, 0)
                        composer.end(false)
                    }
                    // Closes the centered column, the only node this body opens directly.
                    composer.end(true)
                }
                return result
            }
            // Body for index 1. It draws a row of two buttons with equal weight and fill, so each
            // takes half of the row width after the 8 spacing. With the three-argument
            // constructor, the first button runs second's function and the second button runs
            // first's function. The Channel in third decides the icon.
            1 -> {
                val itemScope = scopeArg as LazyItemScope
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val padded = PaddingKt.n(SizeKt.d(root, 1.0f), 0.0f, 12f, 0.0f, 0.0f, 13)
                    val rowPolicy = Rows.rowPolicy(Arrangements.spacedBy(8f), Alignments.top, composer, 6)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val content = ModifierMaterializer.materialize(composer, padded)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, NodeOps.setMeasurePolicy, rowPolicy)
                    Updater.set(composer, NodeOps.setLocals, locals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        ComposeHelpers.applyCompositeKey(hash, composer, hash, setKeyHash)
                    }
                    Updater.set(composer, NodeOps.setModifier, content)
                    val firstLabel = Strings.string(2131690220, composer)
                    val firstWeight = rowScope.weight(root, 1.0f, true)
                    val firstIcon = Symbols.actionIcon()
                    val buttonHeight = 44f
                    b_2.V(firstLabel, secondValue as Function0<*>, firstWeight, firstIcon, false, buttonHeight, composer, 196608, 16)
                    val secondLabel = Strings.string(2131690216, composer)
                    val secondWeight = rowScope.weight(root, 1.0f, true)
                    // The favorite flag of the channel in third switches between the active and
                    // inactive icon; the action is the same function either way, so toggling the
                    // flag is up to that callback.
                    val toggleIcon = if ((thirdValue as Channel).favorite) Glyphs.activeIcon() else Marks.inactiveIcon()
                    val accent = AppColors.accent()
                    b_2.b0(
                        secondLabel, firstValue as Function0<*>, secondWeight, toggleIcon, accent, buttonHeight, null, composer,
                        196608, 64
                    )
                    // Closes the button row.
                    composer.end(true)
                }
                return result
            }
            // Body for index 2. It builds a ListContent from the items in third, the selected id
            // in first and the callback in second, and passes it on as the row content.
            2 -> {
                val itemScope = scopeArg as LazyItemScope
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val padded = PaddingKt.n(EmptyModifier.INSTANCE, 0.0f, 0.0f, 0.0f, 10f, 7)
                    composer.startReplaceGroup(769078355)
                    val selectedId = firstValue as Long?
                    val changedId = composer.changed(selectedId)
                    val onSelect = secondValue as Function1<*, *>
                    val changedSelect = changedId or composer.changed(onSelect)
                    val items = thirdValue as ArrayList<*>
                    val changedItems = changedSelect or composer.changedInstance(items)
                    var listContent = composer.rememberedValue()
                    // The ListContent is rebuilt when any of the three keys changed, or on first
                    // composition when the slot holds the empty sentinel.
                    if (changedItems || listContent === empty) {
                        listContent = ListContent(items, selectedId, onSelect, 6)
                        composer.updateRememberedValue(listContent)
                    }
                    val rowContent = listContent as Function1<*, *>
                    composer.end(false)
                    b_2.L(padded, rowContent, composer, 6, 0)
                }
                return result
            }
            // Body for index 3. It mirrors body 2 but passes a SelectionState object instead of an
            // id, and keys the remembered ListContent on that object's instance, the callback and
            // the list instance.
            3 -> {
                val itemScope = scopeArg as LazyItemScope
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(769089379)
                    val selection = firstValue as SelectionState
                    val changedSelection = composer.changedInstance(selection)
                    val onSelect = secondValue as Function1<*, *>
                    val changedSelect = changedSelection or composer.changed(onSelect)
                    val items = thirdValue as List<*>
                    val changedItems = changedSelect or composer.changedInstance(items)
                    var listContent = composer.rememberedValue()
                    if (changedItems || listContent === empty) {
                        listContent = ListContent(items, selection, onSelect, 7)
                        composer.updateRememberedValue(listContent)
                    }
                    val rowContent = listContent as Function1<*, *>
                    composer.end(false)
                    b_2.L(null, rowContent, composer, 0, 1)
                }
                return result
            }
            // Body for index 4. It draws an episode row: a thumbnail box with an optional image, a
            // centered circular play badge and an optional progress bar, then a weighted column
            // with a label, the episode subtitle and a status line. first is the Episode, second a
            // state with a download map, third a state with a progress map, both keyed by
            // episode.key().
            4 -> {
                val boxScope = scopeArg as BoxScope
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val base = EmptyModifier.INSTANCE
                    val padded = PaddingKt.j(SizeKt.d(base, 1.0f), 8f)
                    val centerVertically = Alignments.centerVertically
                    val rowPolicy = Rows.rowPolicy(Arrangements.spacedBy(12f), centerVertically, composer, 54)
                    val hash1 = composer.compoundKeyHash
                    val locals1 = composer.currentLocals()
                    val content1 = ModifierMaterializer.materialize(composer, padded)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.setMeasurePolicy
                    Updater.set(composer, setPolicy, rowPolicy)
                    val setLocals = NodeOps.setLocals
                    Updater.set(composer, setLocals, locals1)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash1) {
                        ComposeHelpers.applyCompositeKey(hash1, composer, hash1, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    Updater.set(composer, setModifier, content1)
                    val thumbnail = BackgroundKt.b(
                        Clips.clip(SizeKt.m(base, 120f, 68f), Shapes.rounded(9f)), ColorUtils.fromLong(4279506977L), rectangle
                    )
                    val thumbnailPolicy = Boxes.boxPolicy(Alignments.topStart, false)
                    val hash2 = composer.compoundKeyHash
                    val locals2 = composer.currentLocals()
                    val content2 = ModifierMaterializer.materialize(composer, thumbnail)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, setPolicy, thumbnailPolicy)
                    Updater.set(composer, setLocals, locals2)
                    if (composer.inserting || composer.rememberedValue() != hash2) {
                        ComposeHelpers.applyCompositeKey(hash2, composer, hash2, setKeyHash)
                    }
                    Updater.set(composer, setModifier, content2)
                    val boxScopeInstance = BoxScopeInstance
                    composer.startReplaceGroup(-1801391869)
                    val episode = firstValue as Episode
                    val thumbnailUrl = episode.thumbnailUrl
                    // The image is requested only for a non-null, non-blank URL; otherwise only
                    // the fixed background color of the box shows. The conditional lives in its
                    // own replace group, so appearing and disappearing images do not shift the
                    // slots after it.
                    if (thumbnailUrl != null && !thumbnailUrl.isBlank()) {
                        val fillSize: FillElement = SizeKt.c
                        val crop = ContentScales.crop
                        val title = episode.title
                        ImageComposables.asyncImage(episode.thumbnailUrl, title, fillSize, crop, composer, 1573248, 4024)
                    }
                    composer.end(false)
                    val center = Alignments.center
                    // The badge is centered in the thumbnail with the BoxScope alignment, and its
                    // fill is the accent color at 0.95 alpha.
                    val playBadge = BackgroundKt.b(
                        Clips.clip(SizeKt.l(boxScopeInstance.align(base, center), 32f), Shapes.circle),
                        Color.withAlpha(0.95f, AppColors.accent()), rectangle
                    )
                    val badgePolicy = Boxes.boxPolicy(center, false)
                    val hash3 = composer.compoundKeyHash
                    val locals3 = composer.currentLocals()
                    val content3 = ModifierMaterializer.materialize(composer, playBadge)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, setPolicy, badgePolicy)
                    Updater.set(composer, setLocals, locals3)
                    if (composer.inserting || composer.rememberedValue() != hash3) {
                        ComposeHelpers.applyCompositeKey(hash3, composer, hash3, setKeyHash)
                    }
                    Updater.set(composer, setModifier, content3)
                    val playIcon = Glyphs.playIcon()
                    val iconTint = Styles.iconTint
                    IconComposables.icon(playIcon, null, SizeKt.l(base, 18f), iconTint, composer, 3504, 0)
                    composer.end(true)
                    val progressState: State = thirdValue as MutableState
                    // Progress is looked up by episode key in the map held by third; a missing key
                    // yields null, which leaves out the progress bar in the guarded group below.
                    val progress = (progressState.getValue() as Map<*, *>)[episode.key()] as Float?
                    composer.startReplaceGroup(-1801375582)
                    if (progress != null) {
                        b_2.W(
                            progress.toFloat(), boxScopeInstance.align(base, Alignments.bottomCenter), 0L, 0.0f,
                            ColorUtils.fromInt(1090519039), composer, 24576, 12
                        )
                    }
                    composer.end(false)
                    composer.end(true)
                    val weighted = rowScope.weight(base, 1.0f, true)
                    val columnPolicy = Columns.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                    val hash4 = composer.compoundKeyHash
                    val locals4 = composer.currentLocals()
                    val content4 = ModifierMaterializer.materialize(composer, weighted)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, setPolicy, columnPolicy)
                    Updater.set(composer, setLocals, locals4)
                    if (composer.inserting || composer.rememberedValue() != hash4) {
                        ComposeHelpers.applyCompositeKey(hash4, composer, hash4, setKeyHash)
                    }
                    Updater.set(composer, setModifier, content4)
                    // Upper-casing with Locale.ROOT keeps the label the same on every device
                    // locale, rather than following language-specific case rules such as the
                    // Turkish dotless i.
                    val label = Strings.string(2131690468, composer).uppercase(Locale.ROOT)
                    TextComposables.text(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Styles.labelStyle,
                        composer, 0, 1572864, 65534
                    )
                    // The subtitle is the episode label, then the separator, then the title, and
                    // it may take up to two lines.
                    val subtitle = ComposeHelpers.builderWith(episode.label(), " \u00b7 ").append(episode.title).toString()
                    val topGap = 2f
                    TextComposables.text(
                        subtitle, PaddingKt.n(base, 0.0f, topGap, 0.0f, 0.0f, 13), 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 2, false, 1, 0, null, Styles.titleStyle, composer, 48, 1575984, 55292
                    )
                    val currentProgress = (progressState.getValue() as Map<*, *>)[episode.key()] as Float?
                    composer.startReplaceGroup(-1801356207)
                    // A present progress value becomes a whole percent by truncation before
                    // formatting. Example: 0.375 times 100 is 37.5, which becomes 37; 0.999 gives
                    // 99, never 100.
                    val percentText = if (currentProgress == null) null
                    else Strings.formattedString(
                        2131690255,
                        arrayOf<Any?>((currentProgress.toFloat() * 100).toInt()), composer
                    )
                    composer.end(false)
                    composer.startReplaceGroup(-1801352545)
                    // The download entry is read from the map in second's state; only a READY
                    // status adds the ready text, and a missing entry gives null.
                    val download = ((secondValue as MutableState).getValue() as Map<*, *>)[episode.key()] as DownloadInfo?
                    val readyText = if (download?.status == DownloadStatus.READY) Strings.string(2131690210, composer) else null
                    composer.end(false)
                    // Null parts are dropped before joining, so with both parts the line reads
                    // percent, separator, ready; with one it is that part alone; with neither, an
                    // empty string is drawn.
                    TextComposables.text(
                        listOfNotNull(percentText, readyText).joinToString(" \u00b7 "),
                        PaddingKt.n(base, 0.0f, topGap, 0.0f, 0.0f, 13), 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 1, 0, null, Styles.captionStyle, composer, 48, 1575936, 57340
                    )
                    // Closes the text column and then the outer row; the thumbnail box was already
                    // closed right after the progress group.
                    composer.end(true)
                    composer.end(true)
                }
                return result
            }
            // Body for index 5. It draws a storage summary card: one line with used space and the
            // count of completed recordings, one line with free space and whole hours left, then a
            // usage bar. first must be a Context, second a state holding a nullable recording
            // list, and third a state holding StorageStats.
            5 -> {
                val boxScope = scopeArg as BoxScope
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val base = EmptyModifier.INSTANCE
                    val padded = PaddingKt.j(base, 14f)
                    val columnPolicy = Columns.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                    val hash1 = composer.compoundKeyHash
                    val locals1 = composer.currentLocals()
                    val content1 = ModifierMaterializer.materialize(composer, padded)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.setMeasurePolicy
                    Updater.set(composer, setPolicy, columnPolicy)
                    val setLocals = NodeOps.setLocals
                    Updater.set(composer, setLocals, locals1)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash1) {
                        ComposeHelpers.applyCompositeKey(hash1, composer, hash1, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    Updater.set(composer, setModifier, content1)
                    val fullWidth = SizeKt.d(base, 1.0f)
                    val rowPolicy = Rows.rowPolicy(Arrangements.spaceBetween, Alignments.top, composer, 6)
                    val hash2 = composer.compoundKeyHash
                    val locals2 = composer.currentLocals()
                    val content2 = ModifierMaterializer.materialize(composer, fullWidth)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, setPolicy, rowPolicy)
                    Updater.set(composer, setLocals, locals2)
                    if (composer.inserting || composer.rememberedValue() != hash2) {
                        ComposeHelpers.applyCompositeKey(hash2, composer, hash2, setKeyHash)
                    }
                    Updater.set(composer, setModifier, content2)
                    val statsState: State = thirdValue as MutableState
                    val usedBytes = (statsState.getValue() as StorageStats).used
                    val context = firstValue as Context
                    val usedText = Formatter.formatShortFileSize(context, usedBytes)
                    // A null list in the state is treated as empty, so the count becomes 0 instead
                    // of failing.
                    var recordings = (secondValue as MutableState).getValue() as List<*>?
                    if (recordings == null) {
                        recordings = emptyList<Any?>()
                    }
                    // Each element is cast to Recording and only COMPLETED ones are counted.
                    // Example: two completed and one in another state give 2.
                    val completed = recordings.count { (it as Recording).state == RecordingState.COMPLETED }
                    val summary = Strings.formattedString(2131690290, arrayOf<Any?>(usedText, completed), composer)
                    // This caption style is used unchanged for the second line, and copied with
                    // white as its color for the first line.
                    val caption = Styles.captionStyle
                    TextComposables.text(
                        summary, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle.copy(caption, Color.white, 0L, null, null, 0L, 0, 0L, null, null, 16777214), composer, 0, 0, 65534
                    )
                    // Hours of recording left, counting 655360 bytes per second.
                    TextComposables.text(
                        Strings.formattedString(
                            2131690289,
                            arrayOf<Any?>(
                                Formatter.formatShortFileSize(context, (statsState.getValue() as StorageStats).available),
                                (statsState.getValue() as StorageStats).available / 655360L / 3600
                            ), composer
                        ), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, caption, composer, 0, 1572864, 65534
                    )
                    // Closes the text row. The hours figure drawn above comes from two truncating
                    // long divisions; for example 3,000,000,000 bytes gives 4577 seconds, then 1
                    // hour, and anything under 2,359,296,000 bytes shows 0.
                    composer.end(true)
                    // The bar value is used divided by total when total is positive, otherwise 0,
                    // so an empty or unreported disk shows an empty bar with no division by zero.
                    b_2.W(
                        if ((statsState.getValue() as StorageStats).total > 0L)
                            (statsState.getValue() as StorageStats).used.toFloat() / (statsState.getValue() as StorageStats).total
                        else 0.0f,
                        PaddingKt.n(base, 0.0f, 8f, 0.0f, 0.0f, 13), 0L, 6f, 0L, composer,
                        3120, 20
                    )
                    // Closes the card column opened at the top of this body.
                    composer.end(true)
                }
                return result
            }
            // Body for index 6. It draws a title that formats the current value of the state in
            // third, followed by a button whose click runs a DismissAction over the states in
            // first and second.
            6 -> {
                val rowScopeArg = scopeArg as RowScope
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val title = Strings.formattedString(
                        2131690294,
                        arrayOf<Any?>(b_2.V0(Extras.currentValue(thirdValue as MutableState))), composer
                    )
                    // The title action is a StaticAction(7) remembered with no keys, so one
                    // instance is created on the first composition and kept for as long as this
                    // call site stays in the composition.
                    composer.startReplaceGroup(-1951985122)
                    var staticAction = composer.rememberedValue()
                    if (staticAction === empty) {
                        staticAction = StaticAction(7)
                        composer.updateRememberedValue(staticAction)
                    }
                    val titleAction = staticAction as Function0<*>
                    composer.end(false)
                    b_2.K(title, false, false, titleAction, CommonLambdas.content, null, composer, 27648, 38)
                    val buttonIcon = Glyphs.buttonIcon()
                    val buttonLabel = Strings.string(2131691178, composer)
                    composer.startReplaceGroup(-1951979086)
                    var dismiss = composer.rememberedValue()
                    // The dismiss action is also remembered with no keys. It therefore keeps the
                    // first and second states captured on the first composition, even if this
                    // object is later rebuilt with other state instances at the same call site.
                    if (dismiss === empty) {
                        val secondState = secondValue as MutableState
                        val firstState = firstValue as MutableState
                        dismiss = DismissAction(firstState, secondState, 2)
                        composer.updateRememberedValue(dismiss)
                    }
                    val dismissAction = dismiss as Function0<*>
                    composer.end(false)
                    b_2.R(buttonIcon, buttonLabel, 0L, 0.0f, 0L, dismissAction, composer, 196608, 28)
                }
                return result
            }
            // Body for index 7. It draws a catch-up header whose subtitle is the source channel's
            // name, with a remembered click handler, and below it an optional summary from the
            // entry in third.
            7 -> {
                val columnScope = scopeArg as ColumnScopeInstance
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val title = Strings.string(2131689561, composer)
                    val catchupState = firstValue as CatchupState
                    val source = catchupState.source
                    val channel: Channel?
                    if (source != null) {
                        channel = source.channel()
                    } else {
                        channel = null
                    }
                    val channelName = channel?.name
                    composer.startReplaceGroup(-1974835501)
                    val changedState = composer.changedInstance(catchupState)
                    val onClick = secondValue as Function0<*>
                    val changed = changedState or composer.changed(onClick)
                    var handler = composer.rememberedValue()
                    // The ClickHandler is rebuilt when the CatchupState instance or the click
                    // function changes, or when nothing has been stored yet.
                    if (changed || handler === empty) {
                        handler = ClickHandler(catchupState, onClick, 13)
                        composer.updateRememberedValue(handler)
                    }
                    val clickHandler = handler as Function0<*>
                    composer.end(false)
                    val horizontal = 16f
                    b_2.H(
                        title, channelName, clickHandler,
                        SizeKt.d(PaddingKt.n(PaddingKt.l(root, horizontal, 0.0f, 2), 0.0f, 12f, 0.0f, 0.0f, 13), 1.0f),
                        Symbols.rowIcon(), false, null, composer, 3072, 96
                    )
                    val entry = thirdValue as CatchupEntry?
                    var summary = entry?.summary()
                    // A blank summary is turned into null, so whitespace-only text is hidden the
                    // same way as a missing entry.
                    if (summary == null || summary.isBlank()) {
                        summary = null
                    }
                    if (summary != null) {
                        TextComposables.text(
                            summary,
                            PaddingKt.n(PaddingKt.l(root, horizontal, 0.0f, 2), 0.0f, 14f, 0.0f, horizontal, 5), 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Styles.bodyStyle, composer, 48, 1572864, 65532
                        )
                    }
                }
                return result
            }
            // Body for index 8. It wraps a remembered RowContent, built from the DetailsState in
            // first, the title in second and the DetailsActions in third, inside a section frame;
            // the fixed lambda key must stay the same across recompositions.
            8 -> {
                val itemScope = scopeArg as LazyItemScope
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val actions = thirdValue as DetailsActions
                    val details = firstValue as DetailsState
                    val title = secondValue as String
                    SectionFrames.frame(ComposableLambdas.remember(2090743227, composer, RowContent(details, title, actions, 7)), composer, 6)
                }
                return result
            }
            // Body for index 9. It draws a playlist row: an accent-tinted icon box, a weighted
            // column with the name and a caption line, and a status badge at the end. first is the
            // Playlist, second a Context for the strings, and third a state holding the full
            // playlist list.
            9 -> {
                val boxScope = scopeArg as BoxScope
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val base = EmptyModifier.INSTANCE
                    val padded = PaddingKt.j(SizeKt.d(base, 1.0f), 14f)
                    val centerVertically = Alignments.centerVertically
                    val spacing = 12f
                    val rowPolicy = Rows.rowPolicy(Arrangements.spacedBy(spacing), centerVertically, composer, 54)
                    val hash1 = composer.compoundKeyHash
                    val locals1 = composer.currentLocals()
                    val content1 = ModifierMaterializer.materialize(composer, padded)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.setMeasurePolicy
                    Updater.set(composer, setPolicy, rowPolicy)
                    val setLocals = NodeOps.setLocals
                    Updater.set(composer, setLocals, locals1)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash1) {
                        ComposeHelpers.applyCompositeKey(hash1, composer, hash1, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    Updater.set(composer, setModifier, content1)
                    // The spacing value 12 doubles as the corner radius of the icon box's clip and
                    // border, so both shapes stay the same.
                    val iconBox = Borders.border(
                        BackgroundKt.b(
                            Clips.clip(SizeKt.l(base, 44f), Shapes.rounded(spacing)),
                            Color.withAlpha(0.16f, AppColors.accent()), rectangle
                        ), 1f, Color.withAlpha(0.4f, AppColors.accent()),
                        Shapes.rounded(spacing)
                    )
                    val iconPolicy = Boxes.boxPolicy(Alignments.center, false)
                    val hash2 = composer.compoundKeyHash
                    val locals2 = composer.currentLocals()
                    val content2 = ModifierMaterializer.materialize(composer, iconBox)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, setPolicy, iconPolicy)
                    Updater.set(composer, setLocals, locals2)
                    if (composer.inserting || composer.rememberedValue() != hash2) {
                        ComposeHelpers.applyCompositeKey(hash2, composer, hash2, setKeyHash)
                    }
                    Updater.set(composer, setModifier, content2)
                    val playlistIcon = Extras.playlistIcon()
                    val accent = AppColors.accent()
                    IconComposables.icon(playlistIcon, null, SizeKt.l(base, 22f), accent, composer, 432, 0)
                    composer.end(true)
                    val weighted = rowScope.weight(base, 1.0f, true)
                    val columnPolicy = Columns.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                    val hash3 = composer.compoundKeyHash
                    val locals3 = composer.currentLocals()
                    val content3 = ModifierMaterializer.materialize(composer, weighted)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, setPolicy, columnPolicy)
                    Updater.set(composer, setLocals, locals3)
                    if (composer.inserting || composer.rememberedValue() != hash3) {
                        ComposeHelpers.applyCompositeKey(hash3, composer, hash3, setKeyHash)
                    }
                    Updater.set(composer, setModifier, content3)
                    val playlist = firstValue as Playlist
                    TextComposables.text(
                        playlist.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        TextStyle.copy(Styles.titleStyle, 0L, Units.sp(15), null, null, 0L, 0, 0L, null, null, 16777213), composer, 0,
                        3120, 55294
                    )
                    val xtream = PlaylistType.XTREAM
                    // Any playlist type other than XTREAM is labelled M3U, so a type added later
                    // would show that label too.
                    val typeLabel = if (playlist.type == xtream) "Xtream" else "M3U"
                    val context = secondValue as Context
                    val updatedAt: Number? = playlist.updatedAt
                    val updatedText: String?
                    if (updatedAt != null) {
                        val seconds = updatedAt.toLong()
                        updatedText = context.getString(
                            2131690215,
                            DateFormat.getDateInstance(2).format(Date(seconds * 1000))
                        )
                    } else {
                        updatedText = null
                    }
                    val playlistsState: State = thirdValue as MutableState
                    // The caption joins the type label, the optional update text and, only when
                    // the list in third has more than one playlist, a plural count; with a single
                    // playlist the count is omitted.
                    TextComposables.text(
                        listOfNotNull(
                            typeLabel, updatedText,
                            if ((playlistsState.getValue() as List<*>).size > 1)
                                context.resources
                                    .getQuantityString(
                                        2131623958, (playlistsState.getValue() as List<*>).size,
                                        (playlistsState.getValue() as List<*>).size
                                    )
                            else null
                        ).joinToString(" \u00b7 "),
                        PaddingKt.n(base, 0.0f, 2f, 0.0f, 0.0f, 13), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, Styles.captionStyle, composer, 48, 3072,
                        57340
                    )
                    composer.end(true)
                    // An active playlist gets the first resource string with the Ok tone, and an
                    // inactive one the second string with the Mute tone.
                    val active = playlist.active
                    b_2.T(
                        Strings.string(if (active) 2131690179 else 2131690209, composer),
                        if (active) StatusTone.Ok else StatusTone.Mute, null, null, composer, 0, 12
                    )
                    // Closes the outer row; the icon box and text column were closed earlier.
                    composer.end(true)
                }
                return result
            }
            // Indices 10 to 16 hand off the same three arguments to their private bodies and
            // return whatever those return, which is always Unit.
            10 -> return overlayContent(scopeArg, composerArg, changedArg)
            11 -> return reminderDialog(scopeArg, composerArg, changedArg)
            12 -> return recordingSettings(scopeArg, composerArg, changedArg)
            13 -> return imageStateContent(scopeArg, composerArg, changedArg)
            14 -> return focusButton(scopeArg, composerArg, changedArg)
            15 -> return filterRow(scopeArg, composerArg, changedArg)
            16 -> return heroSection(scopeArg, composerArg, changedArg)
            else -> {
                // Fallback body for every index outside 0 to 16. It draws playlist filter chips
                // from the list held in third's state and the selected id held in second's state,
                // with a remembered reference to the view model's setPlaylistFilter.
                val itemScope = scopeArg as LazyItemScope
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val chipStyle = FilterBar.chipStyle
                    val playlists = (thirdValue as MutableState).getValue() as List<*>
                    val selectedId = (secondValue as MutableState).getValue() as Long?
                    composer.startReplaceGroup(-150209531)
                    val viewModel = firstValue as FilterViewModel
                    val changed = composer.changedInstance(viewModel)
                    var setter = composer.rememberedValue()
                    // The filter setter is keyed only on the FilterViewModel instance, so the same
                    // reference is reused until a different view model arrives.
                    if (changed || setter === empty) {
                        setter = viewModel::setPlaylistFilter
                        composer.updateRememberedValue(setter)
                    }
                    val setFilter = setter as KFunction<*>
                    composer.end(false)
                    FilterBar.playlistChips(playlists, selectedId, setFilter as Function1<*, *>, composer, 0)
                }
                return result
            }
        }
    }

    /**
     * Builds body 6 and fixes index to 6. The parameter order puts the state for the title first,
     * so callers must pass states as (title state, first dismiss state, second dismiss state).
     */
    constructor(third: MutableState, first: MutableState, second: MutableState) {
        index = 6
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Builds body 1 and fixes index to 1. The first parameter becomes second and drives the left
     * button, the second parameter becomes first and drives the favorite button, and the channel
     * goes to third.
     */
    constructor(second: Function0<*>, first: Function0<*>, third: Channel) {
        index = 1
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * General constructor with the index last; the three values are stored in their named slots
     * unchanged, so the caller must match the slot types the chosen body casts to.
     */
    constructor(first: Any?, second: Any?, third: Any?, index: Int) {
        this.index = index
        this.first = first
        this.second = second
        this.third = third
    }
}
