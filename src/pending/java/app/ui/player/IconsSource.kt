/*
 * Holds a companion of static helpers alongside a partial kotlinx.serialization decoder on the
 * instance side. The composable helpers each open a restart group and build a per-parameter
 * changed bitmask to decide whether to skip. When they do compose, they emit layout nodes through
 * the composer and register a lambda that replays the call with the same arguments. Other
 * companion members build vector icons once into nullable static caches, check indexes and
 * arguments by throwing with built messages, compute padding for ellipsized text lines, choose or
 * synthesize typefaces, make immutable copies and build content keys. On the instance side, typed
 * element reads go to the plain read of the same type, and untyped reads go to decodeValue, whose
 * base version throws. Subclasses supply the integer reads and the interval list that getKey and
 * getContentType look up.
 */
package app.ui.player

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Layout
import android.text.format.DateUtils
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.versionedparcelable.ParcelImpl
import androidx.versionedparcelable.VersionedParcelable
import arrange.Arrangements
import arrange.ColumnPolicies
import arrange.RowPolicies
import arrange.RowScope
import arrange.SpacedArrangement
import arrange.Spacers
import arrange.SpacingAlignment
import basics.DefaultLazyKey
import basics.IntervalList
import basics.PathFactory
import box.BoxMeasurePolicy
import box.BoxRestart
import callbacks.StateSetter
import catalog.ContentRef
import com.telvivik.player.data.servers.ServersState
import components.SectionRestart
import components.SettingRowRestart
import composeutil.NodeUpdates
import controls.Controls
import draw.DrawModifiers
import factories.FactoryProvider
import fonts.FontSpec
import fonts.FontStyle
import fonts.FontSynthesis
import fonts.FontWeight
import fonts.TypefaceFactory
import graphics.Colors
import graphics.Shapes
import graphics.SolidColor
import groups.GroupHelpers
import icons.AppIcons
import injection.ViewModelLookup
import java.util.Collections
import java.util.Locale
import jsonformat.JsonDecoder
import jsonformat.JsonEncoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import lambdas.ComposableLambda
import lambdas.LambdaMemo
import lists.ListContent
import material.TextComposable
import modifiers.FocusModifiers
import modifiers.Scroll
import navigation.ArgumentInfo
import node.NodeOps
import palette.Fonts
import palette.Palette
import paths.PathBuilder
import resources.ScreenKit
import restarts.IndexedRestart
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerDefaults
import runtime.Marker
import runtime.MutableState
import screen.ServersViewModel
import screen.ViewModelAction
import serverlist.MessageShownEffect
import serverlist.ServerPick
import shapes.Corners
import strings.Concat
import text.TextStyle
import theme.Theme
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import ui.ModifierMaterializer
import units.Units
import vector.Close
import vector.MoveTo
import vector.RelativeLineTo
import vector.RelativeVerticalTo
import vector.VectorBuilder
import vector.VectorIcon
import viewmodels.OwnerLookup
import widgets.IconView
import widgets.Label

/**
 * Acts as both the decoder and its own composite decoder. beginStructure and decodeInline return
 * this, so nested structures, inline values and elements are all read from the same object and
 * share whatever position state a subclass keeps.
 */
abstract class IconsSource : Decoder, CompositeDecoder {
    companion object {
        const val FLAG_NONE = 0

        const val MODE_NONE = 0

        const val STATE_NONE = 0

        const val INDEX_NONE = 0

        @JvmField
        var pendingIcon: VectorIcon? = null

        /**
         * Cache for backupIcon: null until the getter is first read, then it holds the built icon,
         * which every later read returns. _deleteIcon, _musicNote, _playArrow, _searchIcon,
         * _starIcon and _autoAwesome follow the same rule for their getters.
         */
        @JvmField
        var _backupIcon: VectorIcon? = null

        @JvmField
        var _deleteIcon: VectorIcon? = null

        @JvmField
        var extraIcon: VectorIcon? = null

        @JvmField
        var otherIcon: VectorIcon? = null

        @JvmField
        var _musicNote: VectorIcon? = null

        @JvmField
        var _playArrow: VectorIcon? = null

        @JvmField
        var _searchIcon: VectorIcon? = null

        @JvmField
        var _starIcon: VectorIcon? = null

        @JvmField
        var spareIcon: VectorIcon? = null

        @JvmField
        var _autoAwesome: VectorIcon? = null

        /**
         * Lays out one focusable, clickable row holding a text label and a trailing icon. The
         * changed argument holds a three-bit slot per parameter, starting at bit 1: text at mask
         * 6, onClick at 0x30, modifier at 0x180, enabled at 0xc00 and height at 0x6000. In
         * defaults, the bit value 8 marks enabled as left at its default.
         */
        @JvmStatic
        fun settingsRow(
            text: String,
            onClick: () -> Unit,
            modifier: Modifier?,
            enabled: Boolean,
            height: Float,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Opens a group that can be recomposed on its own. It must be closed by
            // endRestartGroup below on both the skip path and the compose path, or the composer's
            // group stack is left unbalanced.
            composer.startRestartGroup(762393938)
            var enabledValue = enabled
            var heightValue = height
            var dirty: Int
            // When the caller left the text slot at zero, the composer compares text with its
            // stored value: 4 means it differs and 2 means it is the same. A non-zero slot from
            // the caller is taken as given and nothing is compared.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // onClick is compared by instance. A different lambda object sets 32 even if it would
            // behave the same; the same object sets 16.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            // The modifier slot is set to both bits without comparing anything. Because the skip
            // test below only looks at the low bit of each slot, a new modifier never by itself
            // prevents skipping.
            var dirtyWithDefaults = dirty or 0x180
            val enabledDefault = defaults and 8
            // With enabled left at its default, its slot is forced to both bits as well. 0xd80 is
            // 0x180 plus 0xc00, so building from dirty instead of dirtyWithDefaults loses nothing.
            if (enabledDefault != 0) {
                dirtyWithDefaults = dirty or 0xd80
            } else if ((changed and 0xc00) == 0) {
                dirtyWithDefaults = dirtyWithDefaults or (if (composer.changedBoolean(enabledValue)) 2048 else 1024)
            }
            // height's slot is always forced to both bits, so height never triggers recomposition.
            // This matches the compose path, which overwrites the value.
            val dirtyAll = dirtyWithDefaults or 0x6000
            val resultModifier: Modifier?
            if ((dirtyAll and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                // On a skipped pass, the caller's modifier is kept for the restart lambda.
                resultModifier = modifier
            } else {
                // Every modifier on this path starts from this base value. The modifier parameter
                // itself is not read while composing.
                val base = ModifierCompanion.instance
                if (enabledDefault != 0) {
                    // Applies the default for enabled when the caller omitted it, as flagged by
                    // the defaults bit tested above.
                    enabledValue = true
                }
                // Height is set to 66 here whatever the caller passed, and this is the value the
                // restart lambda replays.
                heightValue = 66f
                // The replace group keeps the remembered focus state in a stable slot. On first
                // composition, rememberedValue returns the empty sentinel, so a state starting at
                // false is created and stored. Later passes get the same state object back, so
                // focus survives recomposition.
                composer.startReplaceGroup(-839413083)
                var focusedState = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                if (focusedState === empty) {
                    focusedState = ComposeRuntime.mutableStateOf(false, Marker.structural)
                    composer.updateRememberedValue(focusedState)
                }
                val focused = focusedState as MutableState<*>
                // Closes the replace group opened just above. Each startReplaceGroup in this file
                // is paired with end(false) before the next sibling group starts.
                composer.end(false)
                val shape = Corners.rounded(14f)
                // Alpha is 0.45 when the row is disabled and 1.0 otherwise. It is applied on top
                // of the modifier built from base and heightValue.
                val sized = DrawModifiers.alpha(
                    androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(base, 1.0f), heightValue),
                    if (!enabledValue) 0.45f else 1.0f
                )
                // The focus callback is created once around the focused state and then reused.
                // This hands the modifier chain the same function object on every pass instead of
                // a new one each time.
                composer.startReplaceGroup(-839405603)
                var focusCallback = composer.rememberedValue()
                if (focusCallback === empty) {
                    focusCallback = StateSetter(14, focused)
                    composer.updateRememberedValue(focusCallback)
                }
                val onFocusChanged = focusCallback as Function1<*, *>
                composer.end(false)
                // The chain is built inside out, each call wrapping the previous result. The sized
                // modifier gets the focus callback, then focusBorder with the current focused
                // value and the 14-radius shape, then a_2.b with the accent color and shape, then
                // focusClickable with onClick and enabled, and last a_2.l with 24 and 0.
                val clickable = androidx.compose.foundation.layout.a_2.l(
                    FocusModifiers.focusClickable(
                        0, composer,
                        androidx.compose.foundation.a_2.b(
                            FocusModifiers.focusBorder(
                                androidx.compose.ui.focus.a_2.c(sized, onFocusChanged),
                                focused.value as Boolean, shape, false, composer
                            ),
                            Palette.accent(), shape
                        ),
                        onClick, enabledValue
                    ),
                    24f, 0.0f, 2
                )
                val rowVertical = Alignments.rowVertical
                // Children are placed in a row with a spacing of 10. rowVertical and the flag 54
                // are passed to rowPolicy unchanged.
                val rowPolicy = RowPolicies.rowPolicy(
                    SpacedArrangement(10f, SpacingAlignment(2, 1)), rowVertical, composer, 54
                )
                // Node emission follows a fixed order. First the key hash and locals are captured
                // and the modifier is materialized. Then a reusable node is started, created when
                // inserting and reused otherwise. Finally the measure policy, locals, key hash and
                // modifier are set. The node stays open for its children until end(true).
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, clickable)
                val factory = NodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.set(composer, NodeOps.setMeasurePolicy, rowPolicy)
                ComposeRuntime.set(composer, NodeOps.setLocals, locals)
                val setKeyHash = NodeOps.setKeyHash
                // The key hash is written only for a newly inserted node or when the remembered
                // hash differs, so ordinary recompositions skip the update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeRuntime.set(composer, NodeOps.setModifier, materialized)
                val family = Fonts.heading
                val weight = FontWeight.labelWeight
                val fontSize = Units.sp(20)
                // (0xe and dirtyAll) copies the text slot bits into Label's first slot unchanged,
                // so Label can skip when the text is unchanged. The remaining masks are constants
                // for the literal arguments.
                Label.text(
                    text, null, Palette.onSurface(), fontSize, null, weight, family, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, (0xe and dirtyAll) or 0x1b0c00, 0, 130962
                )
                val icon = AppIcons.trailingIcon()
                val tint = Palette.onSurface()
                // The trailing icon uses base passed through c_2.l with 22, tinted with the
                // onSurface color fetched just above.
                IconView.icon(icon, null, androidx.compose.foundation.layout.c_2.l(base, 22f), tint, composer, 432)
                // Closes the row node opened by startReusableNode, after both children have been
                // emitted into it.
                composer.end(true)
                // After a composing pass, the restart lambda receives base rather than the
                // caller's modifier.
                resultModifier = base
            }
            // endRestartGroup returns null when there is nothing to restart. Otherwise the scope
            // gets a SettingRowRestart holding text, onClick, the result modifier, the resolved
            // enabled and height values, changed and defaults, so a restart replays with them.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = SettingRowRestart(
                    text, onClick, resultModifier, enabledValue, heightValue, changed, defaults
                )
            }
        }

        /**
         * Builds the servers screen. It resolves the view model, collects its state, message and
         * selected holders, and then lays out a header above a scrolling column. The column shows
         * an updated line, the saved and found server sections, a backup line, any status message,
         * a toggle button and a closing caption.
         */
        @JvmStatic
        fun serversScreen(onBack: () -> Unit, viewModel: ServersViewModel?, composer: Composer, changed: Int) {
            composer.startRestartGroup(1592027255)
            val dirtyBack: Int
            // onBack is compared by instance and sets 4 or 2 in the first slot, unless the caller
            // already filled that slot.
            if ((changed and 6) == 0) {
                dirtyBack = (if (composer.changedInstance(onBack)) 4 else 2) or changed
            } else {
                dirtyBack = changed
            }
            // viewModel's slot is never compared. When unknown it is marked 0x10 (same), so only
            // onBack and bit 0 decide the skip below.
            val dirty = if ((changed and 0x30) == 0) dirtyBack or 0x10 else dirtyBack
            var model: ServersViewModel?
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                model = viewModel
            } else {
                // Default parameter values are computed between startDefaults and endDefaults.
                // This pair must bracket the view model lookup.
                composer.startDefaults()
                val dirtyAfterDefaults: Int
                // If bit 0 of changed is set and the stored defaults are still valid, the defaults
                // block is skipped and the passed viewModel is kept. On both branches the
                // viewModel slot bits (0x70) are cleared from the mask afterwards.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    dirtyAfterDefaults = dirty and 0x70.inv()
                    model = viewModel
                } else {
                    composer.startReplaceableGroup(1890788296)
                    // Without a ViewModelStoreOwner in scope there is no model to look up, so this
                    // throws IllegalStateException instead of continuing.
                    val owner = OwnerLookup.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = FactoryProvider.create(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Owners that have a default factory supply their own creation extras. Other
                    // owners get CreationExtras.Empty.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    val created = ViewModelLookup.viewModel(
                        ServersViewModel::class.java, owner, null, factory, extras, composer
                    )
                    composer.end(false)
                    composer.end(false)
                    // On this branch the viewModel argument is not used. The model always comes
                    // from the owner lookup for the ServersViewModel class.
                    model = created as ServersViewModel
                    dirtyAfterDefaults = dirty and 0x70.inv()
                }
                composer.endDefaults()
                // From here the three collected holders are read through .value. status is cast to
                // ServersState at each read.
                val status = Controls.collectState(model!!.state, composer)
                val message = Controls.collectState(model.message, composer)
                val selected = Controls.collectState(model.selected, composer)
                // One timestamp is taken per composition and used for both relative times, so the
                // updated line and the backup line are measured from the same moment.
                val now = System.currentTimeMillis()
                // lastUpdated is in seconds and is multiplied by 1000 below. Example: lastUpdated
                // 120 and now 300000 ms give 120000 ms, which is 180000 ms earlier. With a minimum
                // resolution of 60000 ms, DateUtils reports this as three minutes ago.
                val lastUpdated: Number? = (status.value as ServersState).lastUpdated
                composer.startReplaceGroup(1850337670)
                var updatedText: String?
                if (lastUpdated == null) {
                    updatedText = null
                } else {
                    // The relative time string becomes the only format argument of this formatted
                    // string.
                    updatedText = ScreenKit.formattedString(
                        2131690618,
                        arrayOf<Any?>(
                            DateUtils.getRelativeTimeSpanString(lastUpdated.toLong() * 1000, now, 60000L).toString()
                        ),
                        composer
                    )
                }
                composer.end(false)
                composer.startReplaceGroup(1850337098)
                // When lastUpdated is null, a fixed string is used instead, so updatedText is
                // never null after this group.
                if (updatedText == null) {
                    updatedText = ScreenKit.string(2131690628, composer)
                }
                composer.end(false)
                val statusGroup: Int
                val statusRes: Int
                // The checks run in order: isUpdating wins over isFailed, and only a state that is
                // neither gets the third text. Each branch also picks its own group key for
                // groupedString.
                if ((status.value as ServersState).isUpdating) {
                    statusGroup = 1850345847
                    statusRes = 2131690653
                } else if ((status.value as ServersState).isFailed) {
                    statusGroup = 1850348128
                    statusRes = 2131690648
                } else {
                    statusGroup = 1850350273
                    statusRes = 2131690647
                }
                // statusText is used only as the subtitle of the found-servers section further
                // down.
                val statusText = GroupHelpers.groupedString(composer, statusGroup, statusRes, composer, false)
                val base = ModifierCompanion.instance
                // The screen column's modifier combines c_2.c with the theme background and a
                // rectangle shape.
                val screenModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.c, Theme.background, Shapes.rectangle
                )
                val top = Arrangements.top
                val columnHorizontal = Alignments.columnHorizontal
                val columnPolicy = ColumnPolicies.columnPolicy(top, columnHorizontal, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, screenModifier)
                val factory = NodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                ComposeRuntime.set(composer, setMeasurePolicy, columnPolicy)
                val setLocals = NodeOps.setLocals
                ComposeRuntime.set(composer, setLocals, locals)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                ComposeRuntime.set(composer, setModifier, materialized)
                // (dirtyAfterDefaults shl 3) and 0x70 moves onBack's slot from bits 1-3 into the
                // header's second slot at bits 4-6. Example: an unchanged onBack (2) becomes 16,
                // so the header also treats its callback as unchanged.
                ScreenKit.header(ScreenKit.string(2131690651, composer), onBack, composer, (dirtyAfterDefaults shl 3) and 0x70)
                // The inner column scrolls vertically using a scroll state remembered by the
                // composer. The result is passed to a_2.j with 16.
                val listModifier = androidx.compose.foundation.layout.a_2.j(
                    Scroll.verticalScroll(base, Scroll.rememberScrollState(composer)), 16f
                )
                // Children of the scrolling column are spaced 12 apart, using the same horizontal
                // alignment as the outer column.
                val listPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(12f), columnHorizontal, composer, 6)
                val listKeyHash = composer.compoundKeyHash
                val listLocals = composer.currentLocals()
                val listMaterialized = ModifierMaterializer.materialize(composer, listModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.set(composer, setMeasurePolicy, listPolicy)
                ComposeRuntime.set(composer, setLocals, listLocals)
                if (composer.inserting || composer.rememberedValue() != listKeyHash) {
                    NodeUpdates.updateKeyHash(listKeyHash, composer, listKeyHash, setKeyHash)
                }
                ComposeRuntime.set(composer, setModifier, listMaterialized)
                // The first line joins a fixed label, a middle-dot separator and updatedText.
                val headerText = Concat.concat3(ScreenKit.string(2131690368, composer), " \u00b7 ", updatedText)
                val bodyStyle = Theme.bodyStyle
                TextComposable.text(
                    headerText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                    composer, 0, 1572864, 65534
                )
                // This replace group wraps both server sections, so their slots stay grouped
                // together whether or not either section is shown.
                composer.startReplaceGroup(339209146)
                // The saved section is shown only when the saved list is non-empty. Its subtitle
                // is a fixed string.
                val noSavedServers = (status.value as ServersState).savedServers.isEmpty()
                val empty = ComposerDefaults.empty
                if (!noSavedServers) {
                    val title = ScreenKit.string(2131690621, composer)
                    val subtitle = ScreenKit.string(2131690650, composer)
                    val servers = (status.value as ServersState).savedServers
                    val selectedValue = selected.value as String?
                    composer.startReplaceGroup(339214650)
                    // The pick callback is rebuilt on first composition or when a different model
                    // instance arrives. ServerPick gets 0 here and 1 for the found list, which is
                    // the only difference between the two callbacks.
                    val modelChanged = composer.changedInstance(model)
                    var pick = composer.rememberedValue()
                    if (modelChanged || pick === empty) {
                        pick = ServerPick(model, 0)
                        composer.updateRememberedValue(pick)
                    }
                    val onPick = pick as Function1<*, *>
                    composer.end(false)
                    serverSection(title, subtitle, servers, selectedValue, onPick, composer, 0)
                }
                // The found section reads status through nextGroupValue under its own key and is
                // shown only when foundServers is non-empty. Its subtitle is the status text
                // chosen above.
                if (!(GroupHelpers.nextGroupValue(composer, false, 339216133, status) as ServersState).foundServers.isEmpty()) {
                    val title = ScreenKit.string(2131690622, composer)
                    val servers = (status.value as ServersState).foundServers
                    val selectedValue = selected.value as String?
                    composer.startReplaceGroup(339220986)
                    val modelChanged = composer.changedInstance(model)
                    var pick = composer.rememberedValue()
                    if (modelChanged || pick === empty) {
                        pick = ServerPick(model, 1)
                        composer.updateRememberedValue(pick)
                    }
                    val onPick = pick as Function1<*, *>
                    composer.end(false)
                    serverSection(title, statusText, servers, selectedValue, onPick, composer, 0)
                }
                composer.end(false)
                // The backup line is a fixed prefix followed, when a backup exists, by a space and
                // a formatted detail.
                val backup = (status.value as ServersState).backup
                val backupText: String?
                if (backup == null) {
                    backupText = null
                } else {
                    val deviceName = backup.deviceName
                    // A blank device name is shown as an em dash. backup.timestamp is in seconds
                    // and is scaled by 1000, just like lastUpdated.
                    backupText = Concat.concatLeading(
                        " ",
                        ScreenKit.formattedString(
                            2131690624,
                            arrayOf<Any?>(
                                if (deviceName.isBlank()) "\u2014" else deviceName,
                                backup.detail,
                                DateUtils.getRelativeTimeSpanString(backup.timestamp * 1000, now, 60000L).toString()
                            ),
                            composer
                        )
                    )
                }
                // With no backup, the suffix is empty and only the prefix is shown.
                val backupSuffix = backupText ?: ""
                val backupLine = Concat.concat(ScreenKit.string(2131690615, composer), backupSuffix)
                val captionStyle = Theme.captionStyle
                // The caption style is copied with Units.sp(12) and Units.sp(18). The same copy is
                // used for the closing caption at the bottom of the column.
                TextComposable.text(
                    backupLine, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle.copy(captionStyle, 0L, Units.sp(12), null, null, 0L, 0, Units.sp(18), null, null, 16646141),
                    composer, 0, 0, 65534
                )
                // A null message renders nothing and launches no effect. Both the text and the
                // effect live inside this one replace group.
                val currentMessage = message.value as screen.StatusMessage?
                composer.startReplaceGroup(339238309)
                if (currentMessage != null) {
                    // Error messages are drawn in Theme.errorColor and all others in
                    // Theme.infoColor, on top of the body style.
                    val messageStyle = TextStyle.copy(
                        bodyStyle, if (currentMessage.isError) Theme.errorColor else Theme.infoColor, 0L, null, null, 0L,
                        0, 0L, null, null, 16777214
                    )
                    TextComposable.text(
                        currentMessage.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        messageStyle, composer, 0, 0, 65534
                    )
                    // MessageShownEffect is rebuilt only on first composition or for a new model
                    // instance. It is handed to launchedEffect together with the current message.
                    composer.startReplaceGroup(1124020718)
                    val modelChanged = composer.changedInstance(model)
                    var effect = composer.rememberedValue()
                    if (modelChanged || effect === empty) {
                        effect = MessageShownEffect(model, null)
                        composer.updateRememberedValue(effect)
                    }
                    val effectBlock = effect as Function2<*, *, *>
                    composer.end(false)
                    ComposeRuntime.launchedEffect(composer, effectBlock, currentMessage)
                }
                composer.end(false)
                val buttonGroup: Int
                val buttonRes: Int
                // The button label depends only on isEnabled, and each branch uses its own group
                // key.
                if ((status.value as ServersState).isEnabled) {
                    buttonGroup = 339247228
                    buttonRes = 2131690635
                } else {
                    buttonGroup = 339248950
                    buttonRes = 2131690616
                }
                val buttonLabel = GroupHelpers.groupedString(composer, buttonGroup, buttonRes, composer, false)
                composer.startReplaceGroup(339250866)
                // The action is rebuilt when the status holder or the model instance changes.
                // changed(status) compares the holder object, not its current value, and the
                // action captures the holder rather than a copy of its state.
                val actionChanged = composer.changed(status) or composer.changedInstance(model)
                var action = composer.rememberedValue()
                if (actionChanged || action === empty) {
                    action = ViewModelAction(model, status, 1)
                    composer.updateRememberedValue(action)
                }
                val onAction = action as Function0<*>
                composer.end(false)
                // The button receives the label, onAction, a modifier from c_2.d and
                // Controls.actionStyle().
                android.support.v4.media.session.b_2.b0(
                    buttonLabel, onAction, androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                    Controls.actionStyle(), 0L, 0.0f, null, composer, 384, 112
                )
                TextComposable.text(
                    ScreenKit.string(2131690630, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null,
                    TextStyle.copy(captionStyle, 0L, Units.sp(12), null, null, 0L, 0, Units.sp(18), null, null, 16646141),
                    composer, 0, 0, 65534
                )
                // The first end(true) closes the scrolling column node and the second closes the
                // screen column node, in reverse order of opening.
                composer.end(true)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda replays the call with the resolved model, so a restarted pass
                // passes it back in as viewModel.
                scope.updateScope = IndexedRestart(changed, 5, onBack, model)
            }
        }

        /**
         * Shows a header row above a bordered card. The header holds the uppercased title, a
         * weighted spacer and the subtitle. The card's content is built from the servers, the
         * selected id and the selection callback.
         */
        @JvmStatic
        fun serverSection(
            title: String,
            subtitle: String,
            servers: List<*>,
            selected: String?,
            onSelect: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            // Uses five slots, laid out as in settingsRow. title, subtitle and selected are
            // compared by value through changed, while servers and onSelect are compared by
            // instance. Example: a new list with the same elements still sets 256 (differs), so
            // the section recomposes.
            composer.startRestartGroup(-1551665530)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(subtitle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(servers)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(selected)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSelect)) 16384 else 8192)
            }
            // This is the same skip test as in settingsRow: bit 0 must be clear and every slot
            // must have its low, unchanged bit set.
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val base = ModifierCompanion.instance
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.columnHorizontal, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, base)
                val factory = NodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                ComposeRuntime.set(composer, setMeasurePolicy, columnPolicy)
                val setLocals = NodeOps.setLocals
                ComposeRuntime.set(composer, setLocals, locals)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                ComposeRuntime.set(composer, setModifier, materialized)
                val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                val side = 4f
                // The header row modifier starts from fullWidth and passes side, 0, side, 8 and 2
                // to a_2.n.
                val headerModifier = androidx.compose.foundation.layout.a_2.n(fullWidth, side, 0.0f, side, 8f, 2)
                val headerVertical = Alignments.headerVertical
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, headerVertical, composer, 48)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocals()
                val rowMaterialized = ModifierMaterializer.materialize(composer, headerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.set(composer, setMeasurePolicy, rowPolicy)
                ComposeRuntime.set(composer, setLocals, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    NodeUpdates.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                ComposeRuntime.set(composer, setModifier, rowMaterialized)
                val rowScope = RowScope.instance
                // Locale.ROOT keeps the uppercasing independent of the device locale. Under a
                // Turkish locale, for example, a lowercase i would otherwise become a dotted
                // capital.
                val upperTitle = title.uppercase(Locale.ROOT)
                val labelStyle = Theme.labelStyle
                val labelSize = Units.sp(11)
                val labelWeight = FontWeight.labelWeight
                val letterSpacing = Units.spDecimal(1.2)
                // The title uses the label style with the accent color, 11 sp, the label weight
                // and 1.2 sp letter spacing.
                TextComposable.text(
                    upperTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle.copy(labelStyle, Palette.accent(), labelSize, labelWeight, null, letterSpacing, 0, 0L, null, null, 16777080),
                    composer, 0, 0, 65534
                )
                // The weighted spacer sits between the title and the subtitle within the same row
                // scope.
                Spacers.spacer(composer, rowScope.weight(base, 1.0f, true))
                val captionStyle = Theme.captionStyle
                val subtitleSize = Units.sp(11)
                // (dirty shr 3) and 0xe moves subtitle's slot from bits 4-6 into the text's first
                // slot. Example: a changed subtitle (32) becomes 4, and an unchanged one (16)
                // becomes 2.
                TextComposable.text(
                    subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    TextStyle.copy(captionStyle, Palette.muted, subtitleSize, null, null, 0L, 0, 0L, null, null, 16777212),
                    composer, (dirty shr 3) and 0xe, 3072, 57342
                )
                composer.end(true)
                val cardModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                val cardColor = Theme.cardColor
                // The card's content lambda is remembered under a fixed key and wraps ListContent
                // over servers, selected and onSelect. The border is 1 wide in Theme.borderColor,
                // and the corners have radius 14.
                Controls.card(
                    cardModifier, Corners.rounded(14f), cardColor, 0L, DrawModifiers.border(1f, Theme.borderColor), 0.0f,
                    LambdaMemo.rememberLambda(-996911724, composer, ListContent(servers, selected, onSelect, 8)),
                    composer, 1597830, 40
                )
                // Closes the section's column node after the header row and the card.
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda replays the call with the same title, subtitle, servers,
                // selected, onSelect and changed.
                scope.updateScope = SectionRestart(title, subtitle, servers, selected, onSelect, changed, 6)
            }
        }

        /**
         * Emits one box node with the given modifier and renders content inside it. The content
         * lambda is called once on each composing pass.
         */
        @JvmStatic
        fun simpleBox(modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(-2105228848)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
            }
            // 18 needs bit 0 clear and both slots holding their unchanged value; any differing
            // slot runs the body.
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val boxPolicy = BoxMeasurePolicy.instance
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = NodeOps.constructor
                // Moves the content slot into bits 7-9 and sets 6 in the low bits. Example:
                // content unchanged (16) becomes 2 after shr 3 and 0xe, and 2 shl 6 is 128. The
                // other terms fall outside 0x380 once shifted, so the result is 128 or 6 = 0x86. A
                // changed content (32) gives 0x106 instead.
                val contentChanged =
                    (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.set(composer, NodeOps.setMeasurePolicy, boxPolicy)
                ComposeRuntime.set(composer, NodeOps.setLocals, locals)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeRuntime.set(composer, NodeOps.setModifier, materialized)
                // (contentChanged shr 6) and 0xe brings the content bits back down to bits 1-3.
                // 0x86 yields 2 (unchanged) and 0x106 yields 4 (changed), and that value is passed
                // to the lambda as its changed argument.
                content.render(composer, (contentChanged shr 6) and 0xe)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda replays the call with the same modifier, content and changed.
                scope.updateScope = BoxRestart(modifier, content, changed, 0)
            }
        }

        /**
         * Returns normally for a JsonEncoder and otherwise throws IllegalStateException naming the
         * actual encoder class. Nothing is returned, so callers must cast the encoder themselves
         * afterwards.
         */
        @JvmStatic
        fun requireJsonEncoder(encoder: Encoder) {
            if ((encoder as? JsonEncoder) == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got "
                        + encoder::class
                )
            }
        }

        /**
         * Applies the same check to decoders, but returns the decoder already typed as JsonDecoder
         * so callers need no extra cast.
         */
        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): JsonDecoder {
            val jsonDecoder: JsonDecoder? = if (decoder is JsonDecoder) decoder else null
            if (jsonDecoder == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got "
                        + decoder::class
                )
            }
            return jsonDecoder
        }

        /**
         * Builds the message for a rejected position index without checking that the index is
         * really bad. A negative index gets the not-negative message, and a negative size throws
         * IllegalArgumentException. Anything else yields the greater-than-size message, even if
         * the index is in range. X0 receives the template and the values.
         */
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, description: String): String {
            if (index < 0) {
                return android.support.v4.media.session.b_2.X0("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException(GroupHelpers.appendNumber(size, "negative size: "))
            }
            return android.support.v4.media.session.b_2.X0(
                "%s (%s) must not be greater than size (%s)", description, index, size
            )
        }

        /**
         * message is the first parameter and is built by the caller before the check, even when
         * expression is true.
         */
        @JvmStatic
        fun checkArgument(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Unlike checkArgument, X0 builds the message from template and value only when the check
         * fails.
         */
        @JvmStatic
        fun checkArgumentWithValue(expression: Boolean, template: String, value: Long) {
            if (!expression) {
                val message = android.support.v4.media.session.b_2.X0(template, value)
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Valid element indexes run from 0 to size - 1. Example: with size 5, indexes 0 to 4 pass,
         * index 5 fails with the less-than-size message, and index -1 fails with the not-negative
         * message.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                // A negative size paired with a non-negative index is reported as
                // IllegalArgumentException rather than IndexOutOfBoundsException.
                if (size < 0) {
                    val sizeMessage = GroupHelpers.appendNumber(size, "negative size: ")
                    throw IllegalArgumentException(sizeMessage)
                }
                message = android.support.v4.media.session.b_2.X0(
                    "%s (%s) must be less than size (%s)", "index", index, size
                )
            } else {
                message = android.support.v4.media.session.b_2.X0("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Throws NullPointerException with the given message when reference is null. The reference
         * is not returned, so callers keep their own non-null cast.
         */
        @JvmStatic
        fun checkNotNull(reference: Any?, message: String) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Position indexes may equal size, one past the last element. Example: with size 3,
         * indexes 0 to 3 pass and 4 fails with the greater-than-size message.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        /**
         * Passes only when 0 <= start <= end <= size. The message reports a bad start first, then
         * a bad end, then the ordering. Example: with size 5, start 2 and end 1 give "end index
         * (1) must not be less than start index (2)", while start 6 gives the start index message.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                val message = if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        android.support.v4.media.session.b_2.X0(
                            "end index (%s) must not be less than start index (%s)", end, start
                        )
                    } else {
                        badPositionIndex(end, size, "end index")
                    }
                } else {
                    badPositionIndex(start, size, "start index")
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        /**
         * Throws IllegalStateException rather than IllegalArgumentException, for checks on an
         * object's state instead of its arguments.
         */
        @JvmStatic
        fun checkState(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        /**
         * Built on first read from three filled paths in a 24 by 24 viewport, stored in
         * _autoAwesome, and returned from the cache on every later read.
         */
        @JvmStatic
        val autoAwesomeIcon: VectorIcon
            get() {
                if (_autoAwesome != null) {
                    return _autoAwesome!!
                } else {
                    val builder = VectorBuilder("Outlined.AutoAwesome", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    // The first path visits (19,9), (20.25,6.25), (23,5), (20.25,3.75), (19,1),
                    // (17.75,3.75), (15,5) and (17.75,6.25), and close() returns it to (19,9).
                    // This spans x 15 to 23 and y 1 to 9.
                    val first = PathBuilder(3).apply {
                        moveTo(19.0f, 9.0f)
                        lineToRelative(1.25f, -2.75f)
                        lineToRelative(2.75f, -1.25f)
                        lineToRelative(-2.75f, -1.25f)
                        lineToRelative(-1.25f, -2.75f)
                        lineToRelative(-1.25f, 2.75f)
                        lineToRelative(-2.75f, 1.25f)
                        lineToRelative(2.75f, 1.25f)
                        close()
                    }
                    VectorBuilder.addPath(builder, first.nodes, 0, SolidColor(Colors.iconFill))
                    // The second path mirrors the first below y 12, visiting (19,15),
                    // (17.75,17.75), (15,19), (17.75,20.25), (19,23), (20.25,20.25), (23,19) and
                    // (20.25,17.75). It spans y 15 to 23.
                    val second = PathBuilder(3).apply {
                        moveTo(19.0f, 15.0f)
                        lineToRelative(-1.25f, 2.75f)
                        lineToRelative(-2.75f, 1.25f)
                        lineToRelative(2.75f, 1.25f)
                        lineToRelative(1.25f, 2.75f)
                        lineToRelative(1.25f, -2.75f)
                        lineToRelative(2.75f, -1.25f)
                        lineToRelative(-2.75f, -1.25f)
                        close()
                    }
                    VectorBuilder.addPath(builder, second.nodes, 0, SolidColor(Colors.iconFill))
                    // The third path has two subpaths. The outer one spans x 1 to 17 and y 4 to 20
                    // around (9,12). The inner one, starting at (9.99,12.99), spans x 5.83 to
                    // 12.17 and y 8.83 to 15.17 inside it.
                    val third = PathBuilder(3).apply {
                        moveTo(11.5f, 9.5f)
                        lineTo(9.0f, 4.0f)
                        lineTo(6.5f, 9.5f)
                        lineTo(1.0f, 12.0f)
                        lineToRelative(5.5f, 2.5f)
                        lineTo(9.0f, 20.0f)
                        lineToRelative(2.5f, -5.5f)
                        lineTo(17.0f, 12.0f)
                        lineTo(11.5f, 9.5f)
                        close()
                        moveTo(9.99f, 12.99f)
                        lineTo(9.0f, 15.17f)
                        lineToRelative(-0.99f, -2.18f)
                        lineTo(5.83f, 12.0f)
                        lineToRelative(2.18f, -0.99f)
                        lineTo(9.0f, 8.83f)
                        lineToRelative(0.99f, 2.18f)
                        lineTo(12.17f, 12.0f)
                        lineTo(9.99f, 12.99f)
                        close()
                    }
                    VectorBuilder.addPath(builder, third.nodes, 0, SolidColor(Colors.iconFill))
                    _autoAwesome = builder.build()
                    return _autoAwesome!!
                }
            }

        /**
         * Built on first read as one path with two subpaths and cached in _backupIcon. The first
         * subpath is a closed outline of curves starting at (19.35,10.04).
         */
        @JvmStatic
        val backupIcon: VectorIcon
            get() {
                if (_backupIcon != null) {
                    return _backupIcon!!
                } else {
                    val builder = VectorBuilder("Filled.Backup", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val vectorPath = PathFactory.startAt(19.35f, 10.04f).apply {
                        curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                        curveTo(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                        curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                        curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                        horizontalLineToRelative(13.0f)
                        curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                        curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                        close()
                        // The second subpath goes (14,13), (14,17), (10,17), (10,13), (7,13),
                        // (12,8), (17,13), (14,13). This is a stem 10 to 14 wide under a head
                        // whose tip is at (12,8).
                        moveTo(14.0f, 13.0f)
                        verticalLineToRelative(4.0f)
                        horizontalLineToRelative(-4.0f)
                        verticalLineToRelative(-4.0f)
                        horizontalLineTo(7.0f)
                        lineToRelative(5.0f, -5.0f)
                        lineToRelative(5.0f, 5.0f)
                        horizontalLineToRelative(-3.0f)
                        close()
                    }
                    VectorBuilder.addPath(builder, vectorPath.nodes, 0, SolidColor(Colors.iconFill))
                    _backupIcon = builder.build()
                    return _backupIcon!!
                }
            }

        /**
         * Built on first read and cached in _deleteIcon. The first subpath spans x 6 to 18 and y 7
         * to 21, with curved corners at the bottom.
         */
        @JvmStatic
        val deleteIcon: VectorIcon
            get() {
                if (_deleteIcon != null) {
                    return _deleteIcon!!
                } else {
                    val builder = VectorBuilder("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val vectorPath = PathFactory.startAt(6.0f, 19.0f).apply {
                        curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        horizontalLineToRelative(8.0f)
                        curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        verticalLineTo(7.0f)
                        horizontalLineTo(6.0f)
                        verticalLineToRelative(12.0f)
                        close()
                        // The second subpath is a bar from x 5 to 19 and y 4 to 6, with a narrower
                        // step up to y 3 between x 9.5 and 14.5.
                        moveTo(19.0f, 4.0f)
                        horizontalLineToRelative(-3.5f)
                        lineToRelative(-1.0f, -1.0f)
                        horizontalLineToRelative(-5.0f)
                        lineToRelative(-1.0f, 1.0f)
                        horizontalLineTo(5.0f)
                        verticalLineToRelative(2.0f)
                        horizontalLineToRelative(14.0f)
                        verticalLineTo(4.0f)
                        close()
                    }
                    VectorBuilder.addPath(builder, vectorPath.nodes, 0, SolidColor(Colors.iconFill))
                    _deleteIcon = builder.build()
                    return _deleteIcon!!
                }
            }

        /**
         * Returns the extra left offset for an ellipsized left-to-right line whose text starts
         * left of 0 (lineLeft < 0). Otherwise it returns 0. The visible width is the distance from
         * lineLeft to the ellipsis position plus the width of "…".
         */
        @JvmStatic
        fun ellipsizedLeftPadding(layout: Layout, line: Int, paint: Paint): Float {
            val lineLeft = layout.getLineLeft(line)
            if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0f) {
                val lineStart = layout.getLineStart(line)
                // Example: width 200, lineLeft -30 and an ellipsis at x 150 give an offset of 180.
                // If "…" measures 10, the visible width is 190. A non-centered line returns (200 -
                // 190) + 30 = 40, and a centered line returns 5 + 30 = 35.
                val ellipsisOffset = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
                val ellipsizedWidth = paint.measureText("\u2026") + ellipsisOffset
                val alignment = layout.getParagraphAlignment(line)
                val offset: Float
                val shift: Float
                // Any alignment other than ALIGN_CENTER, including ALIGN_NORMAL and
                // ALIGN_OPPOSITE, takes the second branch.
                if (alignment == Layout.Alignment.ALIGN_CENTER) {
                    offset = Math.abs(lineLeft)
                    shift = (layout.width - ellipsizedWidth) / 2.0f
                } else {
                    offset = Math.abs(lineLeft)
                    shift = layout.width - ellipsizedWidth
                }
                return shift + offset
            }
            return 0.0f
        }

        /**
         * Mirrors ellipsizedLeftPadding for right-to-left lines that extend past the layout width.
         * The result is zero or negative. Lines that are not ellipsized, are left-to-right, or fit
         * within the width return 0.
         */
        @JvmStatic
        fun ellipsizedRightPadding(layout: Layout, line: Int, paint: Paint): Float {
            if (layout.getEllipsisCount(line) > 0) {
                val paragraphDirection = layout.getParagraphDirection(line)
                if (paragraphDirection == -1 && layout.width < layout.getLineRight(line)) {
                    val lineStart = layout.getLineStart(line)
                    val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
                    // Example: width 200, lineRight 230 and an ellipsis at x 50 give an offset of
                    // 180, and with "…" measuring 10 the visible width is 190. overflow is -30, so
                    // a non-centered line returns -30 - 10 = -40 and a centered one returns -30 -
                    // 5 = -35.
                    val ellipsisOffset = layout.getLineRight(line) - primaryHorizontal
                    val ellipsizedWidth = paint.measureText("\u2026") + ellipsisOffset
                    val alignment = layout.getParagraphAlignment(line)
                    val overflow: Float
                    val shift: Float
                    if (alignment == Layout.Alignment.ALIGN_CENTER) {
                        overflow = layout.width - layout.getLineRight(line)
                        shift = (layout.width - ellipsizedWidth) / 2.0f
                    } else {
                        overflow = layout.width - layout.getLineRight(line)
                        shift = layout.width - ellipsizedWidth
                    }
                    return overflow - shift
                }
            }
            return 0.0f
        }

        /**
         * Built on first read and cached in _musicNote. A stem at x 12 runs down from y 3 into a
         * round head drawn with two reflective curves. A block at the top spans x 12 to 18 and y 3
         * to 7.
         */
        @JvmStatic
        val musicNoteIcon: VectorIcon
            get() {
                if (_musicNote != null) {
                    return _musicNote!!
                } else {
                    val builder = VectorBuilder("Filled.MusicNote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val m = PathBuilder(3).apply {
                        moveTo(12.0f, 3.0f)
                        verticalLineToRelative(10.55f)
                        curveToRelative(-0.59f, -0.34f, -1.27f, -0.55f, -2.0f, -0.55f)
                        curveToRelative(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
                        reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
                        reflectiveCurveToRelative(4.0f, -1.79f, 4.0f, -4.0f)
                        verticalLineTo(7.0f)
                        horizontalLineToRelative(4.0f)
                        verticalLineTo(3.0f)
                        horizontalLineToRelative(-6.0f)
                        close()
                    }
                    VectorBuilder.addPath(builder, m.nodes, 0, SolidColor(Colors.iconFill))
                    _musicNote = builder.build()
                    return _musicNote!!
                }
            }

        /**
         * Built on first read from a node list rather than a PathBuilder and cached in _playArrow.
         * MoveTo(8,5), then 14 down to (8,19), then (11,-7) to (19,12), and Close gives a
         * triangle. The 32 is only the list's initial capacity.
         */
        @JvmStatic
        val playArrowIcon: VectorIcon
            get() {
                if (_playArrow != null) {
                    return _playArrow!!
                } else {
                    val builder = VectorBuilder("Filled.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val pathData = ArrayList<Any>(32)
                    pathData.add(MoveTo(8.0f, 5.0f))
                    pathData.add(RelativeVerticalTo(14.0f))
                    pathData.add(RelativeLineTo(11.0f, -7.0f))
                    pathData.add(Close.instance)
                    VectorBuilder.addPath(builder, pathData, 0, SolidColor(Colors.iconFill))
                    _playArrow = builder.build()
                    return _playArrow!!
                }
            }

        /**
         * Built on first read and cached in _searchIcon. The outer subpath traces a ring around
         * (9.5,9.5) with a handle running toward (20.49,19). The second subpath traces the inner
         * edge, with radius 4.5.
         */
        @JvmStatic
        val searchIcon: VectorIcon
            get() {
                if (_searchIcon != null) {
                    return _searchIcon!!
                } else {
                    val builder = VectorBuilder("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val m = PathBuilder(3).apply {
                        moveTo(15.5f, 14.0f)
                        horizontalLineToRelative(-0.79f)
                        lineToRelative(-0.28f, -0.27f)
                        curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
                        curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
                        reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f)
                        reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f)
                        curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
                        lineToRelative(0.27f, 0.28f)
                        verticalLineToRelative(0.79f)
                        lineToRelative(5.0f, 4.99f)
                        lineTo(20.49f, 19.0f)
                        lineToRelative(-4.99f, -5.0f)
                        close()
                        moveTo(9.5f, 14.0f)
                        curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
                        reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
                        reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
                        reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
                        close()
                    }
                    VectorBuilder.addPath(builder, m.nodes, 0, SolidColor(Colors.iconFill))
                    _searchIcon = builder.build()
                    return _searchIcon!!
                }
            }

        /**
         * Returns the 53-bit significand of a finite double as a long. isFinite rejects NaN and
         * infinities by way of checkArgument, which throws IllegalArgumentException.
         */
        @JvmStatic
        fun significand(value: Double): Long {
            checkArgument("not a normal value", isFinite(value))
            val exponent = Math.getExponent(value)
            // The mask keeps the low 52 mantissa bits. Example: 1.0 has mantissa 0 and exponent 0,
            // so the result is 0x10000000000000 (2^52). 1.5 gives 0x18000000000000, and 0.0 gives
            // 0.
            val bits = java.lang.Double.doubleToRawLongBits(value) and 0xfffffffffffffL
            // Subnormal values carry no implicit leading bit.
            return if (exponent == -1023) bits shl 1 else bits or 0x10000000000000L
        }

        /**
         * Built on first read and cached in _starIcon. A single closed path of ten points, from
         * (12,17.27) round to (5.82,21), spans x 2 to 22 and y 2 to 21.
         */
        @JvmStatic
        val starIcon: VectorIcon
            get() {
                if (_starIcon != null) {
                    return _starIcon!!
                } else {
                    val builder = VectorBuilder("Filled.Star", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val m = PathBuilder(3).apply {
                        moveTo(12.0f, 17.27f)
                        lineTo(18.18f, 21.0f)
                        lineToRelative(-1.64f, -7.03f)
                        lineTo(22.0f, 9.24f)
                        lineToRelative(-7.19f, -0.61f)
                        lineTo(12.0f, 2.0f)
                        lineTo(9.19f, 8.63f)
                        lineTo(2.0f, 9.24f)
                        lineToRelative(5.46f, 4.73f)
                        lineTo(5.82f, 21.0f)
                        close()
                    }
                    VectorBuilder.addPath(builder, m.nodes, 0, SolidColor(Colors.iconFill))
                    _starIcon = builder.build()
                    return _starIcon!!
                }
            }

        /**
         * Returns the versioned parcelable stored in the bundle under the session token key.
         * @return The parcelable contained in the bundle. `null` on failure.
         */
        @JvmStatic
        fun tokenFromBundle(bundle: Bundle): VersionedParcelable? {
            try {
                val tokenBundle = bundle.getParcelable<Bundle?>("android.support.v4.media.session.SESSION_TOKEN2")
                    ?: return null
                // The class loader must be set on the inner bundle before reading from it, so that
                // the ParcelImpl inside can be unparcelled with this class's loader.
                tokenBundle.classLoader = IconsSource::class.java.getClassLoader()
                val parcelable = tokenBundle.getParcelable<Parcelable?>("a")
                if (parcelable !is ParcelImpl) {
                    // This IllegalArgumentException is a RuntimeException and is caught below, so
                    // a wrong parcel type also ends as null rather than escaping.
                    throw IllegalArgumentException("Invalid parcel")
                }
                return parcelable.versionedParcel
            } catch (e: RuntimeException) {
                return null
            }
        }

        /**
         * Math.getExponent returns 1024 for NaN and both infinities and at most 1023 for any other
         * double, so only those three values fail. Zero and subnormal values give -1023 and pass.
         */
        @JvmStatic
        fun isFinite(value: Double): Boolean {
            return Math.getExponent(value) <= 1023
        }

        /**
         * Returns the names of required arguments for which isMissing is true. An argument is
         * required when it is neither nullable nor has a default value. Example: id (non-null, no
         * default) and title (nullable) with isMissing always true give [id].
         */
        @JvmStatic
        fun missingArguments(arguments: Map<*, *>, isMissing: (String) -> Boolean): ArrayList<Any?> {
            val required = LinkedHashMap<Any?, Any?>()
            for (entry in arguments.entries) {
                // A null ArgumentInfo value makes the !! below throw NullPointerException.
                val value = entry.value as ArgumentInfo?
                if (!value!!.isNullable && !value.hasDefaultValue) {
                    // The LinkedHashMap keeps required keys in the iteration order of arguments,
                    // so the result list follows that order too.
                    required[entry.key] = entry.value
                }
            }
            val keys: Iterable<Any?> = required.keys
            val result = ArrayList<Any?>()
            for (key in keys) {
                if (isMissing(key as String)) {
                    result.add(key)
                }
            }
            return result
        }

        @JvmStatic
        fun synthesizeTypeface(
            synthesis: Int,
            typeface: Any?,
            font: FontSpec,
            requestedWeight: FontWeight,
            requestedStyle: Int
        ): Any? {
            // Anything that is not a Typeface, including null, is returned unchanged.
            if (typeface !is Typeface) {
                return typeface
            }
            var style = 1
            val synthesizeWeight: Int
            // Weight is synthesized only when the synthesis flags allow it, the weights differ,
            // the requested weight is at or above boldThreshold, and the font's own weight is
            // below it. A lighter request never triggers synthesis.
            if ((FontSynthesis.matches(synthesis, 1) || FontSynthesis.matches(synthesis, 2)) &&
                font.fontWeight != requestedWeight
            ) {
                val boldThreshold = FontWeight.boldThreshold
                if (requestedWeight.compareTo(boldThreshold) >= 0 && font.fontWeight.weight < boldThreshold.weight) {
                    synthesizeWeight = 1
                } else {
                    synthesizeWeight = 0
                }
            } else {
                synthesizeWeight = 0
            }
            val synthesizeStyle: Int
            // Style is synthesized only when the synthesis flags allow it and the requested style
            // differs from the font's style.
            if ((!FontSynthesis.matches(synthesis, 1) && !FontSynthesis.matches(synthesis, 3)) ||
                FontStyle.matches(requestedStyle, font.fontStyle)
            ) {
                synthesizeStyle = 0
            } else {
                synthesizeStyle = 1
            }
            // When neither is needed, the original typeface object is returned as is.
            if (synthesizeStyle == 0 && synthesizeWeight == 0) {
                return typeface
            }
            val result: Typeface
            // Before API 28, only Typeface style constants are available: NORMAL 0, BOLD 1, ITALIC
            // 2 and BOLD_ITALIC 3. style starts at 1 (BOLD) and stays there when only the weight
            // is synthesized.
            if (Build.VERSION.SDK_INT < 28) {
                val italic: Int
                if (synthesizeStyle != 0 && FontStyle.matches(requestedStyle, 1)) {
                    italic = 1
                } else {
                    italic = 0
                }
                // Example: italic synthesized together with weight gives 3 (BOLD_ITALIC), and
                // italic alone gives 2. A style change without italic and without weight gives 0
                // (NORMAL).
                if (italic != 0 && synthesizeWeight != 0) {
                    style = 3
                } else if (synthesizeWeight == 0) {
                    style = if (italic != 0) 2 else 0
                }
                result = Typeface.create(typeface, style)
            } else {
                // From API 28 on, the exact weight is used: the requested weight when synthesized,
                // else the font's own. Italic comes from the requested style when style is
                // synthesized, else from the font's style.
                val weight = if (synthesizeWeight != 0) requestedWeight.weight else font.fontWeight.weight
                val italic = if (synthesizeStyle != 0) {
                    FontStyle.matches(requestedStyle, 1)
                } else {
                    FontStyle.matches(font.fontStyle, 1)
                }
                result = TypefaceFactory.instance.create(typeface, weight, italic)
            }
            return result
        }

        /**
         * Sizes 0 and 1 get the smallest immutable forms. Larger lists are copied before being
         * wrapped, so later changes to the input list do not show through the result.
         */
        @JvmStatic
        fun toImmutableList(list: ArrayList<*>): List<*> {
            val size = list.size
            return if (size != 0) {
                if (size != 1) {
                    Collections.unmodifiableList(ArrayList<Any?>(list))
                } else {
                    Collections.singletonList(list.first())
                }
            } else {
                emptyList<Any?>()
            }
        }

        /**
         * Uses the same scheme as toImmutableList. The copy goes into a LinkedHashMap, so the
         * result keeps the input map's iteration order.
         */
        @JvmStatic
        fun toImmutableMap(map: Map<*, *>): Map<*, *> {
            val size = map.size
            val result: Map<*, *>
            if (size != 0) {
                if (size != 1) {
                    result = Collections.unmodifiableMap(LinkedHashMap<Any?, Any?>(map))
                } else {
                    val entry = map.entries.first()
                    result = Collections.singletonMap(entry.key, entry.value)
                }
            } else {
                result = emptyMap<Any?, Any?>()
            }
            return result
        }

        /**
         * Example: with ownerId 7 and itemId 42, "VOD" gives "7:vod:42", "SERIES" gives
         * "7:series:42", and any other type gives "7:42". The comparison is case-sensitive, so
         * "vod" takes the last branch.
         */
        @JvmStatic
        fun contentKey(ref: ContentRef, type: String): String {
            val isVod = type == "VOD"
            val itemId = ref.itemId
            val ownerId = ref.ownerId
            return if (isVod) {
                "$ownerId:vod:$itemId"
            } else if (type == "SERIES") {
                "$ownerId:series:$itemId"
            } else {
                "$ownerId:$itemId"
            }
        }
    }

    /**
     * This and the other untyped reads return decodeValue(), whose Nothing type fits any return
     * type. A subclass must override either the read itself or decodeValue.
     */
    override fun decodeString(): String {
        return decodeValue()
    }

    override fun decodeFloat(): Float {
        return decodeValue()
    }

    /**
     * Like the other element reads, this ignores descriptor and index and reads the next value of
     * that type.
     */
    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short {
        return decodeShort()
    }

    override fun decodeDouble(): Double {
        return decodeValue()
    }

    /**
     * Throws SerializationException naming the runtime class. It is the fallback for every read
     * that a subclass does not override.
     */
    open fun decodeValue(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * Finds the interval that contains index and calls its type function with the index relative
     * to that interval. Example: with intervals starting at 0 and 10, index 13 falls in the second
     * one and calls it with 3.
     */
    open fun getContentType(index: Int): Any? {
        val interval = getIntervals().get(index)
        val localIndex = index - interval.startIndex
        return interval.value.type.invoke(localIndex)
    }

    /**
     * Uses the interval's key function with the relative index when it exists and returns
     * non-null. Otherwise it falls back to DefaultLazyKey built from the global index. Example:
     * index 13 in an interval starting at 10 with no key gives DefaultLazyKey(13), not
     * DefaultLazyKey(3).
     */
    open fun getKey(index: Int): Any {
        val interval = getIntervals().get(index)
        val localIndex = index - interval.startIndex
        val key = interval.value.key
        var result: Any?
        if (key != null) {
            result = key.invoke(localIndex)
            if (result != null) {
                return result
            }
        }
        result = DefaultLazyKey(index)
        return result
    }

    /**
     * Nested structures are read from this same object, so there is no separate decoder per level.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        return this
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    override fun decodeBoolean(): Boolean {
        return decodeValue()
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return decodeString()
    }

    /**
     * Always reports a present value, so this base never reads a value as null.
     */
    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun decodeChar(): Char {
        return decodeValue()
    }

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char {
        return decodeChar()
    }

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        return decodeValue()
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    /**
     * The deserializer reads back through this same decoder.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        return deserializer.deserialize(this)
    }

    /**
     * Nothing needs to be released, because beginStructure allocated nothing.
     */
    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte {
        return decodeByte()
    }

    /**
     * Decodes the element's inline value with this same decoder, since decodeInline returns this.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // The element is decoded when the deserializer's descriptor is nullable, since it then
        // handles null itself, or when a not-null mark is read. Otherwise the result is null.
        // Because decodeNotNullMark returns true in this base, the element is always decoded
        // unless a subclass changes that.
        return if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) null else decodeSerializableValue(deserializer)
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return this
    }

    /**
     * previousValue, descriptor and index are ignored, so every element is decoded fresh through
     * decodeSerializableValue.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        return decodeSerializableValue(deserializer)
    }

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return decodeInt()
    }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return decodeDouble()
    }

    /**
     * Supplies the intervals that getKey and getContentType look up by global index.
     */
    abstract fun getIntervals(): IntervalList

    abstract override fun decodeLong(): Long

    abstract override fun decodeInt(): Int

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short
}
