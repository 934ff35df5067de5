/*
 * Builds one of three Compose screens from a single object. f picks a layout by variant: 0 goes to
 * renderRecordingPlayer, 1 draws the channel and category browser inline, and any other value
 * draws the player overlay inline. Each constructor sets variant and ten other fields, but those
 * fields hold different things per variant, so reads cast them to the types that variant's
 * constructor took. Every layout node follows one sequence: composer.Y(), then
 * composer.l(constructor) or composer.h0() by composer.O_3, then measure policy, locals, hash and
 * modifier, then children, then composer.p(true). Callback and content objects come from
 * composer.K() and are rebuilt and passed to composer.e0 only when a checked input changes or the
 * stored value is the marker O.k_2.a.
 */
package app.channels.ui

import actions.DismissAction
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.lifecycle.X_2
import browse.BrowseTab
import browse.BrowseViewModel
import dialogs.ConfirmAction
import lists.CategoryListContent
import lists.ChannelListContent
import menu.MenuAction
import app.data.model.Channel
import model.Programme
import model.Recording
import O.P0_2
import O.Y_2
import O.c0_2
import O.i0_2
import playback.PlaybackStatus
import player.ControlFocus
import player.PlayerControls
import player.SeekBarContent
import recordings.MenuContent
import recordings.OverlayContent
import recordings.PlayerViewFactory
import state.RecordingKeyHandler
import announcement.actions.StateSetter
import theme.AppColors
import theme.AppFonts
import x.g0_2
import x.h0_2
import x.j0_2

/**
 * Composable content shared by three screens, chosen by [variant]:
 * 0 = recording player, 1 = channel/category browser, 2 = player overlay.
 */
class ChannelManagerScreen : j4.f_2 {
    /**
     * Selects the branch in f: 0 from the recording player constructor, 1 from the browser
     * constructor, 2 from the overlay constructor. f handles any value other than 0 and 1 exactly
     * like 2. It is set only by the constructors.
     */
    @JvmField val variant: Int
    /**
     * Variant 0 holds the PlaybackUiState read for isBuffering, error, playbackFailed and
     * recording. Variant 1 holds the nullable channel list behind the channel count and list.
     * Variant 2 holds a nullable title String that is used before the channel name.
     */
    @JvmField val primaryState: Y_2
    /**
     * Variant 0 holds the current RecordingDialog, which decides whether the menu, the delete
     * confirmation or the rename card is drawn. Variant 1 passes it unchanged into
     * ChannelListContent. Variant 2 holds the nullable Channel that supplies the fallback title
     * and the group title in the subtitle.
     */
    @JvmField val secondaryState: Y_2
    /**
     * Variant 0 holds the Boolean that shows the info overlay. Variant 1 passes it into both
     * CategoryListContent and ChannelListContent. Variant 2 holds the PlaybackStatus whose
     * isPlaying drives the play/pause button and the element drawn while playback is stopped.
     */
    @JvmField val flagState: Y_2
    /**
     * Despite its name, variant 1 stores the nullable category list here. Variant 0 stores the
     * rename text, which the rename field edits and ConfirmAction receives. Variant 2 stores a
     * nullable subtitle that replaces the text built from the programme and channel.
     */
    @JvmField val textState: Y_2
    /**
     * Variant 0 holds a Boolean that shows the details card and hides the menu. Variant 1 holds
     * the selected BrowseTab. Variant 2 holds the current Programme, whose title and subtitle feed
     * the overlay subtitle.
     */
    @JvmField val toggleState: Y_2
    /**
     * Variants 0 and 1 store an f0.n_2 here: variant 0 attaches it to the root modifier and
     * variant 1 passes it to ChannelListContent. Variant 2 stores a Context and uses it only for
     * the fallback subtitle string. The fields action, model, auxiliary and selection are re-used
     * in the same way; each constructor below gives their meaning for its variant.
     */
    @JvmField val focusOrContext: Any?
    @JvmField val action: Any?
    @JvmField val model: Any?
    @JvmField val auxiliary: Any?
    @JvmField val selection: Any?

    constructor(primaryState: Y_2, secondaryState: Y_2, flagState: Y_2, textState: Y_2, toggleState: Y_2,
            focusOrContext: Context, action: Y_2, model: Y_2, auxiliary: Y_2, selection: c0_2) {
        // Overlay constructor. Here action and model arrive as Y_2 holders rather than a callback
        // and a view model: f reads action as the duration in milliseconds and model as the
        // playback position. auxiliary holds the ControlFocus state and selection holds the c0_2
        // whose h() gives the highlighted control's index.
        variant = 2
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.flagState = flagState
        this.textState = textState
        this.toggleState = toggleState
        this.focusOrContext = focusOrContext
        this.action = action
        this.model = model
        this.auxiliary = auxiliary
        this.selection = selection
    }

    /**
     * Draws variant 0 inside one full-size black box. The box carries focusOrContext and a
     * RecordingKeyHandler, and holds the embedded player view. On top of that it adds optional
     * layers chosen from state in a fixed order: loading text, error card, info overlay, menu,
     * delete confirmation, details card and rename card. It returns W3.B_2.a on every path,
     * including the path that emits nothing.
     */
    private fun renderRecordingPlayer(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as O.o_2
        // Only the 0x11 bits of the change flags are kept. For example, changedArg 0x13 masks to
        // 0x11 (17), so the whole tree is emitted. 0x12 masks to 0x10 (16), and the outcome then
        // depends on composer.B().
        val dirty = (changedArg as Number).toInt() and 0x11
        val unit = W3.B_2.a
        // When the masked value is 16 and composer.B() returns true, only composer.O() runs and
        // nothing below is emitted. Every other combination runs the full else branch.
        if (dirty == 16 && composer.B()) {
            composer.O()
        } else {
            val modifier = a0.l_2.a
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
            val black = h0.v.b
            val rectangle = h0.O_2.a
            // The root chain, from the inside out: fill size, paint black with the rectangle
            // shape, attach focusOrContext, then foundation.f_2.a with true. The cast here means
            // variant 0 must be built with an f0.n_2 in that field. The key handler is layered
            // onto this result further down.
            val focusable = androidx.compose.foundation.f_2.a(androidx.compose.ui.focus.a_2.b(androidx.compose.foundation.a_2.b(fillMaxSize,
                    black, rectangle), focusOrContext as f0.n_2), true, null)
            // This group key opens the block that reads or rebuilds the key handler. The
            // composer.p(false) after the cast closes it. Each composer.U in this method is paired
            // with a later composer.p(false) in nested order, so keep the pair together when
            // moving code.
            composer.U(-1570189790)
            val uiState = primaryState
            // Kotlin's or on Booleans does not short-circuit, so composer.f is called for the
            // state holder and the back callback, and composer.h for the view model, on every
            // pass. Only these three inputs are checked.
            val keysChanged = composer.f(uiState) or composer.f(action as j4.a_2)
            val viewModel = model as RecordingPlayerViewModel
            val handlerChanged = keysChanged or composer.h(viewModel)
            var keyHandler = composer.K()
            val empty = O.k_2.a
            val infoVisible = flagState
            val dialog = secondaryState
            // The handler is replaced only when a checked input changed or the stored value is the
            // empty marker. It also captures the dialog, info flag, menu and delete c0_2 objects,
            // rename text and details flag, none of which is part of the check. Swapping only
            // those holders leaves the old handler in place.
            if (handlerChanged || keyHandler === empty) {
                val menuFocus = selection as c0_2
                val renameText = textState
                val onBack = action as j4.a_2
                val deleteFocus = auxiliary as c0_2
                val detailsVisible = toggleState
                keyHandler = RecordingKeyHandler(onBack, viewModel, uiState, dialog, infoVisible, menuFocus, renameText,
                        deleteFocus, detailsVisible)
                composer.e0(keyHandler)
            }
            // New or reused, the stored value is cast to j4.c_2. Anything else left in that slot
            // would throw here.
            val onKeyEvent = keyHandler as j4.c_2
            composer.p(false)
            // The key handler is added on top of the focus chain, so key events are handled by the
            // same root box that holds focusOrContext.
            val keyModifier = androidx.compose.ui.input.key.a_2.b(focusable, onKeyEvent)
            // Root box policy built from a0.b_2.d and false. The lines that follow open the root
            // node and apply policy, locals, hash and modifier in the same order used for every
            // node in this class.
            val rootPolicy = x.n_2.e(a0.b_2.d, false)
            val rootHash = composer.P_3
            val rootLocals: i0_2 = composer.m()
            val rootMaterialized = a0.a_2.d(composer, keyModifier)
            val constructor = z0.j_2.b
            // Opens a node. When composer.O_3 is true the node is made through composer.l with the
            // z0.j_2.b constructor; otherwise composer.h0() is called. The matching
            // composer.p(true) is the last call in the enclosing else branch.
            composer.Y()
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
            // Both branches set infoFlag to flagState. They differ only in when the hash setter
            // runs: always when composer.O_3 is true, and otherwise only if composer.K() differs
            // from rootHash. Every other node in this class writes that same rule as a single
            // condition.
            val infoFlag: P0_2
            if (!composer.O_3) {
                val remembered = composer.K()
                infoFlag = infoVisible
                if (remembered != rootHash) {
                    p2.c_2.y(rootHash, composer, rootHash, setHash)
                }
            } else {
                infoFlag = infoVisible
                p2.c_2.y(rootHash, composer, rootHash, setHash)
            }
            val setModifier = z0.j_2.d
            O.c_2.a0(composer, setModifier, rootMaterialized)
            // The box scope is needed later to place the info overlay with boxScope.a and
            // a0.b_2.k.
            val boxScope = androidx.compose.foundation.layout.b_2.a
            composer.U(-118744947)
            val viewModelChanged = composer.h(viewModel)
            var factory = composer.K()
            // A new PlayerViewFactory(viewModel, 1) is made only when composer.h reports a
            // different view model or nothing is stored. Otherwise the embedded view keeps the
            // factory it was created with.
            if (viewModelChanged || factory === empty) {
                factory = PlayerViewFactory(viewModel, 1)
                composer.e0(factory)
            }
            val viewFactory = factory as j4.c_2
            composer.p(false)
            // The player view fills the box. It is emitted before all the state-dependent layers,
            // so every layer follows it in the box's child order.
            androidx.compose.ui.viewinterop.a_2.a(viewFactory, fillMaxSize, null, composer, 48, 4)
            // This group opens before the buffering test and closes after it, so the group exists
            // whether or not the loading text is drawn.
            composer.U(-118723779)
            val buffering = (uiState.getValue() as PlaybackUiState).isBuffering
            val center = a0.b_2.h
            // The loading text needs all three conditions. For example, isBuffering true with a
            // non-null error draws no loading text; the error card shows that error instead.
            // isBuffering true with playbackFailed true also draws nothing here.
            if (buffering && (uiState.getValue() as PlaybackUiState).error == null
                    && !(uiState.getValue() as PlaybackUiState).playbackFailed) {
                // A centred box for the loading label, sized by fillMaxSize through
                // loadingMaterialized and opened with the same node sequence as the root.
                val loadingPolicy = x.n_2.e(center, false)
                val loadingHash = composer.P_3
                val loadingLocals: i0_2 = composer.m()
                val loadingMaterialized = a0.a_2.d(composer, fillMaxSize)
                composer.Y()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, loadingPolicy)
                O.c_2.a0(composer, setLocals, loadingLocals)
                if (composer.O_3 || composer.K() != loadingHash) {
                    p2.c_2.y(loadingHash, composer, loadingHash, setHash)
                }
                O.c_2.a0(composer, setModifier, loadingMaterialized)
                // The label text is string resource 2131689723, drawn at size 22 in
                // AppFonts.display bold with AppColors.textPrimary.
                val loadingText = l4.a_2.S(2131689723, composer)
                val display = AppFonts.display
                val bold = N0.y_2.k
                val textSize = O3.c_2.W(22)
                W1.l_2.b(loadingText, null, AppColors.textPrimary, textSize, null, bold, display, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 1772928, 0, 130962)
                composer.p(true)
            }
            composer.p(false)
            // Message rule: use the error text when present. Otherwise use string resource
            // 2131689752 if playbackFailed is true, and otherwise leave it null. For example,
            // error null with playbackFailed true gives the resource text, while error "timeout"
            // gives "timeout" whatever the flag says. A null message draws no card.
            var message = (uiState.getValue() as PlaybackUiState).error
            composer.U(-118710985)
            if (message == null) {
                message = if ((uiState.getValue() as PlaybackUiState).playbackFailed) l4.a_2.S(2131689752, composer) else null
            }
            composer.p(false)
            composer.U(-118706153)
            // Error card: a full-size scrim in a fixed color with a centring box, holding one card
            // column. Both nodes opened here close with the two composer.p(true) calls at the end
            // of this block.
            if (message != null) {
                val scrim = androidx.compose.foundation.a_2.b(fillMaxSize, h0.O_2.d(3422552064L), rectangle)
                val scrimPolicy = x.n_2.e(center, false)
                val scrimHash = composer.P_3
                val scrimLocals: i0_2 = composer.m()
                val scrimMaterialized = a0.a_2.d(composer, scrim)
                composer.Y()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, scrimPolicy)
                O.c_2.a0(composer, setLocals, scrimLocals)
                if (composer.O_3 || composer.K() != scrimHash) {
                    p2.c_2.y(scrimHash, composer, scrimHash, setHash)
                }
                O.c_2.a0(composer, setModifier, scrimMaterialized)
                // The card is c_2.o with 560f, shaped by D.e_2.b(24f), filled with
                // AppColors.surface, bordered 1f in AppColors.outline with the same shape, and
                // given 40f through a_2.j. The details and rename cards repeat this chain with
                // 680f, 26f and 34f.
                val cardWidth = androidx.compose.foundation.layout.c_2.o(modifier, 560f)
                val cornerRadius = 24f
                val card = androidx.compose.foundation.layout.a_2.j(P1.a_2.B(androidx.compose.foundation.a_2.b(P1.c_2.C(cardWidth,
                        D.e_2.b(cornerRadius)), AppColors.surface, rectangle), 1f, AppColors.outline, D.e_2.b(cornerRadius)), 40f)
                val centerHorizontally = a0.b_2.q
                // The card's children are stacked with x.i_2.c and centred horizontally by
                // a0.b_2.q.
                val cardPolicy = x.t_2.a(x.i_2.c, centerHorizontally, composer, 48)
                val cardHash = composer.P_3
                val cardLocals: i0_2 = composer.m()
                val cardMaterialized = a0.a_2.d(composer, card)
                composer.Y()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, cardPolicy)
                O.c_2.a0(composer, setLocals, cardLocals)
                if (composer.O_3 || composer.K() != cardHash) {
                    p2.c_2.y(cardHash, composer, cardHash, setHash)
                }
                O.c_2.a0(composer, setModifier, cardMaterialized)
                // Title from resource 2131689704 at size 26 bold. The message text follows after a
                // 12f spacer, in AppColors.textSecondary at size 16 with the body font; both pass
                // T0.i_2(3).
                val errorTitle = l4.a_2.S(2131689704, composer)
                val display = AppFonts.display
                val bold = N0.y_2.k
                val titleSize = O3.c_2.W(26)
                W1.l_2.b(errorTitle, null, AppColors.textPrimary, titleSize, null, bold, display, 0L, null, T0.i_2(3), 0L, 0,
                        false, 0, 0, null, null, composer, 1772928, 0, 130450)
                x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 12f))
                val body = AppFonts.body
                val messageSize = O3.c_2.W(16)
                W1.l_2.b(message, null, AppColors.textSecondary, messageSize, null, null, body, 0L, null, T0.i_2(3), 0L, 0,
                        false, 0, 0, null, null, composer, 1576320, 0, 130482)
                // The button under the message uses action as its callback, the same back callback
                // handed to RecordingKeyHandler. O0.s_2.p gets 26f and resource 2131691154, the id
                // the browser variant uses for its back label.
                P1.a_2.e(O0.s_2.p(modifier, 26f, composer, 2131691154, composer), true, true, action as j4.a_2, composer, 432)
                composer.p(true)
                composer.p(true)
            }
            composer.p(false)
            // The info overlay needs the flag and also no error and no failure, so an error card
            // and the overlay are never visible together. Its enter and exit transitions are
            // q.A_2.a and q.A_2.b with (null, 3), the same pair the menu and delete dialogs use.
            val infoShown = (infoFlag.getValue() as Boolean) && (uiState.getValue() as PlaybackUiState).error == null
                    && !(uiState.getValue() as PlaybackUiState).playbackFailed
            val infoEnter = q.A_2.a(null, 3)
            val infoExit = q.A_2.b(null, 3)
            // The overlay body is OverlayContent(23, uiState), wrapped by W.c_2.c under a fixed
            // key and placed in the box through boxScope.a with a0.b_2.k.
            androidx.compose.animation.a_2.b(infoShown, boxScope.a(modifier, a0.b_2.k), infoEnter, infoExit, null,
                    W.c_2.c(1956715862, composer, OverlayContent(23, uiState)), composer, 200064, 16)
            val currentDialog = dialog.getValue() as RecordingDialog
            val menuDialog = RecordingDialog.MENU
            val detailsFlag: P0_2 = toggleState
            // The menu shows only for RecordingDialog.MENU while the details flag is false. For
            // example, dialog MENU with details true hides the menu and leaves only the details
            // card, if there is a recording.
            val menuShown = currentDialog == menuDialog && !(detailsFlag.getValue() as Boolean)
            val menuEnter = q.A_2.a(null, 3)
            val menuExit = q.A_2.b(null, 3)
            // selection is cast to c0_2 and handed to MenuContent with 5. This is the same object
            // the key handler receives as menuFocus.
            val menuSelection = selection as c0_2
            androidx.compose.animation.a_2.b(menuShown, null, menuEnter, menuExit, null,
                    W.c_2.c(461927181, composer, MenuContent(5, menuSelection)), composer, 200064, 18)
            // The delete confirmation depends only on the dialog being CONFIRM_DELETE. Its content
            // receives the state holder and auxiliary, the same c0_2 the key handler receives as
            // deleteFocus.
            val deleteShown = dialog.getValue() as RecordingDialog == RecordingDialog.CONFIRM_DELETE
            val deleteEnter = q.A_2.a(null, 3)
            val deleteExit = q.A_2.b(null, 3)
            val deleteSelection = auxiliary as c0_2
            androidx.compose.animation.a_2.b(deleteShown, null, deleteEnter, deleteExit, null,
                    W.c_2.c(-374867762, composer, ConfirmDeleteContent(uiState, deleteSelection)), composer, 200064, 18)
            // This group has no composer.p(false) of its own. The b3.m_2.t call below receives
            // composer, false, the next group key and the dialog holder, and the rename test reads
            // its result.
            composer.U(-118639338)
            val showDetails = detailsFlag.getValue() as Boolean
            val start = a0.b_2.p
            // The details card needs the flag and a non-null recording. With the flag set and no
            // recording, this block draws nothing and the menu also stays hidden, so no layer from
            // either shows.
            if (showDetails) {
                val recording = (uiState.getValue() as PlaybackUiState).recording
                if (recording != null) {
                    // Details scrim uses a different fixed color from the error scrim; the rename
                    // scrim below uses this same value.
                    val detailsScrim = androidx.compose.foundation.a_2.b(fillMaxSize, h0.O_2.d(2566914048L), rectangle)
                    val detailsPolicy = x.n_2.e(center, false)
                    val detailsHash = composer.P_3
                    val detailsLocals: i0_2 = composer.m()
                    val detailsMaterialized = a0.a_2.d(composer, detailsScrim)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, detailsPolicy)
                    O.c_2.a0(composer, setLocals, detailsLocals)
                    if (composer.O_3 || composer.K() != detailsHash) {
                        p2.c_2.y(detailsHash, composer, detailsHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, detailsMaterialized)
                    val cardWidth = androidx.compose.foundation.layout.c_2.o(modifier, 680f)
                    val cornerRadius = 26f
                    val card = androidx.compose.foundation.layout.a_2.j(P1.a_2.B(androidx.compose.foundation.a_2.b(P1.c_2.C(cardWidth,
                            D.e_2.b(cornerRadius)), AppColors.surface, rectangle), 1f, AppColors.outline, D.e_2.b(cornerRadius)), 34f)
                    // The details card's children are aligned with a0.b_2.p rather than centred,
                    // unlike the error card.
                    val cardPolicy = x.t_2.a(x.i_2.c, start, composer, 0)
                    val cardHash = composer.P_3
                    val cardLocals: i0_2 = composer.m()
                    val cardMaterialized = a0.a_2.d(composer, card)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, cardPolicy)
                    O.c_2.a0(composer, setLocals, cardLocals)
                    if (composer.O_3 || composer.K() != cardHash) {
                        p2.c_2.y(cardHash, composer, cardHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, cardMaterialized)
                    val display = AppFonts.display
                    val bold = N0.y_2.k
                    val titleSize = O3.c_2.W(26)
                    val titleColor = AppColors.textPrimary
                    // The recording title is drawn with 2 in the argument slot where most other
                    // text calls here pass 0.
                    W1.l_2.b(recording.title, null, titleColor, titleSize, null, bold, display, 0L, null, null, 0L, 0, false, 2,
                            0, null, null, composer, 1772928, 3072, 122770)
                    x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 18f))
                    // The channel line is always drawn and is just "Channel: " followed by
                    // channelName.
                    val channelLine = "Channel: " + recording.channelName
                    val body = AppFonts.body
                    val channelSize = O3.c_2.W(16)
                    W1.l_2.b(channelLine, null, AppColors.textSecondary, channelSize, null, null, body, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 1576320, 0, 130994)
                    // The group wraps the optional file line, so it is opened even when filePath
                    // is null and nothing is drawn inside.
                    composer.U(-827093102)
                    val filePath = recording.filePath
                    if (filePath != null) {
                        // The file line is "File: " plus the result of s4.m_2.k1 called with the
                        // path, '/' and the path again.
                        val fileLine = "File: " + s4.m_2.k1(filePath, '/', filePath)
                        val fileSize = O3.c_2.W(15)
                        val mutedColor = AppColors.textMuted
                        W1.l_2.b(fileLine, androidx.compose.foundation.layout.a_2.n(modifier, 0f, 8f, 0f, 0f, 13), mutedColor,
                                fileSize, null, null, body, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1576368, 0,
                                130992)
                    }
                    composer.p(false)
                    // A hint from resource 2131689734, placed with 20f through O0.s_2.p and drawn
                    // muted at size 14, closes the card. The two composer.p(true) calls then close
                    // the card and the scrim.
                    val hint = O0.s_2.p(modifier, 20f, composer, 2131689734, composer)
                    val hintSize = O3.c_2.W(14)
                    W1.l_2.b(hint, null, AppColors.textMuted, hintSize, null, null, body, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 1576320, 0, 130994)
                    composer.p(true)
                    composer.p(true)
                }
            }
            // The rename card is drawn only when the dialog value returned through b3.m_2.t equals
            // RecordingDialog.RENAME.
            if (b3.m_2.t(composer, false, -118601871, dialog) as RecordingDialog == RecordingDialog.RENAME) {
                composer.U(-118601475)
                val rememberedRequester = composer.K()
                // The focus requester is the value from composer.K(). Only when that is the empty
                // marker is a new one made with A.u_2.f(composer). The text field and the focus
                // effect below both use it.
                val focusRequester = (if (rememberedRequester === empty) A.u_2.f(composer) else rememberedRequester) as f0.n_2
                composer.p(false)
                val renameScrim = androidx.compose.foundation.a_2.b(fillMaxSize, h0.O_2.d(2566914048L), rectangle)
                val renamePolicy = x.n_2.e(center, false)
                val renameHash = composer.P_3
                val renameLocals: i0_2 = composer.m()
                val renameMaterialized = a0.a_2.d(composer, renameScrim)
                composer.Y()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, renamePolicy)
                O.c_2.a0(composer, setLocals, renameLocals)
                if (composer.O_3 || composer.K() != renameHash) {
                    p2.c_2.y(renameHash, composer, renameHash, setHash)
                }
                O.c_2.a0(composer, setModifier, renameMaterialized)
                // The rename card uses the same 680f, 26f and 34f chain as the details card, with
                // a0.b_2.p alignment.
                val cardWidth = androidx.compose.foundation.layout.c_2.o(modifier, 680f)
                val cornerRadius = 26f
                val card = androidx.compose.foundation.layout.a_2.j(P1.a_2.B(androidx.compose.foundation.a_2.b(P1.c_2.C(cardWidth,
                        D.e_2.b(cornerRadius)), AppColors.surface, rectangle), 1f, AppColors.outline, D.e_2.b(cornerRadius)), 34f)
                val cardPolicy = x.t_2.a(x.i_2.c, start, composer, 0)
                val cardHash = composer.P_3
                val cardLocals: i0_2 = composer.m()
                val cardMaterialized = a0.a_2.d(composer, card)
                composer.Y()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, cardPolicy)
                O.c_2.a0(composer, setLocals, cardLocals)
                if (composer.O_3 || composer.K() != cardHash) {
                    p2.c_2.y(cardHash, composer, cardHash, setHash)
                }
                O.c_2.a0(composer, setModifier, cardMaterialized)
                val renameTitle = l4.a_2.S(2131689745, composer)
                val display = AppFonts.display
                val bold = N0.y_2.k
                val titleSize = O3.c_2.W(24)
                W1.l_2.b(renameTitle, null, AppColors.textPrimary, titleSize, null, bold, display, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 1772928, 0, 130962)
                val fieldLabel = O0.s_2.p(modifier, 18f, composer, 2131689740, composer)
                val renameText = textState
                // currentText may be null and is passed to the field as is. Edits reach the holder
                // through the StateSetter below.
                val currentText = renameText.getValue() as String?
                composer.U(-2073261327)
                var textSetter = composer.K()
                // The text setter is built only when nothing is stored, with no change check,
                // since its only input is the renameText holder.
                if (textSetter === empty) {
                    textSetter = StateSetter(4, renameText)
                    composer.e0(textSetter)
                }
                val onTextChange = textSetter as j4.c_2
                composer.p(false)
                // The field gets the label from resource 2131689740 (placed with 18f), the current
                // text, the setter, and a modifier that fills the width and attaches the focus
                // requester.
                P.I_2.d(fieldLabel, currentText, onTextChange,
                        androidx.compose.ui.focus.a_2.b(androidx.compose.foundation.layout.c_2.d(modifier, 1f), focusRequester), null,
                        false, 0, 7, composer, 12583296, 112)
                x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 24f))
                // Button row: children spaced by 16f and aligned by a0.b_2.m. Save comes first,
                // then cancel.
                val buttonsPolicy: h0_2 = g0_2.b(x.i_2.g(16f), a0.b_2.m, composer, 6)
                val buttonsHash = composer.P_3
                val buttonsLocals: i0_2 = composer.m()
                val buttonsMaterialized = a0.a_2.d(composer, modifier)
                composer.Y()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, buttonsPolicy)
                O.c_2.a0(composer, setLocals, buttonsLocals)
                if (composer.O_3 || composer.K() != buttonsHash) {
                    p2.c_2.y(buttonsHash, composer, buttonsHash, setHash)
                }
                O.c_2.a0(composer, setModifier, buttonsMaterialized)
                val saveLabel = l4.a_2.S(2131691176, composer)
                composer.U(-827038979)
                val saveChanged = composer.h(viewModel)
                var saveAction = composer.K()
                // ConfirmAction receives the view model, the rename text holder, the dialog holder
                // and 23. It is rebuilt only when composer.h reports a changed view model or
                // nothing is stored.
                if (saveChanged || saveAction === empty) {
                    saveAction = ConfirmAction(viewModel, renameText, dialog, 23)
                    composer.e0(saveAction)
                }
                val onSave = saveAction as j4.a_2
                composer.p(false)
                P1.a_2.k(saveLabel, onSave, null, null, 0f, composer, 0, 28)
                val cancelLabel = l4.a_2.S(2131690691, composer)
                composer.U(-827033957)
                var cancelAction = composer.K()
                // DismissAction(24, dialog) is built once and reused, because the dialog holder is
                // its only input.
                if (cancelAction === empty) {
                    cancelAction = DismissAction(24, dialog)
                    composer.e0(cancelAction)
                }
                val onCancel = cancelAction as j4.a_2
                composer.p(false)
                P1.a_2.j(cancelLabel, onCancel, null, null, 0f, composer, 48, 28)
                // These three composer.p(true) calls close, in order, the button row, the rename
                // card and the rename scrim.
                composer.p(true)
                composer.p(true)
                composer.p(true)
                composer.U(-118553339)
                var focusEffect = composer.K()
                // FocusRequestEffect is built once around the same focus requester and handed to
                // O.c_2.g with W3.B_2.a. This happens after the field that carries the requester
                // has been emitted.
                if (focusEffect === empty) {
                    focusEffect = FocusRequestEffect(focusRequester, null)
                    composer.e0(focusEffect)
                }
                val requestFocus = focusEffect as j4.e_2
                composer.p(false)
                O.c_2.g(composer, requestFocus, unit)
            }
            // Closes the last open group, then composer.p(true) closes the root box opened at the
            // start of the else branch.
            composer.p(false)
            composer.p(true)
        }
        // Both the skip path and the full path return this same value.
        return unit
    }

    /**
     * Dispatches on variant. The locals copied at the top are used only by the browser branch and
     * the overlay branch; renderRecordingPlayer reads fields directly. Every branch returns
     * W3.B_2.a.
     */
    override fun f(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val selected = selection
        val aux = auxiliary
        val owner = model
        val callback = action
        val host = focusOrContext
        val toggle = toggleState
        val rectangle = h0.O_2.a
        when (variant) {
            0 -> return renderRecordingPlayer(scope, composerArg, changedArg)
            1 -> {
                val composer = composerArg as O.o_2
                // Same skip test as variant 0: masked flags of 16 together with composer.B() true
                // run only composer.O().
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val modifier = a0.l_2.a
                    // The root row's background: the fill element painted with
                    // AppColors.background, then a gradient applied over it.
                    val background = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c,
                            AppColors.background, rectangle)
                    val topArgb = h0.O_2.d(4279639080L)
                    val topColor = h0.v(topArgb)
                    val middleArgb = h0.O_2.d(4278914580L)
                    val middleColor = h0.v(middleArgb)
                    val bottomArgb = AppColors.backgroundDeep
                    // Three gradient stops, two fixed colors and then AppColors.backgroundDeep,
                    // passed to b3.m_2.q with 1700f and 10.
                    val gradient = b3.m_2.q(arrayOf(topColor, middleColor, h0.v(bottomArgb)), 1700f, 10, background)
                    // The root row holds two children: the side column and the content column.
                    val rootPolicy: h0_2 = g0_2.b(x.i_2.a, a0.b_2.m, composer, 0)
                    val rootHash = composer.P_3
                    val rootLocals: i0_2 = composer.m()
                    val rootMaterialized = a0.a_2.d(composer, gradient)
                    val constructor = z0.j_2.b
                    composer.Y()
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
                    if (composer.O_3 || composer.K() != rootHash) {
                        p2.c_2.y(rootHash, composer, rootHash, setHash)
                    }
                    val setModifier = z0.j_2.d
                    O.c_2.a0(composer, setModifier, rootMaterialized)
                    val rowScope = j0_2.a
                    // The side column is sized with 120f through c_2.o and gets 44f through a_2.l.
                    // That 44f is reused for the content column's padding.
                    val sideBar = androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.b,
                            120f)
                    val verticalPadding = 44f
                    val sidePadded = androidx.compose.foundation.layout.a_2.l(sideBar, 0f, verticalPadding, 1)
                    val centerHorizontally = a0.b_2.q
                    // Side items are spaced by 22f and centred horizontally.
                    val sidePolicy = x.t_2.a(x.i_2.g(22f), centerHorizontally, composer, 54)
                    val sideHash = composer.P_3
                    val sideLocals: i0_2 = composer.m()
                    val sideMaterialized = a0.a_2.d(composer, sidePadded)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, sidePolicy)
                    O.c_2.a0(composer, setLocals, sideLocals)
                    if (composer.O_3 || composer.K() != sideHash) {
                        p2.c_2.y(sideHash, composer, sideHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, sideMaterialized)
                    val columnScope = x.w_2.a
                    val backIcon = k2.d_2.L()
                    val backLabel = l4.a_2.S(2131691154, composer)
                    val buttonSize = 62f
                    // The back button uses the k2.d_2.L icon, label resource 2131691154, the
                    // action callback and size 62f, with false in the slot where the channels
                    // button passes true.
                    P1.a_2.m(backIcon, backLabel, callback as j4.a_2, null, buttonSize, 0L, false, composer, 24576, 104)
                    // A spacer from p2.c_2.G on the column scope. The same spacer comes after the
                    // channels button, framing it between two equal calls.
                    x.c_2.b(composer, p2.c_2.G(columnScope, modifier))
                    val channelsIcon = a2.a_2.f0()
                    val channelsLabel = l4.a_2.S(2131689884, composer)
                    composer.U(-325524477)
                    var channelsAction = composer.K()
                    val empty = O.k_2.a
                    // MenuAction(7) is built once and reused, with no change check.
                    if (channelsAction === empty) {
                        channelsAction = MenuAction(7)
                        composer.e0(channelsAction)
                    }
                    val onChannels = channelsAction as j4.a_2
                    composer.p(false)
                    P1.a_2.m(channelsIcon, channelsLabel, onChannels, null, buttonSize, 0L, true, composer, 1597824, 40)
                    x.c_2.b(composer, p2.c_2.G(columnScope, modifier))
                    composer.p(true)
                    // The content column takes rowScope.a(modifier, 1f, true) and a padding call
                    // given 0f and then 44f three times.
                    val contentModifier = androidx.compose.foundation.layout.a_2.n(rowScope.a(modifier, 1f, true), 0f,
                            verticalPadding, verticalPadding, verticalPadding, 1)
                    val contentPolicy = x.t_2.a(x.i_2.c, a0.b_2.p, composer, 0)
                    val contentHash = composer.P_3
                    val contentLocals: i0_2 = composer.m()
                    val contentMaterialized = a0.a_2.d(composer, contentModifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, contentPolicy)
                    O.c_2.a0(composer, setLocals, contentLocals)
                    if (composer.O_3 || composer.K() != contentHash) {
                        p2.c_2.y(contentHash, composer, contentHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, contentMaterialized)
                    val centerVertically = a0.b_2.n
                    val spacing = 16f
                    // Header row: spacing 16f, vertically centred. It holds the heading and the
                    // optional count label.
                    val headerPolicy: h0_2 = g0_2.b(x.i_2.g(spacing), centerVertically, composer, 54)
                    val headerHash = composer.P_3
                    val headerLocals: i0_2 = composer.m()
                    val headerMaterialized = a0.a_2.d(composer, modifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, setMeasurePolicy, headerPolicy)
                    O.c_2.a0(composer, setLocals, headerLocals)
                    if (composer.O_3 || composer.K() != headerHash) {
                        p2.c_2.y(headerHash, composer, headerHash, setHash)
                    }
                    O.c_2.a0(composer, setModifier, headerMaterialized)
                    // The heading uses resource 2131689884, the same id as the channels button
                    // label, in AppColors.accent at size 30 heavy.
                    val header = l4.a_2.S(2131689884, composer)
                    val display = AppFonts.display
                    val heavy = N0.y_2.l
                    val headerSize = O3.c_2.W(30)
                    W1.l_2.b(header, null, AppColors.accent, headerSize, null, heavy, display, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 1772928, 0, 130962)
                    // Count rule by tab ordinal. Ordinal 0 counts the channel list, giving "1
                    // channel" or "3 channels". Ordinal 1 counts the category list, giving "1
                    // category" or "0 categories". A null list leaves the label null, so no count
                    // is drawn.
                    val ordinal = (toggle.getValue() as BrowseTab).ordinal
                    val channels = primaryState
                    val categories = textState
                    val countLabel: String?
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            // Any ordinal other than 0 or 1 throws A4.B_2(). Adding a BrowseTab
                            // entry needs a case here and in the list switch below.
                            throw A4.B_2()
                        }
                        val value = categories.getValue() as List<*>?
                        if (value != null) {
                            countLabel = "${value.size} categor" + (if (value.size == 1) "y" else "ies")
                        } else {
                            countLabel = null
                        }
                    } else {
                        val value = channels.getValue() as List<*>?
                        if (value != null) {
                            countLabel = "${value.size} channel" + (if (value.size == 1) "" else "s")
                        } else {
                            countLabel = null
                        }
                    }
                    composer.U(1336595977)
                    // The group wraps the optional count text, which is drawn muted at size 16
                    // with the body font.
                    if (countLabel != null) {
                        val body = AppFonts.body
                        val countSize = O3.c_2.W(16)
                        W1.l_2.b(countLabel, null, AppColors.textMuted, countSize, null, null, body, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 1576320, 0, 130994)
                    }
                    composer.p(false)
                    composer.p(true)
                    val gap = 18f
                    x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    // The tab selector gets the current tab and a setter that writes to the same
                    // toggle holder.
                    val currentTab = toggle.getValue() as BrowseTab
                    composer.U(-325491603)
                    var tabSetter = composer.K()
                    val tabState: Y_2
                    // Both branches set tabState to toggle. Only the setter creation depends on
                    // the stored value, and StateSetter(10, toggle) is built once.
                    if (tabSetter === empty) {
                        tabState = toggle
                        tabSetter = StateSetter(10, tabState)
                        composer.e0(tabSetter)
                    } else {
                        tabState = toggle
                    }
                    val onTabSelected = tabSetter as j4.c_2
                    composer.p(false)
                    P1.c_2.p(currentTab, onTabSelected, composer, 48)
                    x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    // P.p_2.c is called with a3.j_2.v, a padding call using the 18f gap, and 110,
                    // between the tab selector and the list.
                    P.p_2.c(a3.j_2.v, androidx.compose.foundation.layout.a_2.n(modifier, 0f, 0f, 0f, gap, 7), 110,
                            false, null, composer, 432, 24)
                    // The ordinal is read from the holder again here, so the list follows the same
                    // tab state as the count label above.
                    val tabOrdinal = (tabState.getValue() as BrowseTab).ordinal
                    val viewModel = owner as BrowseViewModel
                    val flag = flagState
                    if (tabOrdinal != 0) {
                        if (tabOrdinal != 1) {
                            // Unknown ordinals throw the value returned by b3.m_2.o, which
                            // receives composer, false and a group key.
                            throw b3.m_2.o(-325478537, composer, false)
                        }
                        composer.U(-325439712)
                        // A null category list draws nothing and only opens and closes a group. An
                        // empty list draws P1.c_2.j(0). Any other list draws the scrolling list.
                        if (categories.getValue() as List<*>? == null) {
                            composer.U(-325438555)
                            composer.p(false)
                        } else if ((categories.getValue() as List<*>).isEmpty()) {
                            composer.U(-325436518)
                            P1.c_2.j(0, composer)
                            composer.p(false)
                        } else {
                            composer.U(-325434092)
                            val arrangement = x.i_2.g(spacing)
                            composer.U(-325432170)
                            // CategoryListContent is rebuilt when the categories holder, flagState
                            // or the auxiliary callback changes (checked with composer.f), when
                            // the view model changes (checked with composer.h), or when nothing is
                            // stored. It also receives 15.
                            val stateChanged = composer.f(categories) or composer.f(flag)
                            val onCategorySelected = aux as j4.c_2
                            val listChanged = stateChanged or composer.f(onCategorySelected) or composer.h(viewModel)
                            var listContent = composer.K()
                            if (listChanged || listContent === empty) {
                                val content = CategoryListContent(categories, onCategorySelected as Any, viewModel as X_2,
                                        flag, 15)
                                composer.e0(content)
                                listContent = content
                            }
                            val categoryItems = listContent as j4.c_2
                            composer.p(false)
                            // The list call gets the 16f arrangement and the cached content
                            // object; every other argument is passed as null, false or a number.
                            app.profile.ui.M.a(null, null, null, false, arrangement, null, null, false, categoryItems, composer, 24576, 239)
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        composer.U(-325477604)
                        // Channels follow the same three cases: null draws nothing, empty draws
                        // P1.c_2.k(0), otherwise the list is drawn.
                        if (channels.getValue() as List<*>? == null) {
                            composer.U(-325477083)
                            composer.p(false)
                        } else if ((channels.getValue() as List<*>).isEmpty()) {
                            composer.U(-325473711)
                            P1.c_2.k(0, composer)
                            composer.p(false)
                        } else {
                            composer.U(-325471240)
                            val arrangement = x.i_2.g(spacing)
                            composer.U(-325469318)
                            // The check covers the channels holder, secondaryState, flagState, the
                            // view model and the selection callback. The host f0.n_2 is passed
                            // into ChannelListContent but is not part of the check.
                            val channelsChanged = composer.f(channels)
                            val secondary = secondaryState
                            val stateChanged = channelsChanged or composer.f(secondary) or composer.f(flag) or composer.h(viewModel)
                            val onOpen = selected as j4.a_2
                            val listChanged = stateChanged or composer.f(onOpen)
                            var listContent = composer.K()
                            if (listChanged || listContent === empty) {
                                val content = ChannelListContent(channels, host as f0.n_2, viewModel, onOpen, secondary, flag)
                                composer.e0(content)
                                listContent = content
                            }
                            val channelItems = listContent as j4.c_2
                            composer.p(false)
                            app.profile.ui.M.a(null, null, null, false, arrangement, null, null, false, channelItems, composer, 24576, 239)
                            composer.p(false)
                        }
                        composer.p(false)
                    }
                    // Close the content column, then the root row.
                    composer.p(true)
                    composer.p(true)
                }
                return W3.B_2.a
            }
            else -> {
                // The overlay branch has no changedArg test, so it emits its full tree on every
                // call.
                val composer = composerArg as O.o_2
                val modifier = a0.l_2.a
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                val topStart = a0.b_2.d
                // Root box aligned with a0.b_2.d. Shades, back button, header and info column are
                // all placed through boxScope.a.
                val rootPolicy = x.n_2.e(topStart, false)
                val rootHash = composer.P_3
                val rootLocals: i0_2 = composer.m()
                val rootMaterialized = a0.a_2.d(composer, fillMaxSize)
                val constructor = z0.j_2.b
                composer.Y()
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
                if (composer.O_3 || composer.K() != rootHash) {
                    p2.c_2.y(rootHash, composer, rootHash, setHash)
                }
                val setModifier = z0.j_2.d
                O.c_2.a0(composer, setModifier, rootMaterialized)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                // Top shade: aligned top-start, with c_2.d given 1f and c_2.f given 160f, painted
                // with a two-stop gradient from a fixed shade color to transparent and emitted
                // through x.n_2.a.
                val topShade = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(boxScope.a(modifier,
                        topStart), 1f), 160f)
                val shadeArgb = h0.O_2.d(3506767620L)
                val shadeColor = h0.v(shadeArgb)
                val transparent = h0.v.f
                val clearColor = h0.v(transparent)
                val programmeState: P0_2 = toggle
                x.n_2.a(androidx.compose.foundation.a_2.a(topShade,
                        androidx.lifecycle.P_2.q(X3.m_2.p0(*arrayOf(shadeColor, clearColor)))), composer, 0)
                // Bottom shade: aligned with a0.b_2.j, 440f through c_2.f, with three stops
                // running from transparent through two fixed colors. The 440f value is reused for
                // the paused element below.
                val bottomStart = a0.b_2.j
                val bottomWidth = androidx.compose.foundation.layout.c_2.d(boxScope.a(modifier, bottomStart), 1f)
                val bottomHeight = 440f
                val bottomShade = androidx.compose.foundation.layout.c_2.f(bottomWidth, bottomHeight)
                val clearBottom = h0.v(transparent)
                val midArgb = h0.O_2.d(3003451140L)
                val midColor = h0.v(midArgb)
                val darkArgb = h0.O_2.d(4144301828L)
                x.n_2.a(androidx.compose.foundation.a_2.a(bottomShade,
                        androidx.lifecycle.P_2.q(X3.m_2.p0(*arrayOf(clearBottom, midColor, h0.v(darkArgb))))), composer, 0)
                // The back button circle is built from padding arguments 56f and 40f, size 58f,
                // shape D.e_2.a, a fixed fill, and a 1f border in a fixed color. It holds the back
                // icon at size 30f.
                val sidePadding = 56f
                val backSized = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a_2.n(modifier,
                        sidePadding, 40f, 0f, 0f, 12), 58f)
                val circle = D.e_2.a
                val backButton = P1.a_2.B(androidx.compose.foundation.a_2.b(P1.c_2.C(backSized, circle), h0.O_2.d(2350062120L),
                        rectangle), 1f, h0.O_2.c(620756991), circle)
                val backPolicy = x.n_2.e(a0.b_2.h, false)
                val backHash = composer.P_3
                val backLocals: i0_2 = composer.m()
                val backMaterialized = a0.a_2.d(composer, backButton)
                composer.Y()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, backPolicy)
                O.c_2.a0(composer, setLocals, backLocals)
                if (composer.O_3 || composer.K() != backHash) {
                    p2.c_2.y(backHash, composer, backHash, setHash)
                }
                O.c_2.a0(composer, setModifier, backMaterialized)
                val backIcon = k2.d_2.L()
                val backLabel = l4.a_2.S(2131691154, composer)
                val textColor = AppColors.textPrimary
                val iconSize = 30f
                W1.f_2.a(backIcon, backLabel, androidx.compose.foundation.layout.c_2.l(modifier, iconSize), textColor, composer, 3456)
                composer.p(true)
                // Title fallback: use the title state if non-null; otherwise the channel name;
                // otherwise an empty string. For example, a null title with a channel named "News
                // 24" shows "News 24", and a null title with no channel shows "".
                val titleState: P0_2 = primaryState
                var title = titleState.getValue() as String?
                val channelState: P0_2 = secondaryState
                if (title == null) {
                    val channel = channelState.getValue() as Channel?
                    if (channel != null) {
                        title = channel.name
                    } else {
                        title = null
                    }
                    if (title == null) {
                        title = ""
                    }
                }
                val display = AppFonts.display
                val bold = N0.y_2.k
                val headerSize = O3.c_2.W(22)
                // The header color comes from h0.v.c called with 0.92f and textPrimary. The header
                // is placed with 140f on two sides and 48f, and is passed 1 in the slot the
                // details title passes 2.
                val headerColor = h0.v.c(0.92f, textColor)
                val topPadding = 48f
                val headerSidePadding = 140f
                W1.l_2.b(title, androidx.compose.foundation.layout.a_2.n(modifier, headerSidePadding, topPadding,
                        headerSidePadding, 0f, 8), headerColor, headerSize, null, bold, display, 0L, null, null, 0L, 0, false, 1, 0,
                        null, null, composer, 1772928, 3072, 122768)
                composer.U(1286782604)
                val statusState: P0_2 = flagState
                // The element below appears only while isPlaying is false. It picks a3.j_2.u when
                // the title state is non-null and a3.j_2.o otherwise, placed with a0.b_2.i, 56f
                // and 440f, and passed 200.
                if (!(statusState.getValue() as PlaybackStatus).isPlaying) {
                    P.p_2.c(if (titleState.getValue() as String? != null) a3.j_2.u else a3.j_2.o,
                            androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.a_2.n(boxScope.a(modifier,
                            a0.b_2.i), 0f, 0f, sidePadding, 0f, 11), bottomHeight), 200, false, null, composer, 3456, 16)
                }
                composer.p(false)
                // Info column: aligned bottom-start at full width, with 60f, 60f and 48f passed to
                // the padding call.
                val infoWidth = androidx.compose.foundation.layout.c_2.d(boxScope.a(modifier, bottomStart), 1f)
                val startPadding = 60f
                val endPadding = 60f
                val infoModifier = androidx.compose.foundation.layout.a_2.n(infoWidth, startPadding, 0f, endPadding, topPadding, 2)
                val infoPolicy = x.t_2.a(x.i_2.c, a0.b_2.p, composer, 0)
                val infoHash = composer.P_3
                val infoLocals: i0_2 = composer.m()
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
                // The large title repeats the header's fallback exactly. Change both together or
                // the header and the large title will show different text.
                var bigTitle = titleState.getValue() as String?
                if (bigTitle == null) {
                    val channel = channelState.getValue() as Channel?
                    if (channel != null) {
                        bigTitle = channel.name
                    } else {
                        bigTitle = null
                    }
                    if (bigTitle == null) {
                        bigTitle = ""
                    }
                }
                val heavy = N0.y_2.l
                W1.l_2.b(bigTitle, null, textColor, O3.c_2.W(34), null, heavy, display, 0L, null, null, 0L, 0, false, 1, 0,
                        null, null, composer, 1772928, 3072, 122770)
                // Subtitle rule: use the subtitle state if non-null. Otherwise pass programme
                // title, programme subtitle and the channel's groupTitle (each possibly null)
                // through the X3 helpers with " · " as separator. If that result is empty, use
                // string resource 2131690312 from the Context held in focusOrContext.
                var subtitle = textState.getValue() as String?
                if (subtitle == null) {
                    val programme = programmeState.getValue() as Programme?
                    val programmeTitle = if (programme != null) programme.title else null
                    val currentProgramme = programmeState.getValue() as Programme?
                    val programmeSubtitle = if (currentProgramme != null) currentProgramme.subtitle else null
                    val channel = channelState.getValue() as Channel?
                    subtitle = X3.l_2.O0(X3.l_2.F0(X3.m_2.q0(*arrayOf(programmeTitle, programmeSubtitle,
                            if (channel != null) channel.groupTitle else null))), " \u00b7 ", null, null, null, 62)
                    if (subtitle.length == 0) {
                        subtitle = (host as Context).getString(2131690312)
                    }
                }
                val body = AppFonts.body
                val subtitleSize = O3.c_2.W(18)
                val subtitleColor = h0.O_2.d(4291415510L)
                W1.l_2.b(subtitle, androidx.compose.foundation.layout.a_2.n(modifier, 0f, 6f, 0f, 0f, 13), subtitleColor,
                        subtitleSize, null, null, body, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 1576368, 3072,
                        122800)
                // Duration and position are read from the action and model fields, which the
                // overlay constructor fills with Y_2 holders.
                val durationState: P0_2 = callback as Y_2
                val durationMs = (durationState.getValue() as Number).toLong()
                val positionState: P0_2 = owner as Y_2
                val progress: Float
                // The ratio is computed only when the duration is above zero, which keeps a zero
                // duration from being divided by. For example, position 30000 and duration 120000
                // give 0.25, which is then passed to P1.b_2.B with 0f and 1f. A duration of 0
                // gives 0f directly.
                if (durationMs > 0L) {
                    progress = P1.b_2.B((positionState.getValue() as Number).toLong().toFloat()
                            / (durationState.getValue() as Number).toLong(), 0f, 1f)
                } else {
                    progress = 0f
                }
                val focusState: P0_2 = aux as Y_2
                // The seek bar is marked focused when the focus state is ControlFocus.SEEK. The
                // control row highlight depends on ControlFocus.ROW instead.
                val seekFocused = focusState.getValue() as ControlFocus == ControlFocus.SEEK
                val rowTopPadding = 26f
                // The seek bar row uses a 26f padding argument, c_2.d with 1f and c_2.f with 20f,
                // and draws SeekBarContent(progress, seekFocused).
                x.c_2.a(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.a_2.n(modifier,
                        0f, rowTopPadding, 0f, 0f, 13), 1f), 20f), null, false,
                        W.c_2.c(287969405, composer, SeekBarContent(progress, seekFocused)), composer, 3078, 6)
                val timeModifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.a_2.n(modifier,
                        0f, 13f, 0f, 0f, 13), 1f)
                // Time row: elapsed and remaining text spread apart with x.i_2.f, both at size 16
                // medium in the same fixed color.
                val spaceBetween = x.i_2.f
                val timePolicy: h0_2 = g0_2.b(spaceBetween, a0.b_2.m, composer, 6)
                val timeHash = composer.P_3
                val timeLocals: i0_2 = composer.m()
                val timeMaterialized = a0.a_2.d(composer, timeModifier)
                composer.Y()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, timePolicy)
                O.c_2.a0(composer, setLocals, timeLocals)
                if (composer.O_3 || composer.K() != timeHash) {
                    p2.c_2.y(timeHash, composer, timeHash, setHash)
                }
                O.c_2.a0(composer, setModifier, timeMaterialized)
                val elapsed = PlayerControls.formatTime((positionState.getValue() as Number).toLong())
                val medium = N0.y_2.j
                val elapsedSize = O3.c_2.W(16)
                W1.l_2.b(elapsed, null, h0.O_2.d(4291415510L), elapsedSize, null, medium, body, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 1772928, 0, 130962)
                // Remaining time is "-" plus the formatted result of P1.b_2.x applied to duration
                // minus position and 0L. For example, 120000 - 30000 gives 90000 before that call.
                // A position past the duration gives a negative difference, which is passed with
                // the 0L.
                val remaining = "-" + PlayerControls.formatTime(P1.b_2.x((durationState.getValue() as Number).toLong()
                        - (positionState.getValue() as Number).toLong(), 0L))
                val remainingSize = O3.c_2.W(16)
                W1.l_2.b(remaining, null, h0.O_2.d(4291415510L), remainingSize, null, medium, body, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1772928, 0, 130962)
                composer.p(true)
                // Stored as 0 or 1 and tested seven times below, once per control.
                val rowFocused: Int
                if (focusState.getValue() as ControlFocus == ControlFocus.ROW) {
                    rowFocused = 1
                } else {
                    rowFocused = 0
                }
                // Controls row: spread with x.i_2.f and vertically centred. It holds a transport
                // row followed by an options row.
                val controlsModifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.a_2.n(modifier,
                        0f, rowTopPadding, 0f, 0f, 13), 1f)
                val centerVertically = a0.b_2.n
                val controlsPolicy: h0_2 = g0_2.b(spaceBetween, centerVertically, composer, 54)
                val controlsHash = composer.P_3
                val controlsLocals: i0_2 = composer.m()
                val controlsMaterialized = a0.a_2.d(composer, controlsModifier)
                composer.Y()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, controlsPolicy)
                O.c_2.a0(composer, setLocals, controlsLocals)
                if (composer.O_3 || composer.K() != controlsHash) {
                    p2.c_2.y(controlsHash, composer, controlsHash, setHash)
                }
                O.c_2.a0(composer, setModifier, controlsMaterialized)
                // The transport row reuses iconSize (30f) as the spacing between its controls.
                val transportPolicy: h0_2 = g0_2.b(x.i_2.g(iconSize), centerVertically, composer, 54)
                val transportHash = composer.P_3
                val transportLocals: i0_2 = composer.m()
                val transportMaterialized = a0.a_2.d(composer, modifier)
                composer.Y()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, transportPolicy)
                O.c_2.a0(composer, setLocals, transportLocals)
                if (composer.O_3 || composer.K() != transportHash) {
                    p2.c_2.y(transportHash, composer, transportHash, setHash)
                }
                O.c_2.a0(composer, setModifier, transportMaterialized)
                val firstIcon = k2.d_2.V()
                // The value of selectedIndex.h() is compared with the controls' positions in
                // emission order. The first icon is 0, the second 1, play/pause 2, the fourth 3,
                // audio 4, subtitles 5 and the last control 6. Adding or reordering a control
                // means renumbering these comparisons.
                val selectedIndex = selected as c0_2
                // A control is highlighted only while focus is on the control row
                val firstSelected: Boolean
                if (rowFocused != 0) {
                    val index = selectedIndex.h()
                    firstSelected = index == 0
                } else {
                    firstSelected = false
                }
                PlayerControls.ControlIcon(firstIcon, firstSelected, composer, 0)
                val secondIcon = l4.a_2.H()
                val secondSelected: Boolean
                if (rowFocused != 0) {
                    val index = selectedIndex.h()
                    secondSelected = index == 1
                } else {
                    secondSelected = false
                }
                PlayerControls.ControlIcon(secondIcon, secondSelected, composer, 0)
                val playing = (statusState.getValue() as PlaybackStatus).isPlaying
                val playSelected: Boolean
                if (rowFocused != 0) {
                    val index = selectedIndex.h()
                    playSelected = index == 2
                } else {
                    playSelected = false
                }
                // PlayPauseButton takes its arguments in a different order from ControlIcon: 0,
                // composer, then the playing flag, then the highlight flag.
                PlayerControls.PlayPauseButton(0, composer, playing, playSelected)
                val fourthIcon = b2.I_2.y()
                val fourthSelected: Boolean
                if (rowFocused != 0) {
                    val index = selectedIndex.h()
                    fourthSelected = index == 3
                } else {
                    fourthSelected = false
                }
                PlayerControls.ControlIcon(fourthIcon, fourthSelected, composer, 0)
                composer.p(true)
                val endAlignment = a0.b_2.o
                // Options row: spacing 22f and aligned with a0.b_2.o. It holds the three labelled
                // controls.
                val optionsPolicy: h0_2 = g0_2.b(x.i_2.g(22f), endAlignment, composer, 54)
                val optionsHash = composer.P_3
                val optionsLocals: i0_2 = composer.m()
                val optionsMaterialized = a0.a_2.d(composer, modifier)
                composer.Y()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, optionsPolicy)
                O.c_2.a0(composer, setLocals, optionsLocals)
                if (composer.O_3 || composer.K() != optionsHash) {
                    p2.c_2.y(optionsHash, composer, optionsHash, setHash)
                }
                O.c_2.a0(composer, setModifier, optionsMaterialized)
                // The audio icon is built only while the static U4.d_2.h is null, then stored
                // there, so later passes reuse the built vector. It is a 24f by 24f vector named
                // "Filled.Audiotrack" with one filled path.
                var audioIcon = U4.d_2.h
                if (audioIcon == null) {
                    val builder = n0.d_2("Filled.Audiotrack", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                    val fill = h0.W_2(h0.v.b)
                    val path = L4.q_2(3)
                    path.n(12f, 3f)
                    path.u(9.28f)
                    path.i(-0.47f, -0.17f, -0.97f, -0.28f, -1.5f, -0.28f)
                    path.h(8.01f, 12f, 6f, 14.01f, 6f, 16.5f)
                    path.o(8.01f, 21f, 10.5f, 21f)
                    path.i(2.31f, 0f, 4.2f, -1.75f, 4.45f, -4f)
                    path.j(15f)
                    path.t(6f)
                    path.k(4f)
                    path.t(3f)
                    path.k(-7f)
                    path.g()
                    n0.d_2.a(builder, path.d, 0, fill)
                    audioIcon = builder.b()
                    U4.d_2.h = audioIcon
                }
                // The audio control's label is string resource 2131691152, and its highlight index
                // is 4.
                val audioLabel = l4.a_2.S(2131691152, composer)
                val audioSelected: Boolean
                if (rowFocused != 0) {
                    val index = selectedIndex.h()
                    audioSelected = index == 4
                } else {
                    audioSelected = false
                }
                PlayerControls.LabeledControl(audioIcon, audioLabel, audioSelected, composer, 0)
                // The subtitles icon uses the same build-once rule with the static c2.u_2.k. It is
                // a 24f by 24f vector named "Filled.Subtitles" made of several closed path pieces
                // in one fill.
                var subtitlesIcon = c2.u_2.k
                if (subtitlesIcon == null) {
                    val builder = n0.d_2("Filled.Subtitles", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                    val fill = h0.W_2(h0.v.b)
                    val path = L4.q_2(3)
                    path.n(20f, 4f)
                    path.l(4f, 4f)
                    path.i(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                    path.u(12f)
                    path.i(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    path.k(16f)
                    path.i(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    path.l(22f, 6f)
                    path.i(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                    path.g()
                    path.n(4f, 12f)
                    path.k(4f)
                    path.u(2f)
                    path.l(4f, 14f)
                    path.u(-2f)
                    path.g()
                    path.n(14f, 18f)
                    path.l(4f, 18f)
                    path.u(-2f)
                    path.k(10f)
                    path.u(2f)
                    path.g()
                    path.n(20f, 18f)
                    path.k(-4f)
                    path.u(-2f)
                    path.k(4f)
                    path.u(2f)
                    path.g()
                    path.n(20f, 14f)
                    path.l(10f, 14f)
                    path.u(-2f)
                    path.k(10f)
                    path.u(2f)
                    path.g()
                    n0.d_2.a(builder, path.d, 0, fill)
                    subtitlesIcon = builder.b()
                    c2.u_2.k = subtitlesIcon
                }
                val subtitlesLabel = l4.a_2.S(2131691182, composer)
                val subtitlesSelected: Boolean
                if (rowFocused != 0) {
                    val index = selectedIndex.h()
                    subtitlesSelected = index == 5
                } else {
                    subtitlesSelected = false
                }
                PlayerControls.LabeledControl(subtitlesIcon, subtitlesLabel, subtitlesSelected, composer, 0)
                // The last control uses the r0.c_2.I() icon and resource 2131690305, and its
                // highlight index is 6.
                val lastIcon = r0.c_2.I()
                val lastLabel = l4.a_2.S(2131690305, composer)
                val lastSelected: Boolean
                if (rowFocused != 0) {
                    val index = selectedIndex.h()
                    lastSelected = index == 6
                } else {
                    lastSelected = false
                }
                PlayerControls.LabeledControl(lastIcon, lastLabel, lastSelected, composer, 0)
                // These four calls close, in order, the options row, the controls row, the info
                // column and the root box.
                composer.p(true)
                composer.p(true)
                composer.p(true)
                composer.p(true)
                return W3.B_2.a
            }
        }
    }

    /**
     * Recording player constructor, variant 0. action is the back callback, model is the
     * RecordingPlayerViewModel, and selection and auxiliary are the c0_2 objects for the menu and
     * delete dialogs. The parameter order differs from the field order, so check names rather than
     * positions when calling.
     */
    constructor(focusOrContext: f0.n_2, primaryState: Y_2, action: j4.a_2, model: RecordingPlayerViewModel,
            secondaryState: Y_2, flagState: Y_2, selection: c0_2, textState: Y_2, auxiliary: c0_2, toggleState: Y_2) {
        variant = 0
        this.focusOrContext = focusOrContext
        this.primaryState = primaryState
        this.action = action
        this.model = model
        this.secondaryState = secondaryState
        this.flagState = flagState
        this.selection = selection
        this.textState = textState
        this.auxiliary = auxiliary
        this.toggleState = toggleState
    }

    /**
     * Browser constructor, variant 1. action is the back callback, model is the BrowseViewModel,
     * selection is the callback handed to ChannelListContent, auxiliary is the callback handed to
     * CategoryListContent, textState holds the category list, and toggleState holds the BrowseTab.
     */
    constructor(action: j4.a_2, primaryState: Y_2, secondaryState: Y_2, flagState: Y_2, model: BrowseViewModel,
            selection: j4.a_2, textState: Y_2, auxiliary: j4.c_2, toggleState: Y_2, focusOrContext: f0.n_2) {
        variant = 1
        this.action = action
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.flagState = flagState
        this.model = model
        this.selection = selection
        this.textState = textState
        this.auxiliary = auxiliary
        this.toggleState = toggleState
        this.focusOrContext = focusOrContext
    }
}
