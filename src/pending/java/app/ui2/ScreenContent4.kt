/*
 * Renders one of several Compose screen sections from a single class. Each constructor stores its
 * arguments in five untyped fields and fixes kind, and the override f casts those fields back to
 * concrete types for the branch that kind selects. Kinds 6 to 9 hand off to private helpers for
 * the browse layout, option card, update panel and feature card; the other branches draw inline.
 * Every body opens layout nodes with the same composer.Y, l or h0, O.c_2.a0 sequence. Click
 * actions are rebuilt only when their inputs change or nothing is stored yet, and the stored one
 * is reused otherwise.
 */
package app.ui2

import android.content.Context
import browse.BrowseSection
import browse.BrowseState
import browse.CallbackAction
import browse.ListContent
import browse.NavigateAction
import browse.RouteAction
import browse.StateAction
import com.telvivik.player.data.catchup.CatchupSummary
import com.telvivik.player.data.config.RenewConfig
import com.telvivik.player.data.renew.RenewInfo
import components.ItemActions
import components.SelectionList
import components.SelectionMode
import episodes.EpisodeSelectAction
import feature.ComposeOutlines
import feature.FeatureImage
import feature.FeatureInfo
import format.Formatter
import app.data.model.Episode
import media.MediaSource
import media.SeriesDetails
import options.FlagAction
import options.OptionSelectAction
import player.PlayerController
import app.player.ui3.PlayerViewModel
import prompt.ChoiceOption
import prompt.ChoicePrompt
import release.ReleaseState
import rows.RowContent
import stats.CountSummary
import style.Fonts
import style.Palette
import theme.AppTypography
import updater.StartUpdateAction
import updater.UpdateChoiceAction
import updater.UpdateController
import updater.UpdatePanels

/**
 * Composable section bodies; [kind] selects which body [f] renders and each
 * constructor captures the values that body needs.
 */
class ScreenSectionContent : j4.f_2 {
    /**
     * Values 0 to 10 pick a branch of f. Every other value falls through to the SelectionList
     * branch, including the 11 set by the SelectionMode constructor. Kinds 1, 2, 5 and 7 are set
     * only by the two constructors that take kind as a parameter.
     */
    @JvmField val kind: Int
    /**
     * The five slots are typed Any? and carry different things per kind: target is a BrowseState
     * for kind 6 but a nullable Episode for kind 4. The reading branch must cast to the same type
     * the constructor stored. A mismatch only throws when f renders that branch, not at
     * construction.
     */
    @JvmField val target: Any?
    @JvmField val mainState: Any?
    @JvmField val sideState: Any?
    @JvmField val payload: Any?
    @JvmField val source: Any?

    constructor(target: BrowseState, mainState: O.Y_2, sideState: O.Y_2, payload: j4.c_2, source: O.Y_2) {
        // Kind 6 sends f to browseLayout. That helper reads mainState as the section holder, whose
        // value is a BrowseSection name or null. It reads sideState as the selection, source as
        // the query and payload as the content callback.
        kind = 6
        this.target = target
        this.mainState = mainState
        this.sideState = sideState
        this.payload = payload
        this.source = source
    }

    // Side list plus detail pane on wide screens, a single pane otherwise.
    private fun browseLayout(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val scope = scopeArg as x.s_2
        val composer = composerArg as O.o_2
        val changed = (changedArg as Number).toInt()
        // Skip test: if (changed and 6) is 0, 4 or 2 is or'ed in depending on composer.f(scope).
        // The body is skipped through composer.O() only when that result masked with 0x13 is 18
        // and composer.B() is true. Example: changed 16 with composer.f false gives 18, so it may
        // skip; with composer.f true it gives 20, masked 16, so the body runs.
        if (((if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed) and 0x13) == 18 && composer.B()) {
            composer.O()
        } else {
            // compare is zero or positive when scope.c() is 840 or more. For example, 900 takes
            // the two-pane branch. A value of 600 takes one of the single-pane branches, depending
            // on whether the section value is null.
            val compare = scope.c().compareTo(840f)
            val modifier = a0.l_2.a
            val section = mainState as O.Y_2
            val state = target as BrowseState
            if (compare >= 0) {
                // Each of the three branches opens a composer.U group with its own key and pairs
                // it with a composer.p(false) before leaving, so every path emits balanced calls.
                composer.U(-1112683320)
                val fill = androidx.compose.foundation.layout.c_2.c
                val rowPolicy = x.g0_2.b(x.i_2.a, a0.b_2.m, composer, 0)
                val keyHash = composer.P_3
                val locals = composer.m()
                val materialized = a0.a_2.d(composer, fill)
                val factory = z0.j_2.b
                // Node-opening sequence repeated throughout this class: composer.Y(), then
                // composer.l(factory) when composer.O_3 is true or composer.h0() otherwise, then
                // O.c_2.a0 writes for z0.j_2.f, e and d. The p2.c_2.y step runs only when O_3 is
                // set or composer.K() differs from keyHash. keyHash, locals and materialized are
                // read before Y in every copy.
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, z0.j_2.f, rowPolicy)
                O.c_2.a0(composer, z0.j_2.e, locals)
                val setHash = z0.j_2.g
                if (composer.O_3 || composer.K() != keyHash) {
                    p2.c_2.y(keyHash, composer, keyHash, setHash)
                }
                O.c_2.a0(composer, z0.j_2.d, materialized)
                val rowScope = x.j0_2.a
                // The side list gets a fixed width of 280 plus fillHeight. The content pane
                // instead gets rowScope.a(modifier, 1.0f, true) plus fillHeight, so only the
                // sidebar width is a fixed number.
                val fixedWidth = androidx.compose.foundation.layout.c_2.o(modifier, 280f)
                val fillHeight = androidx.compose.foundation.layout.c_2.b
                val sidebarModifier = fixedWidth.d(fillHeight)
                val selection = sideState as O.Y_2
                // The side list and the content pane receive the same selection holder object,
                // along with the same BrowseState.
                android.support.v4.media.session.b_2.B0(state, section, selection, sidebarModifier, composer)
                val value = section.value as String?
                val current = if (value == null) BrowseSection.PLAYLISTS else BrowseSection.valueOf(value)
                val contentModifier = rowScope.a(modifier, 1.0f, true).d(fillHeight)
                val query = source as O.Y_2
                android.support.v4.media.session.b_2.C0(state, payload as j4.c_2, selection, query, current, contentModifier, composer, 0)
                // p(true) pairs with the row node opened by composer.Y above, and p(false) pairs
                // with this branch's composer.U group; swapping them would unbalance the calls.
                composer.p(true)
                composer.p(false)
            } else if ((section.value as String?) == null) {
                composer.U(-1112671867)
                val fill = androidx.compose.foundation.layout.c_2.c
                android.support.v4.media.session.b_2.B0(state, section, sideState as O.Y_2, fill, composer)
                composer.p(false)
            } else {
                composer.U(-1112670107)
                val current = BrowseSection.valueOf(section.value as String)
                val fill = androidx.compose.foundation.layout.c_2.c
                // Here the section value is known to be non-null, so valueOf receives the raw
                // name. The final argument is 48, where the two-pane call passes 0.
                android.support.v4.media.session.b_2.C0(state, payload as j4.c_2, sideState as O.Y_2, source as O.Y_2, current, fill, composer, 48)
                composer.p(false)
            }
        }
        // All helpers and inline branches end with W3.B_2.a, which f passes back to its caller as
        // the result.
        return W3.B_2.a
    }

    // Centered card with a title, a message, one row per option and a final extra option.
    private fun optionsCard(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as O.o_2
        // Inverse form of the skip test: the body runs unless (changed and 0x11) is 16 and
        // composer.B() is true. For example, changed 17 masks to 17, so the card is drawn.
        if (((changedArg as Number).toInt() and 0x11) != 16 || !composer.B()) {
            val modifier = a0.l_2.a
            val fill = androidx.compose.foundation.layout.c_2.c
            val boxPolicy = x.n_2.e(a0.b_2.h, false)
            val keyHash = composer.P_3
            val locals = composer.m()
            val materialized = a0.a_2.d(composer, fill)
            val factory = z0.j_2.b
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            val setPolicy = z0.j_2.f
            O.c_2.a0(composer, setPolicy, boxPolicy)
            val setLocals = z0.j_2.e
            O.c_2.a0(composer, setLocals, locals)
            val setHash = z0.j_2.g
            if (composer.O_3 || composer.K() != keyHash) {
                p2.c_2.y(keyHash, composer, keyHash, setHash)
            }
            val setModifier = z0.j_2.d
            O.c_2.a0(composer, setModifier, materialized)
            // The card width is 640. radius 26 feeds both D.e_2.b shapes of the card and also the
            // spacer height after the message, so changing it moves the corners and that gap
            // together.
            val cardWidth = androidx.compose.foundation.layout.c_2.o(modifier, 640f)
            val radius = 26f
            val cardModifier = androidx.compose.foundation.layout.a_2.k(P1.a_2.B(androidx.compose.foundation.a_2.b(P1.c_2.C(cardWidth,
                    D.e_2.b(radius)), Palette.cardBackground, h0.O_2.a), 1f, Palette.cardBorder, D.e_2.b(radius)), 40f, 34f)
            val top = x.i_2.c
            val start = a0.b_2.p
            val columnPolicy = x.t_2.a(top, start, composer, 0)
            val columnKeyHash = composer.P_3
            val columnLocals = composer.m()
            val columnMaterialized = a0.a_2.d(composer, cardModifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setPolicy, columnPolicy)
            O.c_2.a0(composer, setLocals, columnLocals)
            if (composer.O_3 || composer.K() != columnKeyHash) {
                p2.c_2.y(columnKeyHash, composer, columnKeyHash, setHash)
            }
            O.c_2.a0(composer, setModifier, columnMaterialized)
            // mainState must be a ChoicePrompt. The title and message are read from it here, and
            // prompt.subject is read later only for the footer.
            val prompt = mainState as ChoicePrompt
            val title = prompt.title()
            val displayFont = Fonts.display
            val weight = N0.y_2.k
            val titleSize = O3.c_2.W(28)
            val titleColor = Palette.textPrimary
            E.d0_2.b(title, null, I0.K(titleColor, titleSize, weight, displayFont, 0L, null, 0, 0L, 16777176), null, 0, false, 0, 0, null, composer, 0,
                    506)
            x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 14f))
            val message = prompt.message()
            val bodyFont = Fonts.body
            val messageSize = O3.c_2.W(17)
            val messageColor = Palette.textSecondary
            val messageLineHeight = O3.c_2.W(25)
            E.d0_2.b(message, null, I0.K(messageColor, messageSize, null, bodyFont, 0L, null, 0, messageLineHeight, 16646108), null, 0, false, 0, 0, null, composer, 0,
                    506)
            x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, radius))
            val optionsPolicy = x.t_2.a(x.i_2.g(10f), start, composer, 6)
            val optionsKeyHash = composer.P_3
            val optionsLocals = composer.m()
            val optionsMaterialized = a0.a_2.d(composer, modifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setPolicy, optionsPolicy)
            O.c_2.a0(composer, setLocals, optionsLocals)
            if (composer.O_3 || composer.K() != optionsKeyHash) {
                p2.c_2.y(optionsKeyHash, composer, optionsKeyHash, setHash)
            }
            O.c_2.a0(composer, setModifier, optionsMaterialized)
            composer.U(2030359853)
            // sideState is the option list, and payload holds the selected index, read through
            // selected.h(). source is the callback for the extra option, and target is the per-row
            // callback.
            val options = sideState as ArrayList<*>
            val empty = O.k_2.a
            val onOtherSelected = source as j4.a_2
            val selected = payload as O.c0_2
            options.forEachIndexed { index, option ->
                val label = l4.a_2.S((option as ChoiceOption).labelRes, composer)
                // A row is marked when the stored index equals its position. Indexes at or beyond
                // options.size mark none of these rows.
                val isSelected = selected.h() == index
                composer.U(340520303)
                val listChanged = composer.h(options)
                val onSelect = target as j4.c_2
                // The stored action is reused unless the list, either callback or the index
                // changed, or the stored value is still the O.k_2.a sentinel. Otherwise a new
                // OptionSelectAction is stored through composer.e0 and used.
                val invalid = listChanged or composer.f(onSelect) or composer.f(onOtherSelected) or composer.d(index)
                var onClick = composer.K()
                if (invalid || onClick === empty) {
                    // Each row's action captures its own index, the whole list and both callbacks.
                    // The final 1 is passed to OptionSelectAction unchanged.
                    val action = OptionSelectAction(index, options, onSelect, onOtherSelected, 1)
                    composer.e0(action)
                    onClick = action
                }
                composer.p(false)
                P1.b_2.e(label, isSelected, onClick as j4.a_2, composer, 0)
            }
            composer.p(false)
            val otherLabel = l4.a_2.S(2131689623, composer)
            // The extra option counts as index options.size, right after the last row. With three
            // options the rows are 0 to 2, and the extra option is selected when selected.h() is
            // 3.
            val otherSelected = selected.h() == options.size
            composer.U(2030368880)
            val callbackChanged = composer.f(onOtherSelected)
            var onOtherClick = composer.K()
            // Unlike the rows, the extra option's CallbackAction depends only on onOtherSelected,
            // so it is rebuilt only when that callback changes.
            if (callbackChanged || onOtherClick === empty) {
                onOtherClick = CallbackAction(26, onOtherSelected)
                composer.e0(onOtherClick)
            }
            composer.p(false)
            P1.b_2.e(otherLabel, otherSelected, onOtherClick as j4.a_2, composer, 0)
            composer.p(true)
            x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 18f))
            // The footer is P1.c_2.O applied to prompt.subject. It is drawn below the options
            // column, whose node was paired off by the preceding composer.p(true).
            val footer = P1.c_2.O(arrayOf<Any?>(prompt.subject), 2131689764)
            val footerFont = Fonts.body
            val footerSize = O3.c_2.W(13)
            val footerColor = Palette.textMuted
            E.d0_2.b(footer, null, I0.K(footerColor, footerSize, null, footerFont, 0L, null, 0, 0L, 16777180), null, 0, false, 0, 0, null, composer, 0,
                    506)
            // These two p(true) calls pair with the card column and then the outer box opened at
            // the top, in reverse order of opening.
            composer.p(true)
            composer.p(true)
        } else {
            composer.O()
        }
        return W3.B_2.a
    }

    // Update panel; the body follows the release status, the last status closes the panel.
    private fun updateContent(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val scope = scopeArg as x.s_2
        val composer = composerArg as O.o_2
        val changed = (changedArg as Number).toInt()
        if (((if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed) and 0x13) == 18 && composer.B()) {
            composer.O()
        } else {
            // Panel limits come from the scope. maxHeight is scope.b() times 0.68, truncated to
            // Int, and the width bound given to c_2.q is scope.c() times 0.82. Example: scope.b()
            // 1000 gives 680, and scope.c() 1200 gives 984.
            val maxHeight = (scope.b() * 0.68f).toInt()
            val modifier = a0.l_2.a
            val panelModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.q(modifier, 0.0f,
                    scope.c() * 0.82f, 1), 24f)
            val center = a0.b_2.q
            val columnPolicy = x.t_2.a(x.i_2.c, center, composer, 48)
            val keyHash = composer.P_3
            val locals = composer.m()
            val materialized = a0.a_2.d(composer, panelModifier)
            val factory = z0.j_2.b
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, z0.j_2.f, columnPolicy)
            O.c_2.a0(composer, z0.j_2.e, locals)
            val setHash = z0.j_2.g
            if (composer.O_3 || composer.K() != keyHash) {
                p2.c_2.y(keyHash, composer, keyHash, setHash)
            }
            O.c_2.a0(composer, z0.j_2.d, materialized)
            val heading = l4.a_2.S(2131689472, composer)
            val bodyFont = Fonts.body
            val headingSize = O3.c_2.W(10)
            val weight = N0.y_2.k
            val spacing = O3.c_2.V(1.8)
            val muted = Palette.textMuted
            W1.l_2.b(heading, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, 10f, 7), muted, headingSize, null, weight, bodyFont, spacing,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 14355888, 0, 130832)
            // The body follows release.status.ordinal, the declaration position of the status
            // constant. 0 gives the progress panel, 1 the ready panel with actions, 2 the busy
            // panel, and 3 sets closed. Any other position throws the value returned by
            // ComposeOutlines.noBranch.
            val release = source as ReleaseState
            val ordinal = release.status.ordinal
            val empty = O.k_2.a
            val closed = mainState as O.Y_2
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw ComposeOutlines.noBranch(834850374, composer, false)
                        }
                        // For status 3 nothing is drawn. An empty U and p pair is emitted, and
                        // closed.value is set to true on the same holder the FlagAction callbacks
                        // capture.
                        composer.U(834883623)
                        composer.p(false)
                        closed.value = true
                    } else {
                        composer.U(834881090)
                        UpdatePanels.Busy(release, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), composer, 48)
                        composer.p(false)
                    }
                } else {
                    composer.U(834863405)
                    val width = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // The ready panel takes controller.step and three actions, each rebuilt only
                    // when its own inputs change. onStart depends on the controller and release,
                    // onConfirm also on onChoice, and onDismiss on closed.
                    val controller = target as UpdateController
                    val step = controller.step
                    composer.U(834870422)
                    val startChanged = composer.h(controller) or composer.f(release)
                    var onStart = composer.K()
                    if (startChanged || onStart === empty) {
                        onStart = StartUpdateAction(controller, release, 0)
                        composer.e0(onStart)
                    }
                    composer.p(false)
                    composer.U(834872574)
                    val stateChanged = composer.h(controller) or composer.f(release)
                    val onChoice = payload as j4.a_2
                    val choiceChanged = stateChanged or composer.f(onChoice)
                    var onConfirm = composer.K()
                    if (choiceChanged || onConfirm === empty) {
                        onConfirm = UpdateChoiceAction(controller, release, onChoice, 1)
                        composer.e0(onConfirm)
                    }
                    // nextGroupChanged receives the group key and closed, and its result decides
                    // whether onDismiss is rebuilt. It takes the place of the separate U call and
                    // composer.f check used elsewhere.
                    val dismissChanged = ComposeOutlines.nextGroupChanged(composer, false, 834878731, closed)
                    var onDismiss = composer.K()
                    if (dismissChanged || onDismiss === empty) {
                        // Both FlagAction instances wrap the same closed holder and differ only in
                        // the 19 or 20 passed first.
                        onDismiss = FlagAction(20, closed)
                        composer.e0(onDismiss)
                    }
                    composer.p(false)
                    UpdatePanels.Ready(release, maxHeight, width, step, onStart as j4.a_2, onConfirm as j4.a_2, onDismiss as j4.a_2, composer, 384, 0)
                    composer.p(false)
                }
            } else {
                composer.U(834851645)
                // sideState holds the progress as any Number, and toFloat converts it, so an Int
                // 50 and a Double 50.0 both become 50f.
                val progress = ((sideState as O.Y_2).value as Number).toFloat()
                val width = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                composer.U(834861131)
                val closedChanged = composer.f(closed)
                var onClose = composer.K()
                if (closedChanged || onClose === empty) {
                    onClose = FlagAction(19, closed)
                    composer.e0(onClose)
                }
                composer.p(false)
                UpdatePanels.Progress(release, maxHeight, progress, width, onClose as j4.a_2, composer, 3072)
                composer.p(false)
            }
            // The note is drawn after whichever status body ran, including status 3, which draws
            // nothing else. Both the heading and the note use the muted color.
            val note = l4.a_2.S(2131689473, composer)
            val noteSize = O3.c_2.W(12)
            W1.l_2.b(note, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 16f, 0.0f, 0.0f, 13), muted, noteSize, null, null, bodyFont,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1576368, 0, 130992)
            composer.p(true)
        }
        return W3.B_2.a
    }

    // Card with an image banner and page dots, title, meta line, description and selectable rows.
    private fun featureCard(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as O.o_2
        // Same inverse skip test as optionsCard: the card is drawn unless (changed and 0x11) is 16
        // and composer.B() is true.
        if (((changedArg as Number).toInt() and 0x11) != 16 || !composer.B()) {
            val modifier = a0.l_2.a
            val fill = androidx.compose.foundation.layout.c_2.c
            val boxPolicy = x.n_2.e(a0.b_2.h, false)
            val keyHash = composer.P_3
            val locals = composer.m()
            val materialized = a0.a_2.d(composer, fill)
            val factory = z0.j_2.b
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            val setPolicy = z0.j_2.f
            O.c_2.a0(composer, setPolicy, boxPolicy)
            val setLocals = z0.j_2.e
            O.c_2.a0(composer, setLocals, locals)
            val setHash = z0.j_2.g
            if (composer.O_3 || composer.K() != keyHash) {
                p2.c_2.y(keyHash, composer, keyHash, setHash)
            }
            val setModifier = z0.j_2.d
            O.c_2.a0(composer, setModifier, materialized)
            // Unlike the option card, this 720-wide card gets no padding modifier, so the banner
            // spans the card's inner width. The text column below adds its own padding of 40 and
            // 30.
            val cardWidth = androidx.compose.foundation.layout.c_2.o(modifier, 720f)
            val radius = 26f
            val clipped = P1.c_2.C(cardWidth, D.e_2.b(radius))
            val cardColor = Palette.cardBackground
            val rectangle = h0.O_2.a
            val cardModifier = P1.a_2.B(androidx.compose.foundation.a_2.b(clipped, cardColor, rectangle), 1f, Palette.cardBorder, D.e_2.b(radius))
            val top = x.i_2.c
            val start = a0.b_2.p
            val columnPolicy = x.t_2.a(top, start, composer, 0)
            val columnKeyHash = composer.P_3
            val columnLocals = composer.m()
            val columnMaterialized = a0.a_2.d(composer, cardModifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setPolicy, columnPolicy)
            O.c_2.a0(composer, setLocals, columnLocals)
            if (composer.O_3 || composer.K() != columnKeyHash) {
                p2.c_2.y(columnKeyHash, composer, columnKeyHash, setHash)
            }
            O.c_2.a0(composer, setModifier, columnMaterialized)
            // This group is paired with the composer.p(false) after the banner block. It is
            // emitted whether or not images exist, so the calls stay balanced for an empty list.
            composer.U(-485984159)
            // payload is the image list. An empty list skips the banner and dots entirely, and the
            // card starts with the title column.
            val images = payload as List<*>
            val noImages = images.isEmpty()
            val centerVertically = a0.b_2.m
            if (!noImages) {
                val bannerModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.d(modifier,
                        1.0f), 2.2857144f), h0.O_2.d(4278519564L), rectangle)
                val bannerPolicy = x.n_2.e(a0.b_2.d, false)
                val bannerKeyHash = composer.P_3
                val bannerLocals = composer.m()
                val bannerMaterialized = a0.a_2.d(composer, bannerModifier)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setPolicy, bannerPolicy)
                O.c_2.a0(composer, setLocals, bannerLocals)
                if (composer.O_3 || composer.K() != bannerKeyHash) {
                    p2.c_2.y(bannerKeyHash, composer, bannerKeyHash, setHash)
                }
                O.c_2.a0(composer, setModifier, bannerMaterialized)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val page = mainState as O.c0_2
                // The shown image is the one at P1.b_2.C(page.h(), 0, images.size - 1), with page
                // taken from mainState. This lookup runs only when images is non-empty.
                p2.r_2.b((images[P1.b_2.C(page.h(), 0, images.size - 1)] as FeatureImage).url, null, fill, x0.i_2.a, composer, 1573296, 4024)
                composer.U(1995304328)
                // Dots appear only for two or more images, one per image. The dot whose index
                // equals page.h() is drawn at 9 instead of 7 and in Palette.accent. Example: three
                // images with page 1 give a small dot, a large accent dot, then a small dot.
                if (images.size > 1) {
                    val dotsModifier = androidx.compose.foundation.layout.a_2.n(boxScope.a(modifier, a0.b_2.k), 0.0f, 0.0f, 0.0f, 10f, 7)
                    val dotSize = 7f
                    val dotsPolicy = x.g0_2.b(x.i_2.g(dotSize), centerVertically, composer, 6)
                    val dotsKeyHash = composer.P_3
                    val dotsLocals = composer.m()
                    val dotsMaterialized = a0.a_2.d(composer, dotsModifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setPolicy, dotsPolicy)
                    O.c_2.a0(composer, setLocals, dotsLocals)
                    if (composer.O_3 || composer.K() != dotsKeyHash) {
                        p2.c_2.y(dotsKeyHash, composer, dotsKeyHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, dotsMaterialized)
                    composer.U(880624491)
                    images.forEachIndexed { dotIndex, _ ->
                        x.n_2.a(androidx.compose.foundation.a_2.b(P1.c_2.C(androidx.compose.foundation.layout.c_2.l(modifier,
                                if (dotIndex == page.h()) 9f else dotSize), D.e_2.a), if (dotIndex == page.h()) Palette.accent() else h0.O_2.d(2164260863L), rectangle),
                                composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                composer.p(false)
                composer.p(true)
            }
            composer.p(false)
            val textModifier = androidx.compose.foundation.layout.a_2.k(modifier, 40f, 30f)
            val textPolicy = x.t_2.a(x.i_2.c, start, composer, 0)
            val textKeyHash = composer.P_3
            val textLocals = composer.m()
            val textMaterialized = a0.a_2.d(composer, textModifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setPolicy, textPolicy)
            O.c_2.a0(composer, setLocals, textLocals)
            if (composer.O_3 || composer.K() != textKeyHash) {
                p2.c_2.y(textKeyHash, composer, textKeyHash, setHash)
            }
            O.c_2.a0(composer, setModifier, textMaterialized)
            // sideState must be the FeatureInfo that supplies the title, category, level and
            // description shown below.
            val info = sideState as FeatureInfo
            val title = info.title
            val displayFont = Fonts.display
            val weight = N0.y_2.k
            val titleSize = O3.c_2.W(28)
            val titleColor = Palette.textPrimary
            E.d0_2.b(title, null, I0.K(titleColor, titleSize, weight, displayFont, 0L, null, 0, 0L, 16777176), null, 0, false, 0, 0, null, composer, 0,
                    506)
            x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 6f))
            // The meta line comes from O0.s_2.r. Its inputs are the category name after s4.t_2.D0
            // with '_' and ' ', the " · " separator, and the level name. It is drawn in the accent
            // color with the heavier weight.
            val meta = O0.s_2.r(s4.t_2.D0(info.category.name, '_', ' '), " \u00b7 ", info.level.name)
            val bodyFont = Fonts.body
            val metaSize = O3.c_2.W(13)
            val metaColor = Palette.accent()
            E.d0_2.b(meta, null, I0.K(metaColor, metaSize, weight, bodyFont, 0L, null, 0, 0L, 16777176), null, 0, false, 0, 0, null, composer, 0,
                    506)
            x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 16f))
            val descriptionSize = O3.c_2.W(17)
            val descriptionColor = Palette.textSecondary
            val descriptionLineHeight = O3.c_2.W(26)
            val descriptionStyle = I0.K(descriptionColor, descriptionSize, null, bodyFont, 0L, null, 0, descriptionLineHeight, 16646108)
            E.d0_2.b(info.description, null, descriptionStyle, null, 0, false, 0, 0, null, composer, 0, 506)
            x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 24f))
            val listPolicy = x.t_2.a(x.i_2.g(10f), start, composer, 6)
            val listKeyHash = composer.P_3
            val listLocals = composer.m()
            val listMaterialized = a0.a_2.d(composer, modifier)
            composer.Y()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            O.c_2.a0(composer, setPolicy, listPolicy)
            O.c_2.a0(composer, setLocals, listLocals)
            if (composer.O_3 || composer.K() != listKeyHash) {
                p2.c_2.y(listKeyHash, composer, listKeyHash, setHash)
            }
            O.c_2.a0(composer, setModifier, listMaterialized)
            composer.U(880666355)
            (source as Y3.b_2).forEachIndexed { optionIndex, option ->
                val label = option as String
                val rowWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val selected = target as O.c0_2
                val chipModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.b(rowWidth,
                        if (selected.h() == optionIndex) Palette.accent() else Palette.chipBackground, D.e_2.b(14f)), 22f, 13f)
                val rowPolicy = x.g0_2.b(x.i_2.a, centerVertically, composer, 0)
                val rowKeyHash = composer.P_3
                val rowLocals = composer.m()
                val rowMaterialized = a0.a_2.d(composer, chipModifier)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, z0.j_2.f, rowPolicy)
                O.c_2.a0(composer, z0.j_2.e, rowLocals)
                val rowSetHash = z0.j_2.g
                if (composer.O_3 || composer.K() != rowKeyHash) {
                    p2.c_2.y(rowKeyHash, composer, rowKeyHash, rowSetHash)
                }
                O.c_2.a0(composer, z0.j_2.d, rowMaterialized)
                val chipFont = Fonts.body
                val chipWeight = N0.y_2.k
                val chipSize = O3.c_2.W(17)
                val chipColor = if (selected.h() == optionIndex) Palette.onAccent() else Palette.textPrimary
                E.d0_2.b(label, null, I0.K(chipColor, chipSize, chipWeight, chipFont, 0L, null, 0, 0L, 16777176), null, 0, false, 0, 0, null, composer,
                        0, 506)
                // This p(true) pairs with the row node opened for this option, once per iteration.
                composer.p(true)
            }
            composer.p(false)
            composer.p(true)
            x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 14f))
            val hint = l4.a_2.S(2131689508, composer)
            val hintFont = Fonts.body
            val hintSize = O3.c_2.W(12)
            val hintColor = Palette.textMuted
            E.d0_2.b(hint, null, I0.K(hintColor, hintSize, null, hintFont, 0L, null, 0, 0L, 16777180), null, 0, false, 0, 0, null, composer, 0,
                    506)
            p2.c_2.A(composer, true, true, true)
        } else {
            composer.O()
        }
        return W3.B_2.a
    }

    /**
     * Dispatches on kind. rowScope, modifier, the O.k_2.a sentinel and unit are shared by the
     * inline branches, and kinds 6 to 9 delegate to the private helpers above. Every branch yields
     * W3.B_2.a.
     */
    override fun f(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val rowScope = x.j0_2.a
        val modifier = a0.l_2.a
        val empty = O.k_2.a
        val unit = W3.B_2.a
        return when (kind) {
            0 -> {
                val composer = composerArg as O.o_2
                // Inline branches use the same skip test as the card helpers: composer.O() runs
                // when (changed and 0x11) is 16 and composer.B() is true.
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.Q2_2.b(l4.a_2.S(2131690199, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, AppTypography.sectionTitle, composer, 0, 1572864, 65534)
                    // The grid gets full width, top padding 10 and a height of 420 through c_2.f.
                    val gridModifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.d(modifier,
                            1.0f), 0.0f, 10f, 0.0f, 0.0f, 13), 420f)
                    composer.U(-448911093)
                    // GridItemsContent is rebuilt when mainState, target, payload or the filter
                    // holder changes. source is captured in it but is not among the checked
                    // inputs, so a different source holder on its own reuses the stored content.
                    val statesChanged = composer.f(mainState as O.Y_2) or composer.h(target as ScreenModel) or composer.h(payload as List<*>)
                    val filter = sideState as O.Y_2
                    val invalid = statesChanged or composer.f(filter)
                    var content = composer.K()
                    if (invalid || content === empty) {
                        content = GridItemsContent(payload as List<*>, target as ScreenModel, mainState as O.Y_2, source as O.Y_2, filter, 1)
                        composer.e0(content)
                    }
                    composer.p(false)
                    app.profile.ui.M.a(gridModifier, null, null, false, null, null, null, false, content as j4.c_2, composer, 6, 254)
                }
                unit
            }
            1 -> {
                val composer = composerArg as O.o_2
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.d(modifier,
                            1.0f), 16f, 0.0f, 2), 0.0f, 14f, 0.0f, 0.0f, 13)
                    val rowPolicy = x.g0_2.b(x.i_2.g(10f), a0.b_2.m, composer, 6)
                    val keyHash = composer.P_3
                    val locals = composer.m()
                    val materialized = a0.a_2.d(composer, rowModifier)
                    val factory = z0.j_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, z0.j_2.f, rowPolicy)
                    O.c_2.a0(composer, z0.j_2.e, locals)
                    val setHash = z0.j_2.g
                    if (composer.O_3 || composer.K() != keyHash) {
                        p2.c_2.y(keyHash, composer, keyHash, setHash)
                    }
                    O.c_2.a0(composer, z0.j_2.d, materialized)
                    // Label choice: a non-null countdown in source wins and is formatted into its
                    // text. Otherwise a non-null MediaSource in mainState selects a second label,
                    // and failing both a third. Example: no countdown but a source set gives the
                    // second label.
                    val countdown = source as Long?
                    val label: String
                    if (countdown != null) {
                        composer.U(-1790830775)
                        label = l4.a_2.T(2131690203, arrayOf<Any?>(countdown), composer)
                    } else if (((mainState as O.Y_2).value as MediaSource?) != null) {
                        composer.U(-1790827939)
                        label = l4.a_2.S(2131690468, composer)
                    } else {
                        composer.U(-1790826192)
                        label = l4.a_2.S(2131690256, composer)
                    }
                    composer.p(false)
                    composer.U(-1790824354)
                    // ItemAction captures the navigate callback and the PlayerController, and is
                    // rebuilt when either one changes.
                    val onNavigate = target as j4.c_2
                    val navigateChanged = composer.f(onNavigate)
                    val controller = payload as PlayerController
                    val invalid = navigateChanged or composer.h(controller)
                    var onClick = composer.K()
                    if (invalid || onClick === empty) {
                        onClick = ItemAction(onNavigate, controller, 0)
                        composer.e0(onClick)
                    }
                    composer.p(false)
                    android.support.v4.media.session.b_2.V(label, onClick as j4.a_2, rowScope.a(modifier, 1.0f, true), a2.a_2.c0(), false, 0.0f,
                            composer, 0, 48)
                    composer.U(-1790820261)
                    var onSecondary = composer.K()
                    // The secondary action is created only while the stored value is still the
                    // sentinel and is never rebuilt afterwards. A later different sideState holder
                    // therefore does not reach it.
                    if (onSecondary === empty) {
                        onSecondary = StateAction(18, sideState as O.Y_2)
                        composer.e0(onSecondary)
                    }
                    composer.p(false)
                    // The secondary button has an empty label and a width of 48 set through c_2.o.
                    android.support.v4.media.session.b_2.b0("", onSecondary as j4.a_2,
                            androidx.compose.foundation.layout.c_2.o(modifier, 48f), U4.d_2.q(), 0L, 0.0f, null, composer, 438,
                            112)
                    composer.p(true)
                }
                unit
            }
            2 -> {
                val composer = composerArg as O.o_2
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.d(modifier,
                            1.0f), 16f, 0.0f, 2), 0.0f, 14f, 0.0f, 0.0f, 13)
                    composer.U(-839114070)
                    // ItemClickAction captures actions, the episode and onPlay, and is rebuilt if
                    // any of them changes. The row body is RowContent built from mainState, the
                    // episode and sideState.
                    val actions = source as ItemActions
                    val actionsChanged = composer.h(actions)
                    val episode = target as Episode
                    val episodeChanged = actionsChanged or composer.f(episode)
                    val onPlay = payload as j4.c_2
                    val invalid = episodeChanged or composer.f(onPlay)
                    var onClick = composer.K()
                    if (invalid || onClick === empty) {
                        onClick = ItemClickAction(actions, episode, onPlay, 0)
                        composer.e0(onClick)
                    }
                    composer.p(false)
                    val current = mainState as O.Y_2
                    val selection = sideState as O.Y_2
                    android.support.v4.media.session.b_2.I(rowModifier, onClick as j4.a_2, null, false, 0.0f, 0L,
                            W.c_2.c(1453938530, composer, RowContent(4, current, episode, selection)), composer, 1572870, 60)
                }
                unit
            }
            3 -> {
                val composer = composerArg as O.o_2
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // Draws three rows of tiles, each with a gap of 10. The first row holds two
                    // NavigateAction tiles, the second two RouteAction tiles, and the third one
                    // NavigateAction tile plus a spacer.
                    val padding = 16f
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.l(modifier,
                            padding, 0.0f, 2), 0.0f, padding, 0.0f, 0.0f, 13)
                    val gap = 10f
                    val columnPolicy = x.t_2.a(x.i_2.g(gap), a0.b_2.p, composer, 6)
                    val keyHash = composer.P_3
                    val locals = composer.m()
                    val materialized = a0.a_2.d(composer, columnModifier)
                    val factory = z0.j_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    val setPolicy = z0.j_2.f
                    O.c_2.a0(composer, setPolicy, columnPolicy)
                    val setLocals = z0.j_2.e
                    O.c_2.a0(composer, setLocals, locals)
                    val setHash = z0.j_2.g
                    if (composer.O_3 || composer.K() != keyHash) {
                        p2.c_2.y(keyHash, composer, keyHash, setHash)
                    }
                    val setModifier = z0.j_2.d
                    O.c_2.a0(composer, setModifier, materialized)
                    val rowArrangement = x.i_2.g(gap)
                    val centerVertically = a0.b_2.m
                    val firstRowPolicy = x.g0_2.b(rowArrangement, centerVertically, composer, 6)
                    val firstRowKeyHash = composer.P_3
                    val firstRowLocals = composer.m()
                    val firstRowMaterialized = a0.a_2.d(composer, modifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setPolicy, firstRowPolicy)
                    O.c_2.a0(composer, setLocals, firstRowLocals)
                    if (composer.O_3 || composer.K() != firstRowKeyHash) {
                        p2.c_2.y(firstRowKeyHash, composer, firstRowKeyHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, firstRowMaterialized)
                    val firstTitle = l4.a_2.S(2131689899, composer)
                    val firstSubtitle = l4.a_2.S(2131690248, composer)
                    composer.U(1733273772)
                    // All five tile actions are rebuilt only when navigate changes. The
                    // NavigateAction ones also capture dialog, which is not checked, so they keep
                    // the dialog holder they were built with.
                    val navigate = target as j4.c_2
                    val firstChanged = composer.f(navigate)
                    var onFirst = composer.K()
                    val dialog = mainState as O.Y_2
                    if (firstChanged || onFirst === empty) {
                        // NavigateAction's last argument tells the three navigate tiles apart (1,
                        // 2 and 3), while the RouteAction tiles take 5 and 6 as their first
                        // argument.
                        onFirst = NavigateAction(navigate, dialog, 1)
                        composer.e0(onFirst)
                    }
                    composer.p(false)
                    android.support.v4.media.session.b_2.X(firstTitle, firstSubtitle, onFirst as j4.a_2, rowScope.a(modifier, 1.0f, true), R2.a_2.k, null, composer,
                            24576, 32)
                    val countsTitle = l4.a_2.S(2131689743, composer)
                    val counts = sideState as O.Y_2
                    val countsLabel: String
                    // counts.value is a W3.h_2 whose d and e fields are read as numbers. d above 0
                    // gives a two-value label, otherwise e above 0 a one-value label, otherwise a
                    // plain label. Example: d 0 and e 3 gives the one-value label with 3.
                    if (((counts.value as W3.h_2).d as Number).toInt() > 0) {
                        composer.U(1733282317)
                        countsLabel = l4.a_2.T(2131690264,
                                arrayOf<Any?>((counts.value as W3.h_2).d, (counts.value as W3.h_2).e), composer)
                        composer.p(false)
                    } else if (((counts.value as W3.h_2).e as Number).toInt() > 0) {
                        composer.U(1733286901)
                        countsLabel = l4.a_2.T(2131690276, arrayOf<Any?>((counts.value as W3.h_2).e), composer)
                        composer.p(false)
                    } else {
                        composer.U(1733290183)
                        countsLabel = l4.a_2.S(2131690246, composer)
                        composer.p(false)
                    }
                    composer.U(1733293610)
                    val secondChanged = composer.f(navigate)
                    var onSecond = composer.K()
                    if (secondChanged || onSecond === empty) {
                        onSecond = NavigateAction(navigate, dialog, 2)
                        composer.e0(onSecond)
                    }
                    composer.p(false)
                    // The counts tile also gets a trailing badge built from CountBadgeContent
                    // wrapping the same counts holder.
                    android.support.v4.media.session.b_2.X(countsTitle, countsLabel, onSecond as j4.a_2, rowScope.a(modifier, 1.0f, true), null,
                            W.c_2.c(-1329242445, composer, CountBadgeContent(4, counts)), composer, 196608, 16)
                    composer.p(true)
                    val secondRowPolicy = x.g0_2.b(x.i_2.g(gap), centerVertically, composer, 6)
                    val secondRowKeyHash = composer.P_3
                    val secondRowLocals = composer.m()
                    val secondRowMaterialized = a0.a_2.d(composer, modifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setPolicy, secondRowPolicy)
                    O.c_2.a0(composer, setLocals, secondRowLocals)
                    if (composer.O_3 || composer.K() != secondRowKeyHash) {
                        p2.c_2.y(secondRowKeyHash, composer, secondRowKeyHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, secondRowMaterialized)
                    val catchupTitle = l4.a_2.S(2131689597, composer)
                    // A catch-up summary whose total() is 0 or less is treated like null, so the
                    // tile shows the fallback text instead of a count.
                    var catchup = (source as O.Y_2).value as CatchupSummary?
                    if (catchup == null || catchup.total() <= 0) {
                        catchup = null
                    }
                    composer.U(1733312520)
                    val catchupCount: String?
                    if (catchup == null) {
                        catchupCount = null
                    } else {
                        // l4.a_2.N receives catchup.count() as both the quantity and the format
                        // argument, while total() only decides whether any count shows. Example:
                        // total 5 and count 2 shows the text for 2.
                        catchupCount = l4.a_2.N(2131623942, catchup.count(), arrayOf<Any?>(catchup.count()), composer)
                    }
                    composer.p(false)
                    composer.U(1733311451)
                    // catchupCount is null exactly when catchup is null, and in that case this
                    // fallback label is used.
                    val catchupLabel = catchupCount ?: l4.a_2.S(2131689570, composer)
                    composer.p(false)
                    composer.U(1733318517)
                    val thirdChanged = composer.f(navigate)
                    var onThird = composer.K()
                    if (thirdChanged || onThird === empty) {
                        onThird = RouteAction(5, navigate)
                        composer.e0(onThird)
                    }
                    composer.p(false)
                    android.support.v4.media.session.b_2.X(catchupTitle, catchupLabel, onThird as j4.a_2, rowScope.a(modifier, 1.0f, true), R2.a_2.o, null, composer,
                            24576, 32)
                    val summaryTitle = l4.a_2.S(2131689702, composer)
                    val summary: O.P0_2 = payload as O.Y_2
                    val summaryLabel: String
                    // Same three-way pattern as the counts. secondary above 0 shows primary and
                    // secondary, otherwise primary above 0 shows primary, otherwise a plain label.
                    // Example: primary 4 and secondary 0 picks the one-value text with 4.
                    if ((summary.value as CountSummary).secondary > 0) {
                        composer.U(1733328469)
                        summaryLabel = l4.a_2.T(2131689665,
                                arrayOf<Any?>((summary.value as CountSummary).primary, (summary.value as CountSummary).secondary), composer)
                        composer.p(false)
                    } else if ((summary.value as CountSummary).primary > 0) {
                        composer.U(1733333443)
                        summaryLabel = l4.a_2.T(2131689667, arrayOf<Any?>((summary.value as CountSummary).primary), composer)
                        composer.p(false)
                    } else {
                        composer.U(1733337165)
                        summaryLabel = l4.a_2.S(2131690303, composer)
                        composer.p(false)
                    }
                    composer.U(1733340782)
                    val fourthChanged = composer.f(navigate)
                    var onFourth = composer.K()
                    if (fourthChanged || onFourth === empty) {
                        onFourth = RouteAction(6, navigate)
                        composer.e0(onFourth)
                    }
                    composer.p(false)
                    android.support.v4.media.session.b_2.X(summaryTitle, summaryLabel, onFourth as j4.a_2, rowScope.a(modifier, 1.0f, true), b2.I_2.x(), null, composer,
                            0, 32)
                    composer.p(true)
                    val thirdRowPolicy = x.g0_2.b(x.i_2.g(gap), centerVertically, composer, 6)
                    val thirdRowKeyHash = composer.P_3
                    val thirdRowLocals = composer.m()
                    val thirdRowMaterialized = a0.a_2.d(composer, modifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setPolicy, thirdRowPolicy)
                    O.c_2.a0(composer, setLocals, thirdRowLocals)
                    if (composer.O_3 || composer.K() != thirdRowKeyHash) {
                        p2.c_2.y(thirdRowKeyHash, composer, thirdRowKeyHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, thirdRowMaterialized)
                    val fifthTitle = l4.a_2.S(2131691168, composer)
                    val fifthSubtitle = l4.a_2.S(2131690299, composer)
                    composer.U(1733351184)
                    val fifthChanged = composer.f(navigate)
                    var onFifth = composer.K()
                    if (fifthChanged || onFifth === empty) {
                        onFifth = NavigateAction(navigate, dialog, 3)
                        composer.e0(onFifth)
                    }
                    composer.p(false)
                    android.support.v4.media.session.b_2.X(fifthTitle, fifthSubtitle, onFifth as j4.a_2, rowScope.a(modifier, 1.0f, true), l4.a_2.F(), null,
                            composer, 0, 32)
                    // The spacer gets the same rowScope.a(modifier, 1.0f, true) modifier as each
                    // tile and stands in the second position of the last row.
                    x.c_2.b(composer, rowScope.a(modifier, 1.0f, true))
                    // These two p(true) calls pair with the third row node and then the outer
                    // column node.
                    composer.p(true)
                    composer.p(true)
                }
                unit
            }
            4 -> {
                val composer = composerArg as O.o_2
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val episodesState: O.P0_2 = mainState as O.Y_2
                    // With episodes present, one season's episodes are listed. With an empty list,
                    // the series overview from source is shown instead.
                    val noEpisodes = (episodesState.value as List<*>).isEmpty()
                    if (!noEpisodes) {
                        composer.U(545833178)
                        val selectedEpisode = target as Episode?
                        val season: Int
                        // The shown season is the selected episode's. Without a selection it is
                        // the season of X3.l_2.I0 applied to the list, which is non-empty in this
                        // branch.
                        if (selectedEpisode != null) {
                            season = selectedEpisode.season
                        } else {
                            season = (X3.l_2.I0(episodesState.value as List<*>) as Episode).season
                        }
                        val heading = l4.a_2.T(2131690610, arrayOf<Any?>(season), composer)
                        val padding = 16f
                        android.support.v4.media.session.b_2.c0(heading, null,
                                androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, padding, 0.0f, 0.0f, 13), null, composer,
                                384, 10)
                        val listModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.l(modifier,
                                padding, 0.0f, 2), 0.0f, 10f, 0.0f, 0.0f, 13)
                        val columnPolicy = x.t_2.a(x.i_2.g(8f), a0.b_2.p, composer, 6)
                        val keyHash = composer.P_3
                        val locals = composer.m()
                        val materialized = a0.a_2.d(composer, listModifier)
                        val factory = z0.j_2.b
                        composer.Y()
                        if (composer.O_3) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        O.c_2.a0(composer, z0.j_2.f, columnPolicy)
                        O.c_2.a0(composer, z0.j_2.e, locals)
                        val setHash = z0.j_2.g
                        if (composer.O_3 || composer.K() != keyHash) {
                            p2.c_2.y(keyHash, composer, keyHash, setHash)
                        }
                        O.c_2.a0(composer, z0.j_2.d, materialized)
                        composer.U(1868761057)
                        // Only episodes whose season equals the chosen one are listed, in their
                        // list order.
                        val seasonEpisodes = (episodesState.value as List<*>).filter { (it as Episode).season == season }
                        for (item in seasonEpisodes) {
                            val episode = item as Episode
                            val episodeId = episode.id()
                            val player = payload as PlayerViewModel
                            // isCurrent compares each episode id with player.currentEpisodeId;
                            // payload is cast to PlayerViewModel once per item.
                            val isCurrent = episodeId == player.currentEpisodeId
                            val highlighted = (sideState as O.Y_2).value as Episode?
                            val isHighlighted = (if (highlighted != null) highlighted.id() else null) == episode.id()
                            val title = "${episode.number}. ${episode.title}"
                            val duration = episode.duration
                            // Durations of 0 or less are dropped, and a positive one is formatted
                            // by b_2.H0. That text and the highlight text, each possibly null, go
                            // through X3.m_2.q0 and X3.l_2.O0 with " · ". The subtitle becomes
                            // null when s4.m_2.V0 holds for the result.
                            val positiveDuration: Long? = if (duration <= 0L) null else duration
                            val details = X3.l_2.O0(X3.m_2.q0(arrayOf<String?>(if (positiveDuration != null)
                                    android.support.v4.media.session.b_2.H0(positiveDuration) else null,
                                    if (isHighlighted) l4.a_2.S(2131690193, composer) else null)), " \u00b7 ", null, null, null, 62)
                            val subtitle = if (s4.m_2.V0(details)) null else details
                            composer.U(-1838831692)
                            // EpisodeSelectAction is rebuilt when isCurrent, the player or the
                            // episode changes. Because isCurrent is checked, a stored action never
                            // carries a stale current flag.
                            val invalid = composer.g(isCurrent) or composer.h(player) or composer.f(episode)
                            var onClick = composer.K()
                            if (invalid || onClick === empty) {
                                onClick = EpisodeSelectAction(2, player, episode, isCurrent)
                                composer.e0(onClick)
                            }
                            composer.p(false)
                            // The trailing slot gets EpisodeTrailingContent with the same
                            // isCurrent and isHighlighted values used for the row.
                            val trailing = W.c_2.c(-392539068, composer, EpisodeTrailingContent(isCurrent, 0, isHighlighted))
                            android.support.v4.media.session.b_2.O(episode.imageUrl, title, subtitle, episode.progress, null, onClick as j4.a_2, isCurrent, trailing, composer,
                                    12607488, 0)
                        }
                        composer.p(false)
                        composer.p(true)
                        // A footnote follows the list. It appears only in the non-empty branch.
                        J.Q2_2.b(l4.a_2.S(2131690192, composer), androidx.compose.foundation.layout.a_2.k(modifier, padding, 12f), 0L,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.footnote, composer, 48,
                                1572864, 65532)
                        composer.p(false)
                    } else {
                        composer.U(547292875)
                        val detailsState: O.P0_2 = source as O.Y_2
                        val details = detailsState.value as SeriesDetails?
                        var overview: String? = details?.overview
                        if (overview == null || s4.m_2.V0(overview)) {
                            overview = null
                        }
                        if (overview != null) {
                            val year = (detailsState.value as SeriesDetails?)?.year
                            val genre = (detailsState.value as SeriesDetails?)?.genre
                            val rating = (detailsState.value as SeriesDetails?)?.rating
                            // The rating text gets a star and space in front, so rating 8 gives "★
                            // 8", and null stays null. Year, genre and this text go through the
                            // same X3 calls with " · " as the episode subtitle.
                            val ratingLabel = if (rating != null) "\u2605 " + rating else null
                            val meta = X3.l_2.O0(X3.m_2.q0(arrayOf<String?>(year, genre, ratingLabel)), " \u00b7 ", null, null, null,
                                    62)
                            val padding = 16f
                            J.Q2_2.b(meta,
                                    androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.l(modifier,
                                    padding, 0.0f, 2), 0.0f, padding, 0.0f, 0.0f, 13), 0L, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null,
                                    I0.K.a(AppTypography.bodySmall, Palette.accent(), 0L, null, null, 0L, 0, 0L, null, null, 16777214),
                                    composer, 48, 0, 65532)
                            J.Q2_2.b(overview,
                                    androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.l(modifier,
                                    padding, 0.0f, 2), 0.0f, 6f, 0.0f, 0.0f, 13), 0L, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, 48, 1572864, 65532)
                        }
                        composer.p(false)
                    }
                }
                unit
            }
            5 -> {
                val composer = composerArg as O.o_2
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.Q2_2.b(l4.a_2.S(2131690557, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, AppTypography.sectionTitle, composer, 0, 1572864, 65534)
                    // mainState must be a RenewInfo. isExpired() picks one of two status texts,
                    // both formatted with Formatter.formatDate(expiresAt(), true).
                    val renew = mainState as RenewInfo
                    val status = l4.a_2.T(if (renew.isExpired()) 2131690566 else 2131690565, arrayOf<Any?>(Formatter.formatDate(renew.expiresAt(), true)), composer)
                    val statusStyle = I0.K.a(AppTypography.body, AppTypography.secondaryColor, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
                    val gap = 6f
                    J.Q2_2.b(status, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, gap, 0.0f, 0.0f, 13), 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 48, 0, 65532)
                    x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 14f))
                    // Up to three link buttons follow: website, payment and support, in that
                    // order. Each is drawn only when its URL is non-null and is followed by a
                    // spacer of 10, 10 or 6. Their U and p groups are emitted even when a button
                    // is skipped.
                    val config = sideState as RenewConfig
                    val websiteUrl = config.websiteUrl()
                    composer.U(-1950349674)
                    val context = payload as Context
                    if (websiteUrl != null) {
                        val label = l4.a_2.S(2131690562, composer)
                        composer.U(-207407812)
                        val invalid = composer.h(context) or composer.f(websiteUrl)
                        var onClick = composer.K()
                        if (invalid || onClick === empty) {
                            // OpenLinkAction takes the URL, the Context and an index (0, 1 or 2
                            // for the three buttons), and is rebuilt when the context or the URL
                            // changes.
                            onClick = OpenLinkAction(websiteUrl, context, 0)
                            composer.e0(onClick)
                        }
                        composer.p(false)
                        android.support.v4.media.session.b_2.V(label, onClick as j4.a_2,
                                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), a.a_2.q(), false, 0.0f, composer, 384,
                                48)
                        x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 10f))
                    }
                    composer.p(false)
                    // The payment URL is derived from source read as a nullable String, so source
                    // may be null here. Whether a button appears then depends on what
                    // config.paymentUrl returns.
                    val paymentUrl = config.paymentUrl(source as String?)
                    composer.U(-1950340971)
                    if (paymentUrl != null) {
                        val label = l4.a_2.S(2131690579, composer)
                        composer.U(-207398980)
                        val invalid = composer.h(context) or composer.f(paymentUrl)
                        var onClick = composer.K()
                        if (invalid || onClick === empty) {
                            onClick = OpenLinkAction(paymentUrl, context, 1)
                            composer.e0(onClick)
                        }
                        composer.p(false)
                        android.support.v4.media.session.b_2.b0(label, onClick as j4.a_2,
                                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), b2.I_2.v(), 0L, 0.0f, null, composer,
                                384, 112)
                        x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 10f))
                    }
                    composer.p(false)
                    val supportUrl = config.supportUrl()
                    composer.U(-1950331039)
                    if (supportUrl != null) {
                        val label = l4.a_2.S(2131690575, composer)
                        composer.U(-207389060)
                        val invalid = composer.h(context) or composer.f(supportUrl)
                        var onClick = composer.K()
                        if (invalid || onClick === empty) {
                            onClick = OpenLinkAction(supportUrl, context, 2)
                            composer.e0(onClick)
                        }
                        composer.p(false)
                        android.support.v4.media.session.b_2.b0(label, onClick as j4.a_2,
                                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), k2.d_2.U(), 0L, 0.0f, null, composer,
                                384, 112)
                        x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    }
                    composer.p(false)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val buttonContent = RenewSingletons.buttonLabel
                    // The final button is drawn whatever the config holds. It takes target as its
                    // j4.a_2 callback and RenewSingletons.buttonLabel as its content.
                    l4.a_2.w(target as j4.a_2, buttonModifier, false, null, buttonContent, composer, 805306416, 508)
                }
                unit
            }
            6 -> browseLayout(scopeArg, composerArg, changedArg)
            7 -> optionsCard(scopeArg, composerArg, changedArg)
            8 -> updateContent(scopeArg, composerArg, changedArg)
            9 -> featureCard(scopeArg, composerArg, changedArg)
            10 -> {
                val composer = composerArg as O.o_2
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    O0.D_2.d(0, composer, l4.a_2.S(2131689551, composer))
                    val spacing = x.i_2.g(2f)
                    composer.U(-1910036342)
                    val items = payload as List<*>
                    val itemsChanged = composer.h(items)
                    val expanded = mainState as O.Y_2
                    // ListContent is rebuilt when items or expanded changes. sideState and target
                    // are captured in it but are not checked.
                    val invalid = itemsChanged or composer.f(expanded)
                    var content = composer.K()
                    if (invalid || content === empty) {
                        content = ListContent(items, expanded, sideState as O.Y_2, target as O.c0_2, 13)
                        composer.e0(content)
                    }
                    composer.p(false)
                    // source must be a y.x_2 for this branch. spacing is the 2f arrangement from
                    // x.i_2.g passed to M.a.
                    app.profile.ui.M.a(null, source as y.x_2, null, false, spacing, null, null, false, content as j4.c_2, composer, 24576, 237)
                }
                unit
            }
            else -> {
                // Any kind outside 0 to 10 lands here; with the shown constructors that is kind 11
                // from the SelectionMode constructor.
                val composer = composerArg as O.o_2
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val title = l4.a_2.S(2131689884, composer)
                    val defaultStyle = SelectionList.defaultStyle
                    // mainState holds the item list, sideState the mode, source an optional
                    // String, target an f0.n_2 and payload a j4.c_2 callback.
                    SelectionList.Section(title, (mainState as O.Y_2).value as List<*>, sideState as SelectionMode, source as String?, target as f0.n_2, payload as j4.c_2,
                            null, null, null, null, composer, 24576, 960)
                }
                unit
            }
        }
    }

    constructor(target: ScreenModel, mainState: O.Y_2, sideState: O.Y_2, source: O.Y_2, payload: List<*>) {
        // Kind 0, the grid section. source is stored but is not among the inputs that trigger
        // rebuilding the grid content.
        kind = 0
        this.mainState = mainState
        this.target = target
        this.payload = payload
        this.sideState = sideState
        this.source = source
    }

    constructor(source: ReleaseState, mainState: O.Y_2, target: UpdateController, payload: j4.a_2, sideState: O.Y_2) {
        // Kind 8, the update panel. mainState is the closed flag holder, and sideState is the
        // progress holder whose value must be a Number.
        kind = 8
        this.source = source
        this.mainState = mainState
        this.target = target
        this.payload = payload
        this.sideState = sideState
    }

    constructor(target: Episode?, mainState: O.Y_2, payload: PlayerViewModel, sideState: O.Y_2, source: O.Y_2) {
        // Kind 4. target may be null, in which case the shown season comes from the episode list
        // in mainState.
        kind = 4
        this.target = target
        this.mainState = mainState
        this.payload = payload
        this.sideState = sideState
        this.source = source
    }

    constructor(target: j4.c_2, mainState: O.Y_2, sideState: O.Y_2, source: O.Y_2, payload: O.Y_2) {
        // Kind 3. target is the navigate callback shared by all five tiles. payload holds the
        // CountSummary, source the catch-up summary and sideState the counts.
        kind = 3
        this.target = target
        this.mainState = mainState
        this.sideState = sideState
        this.source = source
        this.payload = payload
    }

    constructor(source: Any?, target: Any?, payload: Any?, mainState: O.Y_2, sideState: O.Y_2, kind: Int) {
        // Stores kind as given. This and the next constructor are the only ways to get kinds 1, 2,
        // 5 and 7, and nothing here checks that kind matches the argument types.
        this.kind = kind
        this.source = source
        this.target = target
        this.payload = payload
        this.mainState = mainState
        this.sideState = sideState
    }

    constructor(mainState: Any?, sideState: Any?, source: Any?, target: W3.c_2, payload: Any?, kind: Int) {
        // Same as the previous constructor, but target is typed W3.c_2 and the arguments come in
        // another order. The branch chosen by kind still casts target to the type it expects.
        this.kind = kind
        this.mainState = mainState
        this.sideState = sideState
        this.source = source
        this.target = target
        this.payload = payload
    }

    constructor(payload: List<*>, mainState: O.c0_2, sideState: FeatureInfo, source: Y3.b_2, target: O.c0_2) {
        // Kind 9, the feature card. payload is the image list, mainState the page index, sideState
        // the FeatureInfo, source the option labels and target the selected index.
        kind = 9
        this.payload = payload
        this.mainState = mainState
        this.sideState = sideState
        this.source = source
        this.target = target
    }

    constructor(source: y.x_2, payload: List<*>, mainState: O.Y_2, sideState: O.Y_2, target: O.c0_2) {
        // Kind 10. source is the y.x_2 handed to M.a, and target is the O.c0_2 captured in
        // ListContent.
        kind = 10
        this.source = source
        this.payload = payload
        this.mainState = mainState
        this.sideState = sideState
        this.target = target
    }

    constructor(sideState: SelectionMode, source: String?, target: f0.n_2, payload: j4.c_2, mainState: O.Y_2) {
        // Kind 11, which f has no dedicated branch for, so it is rendered by the else branch.
        kind = 11
        this.sideState = sideState
        this.source = source
        this.target = target
        this.payload = payload
        this.mainState = mainState
    }
}
