@file:JvmName("BackupScreenKt")

package app.channels

import E.d0_2
import I0.K
import O.S_2
import O.Y_2
import P.G_2
import actions.ActionDialogContent
import actions.ActionDialogKeyHandler
import actions.ActionDialogRestart
import actions.DialogPage
import actions.FocusChangeHandler
import actions.FocusRequestEffect
import actions.MenuOption
import catalog.ChannelEntry
import guide.ComposeGroups
import guide.GuideDefaults
import guide.GuideProgram
import guide.ProgramChannel
import h0.O_2
import handlers.BackPressAction
import restarts.ChannelRowRestart
import rows.RowRestart
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import x.g0_2
import x.j0_2

/** Selectable option row: a label with an optional trailing icon. */
fun OptionRow(label: String, selected: Boolean, showIcon: Boolean, composer: O.o_2, changed: Int) {
    composer.W(1994232273)
    var dirty: Int
    // Each parameter owns a 3-bit slot in changed/dirty: label bits 0-2, selected bits 3-5,
    // showIcon bits 6-8. When the caller has left a slot at zero, the value is compared here, and
    // 4 (changed) or 2 (same) is written into that slot.
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(label)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(selected)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(showIcon)) 256 else 128)
    }
    // Skip when nothing changed
    if ((dirty and 0x93) == 146 && composer.B()) {
        composer.O()
    } else {
        val modifier = a0.l_2.a
        val sized = androidx.compose.foundation.layout.c_2.f(
            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 52f
        )
        val cornerRadius = 12f
        val framed = P1.a_2.B(
            androidx.compose.foundation.a_2.b(
                P1.c_2.C(sized, D.e_2.b(cornerRadius)),
                if (selected) AppColors.selectedBackground() else h0.v.f,
                O_2.a
            ),
            if (selected) 2f else 1f,
            if (selected) AppColors.accent() else h0.v.f,
            D.e_2.b(cornerRadius)
        )
        val horizontalPadding = 16f
        val padded = androidx.compose.foundation.layout.a_2.l(framed, horizontalPadding, 0.0f, 2)
        val verticalAlignment = a0.b_2.n
        val rowPolicy = g0_2.b(x.i_2.g(10f), verticalAlignment, composer, 54)
        val compositeKeyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, padded)
        val nodeFactory = z0.j_2.b
        composer.Y()
        // On first insertion a new layout node is created; otherwise the existing node is reused
        // and only its properties are updated below.
        if (composer.O_3) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        O.c_2.a0(composer, z0.j_2.f, rowPolicy)
        O.c_2.a0(composer, z0.j_2.e, localMap)
        val setCompositeKeyHash = z0.j_2.g
        // The key hash is written only on insertion or when it differs from the stored one, so an
        // unchanged node is not touched.
        if (composer.O_3 || composer.K() != compositeKeyHash) {
            p2.c_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        O.c_2.a0(composer, z0.j_2.d, materialized)
        val rowScope = j0_2.a
        val fontFamily = AppFonts.primary
        val fontWeight = N0.y_2.j
        val fontSize = O3.c_2.W(17)
        val textColor = if (selected) AppColors.selectedText else AppColors.primaryText
        // Only the label's slot is passed on (dirty and 0xe), so the text can skip when the label
        // did not change. The two-line limit keeps long labels from growing the 52-tall row.
        W1.l_2.b(
            label, rowScope.a(modifier, 1.0f, true), textColor, fontSize, null, fontWeight, fontFamily, 0L, null,
            null, 0L, 2, false, 1, 0, null, null, composer, (dirty and 0xe) or 0x1b0c00, 3120, 120720
        )
        // The icon sits in its own group so that toggling showIcon adds or removes only that
        // subtree.
        composer.U(-566783727)
        if (showIcon) {
            val icon = l4.a_2.G()
            val iconTint = AppColors.mutedText
            W1.f_2.a(icon, null, androidx.compose.foundation.layout.c_2.l(modifier, horizontalPadding), iconTint, composer, 3504)
        }
        composer.p(false)
        composer.p(true)
    }
    // The restart scope re-runs this function with the same arguments and the original changed
    // bits when its state is invalidated.
    val scope = composer.t()
    if (scope != null) {
        scope.d = RowRestart(label, selected, showIcon, changed, 9)
    }
}

/** Channel row: logo, optional channel number and channel name. */
fun ChannelRow(channel: ChannelEntry, selected: Boolean, composer: O.o_2, changed: Int) {
    composer.W(-879676264)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(channel)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The selected slot is merged inline. 0x13 and 18 give the same "all slots unchanged" test as
    // in OptionRow, with two parameters.
    if (((if ((changed and 0x30) == 0) dirty or (if (composer.g(selected)) 32 else 16) else dirty) and 0x13) == 18
        && composer.B()
    ) {
        composer.O()
    } else {
        val modifier = a0.l_2.a
        val sized = androidx.compose.foundation.layout.c_2.f(
            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 60f
        )
        val cornerRadius = 12f
        val clipped = P1.c_2.C(sized, D.e_2.b(cornerRadius))
        val background = if (selected) AppColors.selectedBackground() else h0.v.f
        val rectangle = O_2.a
        val framed = P1.a_2.B(
            androidx.compose.foundation.a_2.b(clipped, background, rectangle),
            if (selected) 2f else 1f,
            if (selected) AppColors.accent() else h0.v.f,
            D.e_2.b(cornerRadius)
        )
        val spacing = 14f
        val padded = androidx.compose.foundation.layout.a_2.l(framed, spacing, 0.0f, 2)
        val verticalAlignment = a0.b_2.n
        val rowPolicy = g0_2.b(x.i_2.g(spacing), verticalAlignment, composer, 54)
        val compositeKeyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, padded)
        val nodeFactory = z0.j_2.b
        composer.Y()
        if (composer.O_3) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        val setMeasurePolicy = z0.j_2.f
        O.c_2.a0(composer, setMeasurePolicy, rowPolicy)
        val setLocalMap = z0.j_2.e
        O.c_2.a0(composer, setLocalMap, localMap)
        val setCompositeKeyHash = z0.j_2.g
        if (composer.O_3 || composer.K() != compositeKeyHash) {
            p2.c_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = z0.j_2.d
        O.c_2.a0(composer, setModifier, materialized)
        // Logo box
        val logoModifier = androidx.compose.foundation.a_2.b(
            P1.c_2.C(androidx.compose.foundation.layout.c_2.l(modifier, 42f), D.e_2.b(9f)),
            O_2.c(352321535),
            rectangle
        )
        // The logo box is a nested layout node with its own hash, local map and modifier, set in
        // the same order as the outer row.
        val boxPolicy = x.n_2.e(a0.b_2.h, false)
        val boxKeyHash = composer.P_3
        val boxLocalMap = composer.m()
        val boxMaterialized = a0.a_2.d(composer, logoModifier)
        composer.Y()
        if (composer.O_3) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        O.c_2.a0(composer, setMeasurePolicy, boxPolicy)
        O.c_2.a0(composer, setLocalMap, boxLocalMap)
        if (composer.O_3 || composer.K() != boxKeyHash) {
            p2.c_2.y(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
        }
        O.c_2.a0(composer, setModifier, boxMaterialized)
        p2.r_2.b(channel.logo, null, androidx.compose.foundation.layout.c_2.l(modifier, 34f), null, composer, 432, 4088)
        composer.p(true)
        // The number text sits in its own group because it is only emitted when the entry has a
        // number.
        composer.U(-16820066)
        val number = channel.number
        if (number != null) {
            // toInt() drops any fractional part, so a number of 7.5 shows as "7".
            val numberText = number.toInt().toString()
            val numberFont = AppFonts.primary
            val numberSize = O3.c_2.W(15)
            val numberColor = AppColors.mutedText
            W1.l_2.b(
                numberText, androidx.compose.foundation.layout.c_2.o(modifier, 52f), numberColor, numberSize, null,
                null, numberFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1576368, 0, 130992
            )
        }
        composer.p(false)
        val fontFamily = AppFonts.primary
        val fontWeight = N0.y_2.j
        val fontSize = O3.c_2.W(17)
        val nameColor = if (selected) AppColors.selectedText else AppColors.secondaryText
        W1.l_2.b(
            channel.name, null, nameColor, fontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 2, false, 1,
            0, null, null, composer, 1772544, 3120, 120722
        )
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = ChannelRowRestart(channel, selected, changed, 1)
    }
}

/** Full-width chip with a single label. */
fun TabChip(label: String, selected: Boolean, showIndicator: Boolean, composer: O.o_2, changed: Int) {
    composer.W(-1527596992)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = changed or (if (composer.f(label)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(selected)) 32 else 16)
    }
    // Only label and selected are compared. showIndicator is carried into the restart lambda but
    // never read for drawing.
    if ((dirty and 0x13) == 18 && composer.B()) {
        composer.O()
    } else {
        val padded = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.d(a0.l_2.a, 1.0f),
                if (selected) AppColors.accent() else AppColors.surface,
                D.e_2.b(14f)
            ),
            22f, 13f
        )
        val verticalAlignment = a0.b_2.n
        val rowPolicy = g0_2.b(x.i_2.a, verticalAlignment, composer, 48)
        val compositeKeyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, padded)
        val nodeFactory = z0.j_2.b
        composer.Y()
        if (composer.O_3) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        O.c_2.a0(composer, z0.j_2.f, rowPolicy)
        O.c_2.a0(composer, z0.j_2.e, localMap)
        val setCompositeKeyHash = z0.j_2.g
        if (composer.O_3 || composer.K() != compositeKeyHash) {
            p2.c_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        O.c_2.a0(composer, z0.j_2.d, materialized)
        val fontFamily = AppFonts.primary
        val fontWeight = N0.y_2.k
        val fontSize = O3.c_2.W(17)
        val textColor = if (selected) AppColors.onAccent() else AppColors.secondaryText
        d0_2.b(
            label, null, K(textColor, fontSize, fontWeight, fontFamily, 0L, null, 0, 0L, 16777176), null, 0, false,
            0, 0, null, composer, dirty and 0xe, 506
        )
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = RowRestart(label, selected, showIndicator, changed, 3)
    }
}

/** Action dialog for a guide program; renders nothing when the program has no details. */
fun ProgramActionDialog(
    program: GuideProgram,
    channels: List<*>,
    reminderSet: Boolean,
    onPlayChannel: j4.c_2,
    onToggleReminder: j4.c_2,
    onAction: j4.c_2,
    onShowDetails: j4.a_2,
    onDismiss: j4.a_2,
    composer: O.o_2,
    changed: Int
) {
    composer.W(-714472217)
    var dirty: Int
    // Slots follow parameter order in steps of 3 bits. onAction has no slot, so a change to it
    // alone does not force recomposition.
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(program)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(channels)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(reminderSet)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onPlayChannel)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onToggleReminder)) 16384 else 8192)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onShowDetails)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.h(onDismiss)) 8388608 else 4194304)
    }
    // 4727954 (0x482492) is the "same" value (2 shifted into each slot) for program, channels,
    // reminderSet, onPlayChannel, onToggleReminder, onShowDetails and onDismiss.
    if ((dirty and 0x482493) == 4727954 && composer.B()) {
        composer.O()
    } else {
        val details = program.details
        // The restart scope is still registered before the early return, so the dialog recomposes
        // once details appear.
        if (details == null) {
            val scope = composer.t()
            if (scope != null) {
                scope.d = ActionDialogRestart(
                    program, channels, reminderSet, onPlayChannel, onToggleReminder, onAction, onShowDetails,
                    onDismiss, changed, 0
                )
            }
            return
        }
        val availableChannels = ArrayList<Any?>()
        val iterator = channels.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Every element of channels must be a ProgramChannel; any other element throws
            // ClassCastException here.
            if ((next as ProgramChannel).isAvailable()) {
                availableChannels.add(next)
            }
        }
        val empty = availableChannels.isEmpty()
        val hasAvailable = !empty
        val hasStartTime = if (details.startTime != null) 1 else 0
        composer.U(1301135858)
        val programId = program.id
        // The menu is rebuilt when the program id changes, when availability flips, or when the
        // reminderSet slot reads 256 (4 shifted by 6, "changed"). Without the reminderSet check
        // the "Reminder Set" label would go stale.
        val optionsChanged = composer.f(programId) or ((dirty and 0x380) == 256) or composer.g(hasAvailable)
        var options = composer.K()
        val emptyMarker = O.k_2.a
        // Menu entries depend on live/upcoming state and available channels
        if (optionsChanged || options == emptyMarker) {
            val builder = G_2.K()
            val live = details.isLive
            // Watch Now requires the program to be live and at least one available channel. If
            // channels is non-empty but none are available, only View Channels is offered.
            if (live && !empty) {
                builder.add(MenuOption("\u25b6  Watch Now", 1))
            }
            if (!channels.isEmpty()) {
                builder.add(MenuOption("View Channels", 2))
            }
            // A reminder is offered only for an upcoming, non-live program that has a start time.
            if (!live && details.isUpcoming && hasStartTime != 0) {
                builder.add(MenuOption(if (reminderSet) "Reminder Set \u2713" else "Set Reminder", 3))
            }
            // View Details and Close are always present, so the menu is never empty and index 0 is
            // always valid.
            builder.add(MenuOption("View Details", 4))
            builder.add(MenuOption("Close", 5))
            options = G_2.B(builder)
            composer.e0(options)
        }
        val menuOptions = options as List<*>
        // Each piece of dialog state is keyed on the program id. When another program is shown,
        // the page returns to MAIN and all indices and scroll reset to 0.
        val pageChanged = ComposeGroups.startGroupAndCheck(1301153570, composer, programId, false)
        var page = composer.K()
        val policy = S_2.i
        if (pageChanged || page == emptyMarker) {
            page = O.c_2.Q(DialogPage.MAIN, policy)
            composer.e0(page)
        }
        val pageState = page as Y_2
        val optionIndexChanged = ComposeGroups.startGroupAndCheck(1301155933, composer, programId, false)
        var optionIndexValue = composer.K()
        if (optionIndexChanged || optionIndexValue == emptyMarker) {
            optionIndexValue = O.c_2.O(0)
            composer.e0(optionIndexValue)
        }
        val optionIndex = optionIndexValue as O.c0_2
        val channelIndexChanged = ComposeGroups.startGroupAndCheck(1301158109, composer, programId, false)
        var channelIndexValue = composer.K()
        if (channelIndexChanged || channelIndexValue == emptyMarker) {
            channelIndexValue = O.c_2.O(0)
            composer.e0(channelIndexValue)
        }
        val channelIndex = channelIndexValue as O.c0_2
        val channelScrollChanged = ComposeGroups.startGroupAndCheck(1301160317, composer, programId, false)
        var channelScrollValue = composer.K()
        if (channelScrollChanged || channelScrollValue == emptyMarker) {
            channelScrollValue = O.c_2.O(0)
            composer.e0(channelScrollValue)
        }
        val channelScroll = channelScrollValue as O.c0_2
        val entryIndexChanged = ComposeGroups.startGroupAndCheck(1301162653, composer, programId, false)
        var entryIndexValue = composer.K()
        if (entryIndexChanged || entryIndexValue == emptyMarker) {
            entryIndexValue = O.c_2.O(0)
            composer.e0(entryIndexValue)
        }
        val entryIndex = entryIndexValue as O.c0_2
        val focusChanged = ComposeGroups.startGroupAndCheck(1301164926, composer, programId, false)
        var focusValue = composer.K()
        if (focusChanged || focusValue == emptyMarker) {
            focusValue = O.c_2.Q(false, policy)
            composer.e0(focusValue)
        }
        val hasFocus = focusValue as Y_2
        val rememberedRequester = O0.s_2.m(1301167208, composer, false)
        // The focus requester is created once and then reused from the slot table, so the focus
        // effect below keeps pointing at the same requester.
        val focusRequester = (if (rememberedRequester == emptyMarker) A.u_2.f(composer) else rememberedRequester) as f0.n_2
        composer.p(false)
        val formatter = GuideDefaults.formatter
        composer.U(1301184709)
        val pageStateChanged = composer.f(pageState)
        val dismissBits = dirty and 0x1c00000
        // 8388608 is "changed" (4) in onDismiss's slot at bit 21. The back action is rebuilt when
        // onDismiss or the page state object changes.
        val backChanged = (dismissBits == 8388608) or pageStateChanged
        var backValue = composer.K()
        if (backChanged || backValue == emptyMarker) {
            backValue = BackPressAction(onDismiss, pageState, 9)
            composer.e0(backValue)
        }
        val onBack = backValue as j4.a_2
        composer.p(false)
        // The back handler is always registered while the dialog is composed. The action receives
        // the page state, so back can act on the current page rather than only dismissing.
        O3.c_2.c(false, onBack, composer, 0, 1)
        val baseModifier = androidx.compose.ui.focus.a_2.b(
            androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, O_2.d(3858759680L), O_2.a),
            focusRequester
        )
        composer.U(1301191813)
        val hasFocusChanged = composer.f(hasFocus)
        var focusHandlerValue = composer.K()
        if (hasFocusChanged || focusHandlerValue == emptyMarker) {
            // The focus change handler writes into hasFocus, which later feeds the focus request
            // effect.
            focusHandlerValue = FocusChangeHandler(1, hasFocus)
            composer.e0(focusHandlerValue)
        }
        val onFocusChanged = focusHandlerValue as j4.c_2
        composer.p(false)
        val focusable = androidx.compose.foundation.f_2.a(
            androidx.compose.ui.focus.a_2.c(baseModifier, onFocusChanged), true, null
        )
        composer.U(1301196397)
        val stateChanged = composer.f(pageState) or composer.f(optionIndex) or composer.h(menuOptions)
        val entries = program.entries
        // The key handler captures every callback and state it reads. 16384, 8388608, 2048 and
        // 1048576 are "changed" in the slots of onToggleReminder, onDismiss, onPlayChannel and
        // onShowDetails. Leaving any of these out would keep a stale lambda.
        val keyHandlerChanged = ((dirty and 0xe000) == 16384) or ((dismissBits == 8388608) or (((dirty and 0x1c00) == 2048)
                or (stateChanged or composer.h(entries) or composer.f(entryIndex) or composer.f(channelIndex)
                or composer.h(channels) or composer.f(channelScroll) or composer.h(formatter)
                or composer.h(availableChannels))
                or ((0x380000 and dirty) == 1048576)))
        var keyHandlerValue = composer.K()
        if (keyHandlerChanged || keyHandlerValue == emptyMarker) {
            keyHandlerValue = ActionDialogKeyHandler(
                menuOptions, entries, channels, formatter, onToggleReminder, onDismiss, pageState, optionIndex,
                entryIndex, channelIndex, channelScroll, availableChannels, onPlayChannel, onShowDetails
            )
            composer.e0(keyHandlerValue)
        }
        val onKeyEvent = keyHandlerValue as j4.c_2
        composer.p(false)
        // Key events are attached after the focusable modifier, so this box receives remote or key
        // input only while it holds focus.
        val dialogModifier = androidx.compose.ui.input.key.a_2.b(focusable, onKeyEvent)
        val boxPolicy = x.n_2.e(a0.b_2.d, false)
        val compositeKeyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, dialogModifier)
        val nodeFactory = z0.j_2.b
        composer.Y()
        if (composer.O_3) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        O.c_2.a0(composer, z0.j_2.f, boxPolicy)
        O.c_2.a0(composer, z0.j_2.e, localMap)
        val setCompositeKeyHash = z0.j_2.g
        if (composer.O_3 || composer.K() != compositeKeyHash) {
            p2.c_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        O.c_2.a0(composer, z0.j_2.d, materialized)
        // The content lambda is wrapped once under a fixed key. It reads the state holders
        // directly, so navigation redraws the content without rebuilding this lambda.
        Q2.d_2.a(
            null,
            W.c_2.c(
                1357790329, composer,
                ActionDialogContent(
                    entries, entryIndex, program, channels, menuOptions, hasAvailable, formatter, pageState,
                    optionIndex, channelIndex, channelScroll
                )
            ),
            composer, 48
        )
        // This closes the dialog box node and opens the group for the effect, which is keyed on
        // hasFocus.
        val effectChanged = ComposeGroups.endNodeAndStartGroup(composer, true, 1301358386, hasFocus)
        var effectValue = composer.K()
        if (effectChanged || effectValue == emptyMarker) {
            effectValue = FocusRequestEffect(hasFocus, focusRequester, null)
            composer.e0(effectValue)
        }
        val focusEffect = effectValue as j4.e_2
        composer.p(false)
        // Restarted whenever the program changes
        O.c_2.g(composer, focusEffect, programId)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = ActionDialogRestart(
            program, channels, reminderSet, onPlayChannel, onToggleReminder, onAction, onShowDetails, onDismiss,
            changed, 1
        )
    }
}
