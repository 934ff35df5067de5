/*
 * Holds up to five captured values and, when invoked with a Composer and a changed-bits int, runs
 * one of five composable bodies chosen by kind. The bodies are a stream info row with its event
 * and visible actions, a DialogAction click for a row, program options with an icon row, a
 * DialogAction click for a profile, and a PIN dialog for a pending profile. Each body first checks
 * the Compose skip bits and returns Unit either way. Callbacks are kept in the composer's slot
 * table through rememberedValue and updateRememberedValue and are rebuilt only when
 * composer.changed reports a different input. Because slots are matched by position, a body must
 * open the same sequence of groups and remembers on every pass.
 */
package app.ui2

import actions.InfoRowAction
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import announcement.AnnouncementDto
import com.telvivik.player.data.profile.ProfileType
import dialogs.DialogAction
import info.InfoAction
import info.InfoStrings
import info.StreamInfoRow
import model.Profile
import model.Program
import model.ProgramInfo
import options.ProgramOptions
import pin.PinDialogs
import profiles.PinSubmitAction
import profiles.ProfileContents
import recording.InProgressRec
import session.ProfileSession
import viewmodel.ProgramViewModel

/**
 * The six fields are untyped slots whose meaning depends on kind: kind 0 reads a StreamInfoRow, an
 * InProgressRec, a one-argument callback, a MutableState holding a List and a two-argument
 * callback; kind 1 reads a row, an InProgressRec, two Function0 values and a Context; kind 2 reads
 * a ProgramViewModel, a Program, a ProgramInfo, a MutableState and a Context; the last two bodies
 * read an AnnouncementDto, a ProfileSession and MutableState values. A wrong pairing fails with a
 * ClassCastException inside invoke.
 */
class CatchupScreenLambda private constructor(
    val kind: Int,
    val item: Any?,
    val session: Any?,
    val onClick: Any?,
    val state: Any?,
    val stateFlow: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Always sets kind 4, which no numbered branch matches, so it selects the PIN dialog body;
     * state must hold a nullable Pair of Profile and ProfileType and stateFlow a Boolean.
     */
    constructor(state: MutableState<*>?, item: AnnouncementDto?, session: ProfileSession?, onClick: Function0<*>?, stateFlow: MutableState<*>?) :
        this(4, item, session, onClick, state, stateFlow)

    /**
     * Only the kind argument selects the branch, so any value above 3 also lands in the PIN dialog
     * body.
     */
    constructor(item: StreamInfoRow?, session: InProgressRec?, onClick: Function<*>?, state: Any?, stateFlow: Function<*>?, kind: Int) :
        this(kind, item, session, onClick, state, stateFlow)

    /**
     * Takes stateFlow before state, the reverse of the constructor above; swapping the two
     * arguments at a call site swaps what each body reads.
     */
    constructor(item: Any?, session: Any?, onClick: Any?, stateFlow: Any?, state: MutableState<*>?, kind: Int) :
        this(kind, item, session, onClick, state, stateFlow)

    /**
     * arg1 must be the Composer and arg2 a Number carrying the caller's changed bits.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = arg1 as Composer
                // The body is skipped only when the low two bits equal 2, meaning nothing changed,
                // and the composer allows skipping: changed = 6 gives 6 and 3 = 2 and may skip,
                // while changed = 1 gives 1 and always composes.
                if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = P.p_2.H(androidx.compose.foundation.layout.c_2.h(Modifier, 0.0F, 360F, 1), P.p_2.B(composer))
                    val measurePolicy = x.t_2.a(x.i_2.c, a0.b_2.p, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Opens a layout node that endNode must close at the end of this branch; a new
                    // node is created while inserting, otherwise the existing one is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    O.c_2.a0(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                    O.c_2.a0(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is passed on only for a new node or when the
                    // remembered value differs from the current hash, so it is not rewritten on
                    // every pass.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    O.c_2.a0(composer, ComposeUiNode.SetModifier, materialized)
                    val info = item as StreamInfoRow
                    J.Q2_2.b(info.message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    // This group wraps the optional event callback, so the slot layout stays the
                    // same whether or not the row has an event.
                    composer.startReplaceGroup(-1055207595)
                    val handler = session as InProgressRec?
                    val event = info.event
                    if (event != null) {
                        composer.startReplaceGroup(1307091495)
                        val handlerChanged = composer.changedInstance(handler)
                        val callback = onClick as ((Any?) -> Unit)?
                        val changed = handlerChanged or composer.changed(callback) or composer.changedInstance(event)
                        var remembered = composer.rememberedValue()
                        // Composer.Empty marks the first pass over this slot; after that, a new
                        // InfoRowAction is built only when the handler, the callback or the event
                        // changed, so the same click object survives recompositions.
                        if (changed || remembered === Composer.Empty) {
                            remembered = InfoRowAction(handler, callback, event, 1)
                            composer.updateRememberedValue(remembered)
                        }
                        val eventClick = remembered as () -> Unit
                        composer.endReplaceGroup()
                        l4.a_2.w(eventClick, null, false, null, ButtonContents.event, composer, 805306368, 510)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1055196128)
                    // state must hold a List of InfoAction; actions whose isVisible() is false are
                    // dropped before any child is emitted.
                    if (info.hasActions()) {
                        val actions = (state as MutableState<*>).value as List<*>
                        val visible = ArrayList<Any?>()
                        for (action in actions) {
                            if ((action as InfoAction).isVisible()) {
                                visible.add(action)
                            }
                        }
                        // Each visible action gets its own group and remembered click, matched by
                        // position; if the order changes, composer.changed(action) sees a
                        // different action in that slot and rebuilds it.
                        for (entry in visible) {
                            val action = entry as InfoAction
                            composer.startReplaceGroup(1307107228)
                            val changed = composer.changedInstance(handler) or composer.changed(action)
                            val actionCallback = stateFlow as ((Any?, Any?) -> Unit)?
                            val changed1 = changed or composer.changed(actionCallback)
                            var remembered = composer.rememberedValue()
                            if (changed1 || remembered === Composer.Empty) {
                                // Unlike the event case, the action comes second and the
                                // two-argument callback third, with tag 2 instead of 1.
                                remembered = InfoRowAction(handler, action, actionCallback, 2)
                                composer.updateRememberedValue(remembered)
                            }
                            val actionClick = remembered as () -> Unit
                            composer.endReplaceGroup()
                            l4.a_2.w(actionClick, null, false, null, ButtonContents.action, composer, 805306368, 510)
                        }
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                Unit
            }
            1 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One DialogAction with tag 2 is remembered and rebuilt when the row, the
                    // handler, either Function0 or the Context changes; the row may be null.
                    composer.startReplaceGroup(-283996098)
                    val info = item as StreamInfoRow?
                    val infoChanged = composer.changedInstance(info)
                    val handler = session as InProgressRec?
                    val changed = composer.changedInstance(handler) or infoChanged or
                        composer.changed(onClick as Function0<*>?) or
                        composer.changedInstance(state as Context?) or
                        composer.changed(stateFlow as Function0<*>?)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        val dismiss = onClick as Function0<*>?
                        val confirm = stateFlow as Function0<*>?
                        val context = state as Context?
                        remembered = DialogAction(info, handler, dismiss, confirm, context, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val click = remembered as () -> Unit
                    composer.endReplaceGroup()
                    l4.a_2.w(click, null, false, null, W.c_2.c(1491933867, composer, InfoRowContent(0, info)), composer, 805306368, 510)
                }
                Unit
            }
            2 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val alignment = a0.b_2.n
                    val measurePolicy = x.g0_2.b(x.i_2.g(4F), alignment, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    O.c_2.a0(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                    O.c_2.a0(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    O.c_2.a0(composer, ComposeUiNode.SetModifier, materialized)
                    composer.startReplaceGroup(-1962786958)
                    // item must be a non-null ProgramViewModel, while the program may be null and
                    // is handed to canManage as is.
                    val viewModel = item as ProgramViewModel
                    val program = session as Program?
                    val canManage = viewModel.canManage(program)
                    val details = onClick as ProgramInfo?
                    if (canManage || details != null) {
                        composer.startReplaceGroup(-1962782224)
                        val changed = composer.changedInstance(viewModel) or composer.changed(program)
                        val context = stateFlow as Context?
                        val changed1 = changed or composer.changedInstance(context)
                        var openRemembered = composer.rememberedValue()
                        if (changed1 || openRemembered === Composer.Empty) {
                            // The open callback also captures the Context from stateFlow, so
                            // unlike the three ItemAction callbacks below it is rebuilt when that
                            // Context changes.
                            openRemembered = ContextAction(viewModel, program, context, 1)
                            composer.updateRememberedValue(openRemembered)
                        }
                        val openAction = openRemembered as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1962775536)
                        val changed2 = composer.changedInstance(viewModel) or composer.changed(program)
                        var firstRemembered = composer.rememberedValue()
                        if (changed2 || firstRemembered === Composer.Empty) {
                            // The three ItemAction callbacks differ only in their tag, 0, 1 and 2,
                            // and each is rebuilt when the view model instance or the program
                            // changes.
                            firstRemembered = ItemAction(viewModel, program, 0)
                            composer.updateRememberedValue(firstRemembered)
                        }
                        val firstAction = firstRemembered as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1962773807)
                        val changed4 = composer.changedInstance(viewModel) or composer.changed(program)
                        var secondRemembered = composer.rememberedValue()
                        if (changed4 || secondRemembered === Composer.Empty) {
                            secondRemembered = ItemAction(viewModel, program, 1)
                            composer.updateRememberedValue(secondRemembered)
                        }
                        val secondAction = secondRemembered as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1962772047)
                        val changed5 = composer.changedInstance(viewModel) or composer.changed(program)
                        var thirdRemembered = composer.rememberedValue()
                        if (changed5 || thirdRemembered === Composer.Empty) {
                            thirdRemembered = ItemAction(viewModel, program, 2)
                            composer.updateRememberedValue(thirdRemembered)
                        }
                        val thirdAction = thirdRemembered as () -> Unit
                        composer.endReplaceGroup()
                        ProgramOptions.OptionsDialog(details, openAction, firstAction, secondAction, thirdAction, composer, 0)
                    }
                    composer.endReplaceGroup()
                    val icon = U4.d_2.q()
                    val label = l4.a_2.S(2131690235, composer)
                    val iconSize = 18F
                    composer.startReplaceGroup(-1962764927)
                    val programChanged = composer.changed(program)
                    var remembered = composer.rememberedValue()
                    // The icon callback is keyed on the program only; the MutableState from state
                    // is captured when it is built and reused while the program stays equal.
                    if (programChanged || remembered === Composer.Empty) {
                        val selected = state as MutableState<*>?
                        remembered = StateUpdateAction(program, selected, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onIconClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    android.support.v4.media.session.b_2.R(icon, label, 0L, iconSize, 0L, onIconClick, composer, 3072, 20)
                    composer.endNode()
                }
                Unit
            }
            3 -> {
                val composer = arg1 as Composer
                if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1505212540)
                    // Builds one DialogAction with tag 4 from the announcement, session, profile,
                    // completion callback and selected state; the state is captured but not
                    // compared, so only the other four inputs cause a rebuild.
                    val notification = item as AnnouncementDto?
                    val notificationChanged = composer.changedInstance(notification)
                    val profileSession = session as ProfileSession?
                    val changed = composer.changedInstance(profileSession) or notificationChanged or
                        composer.changed(onClick as Profile?) or
                        composer.changed(stateFlow as Function0<*>?)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        val selected = state as MutableState<*>?
                        val profile = onClick as Profile?
                        val done = stateFlow as Function0<*>?
                        remembered = DialogAction(notification, profileSession, profile, done, selected, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val click = remembered as () -> Unit
                    composer.endReplaceGroup()
                    l4.a_2.w(click, null, false, null, ProfileContents.confirm, composer, 805306368, 510)
                }
                Unit
            }
            else -> {
                val composer = arg1 as Composer
                if ((3 and (arg2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // state must hold a nullable Pair; when its value is null the branch emits
                    // nothing.
                    val value = (state as MutableState<*>).value as Pair<*, *>?
                    if (value != null) {
                        val profile = value.first as Profile?
                        val type = value.second as ProfileType?
                        val parents = ProfileType.PARENTS
                        val title: String
                        // PARENTS gets a fixed title and a message; any other type formats the
                        // profile name into the title, so profile must be non-null then or the !!
                        // throws.
                        if (type === parents) {
                            title = InfoStrings.stringInGroup(composer, 934851832, 2131690519, composer, false)
                        } else {
                            composer.startReplaceGroup(934854168)
                            title = l4.a_2.T(2131690525, arrayOf<Any?>(profile!!.name), composer)
                            composer.endReplaceGroup()
                        }
                        composer.startReplaceGroup(1700761418)
                        // The message is null for every type except PARENTS; the group is opened
                        // even when no string is read, keeping the slot layout stable.
                        val message = if (type === parents) l4.a_2.S(2131690518, composer) else null
                        composer.endReplaceGroup()
                        val visibleState = stateFlow as MutableState<*>
                        // stateFlow must hold a non-null Boolean, or this cast throws.
                        val booleanValue = visibleState.value as Boolean
                        composer.startReplaceGroup(934862003)
                        val notification = item as AnnouncementDto?
                        val notificationChanged = composer.changedInstance(notification)
                        val profileSession = session as ProfileSession?
                        val changed = composer.changedInstance(profileSession) or notificationChanged or
                            composer.changed(profile) or composer.changed(type)
                        val done = onClick as (() -> Unit)?
                        val changed1 = changed or composer.changed(done)
                        var remembered = composer.rememberedValue()
                        val pendingState = state as MutableState<*>
                        // PinSubmitAction captures both MutableState objects with the profile,
                        // type and callbacks; it is rebuilt when any compared input changes, and
                        // the two states are not among them.
                        if (changed1 || remembered === Composer.Empty) {
                            remembered = PinSubmitAction(notification, profileSession, profile, type, done, pendingState, visibleState)
                            composer.updateRememberedValue(remembered)
                        }
                        val onSubmit = remembered as (Any?) -> Unit
                        var dismissRemembered = O0.s_2.m(934869366, composer, false)
                        // The dismiss callback is created only on the first pass and never
                        // rebuilt, so it keeps the MutableState captured then.
                        if (dismissRemembered === Composer.Empty) {
                            dismissRemembered = StateAction(16, pendingState)
                            composer.updateRememberedValue(dismissRemembered)
                        }
                        val onDismiss = dismissRemembered as () -> Unit
                        composer.endReplaceGroup()
                        PinDialogs.PinDialog(title, message, booleanValue, onSubmit, onDismiss, composer, 24576)
                    }
                }
                Unit
            }
        }
    }
}
