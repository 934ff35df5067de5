/*
 * Draws a profile playlist screen with Jetpack Compose: showPlaylistScreen lists each playlist of
 * the view model as a row from showItemRow, adds a card from showToggle, then a header, a switch
 * row, an icon row and, while a playlist is being edited, a text input dialog. showItemRow and
 * showToggle both render through showSelectableCard, which owns the card shape, colors and border.
 * showLazyList builds a lazy list layout and is not called by the other functions here. Every
 * function reads a `changed` bitmask with one 3-bit slot per parameter, where 2 means unchanged, 4
 * means changed and 0 means the function must compare the value itself. The functions skip their
 * body when every slot is unchanged, and hold values across passes behind the empty marker
 * O.k_2.a. showPlaylistScreen shares selectedState, editingState and nameState with
 * SelectionAction, ConfirmLambda and ValueSetterLambda.
 */
package app.profile.ui

import A0.r1_2
import O.G0_2
import O.P0_2
import O.i0_2
import O.m0_2
import app.ui2.DelegatingBlock
import callbacks.StateLambda
import cards.CardBlock
import com.telvivik.player.data.profile.ProfileStats
import components.ItemRowBlock
import app.settings.PinComponents
import app.settings.SelectionAction
import groups.ScreenBlock
import handlers.ConfirmLambda
import handlers.ToggleLambda
import java.util.Locale
import playlists.Playlist
import screens.ItemRowContent
import app.home.ValueSetterLambda
import theme.Colors
import theme.Fonts
import x.g0_2
import x.h0_2
import x.j0_2

const val DEFAULT_INDEX = 0

/**
 * Shows one selectable card that runs `content` when clicked and draws CardContents.toggleContent
 * inside. Its highlight follows a focus flag that is kept across passes.
 */
fun showToggle(content: j4.a_2, composer: O.o_2, changed: Int) {
    composer.W(-1523819507)
    // When the caller left content's slot at 0, it becomes 4 if composer.h(content) is true and 2
    // otherwise. Any other caller value is kept unchanged.
    val dirty = if ((changed and 6) == 0) (if (composer.h(content)) 4 else 2) or changed else changed
    // Skipping needs the slot to equal exactly 2 and composer.B() to be true. For example, dirty 4
    // gives 4 and 3 = 0, so the body runs.
    if ((dirty and 3) == 2 && composer.B()) {
        composer.O()
    } else {
        composer.U(-199450921)
        // The focus flag starts as false and is built only when the held value is the empty
        // marker, so later passes keep the same state object.
        var focusedHolder = composer.K()
        val empty: O.S_2 = O.k_2.a
        if (focusedHolder === empty) {
            focusedHolder = O.c_2.Q(false, O.S_2.i)
            composer.e0(focusedHolder)
        }
        val focusedState = focusedHolder as O.Y_2
        composer.p(false)
        val isFocused = focusedState.value as Boolean
        val base = a0.l_2.a
        composer.U(-199448337)
        // StateLambda(22, focusedState) is built once in the same way, so the focus callback
        // always writes into the focusedState that is read on the next pass.
        var focusHandler = composer.K()
        if (focusHandler === empty) {
            focusHandler = StateLambda(22, focusedState)
            composer.e0(focusHandler)
        }
        val onFocusChanged = focusHandler as j4.c_2
        composer.p(false)
        // 384 fills the content slot (0x180) of showSelectableCard, so the card takes that slot as
        // given and does not compare the static toggleContent.
        showSelectableCard(
            isFocused,
            P.G_2.g0(1, composer, androidx.compose.ui.focus.a_2.c(base, onFocusChanged), content, false),
            CardContents.toggleContent,
            composer,
            384
        )
    }
    // This runs after both branches, so DelegatingBlock gets the original `changed` value and
    // content even when the body was skipped.
    val scope: m0_2? = composer.t()
    if (scope != null) {
        scope.d = DelegatingBlock(changed, 3, content)
    }
}

/**
 * Builds a lazy list layout from `data`. It rebuilds the item provider, the semantics object, the
 * measure policy and the y.f_2 object only when their own inputs change. `changed` and `changed2`
 * hold the parameter slots, and `mask` bits 0x100, 0x200, 0x400 and 0x800 mark contentPadding7 to
 * contentPadding10 as defaulted.
 */
fun showLazyList(
    modifier: a0.o_2,
    data: y.x_2,
    contentPadding: x.b0_2,
    contentPadding2: Boolean,
    contentPadding3: Boolean,
    contentPadding4: u.m_2,
    contentPadding5: Boolean,
    contentPadding6: Int,
    contentPadding7: a0.e_2?,
    contentPadding8: x.g_2?,
    contentPadding9: a0.f_2?,
    contentPadding10: x.e_2?,
    content: j4.c_2,
    composer: O.o_2,
    changed: Int,
    changed2: Int,
    mask: Int
) {
    composer.W(620764179)
    var dirty: Int
    // Slot n sits at bits 3n to 3n+2. It receives 4 << 3n when the composer check reports a
    // difference and 2 << 3n otherwise. For example, data at slot 1 gets 32 or 16.
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(data)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(contentPadding)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(contentPadding2)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(contentPadding3)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.f(contentPadding4)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.g(contentPadding5)) 1048576 else 524288)
    }
    // contentPadding6 is never compared, because its slot is always filled with 0xc00000.
    var dirty1 = dirty or 0xc00000
    val defaultHorizontalAlignment = mask and 0x100
    // A defaulted contentPadding7 gets its slot filled without a comparison, and its value is
    // later replaced by null.
    if (defaultHorizontalAlignment != 0) {
        dirty1 = dirty or 0x6c00000
    } else if ((changed and 0x6000000) == 0) {
        dirty1 = dirty1 or (if (composer.f(contentPadding7)) 67108864 else 33554432)
    }
    val defaultVerticalArrangement = mask and 0x200
    if (defaultVerticalArrangement != 0) {
        dirty1 = dirty1 or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty1 = dirty1 or (if (composer.f(contentPadding8)) 536870912 else 268435456)
    }
    val defaultVerticalAlignment = 0x400 and mask
    var dirty2: Int
    // changed2 holds the slots for contentPadding9, contentPadding10 and content at bits 0-2, 3-5
    // and 6-8.
    if (defaultVerticalAlignment != 0) {
        dirty2 = changed2 or 6
    } else if ((changed2 and 6) == 0) {
        dirty2 = changed2 or (if (composer.f(contentPadding9)) 4 else 2)
    } else {
        dirty2 = changed2
    }
    val defaultHorizontalArrangement = mask and 0x800
    if (defaultHorizontalArrangement != 0) {
        dirty2 = dirty2 or 0x30
    } else if ((changed2 and 0x30) == 0) {
        dirty2 = dirty2 or (if (composer.f(contentPadding10)) 32 else 16)
    }
    val dirty3 = if ((changed2 and 0x180) == 0) dirty2 or (if (composer.h(content)) 256 else 128) else dirty2
    var beyondBoundsCount = contentPadding6
    var horizontalAlignment: a0.e_2?
    var verticalArrangement: x.g_2?
    var verticalAlignment: a0.f_2?
    var horizontalArrangement: x.e_2?
    if ((dirty1 and 0x12492493) == 306783378 && (dirty3 and 0x93) == 146 && composer.B()) {
        // On skip, the caller's four optional values pass unchanged to the restart block.
        composer.O()
        horizontalAlignment = contentPadding7
        verticalArrangement = contentPadding8
        verticalAlignment = contentPadding9
        horizontalArrangement = contentPadding10
    } else {
        var horizontalArrangementValue: x.e_2? = null
        val horizontalAlignmentValue: a0.e_2?
        if (defaultHorizontalAlignment != 0) {
            horizontalAlignmentValue = null
        } else {
            horizontalAlignmentValue = contentPadding7
        }
        val verticalArrangementValue: x.g_2?
        if (defaultVerticalArrangement != 0) {
            verticalArrangementValue = null
        } else {
            verticalArrangementValue = contentPadding8
        }
        val verticalAlignmentValue: a0.f_2?
        if (defaultVerticalAlignment != 0) {
            verticalAlignmentValue = null
        } else {
            verticalAlignmentValue = contentPadding9
        }
        if (defaultHorizontalArrangement == 0) {
            horizontalArrangementValue = contentPadding10
        }
        // stateBits moves data's slot down to bits 1-3. For example, a changed data adds 32 to
        // dirty1, and 32 shr 3 = 4, so (providerBits and 6) == 4 holds and the provider is
        // rebuilt.
        val stateBits = dirty1 shr 3 and 0xe
        val providerBits = stateBits or (dirty3 shr 3 and 0x70)
        val latestContent: O.Y_2 = O.c_2.W(content, composer)
        // composer.f(data) is consulted only when the slot is none of 2, 4 or 6. A slot of 4
        // forces the rebuild directly. Content's bits do not take part, and content is reached
        // through latestContent, which is built on every pass.
        val providerChanged = ((providerBits and 0xe xor 6) > 4 && composer.f(data)) || (providerBits and 6) == 4
        var providerHolder = composer.K()
        val empty: O.S_2 = O.k_2.a
        if (providerChanged || providerHolder === empty) {
            // intervals.a and intervals.b both start from Int.MAX_VALUE before r1_2 receives them
            // together with contentState and data.
            val intervals = y.c_2()
            intervals.a = O.c_2.O(Int.MAX_VALUE)
            intervals.b = O.c_2.O(Int.MAX_VALUE)
            val policy = O.S_2.g
            val latestLambda = A.K(5, latestContent)
            val stateObservers: k2.i_2 = G0_2.a
            val stateClass = P0_2::class.java
            val contentState = O.B_2(policy, latestLambda)
            val providerFactory = r1_2(contentState, data, intervals, 6)
            val providerState = O.B_2(policy, providerFactory)
            providerHolder = A4.i_2(0, 1, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
            composer.e0(providerHolder)
        }
        val itemProvider = providerHolder as q4.e_2
        val semanticsBits = stateBits or (dirty1 shr 9 and 0x70)
        // The y.d_2 object depends on data and contentPadding3. contentPadding3's slot moves down
        // by shr 9, so a change there (16384) arrives as 32 and satisfies (semanticsBits and 0x30)
        // == 32.
        val stateChanged = ((semanticsBits and 0xe xor 6) > 4 && composer.f(data)) || (semanticsBits and 6) == 4
        val semanticsChanged =
            (((semanticsBits and 0x70 xor 0x30) > 32 && composer.g(contentPadding3)) || (semanticsBits and 0x30) == 32) or stateChanged
        var semanticsHolder = composer.K()
        if (semanticsChanged || semanticsHolder === empty) {
            semanticsHolder = y.d_2(data, contentPadding3)
            composer.e0(semanticsHolder)
        }
        val semanticState = semanticsHolder as A.X_2
        val scopeHolder = composer.K()
        // The coroutine scope is created once through b3.m_2.p when the held value is empty, and
        // is then reused. Its d field goes to the measure policy.
        val coroutineScope: A4.c_2 =
            ((if (scopeHolder === empty) b3.m_2.p(O.c_2.E(composer), composer) else scopeHolder) as O.w_2).d
        val graphicsContext = composer.k(A0.G0_2.e) as h0.D_2
        // notInspecting is the negation of the A0.G0_2.t value.
        val notInspecting = !(composer.k(A0.G0_2.t) as Boolean)
        val shifted = dirty1 shr 6
        val shifted2 = dirty3 shl 21
        // policyBits moves each input slot of y.m_2 to where the checks below read it. The low
        // slots stay in place, contentPadding7's slot comes from dirty1 shr 6, and the slots of
        // contentPadding9 and contentPadding10 come from dirty3 shl 21.
        val policyBits = (dirty1 and 0xfff0) or (shifted and 0x70000) or (shifted and 0x380000) or
            (shifted2 and 0x1c00000) or (shifted2 and 0xe000000) or (dirty1 and 0x70000000)
        val reverseBits = dirty1 and 0x1c00
        // Each term follows the same rule: a slot marked changed forces true, and an unmarked slot
        // falls back to the composer comparison.
        val policyChanged = (((policyBits and 0x70 xor 0x30) > 32 && composer.f(data)) || (policyBits and 0x30) == 32) or
            (((policyBits and 0x380 xor 0x180) > 256 && composer.f(contentPadding)) || (policyBits and 0x180) == 256) or
            (((policyBits and 0x1c00 xor 0xc00) > 2048 && composer.g(contentPadding2)) || (policyBits and 0xc00) == 2048) or
            (((0xe000 and policyBits xor 0x6000) > 16384 && composer.g(contentPadding3)) || (policyBits and 0x6000) == 16384) or
            (((policyBits and 0x380000 xor 0x180000) > 1048576 && composer.f(horizontalAlignmentValue)) || (policyBits and 0x180000) == 1048576) or
            (((policyBits and 0x1c00000 xor 0xc00000) > 8388608 && composer.f(verticalAlignmentValue)) || (policyBits and 0xc00000) == 8388608) or
            (((policyBits and 0xe000000 xor 0x6000000) > 67108864 && composer.f(horizontalArrangementValue)) || (policyBits and 0x6000000) == 67108864)
        val arrangementChanged: Boolean
        if (((policyBits and 0x70000000 xor 0x30000000) <= 536870912 || !composer.f(verticalArrangementValue)) &&
            (policyBits and 0x30000000) != 536870912
        ) {
            arrangementChanged = false
        } else {
            arrangementChanged = true
        }
        // The graphicsContext and notInspecting checks always run, so a change in either also
        // rebuilds the measure policy.
        val shouldRecreate = policyChanged or arrangementChanged or composer.f(graphicsContext) or composer.g(notInspecting)
        var policyHolder = composer.K()
        // Both branches copy the resolved values into the four variables that the restart block
        // receives.
        if (!shouldRecreate && policyHolder !== empty) {
            verticalAlignment = verticalAlignmentValue
            horizontalArrangement = horizontalArrangementValue
            horizontalAlignment = horizontalAlignmentValue
            verticalArrangement = verticalArrangementValue
        } else {
            verticalArrangement = verticalArrangementValue
            horizontalArrangement = horizontalArrangementValue
            horizontalAlignment = horizontalAlignmentValue
            verticalAlignment = verticalAlignmentValue
            // The measure policy gets the literal 0 in this argument, not contentPadding6.
            val measurePolicy = y.m_2(
                data, contentPadding3, contentPadding, contentPadding2, itemProvider, verticalArrangementValue,
                horizontalArrangementValue, notInspecting, 0, coroutineScope, graphicsContext, horizontalAlignmentValue,
                verticalAlignmentValue
            )
            composer.e0(measurePolicy)
            policyHolder = measurePolicy
        }
        val measure = policyHolder as j4.e_2
        // contentPadding3 true selects Vertical and false selects Horizontal. The same flag also
        // feeds the semantics object and the measure policy.
        val orientation = if (contentPadding3) app.timing.X_2.Vertical else app.timing.X_2.Horizontal
        // The caller's modifier is chained with data.l and data.m before the lazy layout modifier
        // wraps it.
        val layoutModifier = androidx.compose.foundation.lazy.layout.c_2.a(
            modifier.d(data.l).d(data.m), itemProvider, semanticState, orientation, contentPadding5, contentPadding2
        )
        val beyondBoundsBits = stateBits or (dirty1 shr 18 and 0x70)
        val beyondBoundsChanged =
            (((beyondBoundsBits and 0xe xor 6) > 4 && composer.f(data)) || (beyondBoundsBits and 6) == 4) or
                ((beyondBoundsBits and 0x70 xor 0x30) > 32 && composer.d(0))
        var beyondBoundsHolder = composer.K()
        // The y.f_2 object is built from data and 0, and is rebuilt when data's slot or the
        // composer check says so.
        if (beyondBoundsChanged || beyondBoundsHolder === empty) {
            beyondBoundsHolder = y.f_2(data, 0)
            composer.e0(beyondBoundsHolder)
        }
        val beyondBoundsState = beyondBoundsHolder as y.f_2
        val layoutDirection = composer.k(A0.G0_2.l) as U0.k_2
        k2.d_2.h(
            itemProvider,
            P.s_2.F(
                U4.m_2.z(
                    layoutModifier, beyondBoundsState, data.o, contentPadding2, layoutDirection, orientation,
                    contentPadding5, composer, 0x200 or reverseBits or (dirty1 and 0x380000)
                ).d(data.n.i),
                data, orientation, contentPadding5, contentPadding2, contentPadding4, data.g, composer
            ),
            data.p, measure, composer, 0
        )
        // After a full pass, the restart block receives 0 for contentPadding6. After a skip, it
        // keeps the caller's contentPadding6.
        beyondBoundsCount = 0
    }
    val scope: m0_2? = composer.t()
    if (scope != null) {
        scope.d = y.j_2(
            modifier, data, contentPadding, contentPadding2, contentPadding3, contentPadding4, contentPadding5,
            beyondBoundsCount, horizontalAlignment, verticalArrangement, verticalAlignment, horizontalArrangement,
            content, changed, changed2, mask
        )
    }
}

/**
 * Shows one playlist as a selectable card. ItemRowContent draws item, title and selected, and
 * onClick runs when the card is clicked. Slots 0-3 of `changed` belong to those four parameters in
 * that order.
 */
fun showItemRow(item: Playlist, title: String, selected: Boolean, onClick: j4.a_2, composer: O.o_2, changed: Int) {
    composer.W(1685446591)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(item)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(title)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(selected)) 256 else 128)
    }
    // The onClick slot is filled inline here. Skipping needs all four slots to read "same":
    // 2|16|128|1024 = 1170. If only title changed, it adds 32 instead of 16, the masked value is
    // 1154 and the body runs.
    if (((if ((changed and 0xc00) == 0) dirty or (if (composer.h(onClick)) 2048 else 1024) else dirty) and 0x493) == 1170 &&
        composer.B()
    ) {
        composer.O()
    } else {
        composer.U(-965700369)
        var focusedHolder = composer.K()
        val empty: O.S_2 = O.k_2.a
        if (focusedHolder === empty) {
            focusedHolder = O.c_2.Q(false, O.S_2.i)
            composer.e0(focusedHolder)
        }
        val focusedState = focusedHolder as O.Y_2
        composer.p(false)
        val isFocused = focusedState.value as Boolean
        val base = a0.l_2.a
        composer.U(-965697785)
        var focusHandler = composer.K()
        if (focusHandler === empty) {
            // This is the same focus pattern as in showToggle, with 23 as the first StateLambda
            // argument.
            focusHandler = StateLambda(23, focusedState)
            composer.e0(focusHandler)
        }
        val onFocusChanged = focusHandler as j4.c_2
        composer.p(false)
        showSelectableCard(
            isFocused,
            P.G_2.g0(1, composer, androidx.compose.ui.focus.a_2.c(base, onFocusChanged), onClick, false),
            W.c_2.c(374729365, composer, ItemRowContent(item, title, selected)),
            composer,
            384
        )
    }
    val scope: m0_2? = composer.t()
    if (scope != null) {
        scope.d = ItemRowBlock(item, title, selected, onClick, changed)
    }
}

/**
 * Builds the profile playlist screen. onBack is handed to SelectionAction and ConfirmLambda,
 * onOpen is handed to showToggle, and destination is the view model slot.
 */
fun showPlaylistScreen(
    onBack: j4.c_2,
    onOpen: j4.a_2,
    destination: ProfileHolder?,
    composer: O.o_2,
    changed: Int
) {
    composer.W(-1538411217)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(onBack)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onOpen)) 32 else 16)
    }
    // destination's slot is forced to 0x80 ("same") when the caller left it at 0, so the view
    // model is never compared.
    val dirty1 = if ((changed and 0x180) == 0) dirty or 0x80 else dirty
    var itemViewModel: ProfileHolder? = destination
    if ((dirty1 and 0x93) == 146 && composer.B()) {
        composer.O()
    } else {
        composer.Q()
        val defaultsDirty: Int
        // When bit 0 of changed is set and composer.z() is false, destination is used as given. A
        // null destination then fails at the !! below.
        if ((changed and 1) != 0 && !composer.z()) {
            composer.O()
            defaultsDirty = dirty1 and 0x380.inv()
        } else {
            // resolve the view model from the current ViewModelStoreOwner
            composer.V(1890788296)
            // Without a ViewModelStoreOwner the screen cannot be built, so it throws
            // IllegalStateException.
            val owner: androidx.lifecycle.c0_2? = D1.b_2.a(composer)
            if (owner == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            }
            val factory: androidx.lifecycle.Z_2 = ViewModelFactories.createFactory(owner, composer)
            composer.V(1729797275)
            val extras: C1.c_2 = if (owner is androidx.lifecycle.j_2) owner.d() else C1.a_2.b
            // The resolved ProfileHolder replaces destination, so the passed argument is ignored
            // in this branch.
            val created: androidx.lifecycle.X_2 = c2.u_2.B(ProfileHolder::class.java, owner, null, factory, extras, composer)
            composer.p(false)
            composer.p(false)
            itemViewModel = created as ProfileHolder
            // Both branches clear destination's slot (0x380) from the bits used later.
            defaultsDirty = dirty1 and 0x380.inv()
        }
        composer.q()
        val viewModel = itemViewModel!!
        // The value fields of these three states drive the rows, the current-playlist marker and
        // the switch.
        val itemsState: O.Y_2 = k2.d_2.F(viewModel.items, composer)
        val selectedState: O.Y_2 = k2.d_2.F(viewModel.selected, composer)
        val errorState: P0_2 = k2.d_2.F(viewModel.error, composer)
        val scopeHolder = composer.K()
        val empty: O.S_2 = O.k_2.a
        val coroutineScope: A4.c_2 =
            ((if (scopeHolder === empty) b3.m_2.p(O.c_2.E(composer), composer) else scopeHolder) as O.w_2).d
        composer.U(-902316925)
        // editingState and nameState both start as null. They are shared with SelectionAction,
        // ConfirmLambda and the dismiss lambda, and a non-null editingState opens the dialog.
        var editingHolder = composer.K()
        val policy = O.S_2.i
        if (editingHolder === empty) {
            editingHolder = O.c_2.Q(null, policy)
            composer.e0(editingHolder)
        }
        val editingState = editingHolder as O.Y_2
        var nameHolder = O0.s_2.m(-902314878, composer, false)
        if (nameHolder === empty) {
            nameHolder = O.c_2.Q(null, policy)
            composer.e0(nameHolder)
        }
        val nameState = nameHolder as O.Y_2
        composer.p(false)
        // fallbackText is resolved on every pass and is compared when deciding whether to rebuild
        // the confirm handler.
        val fallbackText = l4.a_2.S(2131690526, composer)
        val base = a0.l_2.a
        // column layout node holding the whole screen
        val columnPolicy: x.v = x.t_2.a(x.i_2.c, a0.b_2.p, composer, 0)
        val columnKeyHash = composer.P_3
        val columnLocals: i0_2 = composer.m()
        val columnModifier = a0.a_2.d(composer, base)
        val columnConstructor = z0.j_2.b
        composer.Y()
        if (composer.O_3) {
            composer.l(columnConstructor)
        } else {
            composer.h0()
        }
        O.c_2.a0(composer, z0.j_2.f, columnPolicy)
        O.c_2.a0(composer, z0.j_2.e, columnLocals)
        val columnSetHash = z0.j_2.g
        if (composer.O_3 || composer.K() != columnKeyHash) {
            p2.c_2.y(columnKeyHash, composer, columnKeyHash, columnSetHash)
        }
        O.c_2.a0(composer, z0.j_2.d, columnModifier)
        composer.U(603338018)
        // Each playlist yields one showItemRow call, with its own stats state built from
        // repository.statsFor(playlistId).
        for (playlist in itemsState.value as List<Playlist>) {
            val playlistId = playlist.id
            val statsState: P0_2 = O.c_2.y(viewModel.repository.statsFor(playlistId), null, null, composer, 48, 2)
            val selectedId = selectedState.value as Long?
            val id = playlist.id
            // For example, selectedId null gives false, selectedId 7 with id 7 gives true, and
            // selectedId 7 with id 8 gives false.
            val isCurrent = !(selectedId == null || id != selectedId)
            val stats = statsState.value as ProfileStats?
            composer.U(1328652242)
            // The subtitle order is: current, loading, failed, zero items, item count, and
            // otherwise an empty string. A loading playlist with null stats shows the counts 0 and
            // 0.
            val subtitle: String
            if (isCurrent) {
                subtitle = b3.m_2.v(composer, 232472834, 2131690534, composer, false)
            } else if (playlist.loading) {
                composer.U(232474890)
                subtitle = l4.a_2.T(
                    2131690504,
                    arrayOf<Any>(
                        if (stats != null) stats.loadedCount() else 0,
                        if (stats != null) stats.totalCount() else 0
                    ),
                    composer
                )
                composer.p(false)
            } else if (playlist.failed) {
                subtitle = b3.m_2.v(composer, 232478149, 2131690506, composer, false)
            } else if (stats != null && stats.itemCount() == 0) {
                subtitle = b3.m_2.v(composer, 232481187, 2131690512, composer, false)
            } else if (stats != null) {
                composer.U(232484207)
                // itemCount is passed both as the count argument and as the only format argument.
                subtitle = l4.a_2.N(2131623962, stats.itemCount(), arrayOf<Any>(stats.itemCount()), composer)
                composer.p(false)
            } else {
                composer.U(-1382823766)
                composer.p(false)
                subtitle = ""
            }
            composer.p(false)
            val currentId = selectedState.value as Long?
            val selected = currentId != null && id == currentId
            composer.U(-23813006)
            // The click handler is rebuilt when playlist or selectedState differ, or when onBack's
            // slot reads 4. Otherwise the held SelectionAction is reused.
            val clickChanged = composer.f(playlist) or composer.f(selectedState) or ((defaultsDirty and 0xe) == 4)
            var clickHolder = composer.K()
            if (clickChanged || clickHolder === empty) {
                clickHolder = SelectionAction(playlist, onBack, selectedState, nameState, editingState)
                composer.e0(clickHolder)
            }
            val onItemClick = clickHolder as j4.a_2
            composer.p(false)
            showItemRow(playlist, subtitle, selected, onItemClick, composer, 0)
        }
        // the extra card is only offered while fewer than six entries exist
        if ((b3.m_2.t(composer, false, 603351632, itemsState) as List<*>).size < 6) {
            // onOpen's slot is shifted into showToggle's slot 0. For example, an unchanged onOpen
            // is 16, and 16 shr 3 = 2, so showToggle skips its own comparison.
            showToggle(onOpen, composer, defaultsDirty shr 3 and 0xe)
        }
        composer.p(false)
        // Locale.ROOT makes the uppercase result independent of the device locale.
        val header = l4.a_2.S(2131690535, composer).uppercase(Locale.ROOT)
        val fontFamily: N0.q_2 = Fonts.family
        val fontWeight: N0.y_2 = N0.y_2.l
        val fontSize = O3.c_2.W(14)
        val headerColor = Colors.titleColor()
        val letterSpacing = O3.c_2.V(1.5)
        val padding = 26f
        W1.l_2.b(
            header, androidx.compose.foundation.layout.a_2.n(base, padding, padding, 0.0f, 4f, 4), headerColor,
            fontSize, null, fontWeight, fontFamily, letterSpacing, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 14355504, 0, 130832
        )
        val switchTitle = l4.a_2.S(2131690487, composer)
        val switchSubtitle = l4.a_2.S(2131690488, composer)
        // The switch shows errorState's value, and its handler ToggleLambda(viewModel, 1) is
        // rebuilt only when viewModel changes.
        val switchChecked = errorState.value as Boolean
        composer.U(603368284)
        val viewModelChanged = composer.h(viewModel)
        var toggleHolder = composer.K()
        if (viewModelChanged || toggleHolder === empty) {
            toggleHolder = ToggleLambda(viewModel, 1)
            composer.e0(toggleHolder)
        }
        val onCheckedChange = toggleHolder as j4.c_2
        composer.p(false)
        PinComponents.switchRow(switchTitle, switchSubtitle, switchChecked, false, null, onCheckedChange, composer, 0, 24)
        // row layout node with the icon and its label
        val rowModifier = androidx.compose.foundation.layout.a_2.k(base, padding, 14f)
        val centerVertically: a0.f_2 = a0.b_2.n
        val rowPolicy: h0_2 = g0_2.b(x.i_2.g(12f), centerVertically, composer, 54)
        val rowKeyHash = composer.P_3
        val rowLocals: i0_2 = composer.m()
        val rowMaterialized = a0.a_2.d(composer, rowModifier)
        val rowConstructor = z0.j_2.b
        composer.Y()
        if (composer.O_3) {
            composer.l(rowConstructor)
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
        val icon: n0.e_2 = r0.c_2.L()
        val accentColor = Colors.accentColor
        W1.f_2.a(icon, null, androidx.compose.foundation.layout.c_2.l(base, 20f), accentColor, composer, 3504)
        W1.l_2.b(
            l4.a_2.S(2131690528, composer), null, accentColor, O3.c_2.W(15), null, null, fontFamily, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composer, 1576320, 0, 130994
        )
        // These two calls close the icon row group, then the column group opened at the top.
        composer.p(true)
        composer.p(true)
        val editing = editingState.value as Playlist?
        if (editing != null) {
            val dialogTitle = l4.a_2.T(2131690525, arrayOf<Any?>(editing.name), composer)
            val nameValue = nameState.value as String?
            composer.U(603389355)
            // The confirm handler is rebuilt when the scope, the view model, the edited playlist,
            // onBack's slot or fallbackText change.
            val confirmChanged = composer.h(coroutineScope) or composer.h(viewModel) or composer.f(editing) or
                ((defaultsDirty and 0xe) == 4) or composer.f(fallbackText)
            var confirmHolder = composer.K()
            if (confirmChanged || confirmHolder === empty) {
                confirmHolder = ConfirmLambda(coroutineScope, viewModel, editing, onBack, fallbackText, editingState, nameState, 6)
                composer.e0(confirmHolder)
            }
            val onConfirm = confirmHolder as j4.c_2
            // The dismiss handler is built once around editingState.
            var dismissHolder = O0.s_2.m(603396776, composer, false)
            if (dismissHolder === empty) {
                dismissHolder = ValueSetterLambda(17, editingState)
                composer.e0(dismissHolder)
            }
            val onDismiss = dismissHolder as j4.a_2
            composer.p(false)
            PinComponents.textInputDialog(dialogTitle, null, nameValue, onConfirm, onDismiss, composer, 24576, 2)
        }
    }
    val scope: m0_2? = composer.t()
    if (scope != null) {
        // ScreenBlock receives itemViewModel, which after the defaults branch is the resolved
        // ProfileHolder rather than the original destination.
        scope.d = ScreenBlock(onBack, onOpen, itemViewModel, changed, 26)
    }
}

/**
 * Shows a full-width row shaped as a rounded card, with content placed inside it. selected
 * switches the background color and the border width and color. Slots 0-2 of `changed` belong to
 * selected, accent and content.
 */
fun showSelectableCard(
    selected: Boolean,
    accent: a0.o_2,
    content: W.b_2,
    composer: O.o_2,
    changed: Int
) {
    composer.W(447925474)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.g(selected)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(accent)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(content)) 256 else 128)
    }
    // The body is skipped only when all three slots read "same" (2|16|128 = 146).
    if ((dirty and 0x93) == 146 && composer.B()) {
        composer.O()
    } else {
        val fullWidth = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.c_2.d(a0.l_2.a, 1.0f), 0.0f, 3f, 1
        )
        val radius = 16f
        // A selected card gets background h0.O_2.c(234881023), border width 1.5f and border color
        // h0.O_2.d(2149753832L). An unselected card uses h0.v.f for both colors and width 1f. The
        // 16f radius shapes both the background and the border, and accent is chained after them.
        val cardModifier = androidx.compose.foundation.layout.a_2.k(
            P1.a_2.B(
                androidx.compose.foundation.a_2.b(
                    P1.c_2.C(fullWidth, D.e_2.b(radius)),
                    if (selected) h0.O_2.c(234881023) else h0.v.f,
                    h0.O_2.a
                ),
                if (selected) 1.5f else 1f,
                if (selected) h0.O_2.d(2149753832L) else h0.v.f,
                D.e_2.b(radius)
            ).d(accent),
            26f,
            radius
        )
        val centerVertically: a0.f_2 = a0.b_2.n
        val spacing: x.f_2 = x.i_2.g(20f)
        // Only content's slot reaches the call below. For example, an unchanged content is 128,
        // 128 shl 3 = 1024, 1024 shr 6 = 16, so content.f gets 16 or 6 = 22.
        val contentChanged = (dirty shl 3 and 0x1c00) or 0x1b0
        // row layout node hosting the card content
        val rowPolicy: h0_2 = g0_2.b(spacing, centerVertically, composer, 54)
        val keyHash = composer.P_3
        val locals: i0_2 = composer.m()
        val materialized = a0.a_2.d(composer, cardModifier)
        val constructor = z0.j_2.b
        composer.Y()
        if (composer.O_3) {
            composer.l(constructor)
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
        content.f(j0_2.a, composer, (contentChanged shr 6 and 0x70) or 6)
        composer.p(true)
    }
    // CardBlock receives the original arguments and `changed`, whether the body ran or was
    // skipped.
    val scope: m0_2? = composer.t()
    if (scope != null) {
        scope.d = CardBlock(selected, accent, content, changed)
    }
}
