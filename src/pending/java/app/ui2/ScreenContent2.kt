/*
 * Renders one of twenty-seven small composable bodies, chosen by the index passed at construction,
 * against a shared MutableState holder that the bodies read or hand to their click actions. invoke
 * casts its second argument to the Composer and, in most branches, its third to the changed flags;
 * most bodies first test those flags and skip when nothing changed. Click handlers are built once
 * per call site and stored in the composer's slot through rememberedValue and
 * updateRememberedValue, so later passes reuse the same action object. Layout bodies emit nodes by
 * hand: start a reusable node, create or reuse it, set the measure policy, locals, key hash and
 * modifier, emit the children, then end the node.
 */
package app.ui2

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.announcement.AnnouncementUiState
import app.common.SelectAction
import app.common.StateAction
import app.compose.ChannelHeader
import app.compose.LayoutHelpers
import app.compose.graphics.BorderModifiers
import app.compose.graphics.ClipModifiers
import app.compose.graphics.ColorValue
import app.compose.graphics.Graphics
import app.compose.graphics.Shapes
import app.compose.icons.AppIcons
import app.compose.icons.ExtraIcons
import app.compose.icons.IconComposable
import app.compose.kit.UiKit
import app.compose.layout.Arrangements
import app.compose.layout.BoxLayout
import app.compose.layout.ColumnLayout
import app.compose.layout.RowLayout
import app.compose.node.KeyHashUpdater
import app.compose.node.NodeUpdater
import app.compose.text.FontWeights
import app.compose.text.TextStyleUtils
import app.compose.text.TextStyles
import app.compose.text.Texts
import app.download.DownloadFailed
import app.download.DownloadPaused
import app.download.DownloadRunning
import app.download.DownloadStarting
import app.download.DownloadStatus
import app.favorites.FavoriteState
import app.picker.PickerAction
import app.player.ChannelScreenState
import app.presets.Presets
import app.summary.SummaryRows
import app.theme.Palette
import app.theme.Theme
import app.ui.hide.ChangesState
import app.ui.hide.ChangesUi
import app.ui.hide.PendingAction

/**
 * Composable bodies selected by [index]; each one reads from or writes to [state].
 * Parameters are the scope, the composer and the changed flags.
 */
class ScreenContent2(
    @JvmField val index: Int,
    @JvmField val state: MutableState<*>
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Only branch 22 reads p1, where it carries the icon tint. p2 must be a Composer, or the cast
     * throws. p3 must be a Number in every branch except 23, which never reads it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // The plain Modifier companion serves as the base for the scrollable row and chip height
        // in branch 2 and for the icon size in branch 22.
        val modifier = Modifier
        // This is the last fallback title in branch 5, used when there is no announcement title
        // and notFound is false.
        val empty = ""
        // rememberedValue returns this sentinel for a slot that was never written. Each caching
        // block compares against it by identity to decide whether to build a new action.
        val emptyValue = Composer.Empty
        // This is a local alias of the shared state. Every cached action receives this same
        // object, so the actions and the bodies work on one holder.
        val holder = state
        // The branch is fixed for the life of the instance, because index is a val, so one object
        // renders the same body on every call.
        when (index) {
            0 -> {
                val composer = p2 as Composer
                // Masking p3 with 0x11 keeps its 1 and 16 bits. The body is skipped only when the
                // 16 bit is set, the 1 bit is clear and the composer reports skipping. For p3 = 16
                // the mask gives 16, so skipping may apply. For p3 = 17 the mask gives 17, so the
                // body runs. The same test opens every branch except 22 and 23.
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    // skipToGroupEnd leaves the previously emitted content in place instead of
                    // re-running the body.
                    composer.skipToGroupEnd()
                } else {
                    val label = UiKit.stringResource(2131690235, composer)
                    // The replaceable group gives the cached action its own slot, so the
                    // rememberedValue read next belongs to this call site only.
                    composer.startReplaceableGroup(489409158)
                    var remembered = composer.rememberedValue()
                    // The StateAction is built only while the slot is still Empty. Later passes
                    // reuse the stored object, so the click handler keeps one identity across
                    // recompositions.
                    if (remembered === emptyValue) {
                        remembered = StateAction(8, holder)
                        composer.updateRememberedValue(remembered)
                    }
                    // The cached Any? is cast back to the no-argument function type that is passed
                    // to b_2.K in its fourth position.
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    // Both boolean arguments are the literal false here. Branches 7, 8, 11, 12 and
                    // 14 to 16 compute the second one from the state instead.
                    b_2.K(label, false, false, onClick, null, null, composer, 3072, 54)
                }
            }

            1 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon is fetched anew on every run that is not skipped; only the action
                    // with code 11 is cached.
                    val icon = AppIcons.event()
                    val label = UiKit.stringResource(2131689588, composer)
                    composer.startReplaceableGroup(166639879)
                    var remembered = composer.rememberedValue()
                    if (remembered === emptyValue) {
                        remembered = StateAction(11, holder)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    b_2.R(icon, label, 0L, 0.0f, 0L, onClick, composer, 196608, 28)
                }
            }

            2 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The scroll state is fetched through the composer before any node is started,
                    // so its slot position does not depend on the options emitted below.
                    val rowModifier = LayoutHelpers.scrollable(modifier, LayoutHelpers.rememberScrollState(composer))
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(8f), Alignment.CenterVertically, composer, 6)
                    // The key hash, composition locals and materialized modifier are captured
                    // before startReusableNode. The NodeUpdater calls below apply them to the row
                    // in this order.
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = materializeModifier(composer, rowModifier)
                    val rowFactory = ComposeUiNode.Constructor
                    // Emit the row layout node
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting new content. On
                    // recomposition the existing node at this position is reused, and only its
                    // properties are updated.
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    // Every NodeUpdater.set targets the current node, so the measure policy,
                    // locals, key hash and modifier must be applied between startReusableNode and
                    // endNode.
                    NodeUpdater.set(composer, ComposeUiNode.SetMeasurePolicy, rowPolicy)
                    NodeUpdater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, rowLocals)
                    val rowKeyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is pushed only on insertion or when the remembered hash differs
                    // from the current compound key hash, which avoids a redundant update.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, rowKeyHashSetter)
                    }
                    NodeUpdater.set(composer, ComposeUiNode.SetModifier, rowMaterialized)
                    // This group holds the variable number of chips, keeping the loop's slots
                    // apart from the row node's own properties.
                    composer.startReplaceableGroup(-713341024)
                    // The loop emits one chip per FilterOption entry, in declaration order. An
                    // enum with no entries leaves the row empty.
                    for (option in FilterOption.entries) {
                        // Selection is tested by identity against the holder's value, which is
                        // read again on each iteration. A value that is null or not a FilterOption
                        // makes the cast throw.
                        val selected = option === holder.value as FilterOption
                        // Each chip has a fixed height of 34, which is the base for the rounded
                        // shape below.
                        val heightModifier = androidx.compose.foundation.layout.c_2.f(modifier, 34f)
                        // The radius of 17 is exactly half the chip height of 34.
                        val cornerRadius = 17f
                        // The background colour switches between two ARGB values depending on
                        // whether the chip is selected. It is applied on top of the height
                        // modifier clipped to the rounded shape.
                        val backgroundModifier = androidx.compose.foundation.a_2.b(
                            ClipModifiers.clip(heightModifier, Shapes.rounded(cornerRadius)),
                            Graphics.argb(if (selected) 690136040 else 234881023),
                            Graphics.rectangleShape
                        )
                        val borderWidth = 1f
                        // The border is 1 wide and uses the same rounded shape. Its colour also
                        // switches on selection, and the selected colour is built from a Long
                        // through Graphics.colorOf.
                        val borderModifier = BorderModifiers.border(
                            backgroundModifier,
                            borderWidth,
                            if (selected) Graphics.colorOf(2149753832L) else Graphics.argb(452984831),
                            Shapes.rounded(cornerRadius)
                        )
                        // A separate group per chip keeps each option's cached action in its own
                        // slot within the loop.
                        composer.startReplaceableGroup(1616528437)
                        // The action is rebuilt when the option at this slot changes, so a chip
                        // never keeps the SelectAction of a different option.
                        val optionChanged = composer.changed(option)
                        var remembered = composer.rememberedValue()
                        if (optionChanged || remembered === emptyValue) {
                            // SelectAction receives the option, the shared holder and the code 9.
                            remembered = SelectAction(option, holder, 9)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        composer.endReplaceableGroup()
                        val chipModifier = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.g(borderModifier, null, onClick, 63),
                            14f,
                            0.0f,
                            2
                        )
                        // The chip box uses centre alignment for its single text child.
                        val boxPolicy = BoxLayout.measurePolicy(Alignment.Center, false)
                        val boxKeyHash = composer.compoundKeyHash
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxMaterialized = materializeModifier(composer, chipModifier)
                        val boxFactory = ComposeUiNode.Constructor
                        // Emit the chip's box layout node
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(boxFactory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(composer, ComposeUiNode.SetMeasurePolicy, boxPolicy)
                        NodeUpdater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, boxLocals)
                        val boxKeyHashSetter = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            KeyHashUpdater.update(boxKeyHash, composer, boxKeyHash, boxKeyHashSetter)
                        }
                        NodeUpdater.set(composer, ComposeUiNode.SetModifier, boxMaterialized)
                        // The label comes from the option's own resource id, so the text follows
                        // the entry rather than the loop position.
                        val label = UiKit.stringResource(option.labelRes, composer)
                        val fontSize = TextStyles.size(13)
                        // A selected chip uses bold weight and the highlight colour; an unselected
                        // one uses regular weight and the secondary colour.
                        val weight = if (selected) FontWeights.bold else FontWeights.regular
                        Texts.text(
                            label, null, if (selected) ColorValue.highlight else Colors.secondary, fontSize, null, weight,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131026
                        )
                        // The chip node closes inside the loop, so each startReusableNode for a
                        // chip has its endNode before the next option begins.
                        composer.endNode()
                    }
                    // The chip group closes first and the row node after it, mirroring the order
                    // in which they were opened.
                    composer.endReplaceableGroup()
                    composer.endNode()
                }
            }

            3 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val baseModifier = Modifier
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f),
                        0.0f, 48f, 0.0f, 0.0f, 13
                    )
                    val horizontalAlignment = Alignment.CenterHorizontally
                    // The column places its children from the top and centres them horizontally.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, horizontalAlignment, composer, 48)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = materializeModifier(composer, columnModifier)
                    val columnFactory = ComposeUiNode.Constructor
                    // Emit the column layout node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, ComposeUiNode.SetMeasurePolicy, columnPolicy)
                    NodeUpdater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, columnLocals)
                    val columnKeyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        KeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, columnKeyHashSetter)
                    }
                    // The modifier is set last among the node properties, after the key hash, as
                    // in the row and chip nodes.
                    NodeUpdater.set(composer, ComposeUiNode.SetModifier, columnMaterialized)
                    // A null list and an empty list are treated the same: both choose the second
                    // title and show the hint.
                    val items = holder.value as List<*>?
                    val title: String
                    if (items != null && !items.isEmpty()) {
                        // The two branches open groups with different keys, so a switch between
                        // empty and non-empty content replaces the group instead of updating it in
                        // place.
                        composer.startReplaceableGroup(-713303431)
                        title = UiKit.stringResource(2131689643, composer)
                    } else {
                        composer.startReplaceableGroup(-713305098)
                        title = UiKit.stringResource(2131689644, composer)
                    }
                    composer.endReplaceableGroup()
                    // The title is drawn at size 18 in bold, above the optional hint.
                    Texts.text(
                        title, null, 0L, TextStyles.size(18), null, FontWeights.bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 199680, 0, 131030
                    )
                    // This group wraps the optional hint, so whether the hint is present does not
                    // shift the slots of anything after it.
                    composer.startReplaceableGroup(-713297476)
                    val currentItems = holder.value as List<*>?
                    if (currentItems == null || currentItems.isEmpty()) {
                        // The hint appears only when the list is null or empty, with its own
                        // modifier and the secondary colour at size 14.
                        val hint = UiKit.stringResource(2131689642, composer)
                        val fontSize = TextStyles.size(14)
                        val color = Colors.secondary
                        Texts.text(
                            hint, androidx.compose.foundation.layout.a_2.n(baseModifier, 0.0f, 8f, 0.0f, 0.0f, 13),
                            color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3504, 0, 131056
                        )
                    }
                    composer.endReplaceableGroup()
                    // This closes the column node opened above; the hint group was already closed.
                    composer.endNode()
                }
            }

            4 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The holder must hold a Number. Its Int value fills the single format
                    // argument, so a stored 3.7 would be formatted as 3.
                    val text = UiKit.formattedStringResource(
                        2131689668,
                        arrayOf<Any>((holder.value as Number).toInt()),
                        composer
                    )
                    val fontSize = TextStyles.size(12)
                    val color = Colors.muted
                    Texts.text(
                        text, androidx.compose.foundation.layout.a_2.n(Modifier, 0.0f, 6f, 0.0f, 0.0f, 13), color,
                        fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3504,
                        0, 131056
                    )
                }
            }

            5 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title falls back in two steps. It uses the announcement's title when
                    // both the announcement and its title are non-null. Otherwise it shows the
                    // fixed not-found text if notFound is true, and the empty string if not.
                    val announcement = (holder.value as AnnouncementUiState).announcement
                    val title = announcement?.title
                        ?: if ((holder.value as AnnouncementUiState).notFound) "Event not found" else empty
                    Texts.text(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }

            6 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The text follows reminderSet: true shows the confirmation, and false shows
                    // the prompt to set a reminder.
                    Texts.text(
                        if ((holder.value as AnnouncementUiState).reminderSet) "Reminder set" else "Set reminder",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131070
                    )
                }
            }

            7 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = UiKit.stringResource(2131690183, composer)
                    // Checked is the inverse of the stored Boolean, so a holder value of false
                    // shows the item as checked.
                    val checked = !(holder.value as Boolean)
                    composer.startReplaceableGroup(-1294556077)
                    var remembered = composer.rememberedValue()
                    if (remembered === emptyValue) {
                        // ToggleAction code 9 is cached once per slot, as in branch 0.
                        remembered = ToggleAction(9, holder)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    b_2.K(label, checked, false, onClick, null, null, composer, 3072, 52)
                }
            }

            8 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = UiKit.stringResource(2131689884, composer)
                    // Unlike branch 7, checked mirrors the stored Boolean directly.
                    val checked = holder.value as Boolean
                    composer.startReplaceableGroup(-1294551790)
                    var remembered = composer.rememberedValue()
                    if (remembered === emptyValue) {
                        remembered = ToggleAction(10, holder)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    // This call passes the favorites icon from ComposableSingletons, and its
                    // integer arguments differ from the calls without an icon.
                    b_2.K(label, checked, false, onClick, ComposableSingletons.favoritesIcon, null, composer, 27648, 36)
                }
            }

            9 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1691562771)
                    var remembered = composer.rememberedValue()
                    if (remembered === emptyValue) {
                        // Action code 19 sets this button apart from branch 10, which follows the
                        // same caching pattern with code 20.
                        remembered = ToggleAction(19, holder)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    // The content comes from ButtonContents.primaryContent. Branch 10 differs only
                    // in its action code and in using secondaryContent.
                    UiKit.iconButton(onClick, null, false, null, ButtonContents.primaryContent, composer, 805306374, 510)
                }
            }

            10 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1691558939)
                    var remembered = composer.rememberedValue()
                    if (remembered === emptyValue) {
                        remembered = ToggleAction(20, holder)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    UiKit.iconButton(onClick, null, false, null, ButtonContents.secondaryContent, composer, 805306374, 510)
                }
            }

            11 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = UiKit.stringResource(2131690205, composer)
                    // The item is checked only when the holder holds null; any non-null string
                    // leaves it unchecked.
                    val checked = holder.value as String? == null
                    composer.startReplaceableGroup(-466812938)
                    var remembered = composer.rememberedValue()
                    if (remembered === emptyValue) {
                        // ChoiceAction codes 0 and 1 give branches 11 and 12 distinct actions on
                        // the same holder.
                        remembered = ChoiceAction(0, holder)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    b_2.K(label, checked, false, onClick, null, null, composer, 3072, 52)
                }
            }

            12 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = UiKit.stringResource(2131689884, composer)
                    // The item is checked only when the holder's String equals the marker literal.
                    // Because the comparison uses equality, an equal string built elsewhere also
                    // matches.
                    val checked = holder.value as String? == "__favorites__"
                    composer.startReplaceableGroup(-466808016)
                    var remembered = composer.rememberedValue()
                    if (remembered === emptyValue) {
                        remembered = ChoiceAction(1, holder)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    b_2.K(label, checked, false, onClick, null, null, composer, 3072, 52)
                }
            }

            13 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((holder.value as ChannelScreenState).loading) {
                    b_2.N(UiKit.stringResource(2131689704, composer), null, null, null, null, composer, 48, 28)
                }
            }

            14 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = UiKit.stringResource(2131690253, composer)
                    // Branches 14, 15 and 16 form a set, each checked when the holder's Int is 0,
                    // 1 or 2 respectively. A value of 3 leaves all three unchecked.
                    val checked = (holder.value as Number).toInt() == 0
                    composer.startReplaceableGroup(1062173713)
                    // Here the action is also rebuilt when composer.changed reports a different
                    // holder. Branches 0, 1 and 7 to 12 rebuild only when the slot is Empty.
                    val stateChanged = composer.changed(holder)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered === emptyValue) {
                        remembered = ChoiceAction(4, holder)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    // Each option in the set passes its own icon from OptionIcons together with
                    // its own ChoiceAction code.
                    b_2.K(label, checked, false, onClick, OptionIcons.zeroIcon, null, composer, 24576, 36)
                }
            }

            15 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = UiKit.stringResource(2131691100, composer)
                    val checked = (holder.value as Number).toInt() == 1
                    composer.startReplaceableGroup(1062182705)
                    val stateChanged = composer.changed(holder)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered === emptyValue) {
                        remembered = ChoiceAction(5, holder)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    b_2.K(label, checked, false, onClick, OptionIcons.oneIcon, null, composer, 24576, 36)
                }
            }

            16 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = UiKit.stringResource(2131690233, composer)
                    val checked = (holder.value as Number).toInt() == 2
                    composer.startReplaceableGroup(1062189937)
                    val stateChanged = composer.changed(holder)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered === emptyValue) {
                        remembered = ChoiceAction(6, holder)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    b_2.K(label, checked, false, onClick, OptionIcons.twoIcon, null, composer, 24576, 36)
                }
            }

            17 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val status = holder.value as DownloadStatus
                    // Running and starting statuses share one label. Otherwise paused, failed and
                    // any other status each get their own, with the last acting as the catch-all.
                    // DownloadRunning and DownloadFailed are matched by type, DownloadStarting and
                    // DownloadPaused by equality.
                    val labelRes = if (status !is DownloadRunning && status != DownloadStarting) {
                        if (status == DownloadPaused) 2131691203
                        else if (status is DownloadFailed) 2131691216
                        else 2131691202
                    } else {
                        2131691197
                    }
                    Texts.text(
                        UiKit.stringResource(labelRes, composer), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }

            18 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This row shows the size of the added collection, formatted by
                    // SummaryRows.formatCount next to its label.
                    SummaryRows.row(
                        UiKit.stringResource(2131690095, composer),
                        SummaryRows.formatCount((holder.value as ChangesState).added.size),
                        composer,
                        0
                    )
                }
            }

            19 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This row mirrors branch 18 but counts the removed collection under its own
                    // label.
                    SummaryRows.row(
                        UiKit.stringResource(2131690096, composer),
                        SummaryRows.formatCount((holder.value as ChangesState).removed.size),
                        composer,
                        0
                    )
                }
            }

            20 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SummaryRows.spacing
                    // The label depends on whether the pending action is APPLY; any other value
                    // gets the alternative. The style is Theme.labelStyle copied with the accent
                    // colour from Palette.
                    Texts.text(
                        UiKit.stringResource(
                            if (holder.value as PendingAction == PendingAction.APPLY) 2131689933 else 2131689932,
                            composer
                        ),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyleUtils.copy(Theme.labelStyle, Palette.accent(), 0L, null, null, 0L, 0, 0L, null, null, 16777214),
                        composer, 0, 0, 65534
                    )
                }
            }

            21 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SummaryRows.spacing
                    // The label depends on whether the pending action is DISCARD; any other value
                    // gets the alternative. The style is Theme.labelStyle copied with
                    // Theme.danger, unlike the accent in branch 20.
                    Texts.text(
                        UiKit.stringResource(
                            if (holder.value as PendingAction == PendingAction.DISCARD) 2131689935 else 2131689934,
                            composer
                        ),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyleUtils.copy(Theme.labelStyle, Theme.danger, 0L, null, null, 0L, 0, 0L, null, null, 16777214),
                        composer, 0, 0, 65534
                    )
                }
            }

            22 -> {
                // p1 carries the tint as a ColorValue, and this is the only branch that reads p1.
                val tint = (p1 as ColorValue).value
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // When the caller's flags hold no state for the tint (the 2 and 4 bits both
                // clear), the composer's own comparison decides: 4 if the tint changed, 2 if not.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(tint)) 4 else 2
                }
                // The body can skip only when dirty masked with 0x13 equals 18: tint unchanged
                // (2), the 16 bit set and the 1 bit clear. For p3 = 16 and an unchanged tint,
                // dirty = 18 and the body can skip. A changed tint gives dirty = 20, which masks
                // to 16, so the icon is redrawn.
                if ((0x13 and dirty) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon is filled for a favorite and outlined otherwise. The last argument
                    // moves dirty's 2, 4 and 8 bits up nine places into the 0x1c00 field and adds
                    // 0x1b0. For example, dirty = 20 shifts to 0x2800, masks to 0x800, and gives
                    // 0x9b0.
                    IconComposable.icon(
                        if ((holder.value as FavoriteState).isFavorite) ExtraIcons.filled() else AppIcons.outlined(),
                        null,
                        androidx.compose.foundation.layout.c_2.l(modifier, 28f),
                        tint,
                        composer,
                        ((dirty shl 9) and 0x1c00) or 0x1b0
                    )
                }
            }

            23 -> {
                // There is no skip test here: this body runs on every invocation and reads all its
                // values from the ChannelScreenState.
                val composer = p2 as Composer
                val channel = (holder.value as ChannelScreenState).channel
                val name: String? = if (channel != null) {
                    channel.name
                } else {
                    null
                }
                // The group surrounds the fallback lookup, so the slot structure stays the same
                // whether or not the string resource is read.
                composer.startReplaceableGroup(362499136)
                // A missing channel or a null name both fall back to the resource string.
                val title = name ?: UiKit.stringResource(2131690060, composer)
                composer.endReplaceableGroup()
                val currentChannel = (holder.value as ChannelScreenState).channel
                // A missing channel or a null logo URL both become an empty URL string.
                val logoUrl = currentChannel?.logoUrl ?: ""
                // Playing, muted and favorite are each read from the state at call time through a
                // separate cast.
                ChannelHeader.show(
                    title,
                    logoUrl,
                    (holder.value as ChannelScreenState).playing,
                    (holder.value as ChannelScreenState).muted,
                    (holder.value as ChannelScreenState).favorite,
                    composer,
                    0
                )
            }

            24 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = UiKit.stringResource(2131690095, composer)
                    // This shows the same added count as branch 18, but through
                    // ChangesUi.countRow, which takes the count first and the label last.
                    ChangesUi.countRow((holder.value as ChangesState).added.size, 0, composer, label)
                }
            }

            25 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = UiKit.stringResource(2131690096, composer)
                    // This is the removed-count counterpart of branch 24, built the same way.
                    ChangesUi.countRow((holder.value as ChangesState).removed.size, 0, composer, label)
                }
            }

            else -> {
                // Any index outside 0 to 25, negatives included, lands here and shows the preset
                // picker.
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val preset = Presets.defaultPreset
                    composer.startReplaceableGroup(-912166602)
                    // The picker callback is rebuilt when the holder changes. It is cast to a
                    // one-argument function, unlike the no-argument actions elsewhere.
                    val stateChanged = composer.changed(holder)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered === emptyValue) {
                        remembered = PickerAction(8, holder)
                        composer.updateRememberedValue(remembered)
                    }
                    val onPick = remembered as Function1<*, *>
                    composer.endReplaceableGroup()
                    // The picker starts from Presets.defaultPreset, with 96 and the cached
                    // PickerAction passed alongside.
                    LayoutHelpers.presetPicker(preset, null, 96, false, onPick, composer, 3456, 2)
                }
            }
        }
        // Every branch falls through to here, so the result is Unit on every path.
        return Unit
    }
}
