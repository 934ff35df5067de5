package app.ui2

import actions.DispatchAction
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import browse.BrowseEntry
import browse.BrowseItem
import browse.BrowseSection
import browse.BrowseViewModel
import callbacks.PairedAction
import callbacks.TripleAction
import com.telvivik.player.data.servers.ServerOption
import components.BrowseRows
import epg.Programme
import items.ItemDetails
import keyboard.KeyPress
import keyboard.KeyboardLayout
import playback.PlaybackController
import player.PlayerUiState
import screens.UpdateScreenModel
import servers.ServerLabels
import app.ui.theme.Styles
import app.ui.theme.AppColors
import update.Downloaded
import update.Downloading
import update.Failed
import update.Finished
import update.Installing
import update.UpdateInfo
import update.UpdateState

/**
 * A two-argument lambda whose behaviour is picked by variant; primary, secondary and tertiary hold
 * the captured values, and their runtime types differ per variant, so each branch casts them to
 * the types it expects. A cast fails with ClassCastException if a caller builds the instance with
 * a variant whose captures do not match.
 */
class ScreenContent5 : j4.e_2 {
    // Selects which piece of content this lambda renders.
    @JvmField
    val variant: Int
    @JvmField
    val primary: Any?
    @JvmField
    val secondary: Any?
    @JvmField
    val tertiary: Any?

    constructor(variant: Int, secondary: O.Y_2, primary: Any?, tertiary: Any?) {
        this.variant = variant
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Every branch except 6 treats o as the composer and o1 as the packed changed flags. Branch 6
     * instead receives a label string and a position. The return value is always the shared unit
     * object.
     */
    override fun h(o: Any?, o1: Any?): Any? {
        val rowScope = x.j0_2.a
        val modifier = a0.l_2.a
        val empty = O.k_2.a
        val unit = W3.B_2.a
        when (variant) {
            0 -> {
                val composer = o as O.o_2
                // The low two bits of the flags equal 2 when nothing this lambda reads has
                // changed. If the composer also reports that skipping is allowed, the whole body
                // is skipped and the previous output is kept.
                if (((o1 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    // The remember block below is wrapped in its own group, which must be closed
                    // by p(false) before the button is emitted so that group starts and ends stay
                    // balanced.
                    composer.U(311864217)
                    val details = primary as ItemDetails
                    val changed = composer.h(details)
                    val context = tertiary as Context
                    val invalid = changed or composer.h(context)
                    var remembered = composer.K()
                    // The click handler is rebuilt only when the details or the context instance
                    // changed, or when the slot is still empty on first composition. Otherwise the
                    // stored handler is reused so the button does not see a new lambda each time.
                    if (invalid || remembered === empty) {
                        remembered = DispatchAction(8, secondary as O.Y_2, details, context)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as j4.a_2
                    composer.p(false)
                    l4.a_2.w(onClick, null, false, null, ContextActionContent.content, composer, 805306368, 510)
                }
                return unit
            }
            1 -> {
                var enabled = true
                val composer = o as O.o_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val current: O.P0_2 = secondary as O.Y_2
                    // Both holders are read as Long through Number, so any numeric boxed type
                    // works. A non-numeric value throws.
                    val currentValue = (current.value as Number).toLong()
                    val limit: O.P0_2 = tertiary as O.Y_2
                    // The button is only enabled once the current value exceeds the limit.
                    if (currentValue <= (limit.value as Number).toLong()) {
                        enabled = false
                    }
                    composer.U(729754357)
                    val onAction = primary as j4.e_2
                    val changed = composer.f(onAction)
                    var remembered = composer.K()
                    // Only the handler's identity is keyed. The limit and current holders are
                    // captured by reference, so the handler sees their later values without being
                    // rebuilt.
                    if (changed || remembered === empty) {
                        remembered = DispatchAction(onAction, limit, current, 11)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as j4.a_2
                    composer.p(false)
                    // The enabled flag is computed on every composition from the live holder
                    // values, not remembered, so the button re-enables as soon as the current
                    // value passes the limit.
                    l4.a_2.w(onClick, null, enabled, null, DelayedActionContent.content, composer, 805306368, 506)
                }
                return unit
            }
            2 -> {
                val composer = o as O.o_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val icon = a2.a_2.c0()
                    val title = l4.a_2.S(2131690475, composer)
                    val tint = AppColors.accent()
                    val iconSize = 22f
                    composer.U(1733257996)
                    val onAction = primary as j4.e_2
                    val actionChanged = composer.f(onAction)
                    val headerState = tertiary as HeaderState
                    // Any change in the action, the header state or the holder invalidates the
                    // cached click handler. Leaving one of them out of the check would let the
                    // handler keep a stale captured value.
                    val stateChanged = actionChanged or composer.f(headerState)
                    val holder = secondary as O.Y_2
                    val invalid = stateChanged or composer.f(holder)
                    var remembered = composer.K()
                    if (invalid || remembered === empty) {
                        remembered = HeaderClick(onAction, headerState, holder, 1)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as j4.a_2
                    composer.p(false)
                    android.support.v4.media.session.b_2.R(icon, title, tint, iconSize, 0L, onClick, composer, 3072, 16)
                }
                return unit
            }
            3 -> {
                val composer = o as O.o_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    // Branches 3, 4 and 8 emit a column layout node by hand. The steps are: start
                    // the node, create it on first insertion or reuse it otherwise, then set the
                    // measure policy, the composition locals, the key hash and the modifier. This
                    // order mirrors the standard layout emission, and the group is closed later by
                    // p(true).
                    val columnPolicy = x.t_2.a(x.i_2.g(12f), a0.b_2.p, composer, 6)
                    val keyHash = composer.P_3
                    val locals = composer.m()
                    val materialized = a0.a_2.d(composer, modifier)
                    val nodeFactory = z0.j_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, z0.j_2.f, columnPolicy)
                    O.c_2.a0(composer, z0.j_2.e, locals)
                    val setKeyHash = z0.j_2.g
                    // The key hash is written only on insertion or when the stored value differs,
                    // which avoids a needless update on recomposition.
                    if (composer.O_3 || composer.K() != keyHash) {
                        p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    O.c_2.a0(composer, z0.j_2.d, materialized)
                    // 16:9 player surface.
                    val playerModifier = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.d(modifier,
                            1.0f), 1.7777778f)
                    composer.U(-1910542801)
                    val controller = primary as PlaybackController
                    val changed = composer.h(controller)
                    var remembered = composer.K()
                    if (changed || remembered === empty) {
                        remembered = ViewFactory(controller, 2)
                        composer.e0(remembered)
                    }
                    val viewFactory = remembered as j4.c_2
                    // The update callback captures nothing, so it is remembered once with no keys
                    // and only rebuilt when the slot is empty.
                    var rememberedUpdate = O0.s_2.m(-1910535152, composer, false)
                    if (rememberedUpdate === empty) {
                        rememberedUpdate = ViewUpdate(12)
                        composer.e0(rememberedUpdate)
                    }
                    val viewUpdate = rememberedUpdate as j4.c_2
                    composer.p(false)
                    androidx.compose.ui.viewinterop.a_2.b(viewFactory, playerModifier, null, viewUpdate, null, composer, 3120, 20)
                    composer.U(-1910530842)
                    // Each optional child below (progress bar, error text, now and next lines)
                    // sits in its own group, so appearing or disappearing does not shift the slots
                    // of the siblings after it.
                    val playerState: O.P0_2 = secondary as O.Y_2
                    if ((playerState.value as PlayerUiState).isLoading) {
                        J.p1_2.b(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 0L, 0L, 0, composer, 6, 14)
                    }
                    composer.p(false)
                    val error = (playerState.value as PlayerUiState).error
                    composer.U(-1910527425)
                    if (error != null) {
                        J.Q2_2.b(error.message(), null, (composer.k(J.S_2.a) as J.P_2).b(), 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                    }
                    composer.p(false)
                    val schedule: O.P0_2 = tertiary as O.Y_2
                    // d and e on the schedule value hold the current and next programme. Either
                    // may be null, and then its line is omitted.
                    val now = (schedule.value as W3.h_2).d as Programme?
                    composer.U(-1910524355)
                    if (now != null) {
                        J.Q2_2.b("Now \u00b7 " + now.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, null, composer, 0, 0, 131070)
                    }
                    composer.p(false)
                    val next = (schedule.value as W3.h_2).e as Programme?
                    composer.U(-1910522228)
                    if (next != null) {
                        J.Q2_2.b("Next \u00b7 " + next.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, (composer.k(J.S2_2.b) as J.R2_2).l, composer, 0, 0, 65534)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return unit
            }
            4 -> {
                val composer = o as O.o_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    // Height is capped at 320 and the column scrolls, so long release notes stay
                    // inside that bound.
                    val scrollModifier = P.p_2.H(androidx.compose.foundation.layout.c_2.h(modifier, 0.0f, 320f, 1), P.p_2.B(composer))
                    val columnPolicy = x.t_2.a(x.i_2.g(12f), a0.b_2.p, composer, 6)
                    val keyHash = composer.P_3
                    val locals = composer.m()
                    val materialized = a0.a_2.d(composer, scrollModifier)
                    val nodeFactory = z0.j_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, z0.j_2.f, columnPolicy)
                    O.c_2.a0(composer, z0.j_2.e, locals)
                    val setKeyHash = z0.j_2.g
                    if (composer.O_3 || composer.K() != keyHash) {
                        p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    O.c_2.a0(composer, z0.j_2.d, materialized)
                    val info = primary as UpdateInfo
                    J.Q2_2.b(l4.a_2.T(2131691219, arrayOf<Any?>(info.version), composer), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    composer.U(-203910047)
                    for (note in info.notes) {
                        J.Q2_2.b(note as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 0, 0, 131070)
                    }
                    composer.p(false)
                    composer.U(-203908685)
                    // Only presence is checked here; the holder's value itself is never shown.
                    if ((secondary as O.Y_2).value != null) {
                        J.Q2_2.b(l4.a_2.S(2131691192, composer), null, (composer.k(J.S_2.a) as J.P_2).b(), 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                    }
                    composer.p(false)
                    val state = (tertiary as O.Y_2).value as UpdateState?
                    if (state is Downloading) {
                        composer.U(-203898669)
                        val total = state.total
                        // Progress is a percentage clamped to 0..100 and then scaled to 0..1. For
                        // example, 30 of 120 bytes gives 25, which becomes 0.25. A total of zero
                        // or less shows 0 instead of dividing by zero. The multiplication by 100
                        // happens on Long before narrowing to Int.
                        J.p1_2.c((if (total > 0L) P1.b_2.C((state.downloaded * 100 / total).toInt(), 0, 100) else 0) / 100.0f,
                                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 0L, 0L, 0, composer, 48)
                        composer.p(false)
                    } else if (state is Downloaded) {
                        composer.U(-203894914)
                        J.Q2_2.b(l4.a_2.S(2131691205, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 0, 0, 131070)
                        composer.p(false)
                    } else if (state is Installing) {
                        composer.U(-203890654)
                        J.Q2_2.b(l4.a_2.S(2131691207, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 0, 0, 131070)
                        composer.p(false)
                    } else if (state is Failed) {
                        composer.U(-203886537)
                        J.Q2_2.b(l4.a_2.S(2131691191, composer), null, (composer.k(J.S_2.a) as J.P_2).b(), 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                        composer.p(false)
                    } else if (state is Finished) {
                        composer.U(-203879588)
                        J.Q2_2.b(l4.a_2.S(2131691218, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 0, 0, 131070)
                        composer.p(false)
                    } else {
                        composer.U(-203877199)
                        composer.p(false)
                    }
                    composer.p(true)
                }
                return unit
            }
            5 -> {
                val composer = o as O.o_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val info = primary as UpdateInfo
                    // The install button is hidden when the update info asks for it or while the
                    // update state reports busy. A null state value would fail the cast here.
                    if (!info.hideAction && !((secondary as O.Y_2).value as UpdateState).isBusy()) {
                        composer.U(-440455937)
                        val screenModel = tertiary as UpdateScreenModel
                        val invalid = composer.h(screenModel) or composer.h(info)
                        var remembered = composer.K()
                        if (invalid || remembered === empty) {
                            remembered = InstallClick(screenModel, info, 0)
                            composer.e0(remembered)
                        }
                        val onClick = remembered as j4.a_2
                        composer.p(false)
                        l4.a_2.w(onClick, null, false, null, InstallButtonContent.content, composer, 805306368, 510)
                    }
                }
                return unit
            }
            6 -> {
                // This variant is a plain callback, not a composable, so no composer or skip check
                // applies.
                val label = o as String
                val position = (o1 as Number).toInt()
                val entries = secondary as ArrayList<*>
                (primary as BrowseViewModel).select(tertiary as BrowseEntry, label, position, entries)
                return unit
            }
            7 -> {
                val composer = o as O.o_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val items = (primary as BrowseSection).items
                    items.forEachIndexed { index, entry ->
                        val item = entry as BrowseItem
                        // A row is last when its index equals the last index of the list, which is
                        // what lets the row drop its trailing separator or styling.
                        val isLast = index == X3.m_2.o0(items)
                        composer.U(1133606198)
                        val viewModel = secondary as BrowseViewModel
                        val changed = composer.h(viewModel)
                        val text = tertiary as String
                        // The handler is keyed on the view model, the text and the item, so each
                        // row's handler stays tied to its own item.
                        val invalid = changed or composer.f(text) or composer.f(item)
                        var remembered = composer.K()
                        if (invalid || remembered === empty) {
                            remembered = DispatchAction(viewModel, text, item, 17)
                            composer.e0(remembered)
                        }
                        val onClick = remembered as j4.a_2
                        composer.p(false)
                        BrowseRows.itemRow(item, text, isLast, null, false, null, onClick, composer, 0, 56)
                    }
                }
                return unit
            }
            8 -> {
                val composer = o as O.o_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val top = x.i_2.c
                    val start = a0.b_2.p
                    val columnPolicy = x.t_2.a(top, start, composer, 0)
                    val keyHash = composer.P_3
                    val locals = composer.m()
                    val materialized = a0.a_2.d(composer, modifier)
                    val nodeFactory = z0.j_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, z0.j_2.f, columnPolicy)
                    O.c_2.a0(composer, z0.j_2.e, locals)
                    val setKeyHash = z0.j_2.g
                    if (composer.O_3 || composer.K() != keyHash) {
                        p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    O.c_2.a0(composer, z0.j_2.d, materialized)
                    composer.U(1237745890)
                    (primary as List<*>).forEachIndexed { index, entry ->
                        val server = entry as ServerOption
                        composer.U(1237745496)
                        // A divider is drawn between rows only, never before the first one.
                        if (index > 0) {
                            r0.c_2.b(null, Styles.divider, 0.0f, 0.0f, composer, 48, 13)
                        }
                        composer.p(false)
                        val serverId = server.descriptor().id
                        val selectedId = tertiary as String?
                        val isSelected = selectedId == serverId
                        composer.U(1237750108)
                        // The selected row uses the accent colour; the other rows use the colour
                        // for their status.
                        val statusColor = if (isSelected) AppColors.accent() else ServerLabels.statusColor(server.status(), composer)
                        composer.p(false)
                        val rowBase = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        // Rows are only clickable while nothing is selected and the server is not locked.
                        val clickable = !server.isLocked() && selectedId == null
                        composer.U(2136144481)
                        val onSelect = secondary as j4.c_2
                        val invalid = composer.f(onSelect) or composer.f(server)
                        var remembered = composer.K()
                        if (invalid || remembered === empty) {
                            remembered = PairedAction(onSelect, server, 23)
                            composer.e0(remembered)
                        }
                        val onClick = remembered as j4.a_2
                        composer.p(false)
                        // The row keeps a minimum height of 56 whether or not it is clickable.
                        val rowModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.a_2.e(6,
                                rowBase, onClick, null, clickable), 56f, 0.0f, 2)
                        val spacing = 12f
                        val paddedModifier = androidx.compose.foundation.layout.a_2.k(rowModifier, spacing, 8f)
                        val centerVertically = a0.b_2.n
                        val rowPolicy = x.g0_2.b(x.i_2.g(spacing), centerVertically, composer, 54)
                        val rowKeyHash = composer.P_3
                        val rowLocals = composer.m()
                        val rowMaterialized = a0.a_2.d(composer, paddedModifier)
                        val childFactory = z0.j_2.b
                        composer.Y()
                        if (composer.O_3) {
                            composer.l(childFactory)
                        } else {
                            composer.h0()
                        }
                        val setMeasurePolicy = z0.j_2.f
                        O.c_2.a0(composer, setMeasurePolicy, rowPolicy)
                        val setLocals = z0.j_2.e
                        O.c_2.a0(composer, setLocals, rowLocals)
                        val setChildKeyHash = z0.j_2.g
                        if (composer.O_3 || composer.K() != rowKeyHash) {
                            p2.c_2.y(rowKeyHash, composer, rowKeyHash, setChildKeyHash)
                        }
                        val setModifier = z0.j_2.d
                        O.c_2.a0(composer, setModifier, rowMaterialized)
                        val rectangle = h0.O_2.a
                        // The selected row shows a small progress indicator in place of the status
                        // dot, both 12 wide.
                        if (isSelected) {
                            composer.U(1333260569)
                            J.p1_2.a(androidx.compose.foundation.layout.c_2.l(modifier, spacing), AppColors.accent(), 2f, 0L, 0, composer,
                                    390, 24)
                            composer.p(false)
                        } else {
                            composer.U(1333264101)
                            x.n_2.a(androidx.compose.foundation.a_2.b(P1.c_2.C(androidx.compose.foundation.layout.c_2.l(modifier,
                                    spacing), D.e_2.a), statusColor, rectangle), composer, 0)
                            composer.p(false)
                        }
                        val textModifier = rowScope.a(modifier, 1.0f, true)
                        val textPolicy = x.t_2.a(x.i_2.c, start, composer, 0)
                        val textKeyHash = composer.P_3
                        val textLocals = composer.m()
                        val textMaterialized = a0.a_2.d(composer, textModifier)
                        composer.Y()
                        if (composer.O_3) {
                            composer.l(childFactory)
                        } else {
                            composer.h0()
                        }
                        O.c_2.a0(composer, setMeasurePolicy, textPolicy)
                        O.c_2.a0(composer, setLocals, textLocals)
                        if (composer.O_3 || composer.K() != textKeyHash) {
                            p2.c_2.y(textKeyHash, composer, textKeyHash, setChildKeyHash)
                        }
                        O.c_2.a0(composer, setModifier, textMaterialized)
                        J.Q2_2.b(server.name(), null, AppColors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null,
                                I0.K.a(Styles.title, 0L, O3.c_2.W(15), N0.y_2.k, null, 0L, 0, 0L, null, null, 16777209),
                                composer, 384, 0, 65530)
                        val subtitle: String
                        if (isSelected) {
                            composer.U(-976539656)
                            subtitle = l4.a_2.S(2131690644, composer)
                            composer.p(false)
                        } else {
                            composer.U(-976537916)
                            subtitle = ServerLabels.statusText(server, true, composer, 0)
                            composer.p(false)
                        }
                        val caption = Styles.caption
                        J.Q2_2.b(subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                I0.K.a(caption, statusColor, O3.c_2.W(12), N0.y_2.j, null, 0L, 0, 0L, null, null, 16777208), composer, 0,
                                0, 65534)
                        composer.p(true)
                        // The trailing slot shows nothing for the selected row, a badge for a
                        // locked server, and an icon otherwise. Only the badge builds its own box
                        // node, and that node is closed by p(true) before its group closes.
                        if (isSelected) {
                            composer.U(1333285068)
                            composer.p(false)
                        } else if (server.isLocked()) {
                            composer.U(1333286935)
                            val badgeModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.b(P1.c_2.C(modifier,
                                    D.e_2.b(7f)), AppColors.accent(), rectangle), 9f, 4f)
                            val boxPolicy = x.n_2.e(a0.b_2.d, false)
                            val badgeKeyHash = composer.P_3
                            val badgeLocals = composer.m()
                            val badgeMaterialized = a0.a_2.d(composer, badgeModifier)
                            composer.Y()
                            if (composer.O_3) {
                                composer.l(childFactory)
                            } else {
                                composer.h0()
                            }
                            O.c_2.a0(composer, setMeasurePolicy, boxPolicy)
                            O.c_2.a0(composer, setLocals, badgeLocals)
                            if (composer.O_3 || composer.K() != badgeKeyHash) {
                                p2.c_2.y(badgeKeyHash, composer, badgeKeyHash, setChildKeyHash)
                            }
                            O.c_2.a0(composer, setModifier, badgeMaterialized)
                            J.Q2_2.b(l4.a_2.S(2131690623, composer), null, AppColors.onAccent(), 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null,
                                    I0.K.a(caption, 0L, O3.c_2.W(11), N0.y_2.l, null, 0L, 0, 0L, null, null, 16777209),
                                    composer, 0, 0, 65530)
                            composer.p(true)
                            composer.p(false)
                        } else {
                            composer.U(1333296594)
                            J.P0_2.a(b2.I_2.z(), null, null, AppColors.iconMuted, composer, 3120, 4)
                            composer.p(false)
                        }
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return unit
            }
            9 -> {
                val composer = o as O.o_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val layout = primary as KeyboardLayout
                    val keys = layout.keys
                    val columns = layout.columns
                    // Keys are split into rows of columns keys each, so the last row may be
                    // shorter.
                    X3.l_2.D0(keys, columns).forEachIndexed { rowIndex, entry ->
                        val rowKeys = entry as List<*>
                        val rowBase = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        val spacing = 12f
                        val rowModifier = androidx.compose.foundation.layout.a_2.n(rowBase, 0.0f, 0.0f, 0.0f, spacing, 7)
                        val rowPolicy = x.g0_2.b(x.i_2.g(spacing), a0.b_2.m, composer, 6)
                        val keyHash = composer.P_3
                        val locals = composer.m()
                        val materialized = a0.a_2.d(composer, rowModifier)
                        val nodeFactory = z0.j_2.b
                        composer.Y()
                        if (composer.O_3) {
                            composer.l(nodeFactory)
                        } else {
                            composer.h0()
                        }
                        O.c_2.a0(composer, z0.j_2.f, rowPolicy)
                        O.c_2.a0(composer, z0.j_2.e, locals)
                        val setKeyHash = z0.j_2.g
                        if (composer.O_3 || composer.K() != keyHash) {
                            p2.c_2.y(keyHash, composer, keyHash, setKeyHash)
                        }
                        O.c_2.a0(composer, z0.j_2.d, materialized)
                        composer.U(-349752950)
                        rowKeys.forEachIndexed { keyIndex, key ->
                            val text = key as String
                            // The first key of the first row receives the initial focus.
                            val keyModifier = rowScope.a(modifier, 1.0f, true)
                                    .d(if (rowIndex == 0 && keyIndex == 0) androidx.compose.ui.focus.a_2.b(modifier, tertiary as f0.n_2) else modifier)
                            // Large layouts use 24 for key text, otherwise 22.
                            val fontSize = if (layout.large) 24 else 22
                            composer.U(2131699307)
                            val onKey = secondary as j4.c_2
                            val invalid = composer.f(onKey) or composer.f(text)
                            var remembered = composer.K()
                            if (invalid || remembered === empty) {
                                remembered = KeyPress(onKey, text)
                                composer.e0(remembered)
                            }
                            val onClick = remembered as j4.a_2
                            composer.p(false)
                            P.p_2.g(text, keyModifier, fontSize, onClick, composer, 0)
                        }
                        composer.p(false)
                        composer.U(-349735037)
                        // Pads an incomplete last row so the keys keep their width.
                        val missing = columns - rowKeys.size
                        // If the row already holds columns keys or more, missing is zero or
                        // negative and no spacer is added.
                        for (slot in 0 until missing) {
                            x.c_2.b(composer, rowScope.a(modifier, 1.0f, true))
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                }
                return unit
            }
            else -> {
                val composer = o as O.o_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val arrangement = x.i_2.g(2f)
                    composer.U(-1659066094)
                    val onItem = primary as j4.c_2
                    val itemChanged = composer.f(onItem)
                    val holder = secondary as O.Y_2
                    val holderChanged = itemChanged or composer.f(holder)
                    val onAction = tertiary as j4.e_2
                    val invalid = holderChanged or composer.f(onAction)
                    var remembered = composer.K()
                    if (invalid || remembered === empty) {
                        // The list content is rebuilt when the item callback, the holder or the
                        // action changes, so its captured values are never stale.
                        remembered = TripleAction(23, holder, onItem, onAction)
                        composer.e0(remembered)
                    }
                    val listContent = remembered as j4.c_2
                    composer.p(false)
                    app.profile.ui.M.a(fillMaxSize, null, null, false, arrangement, null, null, false, listContent, composer, 24582, 238)
                }
                return unit
            }
        }
    }

    /**
     * Same fields as the other constructor but without a type restriction on secondary; argument
     * order differs, so callers must match this one.
     */
    constructor(primary: Any?, tertiary: Any?, secondary: Any?, variant: Int) {
        this.variant = variant
        this.primary = primary
        this.tertiary = tertiary
        this.secondary = secondary
    }
}
