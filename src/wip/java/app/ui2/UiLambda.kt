package app.ui2

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.layout.FillElement
import base.UnitValue
import browse.FilterState
import catalog.Errors
import catalog.Genre
import collections.Lists
import com.telvivik.player.data.profile.ProfileProgress
import com.telvivik.player.data.renew.RenewPlan
import common.Borders
import common.Drawing
import common.Ranges
import core.KeyFilter
import core.SettingsModel
import core.Spinners
import core.StoreOwner
import core.ViewModelOwners
import epg.Schedule
import extras.ExtrasDefaults
import focus.FocusHandle
import fonts.Weight
import format.Concat
import functions.Callback0
import functions.Callback1
import functions.Callback3
import graphics.ColorValues
import graphics.Paints
import groups.GroupHelpers
import guide.ProgramsTab
import layout.Arrangements
import layout.Boxes
import layout.Columns
import layout.RowScope
import layout.Rows
import layout.Spacers
import material.Switches
import material.Texts
import model.Channel
import model.PanelState
import model.Program
import model.StorageInfo
import modifiers.Alignments
import modifiers.EmptyModifier
import modifiers.Materializer
import nav.Navigator
import node.NodeOps
import panels.SidePanels
import playback.Progress
import player.PlayerScope
import player.PlayerViewModel
import player.ToggleLambda
import resources.Res
import routes.NavLambda
import runtime.Composer
import runtime.IntState
import runtime.MutableState
import runtime.Slots
import runtime.Updaters
import shapes.Corners
import strings.StringUtils
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import textstyle.Style
import theme.Typography
import toggles.SettingCallback
import tv.TvIcon
import tv.TvText
import units.Units
import util.Helpers
import viewport.Viewports
import vm.ViewModels
import watch.WatchError
import watch.WatchReady
import watch.WatchScreenState
import watch.WatchState

/** Composable content lambda that renders one of several UI fragments, selected by [kind]. */
class UiLambda(
    @JvmField val payload: Any?,
    @JvmField val state: Any?,
    @JvmField val kind: Int,
) : Callback3 {

    /** Channel row: logo and name, then a playing badge, a spinner or a status icon. */
    private fun renderItem(item: Any?, composerArg: Any?, changedArg: Any?): Any {
        val scope = item as RowScope
        val composer = composerArg as Composer
        val intValue = (changedArg as Number).toInt()
        // Compose skip check: when bits 1-2 (mask 6) are clear, the caller has not said whether
        // the row scope changed, so it is asked here and 4 (changed) or 2 (same) is merged in. The
        // row skips only when the masked value is exactly 18, meaning the scope is unchanged and
        // no forced recompose bit is set, and the composer also reports that skipping is allowed.
        if ((((if ((intValue and 6) == 0) intValue or (if (composer.changed(scope)) 4 else 2) else intValue) and 0x13) != 18) ||
            !composer.getSkipping()) {
            val focusManager = payload as Channel
            Drawing.logo(focusManager.logoUrl, focusManager.name, 44, null, false, composer, 384, 24)
            val primary7 = AppFonts.body
            val user5 = Weight.strong
            val containerMeasurePolicy3 = Units.sp(20)
            val bodyLarge2 = AppColors.onSurface
            val rVar2 = EmptyModifier.INSTANCE
            // The name takes all space left after the 44-unit logo, with fill set to true, so the
            // badge, spinner or status icon that follows always sits at the right edge.
            val fillWidthElement9 = scope.weight(rVar2, 1.0f, true)
            TvText.text(focusManager.name, fillWidthElement9, bodyLarge2, containerMeasurePolicy3, null, user5, primary7,
                0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 1772928, 3072, 122768)
            // The state holds the id of the channel now playing, or null when nothing plays. With
            // null, the check below is skipped and the loading or selected state decides what is
            // drawn.
            val playingId = (state as MutableState).getValue() as Long?
            if (playingId != null) {
                val longValue: Long = playingId
                // The playing badge takes priority over loading and selected. When this channel is
                // the one playing, only the badge is drawn and the method returns early.
                if (focusManager.id == longValue) {
                    composer.startReplaceGroup(65118252)
                    val badge3 = Alignments.centerVertically
                    val nowPlayingId = Rows.measurePolicy(Arrangements.spacedBy(6f), badge3, composer, 54)
                    val labelText2 = composer.compoundKeyHash
                    val msg3 = composer.currentLocalMap()
                    val rowMeasurePolicy2 = Materializer.materialize(composer, rVar2)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, NodeOps.setMeasurePolicy, nowPlayingId)
                    Updaters.set(composer, NodeOps.setLocalMap, msg3)
                    val setCompositeKeyHash = NodeOps.setCompositeKeyHash
                    // The composite key hash is written on first insert, or whenever the value
                    // remembered in the slot differs from the current key, so restored state stays
                    // tied to the right group.
                    if (composer.inserting || composer.rememberedValue() != labelText2) {
                        Helpers.updateCompositeKeyHash(labelText2, composer, labelText2, setCompositeKeyHash)
                    }
                    Updaters.set(composer, NodeOps.setModifier, rowMeasurePolicy2)
                    val playingIcon = ViewModels.nowPlayingIcon()
                    val accentColor = AppColors.accent()
                    TvIcon.icon(playingIcon, null, androidx.compose.foundation.layout.c_2.l(rVar2, 16f), accentColor,
                        composer, 432)
                    val msg1 = Res.string(2131690533, composer)
                    val tagged2 = Units.sp(15)
                    TvText.text(msg1, null, AppColors.accent(), tagged2, null, user5, primary7, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1772544, 0, 130962)
                    // The first end closes the reusable node of the badge row. The second closes
                    // the replace group opened for the playing branch. Both have to run before the
                    // early return, or the group stack is left unbalanced.
                    composer.end(true)
                    composer.end(false)
                    return UnitValue.INSTANCE
                }
            }
            // Loading is checked before selected, so a channel that is both loading and selected
            // shows only the spinner.
            if (focusManager.loading) {
                composer.startReplaceGroup(1387587986)
                Spinners.spinner(6, 0, composer, true)
                composer.end(false)
            } else if (focusManager.selected) {
                composer.startReplaceGroup(65619987)
                val statusIcon = Res.statusIcon()
                val mutedColor = AppColors.muted
                TvIcon.icon(statusIcon, null, androidx.compose.foundation.layout.c_2.l(rVar2, 20f), mutedColor,
                    composer, 3504)
                composer.end(false)
            } else {
                // The empty branch still opens and closes its own group, so each of the three
                // outcomes keeps a distinct group key between recompositions.
                composer.startReplaceGroup(65726503)
                composer.end(false)
            }
        } else {
            // Skipping keeps the earlier output when neither the scope nor the parameters changed.
            composer.skipToGroupEnd()
        }
        return UnitValue.INSTANCE
    }

    /**
     * Dispatches on kind. Each branch casts payload and state to the type that branch expects, so
     * a caller must pair kind with matching payload and state objects, or the cast throws
     * ClassCastException. Kinds 6, 7 and 12 also expect lazyItem to be a row or player scope.
     */
    override fun invoke(lazyItem: Any?, composer: Any?, changed: Any?): Any {
        val rectangle = Paints.rectangle
        val modifierRoot = EmptyModifier.INSTANCE
        val empty = Slots.EMPTY
        val unit = UnitValue.INSTANCE
        return when (kind) {
            0 -> { // expandable description text with a "more" link
                val composer = composer as Composer
                // Mask 17 covers the changed bits for the single slot plus the force bit. A value
                // of exactly 16 means nothing changed, and only then may the group be skipped.
                if ((((changed as Number).toInt() and 17) != 16) || !composer.getSkipping()) {
                    val horizontalPadding = 16f
                    val textModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.a_2.l(modifierRoot, horizontalPadding, 0.0f, 2),
                        0.0f, 14f, 0.0f, 0.0f, 13)
                    composer.startReplaceGroup(-1790777308)
                    // The toggle callback is created once and kept in the slot table. Because the
                    // empty marker is the only condition, the same lambda object is reused on
                    // later recompositions and the clickable modifier does not need to be rebuilt.
                    var toggleExpanded = composer.rememberedValue()
                    val expanded = state as MutableState
                    if (toggleExpanded == empty) {
                        toggleExpanded = ToggleLambda(19, expanded)
                        composer.updateRememberedValue(toggleExpanded)
                    }
                    val onToggle = toggleExpanded as Callback0
                    composer.end(false)
                    val clickableText = androidx.compose.foundation.a_2.e(7, textModifier, onToggle, null, false)
                    val textStyle = Typography.bodyLarge
                    // While collapsed the text is capped at 4 lines. Expanded, Int.MAX_VALUE lifts
                    // the limit.
                    val maxLines = if (expanded.getValue() as Boolean) Int.MAX_VALUE else 4
                    val text = payload as String
                    Texts.text(text, clickableText, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, maxLines, 0,
                        null, textStyle, composer, 0, 1572912, 55292)
                    // The "more" link shows only while collapsed and only for text longer than 180
                    // characters. It is decided by length, not by whether 4 lines actually
                    // overflow, so short text that still wraps past 4 lines gets no link.
                    if (!(expanded.getValue() as Boolean) && text.length > 180) {
                        val moreLabel = Res.string(2131690235, composer)
                        val moreModifier = androidx.compose.foundation.layout.a_2.l(modifierRoot, horizontalPadding, 0.0f, 2)
                        composer.startReplaceGroup(-1790767361)
                        var toggleFromLink = composer.rememberedValue()
                        if (toggleFromLink == empty) {
                            // This is a separate toggle instance with its own group key from the
                            // one on the text itself, so each of the two slots remembers its own
                            // callback.
                            toggleFromLink = ToggleLambda(20, expanded)
                            composer.updateRememberedValue(toggleFromLink)
                        }
                        val onMore = toggleFromLink as Callback0
                        composer.end(false)
                        Texts.text(moreLabel, androidx.compose.foundation.a_2.e(7, moreModifier, onMore, null, false),
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            Style.copy(Typography.labelLarge, AppColors.accent(), 0L, null, null, 0L, 0, 0L, null, null,
                                16777214),
                            composer, 0, 0, 65532)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            1 -> { // storage usage summary with a usage bar
                val composer = composer as Composer
                if ((((changed as Number).toInt() and 17) != 16) || !composer.getSkipping()) {
                    val root = EmptyModifier.INSTANCE
                    val modifier = androidx.compose.foundation.layout.a_2.n(root, 0.0f, 4f, 0.0f, 0.0f, 13)
                    val columnMeasurePolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentLocalMap()
                    val materializeModifier = Materializer.materialize(composer, modifier)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    Updaters.set(composer, setMeasurePolicy, columnMeasurePolicy)
                    val setLocalMap = NodeOps.setLocalMap
                    Updaters.set(composer, setLocalMap, currentCompositionLocalMap)
                    val setCompositeKeyHash = NodeOps.setCompositeKeyHash
                    // The same key-hash rule applies to each nested node: it is rewritten on
                    // insert or when the remembered key differs.
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        Helpers.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash,
                            setCompositeKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    Updaters.set(composer, setModifier, materializeModifier)
                    // Fill factor 1.0 gives full width. With spaceBetween, the used summary sits
                    // at the left and the free size at the right.
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                    val rowMeasurePolicy = Rows.measurePolicy(Arrangements.spaceBetween, Alignments.top, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentLocalMap()
                    val rowMaterialized = Materializer.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, setMeasurePolicy, rowMeasurePolicy)
                    Updaters.set(composer, setLocalMap, rowLocalMap)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        Helpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    Updaters.set(composer, setModifier, rowMaterialized)
                    val storage = payload as StorageInfo
                    val context = state as Context
                    val usedBytes = storage.usedBytes
                    // Example: 1.2 GB used with the label "Internal" gives "1.2 GB · Internal".
                    // formatShortFileSize follows the locale and unit rules of the context.
                    val summary = Helpers.builderOf(Formatter.formatShortFileSize(context, usedBytes), " \u00b7 ")
                        .append(storage.label).toString()
                    val summarySize = Units.sp(12)
                    val textColor = StorageColors.text
                    Texts.text(summary, null, textColor, summarySize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3456, 0, 131058)
                    val freeSize = Formatter.formatShortFileSize(context, storage.freeBytes)
                    Texts.text(freeSize, null, textColor, Units.sp(12), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3456, 0, 131058)
                    // This closes only the inner row. The column stays open for the usage bar.
                    composer.end(true)
                    val totalBytes = storage.totalBytes
                    // If total is zero or negative, the fraction is 0 and there is no division by
                    // zero. Otherwise it is clamped to 0..1, so if used is larger than total the
                    // bar is full rather than overflowing. Example: 30 of 120 bytes gives 0.25.
                    val fraction = if (totalBytes > 0L) Ranges.coerceIn(usedBytes.toFloat() / totalBytes, 0.0f, 1.0f) else 0.0f
                    val barHeight = 6f
                    val trackModifier = androidx.compose.foundation.a_2.b(
                        Drawing.clip(
                            androidx.compose.foundation.layout.c_2.f(
                                androidx.compose.foundation.layout.c_2.d(
                                    androidx.compose.foundation.layout.a_2.n(root, 0.0f, barHeight, 0.0f, 0.0f, 13),
                                    1.0f),
                                barHeight),
                            Corners.rounded(3f)),
                        Paints.color(536870911), rectangle)
                    val boxMeasurePolicy = Boxes.measurePolicy(Alignments.topStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentLocalMap()
                    val boxMaterialized = Materializer.materialize(composer, trackModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, setMeasurePolicy, boxMeasurePolicy)
                    Updaters.set(composer, setLocalMap, boxLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        Helpers.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    Updaters.set(composer, setModifier, boxMaterialized)
                    Boxes.box(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.d(root, Ranges.coerceAtLeast(fraction, 0.02f))
                                .then(androidx.compose.foundation.layout.c_2.b),
                            StorageColors.bar, rectangle),
                        composer, 0)
                    // The first end closes the track box. The second closes the outer column
                    // opened at the start of this branch.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            2 -> { // genre chip label
                val composer = composer as Composer
                if ((((changed as Number).toInt() and 17) != 16) || !composer.getSkipping()) {
                    val genre = payload as Genre
                    Texts.text(
                        StringUtils.replace(genre.name, '_', ' '), null,
                        if (((state as MutableState).getValue() as FilterState).selectedGenre == genre)
                            AppColors.accent() else AppColors.muted,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            3 -> { // renewal plan card
                val composer = composer as Composer
                if ((((changed as Number).toInt() and 17) != 16) || !composer.getSkipping()) {
                    composer.startReplaceGroup(-641500879)
                    var focus = composer.rememberedValue()
                    // The select callback is remembered once, keyed only on the empty marker. A
                    // later change to the state instance behind it does not replace the first
                    // callback.
                    if (focus == empty) {
                        focus = RenewLambda(13, state as MutableState)
                        composer.updateRememberedValue(focus)
                    }
                    val item = focus as Callback0
                    composer.end(false)
                    val modifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.a_2.l(modifierRoot, 16f, 0.0f, 2), 0.0f, 12f, 0.0f, 0.0f, 13)
                    RenewCards.card(payload as RenewPlan, item, modifier, composer, 432)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            4 -> { // player time readout
                val composer = composer as Composer
                if ((((changed as Number).toInt() and 17) != 16) || !composer.getSkipping()) {
                    val progress = payload as Progress
                    Texts.text(
                        Concat.join3(
                            android.support.v4.media.session.b_2.G0(
                                ((state as MutableState).getValue() as Number).toLong()),
                            " / ",
                            android.support.v4.media.session.b_2.G0(progress.durationMs)),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        Style.copy(Typography.bodyMedium, ColorValues.light, Units.sp(12), null,
                            null, 0L, 0, 0L, null, null, 16777212),
                        composer, 0, 0, 65534)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            5 -> { // current program overlay
                val composer = composer as Composer
                if ((((changed as Number).toInt() and 17) != 16) || !composer.getSkipping()) {
                    val program = payload as Program?
                    if (program != null) {
                        val positionMs = state as MutableState
                        android.support.v4.media.session.b_2.W(
                            program.progressAt(PlayerClock.currentTime(positionMs)), null, 0L, 4,
                            Paints.color(1090519039), composer, 27648, 6)
                        val root = EmptyModifier.INSTANCE
                        val align = androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.c_2.d(root, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13)
                        val rowMeasurePolicy = Rows.measurePolicy(Arrangements.spaceBetween, Alignments.top, composer, 6)
                        val currentCompositeKeyHash2 = composer.compoundKeyHash
                        val currentCompositionLocalMap = composer.currentLocalMap()
                        val materializeModifier3 = Materializer.materialize(composer, align)
                        val factory = NodeOps.factory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(composer, NodeOps.setMeasurePolicy, rowMeasurePolicy)
                        Updaters.set(composer, NodeOps.setLocalMap, currentCompositionLocalMap)
                        val setCompositeKeyHash = NodeOps.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash2) {
                            Helpers.updateCompositeKeyHash(currentCompositeKeyHash2, composer, currentCompositeKeyHash2,
                                setCompositeKeyHash)
                        }
                        Updaters.set(composer, NodeOps.setModifier, materializeModifier3)
                        val now = PlayerClock.currentTime(positionMs)
                        val stringResource2 = Res.stringWithArgs(2131690234,
                            arrayOf<Any>(Ranges.coerceLongAtLeast((program.endTime - now) / 60, 0L)), composer)
                        val bodyMedium4 = Typography.bodyMedium
                        val textColor = ColorValues.light
                        Texts.text(stringResource2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null,
                            Style.copy(bodyMedium4, textColor, 0L, null,
                                null, 0L, 0, 0L, null, null, 16777214), composer, 0, 0, 65534)
                        // The title reuses the same copied style as the remaining-time text.
                        val titleStyle = Style.copy(bodyMedium4, textColor, 0L, null,
                            null, 0L, 0, 0L, null, null, 16777214)
                        val modifier2 = androidx.compose.foundation.layout.a_2.n(root, 16f, 0.0f,
                            0.0f, 0.0f, 14)
                        Texts.text(program.title, modifier2, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1,
                            0, null, titleStyle, composer, 48, 3120, 55292)
                        composer.end(true)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            6 -> { // setting row with a switch
                val scope = lazyItem as RowScope
                val composer = composer as Composer
                val intValue = (changed as Number).toInt()
                // This uses the same scope-aware skip check as the channel row: ask whether the
                // scope changed when the caller has not said, then skip only when the masked value
                // is 18.
                if ((((if ((6 and intValue) == 0) intValue or (if (composer.changed(scope)) 4 else 2) else intValue) and 0x13) != 18) ||
                    !composer.getSkipping()) {
                    // The title and description column takes all space left in the row, so the
                    // switch is pushed to the trailing edge.
                    val modifier = scope.weight(modifierRoot, 1.0f, true)
                    val columnMeasurePolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val currentCompositeKeyHash3 = composer.compoundKeyHash
                    val currentCompositionLocalMap2 = composer.currentLocalMap()
                    val materializeModifier4 = Materializer.materialize(composer, modifier)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, NodeOps.setMeasurePolicy, columnMeasurePolicy)
                    Updaters.set(composer, NodeOps.setLocalMap, currentCompositionLocalMap2)
                    val setCompositeKeyHash = NodeOps.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash3) {
                        Helpers.updateCompositeKeyHash(currentCompositeKeyHash3, composer, currentCompositeKeyHash3,
                            setCompositeKeyHash)
                    }
                    Updaters.set(composer, NodeOps.setModifier, materializeModifier4)
                    Texts.text(Res.string(2131690487, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null,
                        Style.copy(Typography.titleMedium, 0L, Units.sp(15), null, null, 0L, 0, 0L, null, null,
                            16777213),
                        composer, 0, 0, 65534)
                    val stringResource1 = Res.string(2131690488, composer)
                    val bodyMedium3 = Typography.bodyMedium
                    val float3 = Units.sp(12)
                    Texts.text(stringResource1, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        Style.copy(bodyMedium3, Typography.secondaryText, float3,
                            null, null, 0L, 0, 0L, null, null, 16777212), composer, 0, 0, 65534)
                    // This closes the text column before the switch is added as a sibling inside
                    // the row.
                    composer.end(true)
                    val dataVisible = (state as MutableState).getValue() as Boolean
                    composer.startReplaceGroup(1575795775)
                    val settings = payload as SettingsModel
                    // The setting callback is rebuilt when a different settings instance arrives,
                    // so the switch never writes to a model it no longer belongs to.
                    val settingsChanged = composer.changedInstance(settings)
                    var remember5 = composer.rememberedValue()
                    if (settingsChanged || remember5 == empty) {
                        remember5 = SettingCallback(settings, 0)
                        composer.updateRememberedValue(remember5)
                    }
                    val element = remember5 as Callback1
                    composer.end(false)
                    Switches.toggle(dataVisible, element, null, false, null,
                        Res.switchColors(ColorValues.light, AppColors.accent(), 1.0f, composer, 1016), composer, 0, 28)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            7 -> { // player screen chrome
                val details = lazyItem as PlayerScope
                val composer = composer as Composer
                val intValue = (changed as Number).toInt()
                // The merged changed value is passed on to the chrome below, shifted by 6 and
                // masked with 0x380, so the child can skip based on whether the player scope
                // changed.
                val changed = if ((intValue and 6) == 0) intValue or (if (composer.changed(details)) 4 else 2) else intValue
                if (((changed and 0x13) != 18) || !composer.getSkipping()) {
                    composer.startReplaceableGroup(1890788296)
                    val savedStateRegistryOwner = payload as StoreOwner
                    val uiStateRegistry = ViewModelOwners.current(savedStateRegistryOwner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // An owner that supplies defaults passes its own creation extras to the view
                    // model factory. Any other owner gets the empty extras.
                    val defaultsClass = if (savedStateRegistryOwner is androidx.lifecycle.j_2)
                        savedStateRegistryOwner.defaults.extras() else ExtrasDefaults.EMPTY
                    val viewModel5 = ViewModels.get(PlayerViewModel::class.java, savedStateRegistryOwner, null,
                        uiStateRegistry, defaultsClass, composer)
                    // Both replaceable groups opened for the view model lookup are closed here, in
                    // reverse order of opening.
                    composer.end(false)
                    composer.end(false)
                    val viewModel6 = viewModel5 as PlayerViewModel
                    composer.startReplaceGroup(-850251922)
                    val navigator = state as Navigator
                    val helpersHashCode7 = composer.changedInstance(navigator)
                    var openTrailer = composer.rememberedValue()
                    // Each navigation callback is recreated when the navigator instance changes.
                    // The later callbacks use restartChanged, which closes the previous group and
                    // opens the next with its own key, so every callback keeps a separate slot.
                    if (helpersHashCode7 || openTrailer == empty) {
                        openTrailer = NavLambda(navigator, 13)
                        composer.updateRememberedValue(openTrailer)
                    }
                    val selectCategory = openTrailer as Callback0
                    val goToDetails = GroupHelpers.restartChanged(composer, false, -850250112, navigator)
                    var actionSecondary = composer.rememberedValue()
                    if (goToDetails || actionSecondary == empty) {
                        actionSecondary = NavLambda(navigator, 16)
                        composer.updateRememberedValue(actionSecondary)
                    }
                    val selectChannel = actionSecondary as Callback0
                    val focusVersion = GroupHelpers.restartChanged(composer, false, -850247620, navigator)
                    var restartTrailer = composer.rememberedValue()
                    if (focusVersion || restartTrailer == empty) {
                        restartTrailer = NavLambda(navigator, 17)
                        composer.updateRememberedValue(restartTrailer)
                    }
                    val togglePlayPause = restartTrailer as Callback0
                    val seekTrailerBy = GroupHelpers.restartChanged(composer, false, -850245512, navigator)
                    var seekTrailerTo = composer.rememberedValue()
                    if (seekTrailerBy || seekTrailerTo == empty) {
                        seekTrailerTo = NavLambda(navigator, 18)
                        composer.updateRememberedValue(seekTrailerTo)
                    }
                    val completeSeek = seekTrailerTo as Callback0
                    val faultProgram = GroupHelpers.restartChanged(composer, false, -850243297, navigator)
                    var scrubToPreviousProgram = composer.rememberedValue()
                    if (faultProgram || scrubToPreviousProgram == empty) {
                        scrubToPreviousProgram = NavLambda(navigator, 19)
                        composer.updateRememberedValue(scrubToPreviousProgram)
                    }
                    val scrubToNextProgram = scrubToPreviousProgram as Callback0
                    val setSubtitle = GroupHelpers.restartChanged(composer, false, -850240898, navigator)
                    var selectSubtitle = composer.rememberedValue()
                    if (setSubtitle || selectSubtitle == empty) {
                        selectSubtitle = NavLambda(navigator, 20)
                        composer.updateRememberedValue(selectSubtitle)
                    }
                    val selectSubtitleLanguage = selectSubtitle as Callback0
                    val setReminders = GroupHelpers.restartChanged(composer, false, -850238648, navigator)
                    var setOverlayVisible = composer.rememberedValue()
                    if (setReminders || setOverlayVisible == empty) {
                        // The overlay, volume and scale handlers take an argument, so they use the
                        // one-argument lambda type. All the others take no argument.
                        setOverlayVisible = NavArgLambda(navigator, 25)
                        composer.updateRememberedValue(setOverlayVisible)
                    }
                    val onOverlayInteraction = setOverlayVisible as Callback1
                    val articlesShown = GroupHelpers.restartChanged(composer, false, -850236061, navigator)
                    var selectLanguage = composer.rememberedValue()
                    if (articlesShown || selectLanguage == empty) {
                        selectLanguage = NavLambda(navigator, 21)
                        composer.updateRememberedValue(selectLanguage)
                    }
                    val selectLanguage2 = selectLanguage as Callback0
                    val notInterestedTvShow = GroupHelpers.restartChanged(composer, false, -850233571, navigator)
                    var notInterestedArticle = composer.rememberedValue()
                    if (notInterestedTvShow || notInterestedArticle == empty) {
                        notInterestedArticle = NavLambda(navigator, 14)
                        composer.updateRememberedValue(notInterestedArticle)
                    }
                    val notInterestedComic = notInterestedArticle as Callback0
                    val setVolume = GroupHelpers.restartChanged(composer, false, -850231161, navigator)
                    var setBrightness = composer.rememberedValue()
                    if (setVolume || setBrightness == empty) {
                        setBrightness = NavArgLambda(navigator, 23)
                        composer.updateRememberedValue(setBrightness)
                    }
                    val onVolumeGestureDelta = setBrightness as Callback1
                    val setScale = GroupHelpers.restartChanged(composer, false, -850228569, navigator)
                    var onScaleGestureDelta = composer.rememberedValue()
                    if (setScale || onScaleGestureDelta == empty) {
                        onScaleGestureDelta = NavArgLambda(navigator, 24)
                        composer.updateRememberedValue(onScaleGestureDelta)
                    }
                    val onScaleGestureDelta2 = onScaleGestureDelta as Callback1
                    val back = GroupHelpers.restartChanged(composer, false, -850226016, navigator)
                    var chromeBack = composer.rememberedValue()
                    if (back || chromeBack == empty) {
                        chromeBack = NavLambda(navigator, 15)
                        composer.updateRememberedValue(chromeBack)
                    }
                    val seekTo = chromeBack as Callback0
                    // This closes the last callback group before the chrome is drawn.
                    composer.end(false)
                    Res.playerChrome(
                        selectCategory, selectChannel, togglePlayPause, completeSeek, scrubToNextProgram,
                        selectSubtitleLanguage, onOverlayInteraction, selectLanguage2, notInterestedComic,
                        onVolumeGestureDelta, onScaleGestureDelta2, seekTo, details, viewModel6,
                        composer, 0, changed shl 6 and 0x380)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            8 -> { // player viewport error/loading gate
                val composer = composer as Composer
                val watchState = (state as MutableState).getValue() as WatchState?
                if (watchState is WatchReady) {
                    composer.startReplaceGroup(655578670)
                    val title = watchState.content
                    val details = payload as WatchScreenState
                    // The primary and secondary indices are read during composition, so changing
                    // either one recomposes the viewport.
                    Viewports.video(title, details.primaryIndex.intValue(), details.secondaryIndex.intValue(), composer, 0)
                    composer.end(false)
                } else if (watchState is WatchError) {
                    composer.startReplaceGroup(655582046)
                    Viewports.error(watchState.error, composer, 0)
                    composer.end(false)
                } else {
                    if (watchState != null) {
                        throw Errors.unexpectedState(655576912, composer, false)
                    }
                    composer.startReplaceGroup(655583532)
                    composer.end(false)
                }
                unit
            }
            9 -> { // player chrome side panel
                val composer = composer as Composer
                val panelState = payload as PanelState?
                if (panelState != null) {
                    SidePanels.infoPanel(panelState, state as Context, composer, 0)
                }
                unit
            }
            10 -> { // player chrome playback tabs
                val composer = composer as Composer
                val panelState = payload as PanelState?
                if (panelState != null) {
                    val subsLabel = Res.string(2131689710, composer)
                    // These two labels are the fixed options offered next to the panel's own
                    // items, and the state holds the index currently selected.
                    val items = Lists.listOf(arrayOf(
                        Res.string(2131689709, composer),
                        Res.string(2131690691, composer)))
                    val height = SidePanels.tabs
                    val selectedSubIndex = (state as IntState).intValue()
                    SidePanels.optionsTab(subsLabel, panelState.items, items, selectedSubIndex, composer, 0)
                }
                unit
            }
            11 -> { // player chrome programs tab
                val composer = composer as Composer
                if ((((changed as Number).toInt() and 17) != 16) || !composer.getSkipping()) {
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val rememberBoxMeasurePolicy2 = Boxes.measurePolicy(Alignments.center, false)
                    val currentCompositeKeyHash4 = composer.compoundKeyHash
                    val currentCompositionLocalMap3 = composer.currentLocalMap()
                    val materializeModifier5 = Materializer.materialize(composer, fillMaxSize)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, NodeOps.setMeasurePolicy, rememberBoxMeasurePolicy2)
                    Updaters.set(composer, NodeOps.setLocalMap, currentCompositionLocalMap3)
                    val setCompositeKeyHash = NodeOps.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash4) {
                        Helpers.updateCompositeKeyHash(currentCompositeKeyHash4, composer, currentCompositeKeyHash4,
                            setCompositeKeyHash)
                    }
                    Updaters.set(composer, NodeOps.setModifier, materializeModifier5)
                    // The selected index is read inside the full-size box, so a change to it
                    // recomposes only this tab content.
                    val selectedSubIndex2 = (state as IntState).intValue()
                    ProgramsTab.content(payload as Schedule, selectedSubIndex2, composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            12 -> renderItem(lazyItem, composer, changed)
            else -> { // profile progress dialog
                val composer = composer as Composer
                if ((((changed as Number).toInt() and 17) != 16) || !composer.getSkipping()) {
                    // The dialog background fills the screen and is bound to the given focus
                    // handle, so focus stays inside the dialog while it shows.
                    val focusModifier = androidx.compose.foundation.f_2.a(
                        androidx.compose.ui.focus.a_2.b(
                            androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c,
                                Paints.colorLong(3859221010L), rectangle),
                            payload as FocusHandle),
                        true, null)
                    composer.startReplaceGroup(-195174730)
                    var keyHandler = composer.rememberedValue()
                    if (keyHandler == empty) {
                        // The key filter is one shared instance that is remembered once, so the
                        // key handler modifier does not change between recompositions.
                        keyHandler = KeyFilter.INSTANCE
                        composer.updateRememberedValue(keyHandler)
                    }
                    val onKeyEvent = keyHandler as Callback1
                    composer.end(false)
                    val keyModifier = androidx.compose.ui.input.key.a_2.b(focusModifier, onKeyEvent)
                    val rememberBoxMeasurePolicy3 = Boxes.measurePolicy(Alignments.center, false)
                    val currentCompositeKeyHash5 = composer.compoundKeyHash
                    val currentCompositionLocalMap4 = composer.currentLocalMap()
                    val materializeModifier6 = Materializer.materialize(composer, keyModifier)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    Updaters.set(composer, setMeasurePolicy, rememberBoxMeasurePolicy3)
                    val setLocalMap = NodeOps.setLocalMap
                    Updaters.set(composer, setLocalMap, currentCompositionLocalMap4)
                    val setCompositeKeyHash = NodeOps.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash5) {
                        Helpers.updateCompositeKeyHash(currentCompositeKeyHash5, composer, currentCompositeKeyHash5,
                            setCompositeKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    Updaters.set(composer, setModifier, materializeModifier6)
                    // The card is 560 units wide with its corners rounded at 28. The border uses
                    // the same radius, so its outline follows the clipped edge.
                    val modifier3 = androidx.compose.foundation.layout.c_2.o(modifierRoot, 560f)
                    val cornerRadius = 28f
                    val cardModifier = androidx.compose.foundation.layout.a_2.k(
                        Borders.border(
                            androidx.compose.foundation.a_2.b(Drawing.clip(modifier3, Corners.rounded(cornerRadius)),
                                AppColors.surface, rectangle),
                            1f, AppColors.outline, Corners.rounded(cornerRadius)),
                        44f, 40f)
                    val centerHorizontally = Alignments.centerHorizontally
                    val columnMeasurePolicy = Columns.measurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    val currentCompositeKeyHash6 = composer.compoundKeyHash
                    val currentCompositionLocalMap5 = composer.currentLocalMap()
                    val materializeModifier7 = Materializer.materialize(composer, cardModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, setMeasurePolicy, columnMeasurePolicy)
                    Updaters.set(composer, setLocalMap, currentCompositionLocalMap5)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash6) {
                        Helpers.updateCompositeKeyHash(currentCompositeKeyHash6, composer, currentCompositeKeyHash6,
                            setCompositeKeyHash)
                    }
                    Updaters.set(composer, setModifier, materializeModifier7)
                    val progress = state as ProfileProgress
                    Drawing.logo(progress.profile().imageUrl, progress.profile().name, 110, null, false, composer, 384, 24)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifierRoot, 24f))
                    val title = Res.stringWithArgs(2131690530, arrayOf<Any>(progress.profile().name), composer)
                    val displayFont = AppFonts.display
                    val weight = Weight.strong
                    val titleSize = Units.sp(28)
                    TvText.text(title, null, AppColors.onSurface, titleSize, null, weight, displayFont, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 1772928, 0, 130962)
                    val subtitle = Concat.spacedString(modifierRoot, 10f, composer, 2131690531, composer)
                    val bodyFont = AppFonts.body
                    val subtitleSize = Units.sp(17)
                    TvText.text(subtitle, null, AppColors.muted, subtitleSize, null, null, bodyFont, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 1576320, 0, 130994)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifierRoot, 26f))
                    // If the total is zero, progress is 0 and there is no division by zero.
                    // Example: 3 completed out of 12 gives 0.25.
                    val fraction = if (progress.total() > 0) progress.completed().toFloat() / progress.total() else 0.0f
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f)
                    val barHeight = 8f
                    val barModifier = androidx.compose.foundation.layout.c_2.f(fullWidth, barHeight)
                    val barCorner = 4f
                    val trackModifier = androidx.compose.foundation.a_2.b(
                        Drawing.clip(barModifier, Corners.rounded(barCorner)), Paints.color(536870911), rectangle)
                    val boxMeasurePolicy = Boxes.measurePolicy(Alignments.topStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentLocalMap()
                    val boxMaterialized = Materializer.materialize(composer, trackModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, setMeasurePolicy, boxMeasurePolicy)
                    Updaters.set(composer, setLocalMap, boxLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        Helpers.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    Updaters.set(composer, setModifier, boxMaterialized)
                    Boxes.box(
                        androidx.compose.foundation.a_2.b(
                            Drawing.clip(
                                androidx.compose.foundation.layout.c_2.f(
                                    androidx.compose.foundation.layout.c_2.d(modifierRoot,
                                        Ranges.coerceIn(fraction, 0.04f, 1.0f)),
                                    barHeight),
                                Corners.rounded(barCorner)),
                            AppColors.accent(), rectangle),
                        composer, 0)
                    // These close the bar box, the card column and the full-screen box, in that
                    // order, matching the three nodes opened above.
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
