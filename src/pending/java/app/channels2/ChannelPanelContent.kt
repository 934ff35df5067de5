/*
 * Renders the live channel panel as a full-screen row with an animated gradient background. The
 * row holds a header, the channel body and the player area. After it come up to six overlays, each
 * shown only while its state holder is non-null: the category options menu, the category rename
 * dialog, the channel options menu, the channel rename dialog, a message toast and a PIN prompt.
 * ChannelPanelContent gets every callback and state holder through its constructor and reads them
 * again on each invoke. Each menu or dialog action is kept in the composer and rebuilt only when
 * an input it checks has changed or the stored slot still equals the empty sentinel.
 */
package app.channels2

import androidx.compose.foundation.layout.FillElement
import androidx.media3.exoplayer.ExoPlayer

import java.text.NumberFormat
import java.util.Locale

import actions.PanelAction
import com.telvivik.player.data.weather.WeatherInfo
import dialogs.Dialogs
import dialogs.DismissAction
import dialogs.MenuOption
import effects.Gradients
import app.data.model.Channel
import app.data.model.ChannelInfo
import shared.ListAction
import shared.PinConfirm
import shared.PinPrompt
import shared.RenameConfirm
import theme.AppColors
import theme.AppFonts

/**
 * Holds every callback, the view model and the state holders the panel reads, and acts as a
 * three-argument function so it can be passed where a content lambda of that shape is expected.
 * The state holders are shared with ChannelPanelBody and with the action objects built in invoke,
 * so the overlays change only when one of those holders changes its value.
 */
class ChannelPanelContent(
    val onBack: () -> Unit,
    val onToggleFavorite: () -> Unit,
    val onSelectItem: () -> Unit,
    val viewModel: LivePlayerViewModel,
    val listState: O.Y_2,
    val focusRequester: f0.n_2,
    val keyHandler: J1.c_2,
    val dismissAction: (Any?, Any?) -> Any?,
    val focusRequesterRight: f0.n_2,
    val favoriteState: O.Y_2,
    val descriptionState: O.Y_2,
    val onOpenCategory: O.Y_2,
    val onPlayRequest: O.Y_2,
    val pinInputState: O.Y_2,
    val pinRequestState: O.Y_2,
    val categoryState: O.Y_2,
    val titleState: O.Y_2,
    val subtitleState: O.Y_2,
    val selectionState: O.Y_2,
    val channelListState: O.Y_2,
    val weatherFilterState: O.Y_2,
    val detailState: O.Y_2,
    val primaryInfoState: O.Y_2,
    val secondaryInfoState: O.Y_2,
    val weatherState: O.Y_2,
    val parentalState: O.Y_2,
    val onSubscribe: (Any?, Any?, Any?) -> Any?,
    val pendingCategoryState: O.Y_2,
    val trackState: O.Y_2,
    val messageState: O.Y_2,

) : (Any?, Any?, Any?) -> Any? {
    /**
     * Emits the whole panel for one pass and always returns Unit. The first argument is never
     * read. The second must be castable to the composer type and the third must be a Number, or a
     * ClassCastException is thrown. The overlays below are emitted in a fixed order after the
     * player area, so a later overlay is emitted after an earlier one whenever both are non-null.
     */
    override fun invoke(
        scope: Any?,
        composerArg: Any?,
        changed: Any?
    ): Any? {
        // The composer argument is used for all node setup, for every memoised action and for
        // every nested call below.
        val composer = composerArg as O.o_2
        // Skip when nothing changed and the composer allows skipping
        if (((changed as Number).toInt() and 0x11) == 16 && composer.B()) {
            composer.O()
        } else {
            // The base modifier, reused later as the start of the toast's modifier chain.
            val modifier = a0.l_2.a
            // This fill modifier is the base of both the background chain here and the message
            // box's outer modifier further down.
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
            val backgroundColor = AppColors.background
            val rectangleShape = h0.O_2.a
            // The solid background colour and shape sit under the animated gradient, which
            // receives this modifier as its last argument.
            val background = androidx.compose.foundation.a_2.b(fillMaxSize, backgroundColor, rectangleShape)
            // The two fixed gradient stops come from literal colour values. The third stop comes
            // from AppColors.backgroundEnd.
            val gradientTop = h0.O_2.d(4279639080L)
            val gradientTopColor = h0.v(gradientTop)
            val gradientMiddle = h0.O_2.d(4278914580L)
            val gradientMiddleColor = h0.v(gradientMiddle)
            val gradientBottom = AppColors.backgroundEnd
            // Three colour stops run in the order top, middle, then AppColors.backgroundEnd. The
            // 1700.0f and 10 arguments are passed through unchanged to Gradients.animatedGradient.
            val gradient = Gradients.animatedGradient(
                arrayOf(gradientTopColor, gradientMiddleColor, h0.v(gradientBottom)),
                1700.0f,
                10,
                background
            )
            // The row's layout policy, key hash, locals and modifier are captured before the node
            // starts. The modifier is derived from the gradient chain, so the gradient paints
            // behind the whole row.
            val rowPolicy = x.g0_2.b(x.i_2.a, a0.b_2.m, composer, 0)
            val rowKeyHash = composer.P_3
            val rowLocals = composer.m()
            val rowModifier = a0.a_2.d(composer, gradient)
            // nodeConstructor and the four setters fetched below are reused unchanged when the
            // message box and toast nodes are built. Changing them here changes all three nodes.
            val nodeConstructor = z0.j_2.b
            composer.Y()
            // Takes one branch when O_3 is true and the other when it is false. The same fork is
            // repeated for both toast nodes.
            if (composer.O_3) {
                composer.l(nodeConstructor)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = z0.j_2.f
            // The setters run in a fixed order: measure policy, then locals, then key hash, then
            // modifier. The key hash is written only when O_3 is set or the stored value differs
            // from rowKeyHash.
            O.c_2.a0(composer, setMeasurePolicy, rowPolicy)
            val setLocals = z0.j_2.e
            O.c_2.a0(composer, setLocals, rowLocals)
            val setKeyHash = z0.j_2.g
            if (composer.O_3 || composer.K() != rowKeyHash) {
                p2.c_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = z0.j_2.d
            O.c_2.a0(composer, setModifier, rowModifier)
            // The header only receives the back and favourite-toggle callbacks. It reads none of
            // the state holders.
            CartService.Header(onBack, onToggleFavorite, composer, 0)
            // Passes 0.18f and a ChannelPanelBody built from the view model, focus requesters, key
            // handler, dismiss action and 13 of the state holders, 19 arguments in total. The body
            // and the overlays below work on the same holders.
            P.I_2.c(
                0.18f,
                W.c_2.c(
                    -840934613, composer,
                    ChannelPanelBody(
                        viewModel, listState, focusRequester, keyHandler, dismissAction, focusRequesterRight,
                        favoriteState, descriptionState, onOpenCategory, onPlayRequest, pinInputState,
                        pinRequestState, categoryState, titleState, subtitleState, selectionState,
                        channelListState, weatherFilterState, detailState
                    )
                ),
                composer, 54, 0
            )
            // The channel for the player area is read from weatherFilterState, and the two info
            // values and the weather come from their own holders. Each is cast to a nullable type,
            // so an empty holder reaches PlayerArea as null.
            val channel = weatherFilterState.value as Channel?
            val primaryInfo = primaryInfoState.value as ChannelInfo?
            val secondaryInfo = secondaryInfoState.value as ChannelInfo?
            val weatherInfo = weatherState.value as WeatherInfo?
            val weatherLabel = weatherInfo?.label()
            // When there is no weather info or no label, the text falls back to an empty string,
            // so PlayerArea gets a non-null String.
            val weatherText = weatherLabel ?: ""
            // The cast is to a nullable ChannelState, so PlayerArea gets null when parentalState
            // holds nothing.
            val channelState = parentalState.value as ChannelState?
            val player: ExoPlayer = viewModel.playerController.player
            // The player comes straight from the view model's controller on every pass, so
            // PlayerArea always draws the same ExoPlayer instance that controller holds.
            CartService.PlayerArea(channel, primaryInfo, secondaryInfo, weatherText, onSelectItem, channelState, player, composer, 0)
            composer.p(true)

            // Options menu for the selected category
            val category = categoryState.value as CategoryUi?
            composer.U(-1089613544)
            // emptyValue is the sentinel that every stored action or dismiss slot is compared
            // against by identity. A slot still holding it means nothing has been stored yet, so
            // an action is built and stored.
            val emptyValue = O.k_2.a
            // The category menu appears only while categoryState holds a CategoryUi. Clearing that
            // holder removes the dialog on the next pass.
            if (category != null) {
                val channelsLabel = l4.a_2.S(2131691165, composer)
                // Formats the count with US grouping, so 1234 channels gives "1,234" and then
                // "1,234 channels". The text is fixed English and does not follow the device
                // locale.
                val countText = NumberFormat.getIntegerInstance(Locale.US).format(category.channelCount)
                val channelCountText = countText + " channels"
                val favorite = category.isFavorite
                val favoriteIcon = if (favorite) a2.a_2.f0() else a.a_2.v()
                // The icon and title flip with isFavorite. These category titles are literals,
                // while the channel menu takes its titles from string resources.
                val favoriteTitle = if (favorite) "Remove Category from Favorites" else "Add Category to Favorites"
                composer.U(1554517459)
                // Uses the non-short-circuit or, so both checks run on every pass even when the
                // first is already true. The action is rebuilt when either the view model or the
                // category changes.
                val favoriteChanged = composer.h(viewModel) or composer.f(category)
                var favoriteAction = composer.K()
                if (favoriteChanged || favoriteAction === emptyValue) {
                    // The favourite, details and reset actions are all CategoryMenuAction and
                    // differ only in their trailing int (0, 1 or 2). Each also receives the state
                    // holder it can clear.
                    favoriteAction = CategoryMenuAction(viewModel, category, categoryState, 0)
                    composer.e0(favoriteAction)
                }
                composer.p(false)
                val favoriteOption = MenuOption(favoriteIcon, favoriteTitle, null, favoriteAction as () -> Unit, 12)
                val detailsIcon = U4.m_2.x()
                val detailsTitle = l4.a_2.S(2131690134, composer)
                // The subtitle is a formatted resource with the channelsLabel string passed as its
                // single argument.
                val detailsSubtitle = l4.a_2.T(2131690135, arrayOf<Any>(channelsLabel), composer)
                composer.U(1554527470)
                val detailsChanged = composer.h(viewModel) or composer.f(category)
                var detailsAction = composer.K()
                if (detailsChanged || detailsAction === emptyValue) {
                    detailsAction = CategoryMenuAction(viewModel, category, categoryState, 1)
                    composer.e0(detailsAction)
                }
                composer.p(false)
                val detailsOption = MenuOption(detailsIcon, detailsTitle, detailsSubtitle, detailsAction as () -> Unit, 8)
                val renameIcon = k2.d_2.M()
                val renameTitle = l4.a_2.S(2131690126, composer)
                composer.U(1554533681)
                // Only the category is checked here, not the view model, because this action is
                // built without the view model.
                val renameChanged = composer.f(category)
                var renameAction = composer.K()
                if (renameChanged || renameAction === emptyValue) {
                    // Receives both pendingCategoryState and categoryState. The rename dialog
                    // further down is shown whenever pendingCategoryState becomes non-null.
                    renameAction = PanelAction(category, pendingCategoryState, categoryState, 26)
                    composer.e0(renameAction)
                }
                composer.p(false)
                val renameOption = MenuOption(renameIcon, renameTitle, null, renameAction as () -> Unit, 12)
                val arrangeIcon = b2.I_2.F()
                val arrangeTitle = l4.a_2.S(2131690115, composer)
                composer.U(1554541782)
                // Rebuilt when favoriteState, the category or the view model changes. ListAction
                // also holds titleState and categoryState.
                val arrangeChanged = composer.f(favoriteState) or composer.f(category) or composer.h(viewModel)
                var arrangeAction = composer.K()
                if (arrangeChanged || arrangeAction === emptyValue) {
                    arrangeAction = ListAction(viewModel, category, favoriteState, titleState, categoryState, 14)
                    composer.e0(arrangeAction)
                }
                composer.p(false)
                val arrangeOption = MenuOption(arrangeIcon, arrangeTitle, null, arrangeAction as () -> Unit, 12)
                val subscribeIcon = android.support.v4.media.session.b_2.T0()
                val subscribeTitle = l4.a_2.S(2131690146, composer)
                val subscribeSubtitle = l4.a_2.S(2131690147, composer)
                composer.U(1554561466)
                // The subscribe action also depends on the onSubscribe callback, so passing a new
                // callback makes the next pass build a fresh action.
                val subscribeChanged = composer.h(viewModel) or composer.f(category) or composer.f(onSubscribe)
                var subscribeAction = composer.K()
                if (subscribeChanged || subscribeAction === emptyValue) {
                    subscribeAction = PanelAction(viewModel, category, categoryState, onSubscribe)
                    composer.e0(subscribeAction)
                }
                composer.p(false)
                // The category menu always has exactly these five options, in this order, whatever
                // the category's state.
                val categoryOptions = listOf(
                    favoriteOption,
                    detailsOption,
                    renameOption,
                    arrangeOption,
                    MenuOption(subscribeIcon, subscribeTitle, subscribeSubtitle, subscribeAction as () -> Unit, 8)
                )
                composer.U(1554569260)
                var categoryDismiss = composer.K()
                // The dismiss action has no inputs to check. It is built once, when the slot still
                // holds the sentinel, and that same instance is reused on later passes.
                if (categoryDismiss === emptyValue) {
                    categoryDismiss = DismissAction(6, categoryState)
                    composer.e0(categoryDismiss)
                }
                composer.p(false)
                // The dialog title is the category's own name and the subtitle is the formatted
                // channel count.
                Dialogs.OptionsDialog(category.name, channelCountText, categoryOptions, null, null, categoryDismiss as () -> Unit, false, composer, 196608, 88)
            }
            composer.p(false)

            // Rename dialog for the pending category
            val pendingCategory = pendingCategoryState.value as CategoryUi?
            composer.U(-1089542483)
            // The rename dialog for a category is shown only while pendingCategoryState holds a
            // CategoryUi, separately from the options menu.
            if (pendingCategory != null) {
                val renameCategoryTitle = l4.a_2.S(2131690152, composer)
                // currentName is the renamed value when categoryRename returns a pair with a
                // non-null second element, and otherwise the category's own name.
                val rename = LivePlayerViewModel.categoryRename(pendingCategory)
                var originalName: String? = pendingCategory.name
                val currentName = (rename?.second as String?) ?: originalName
                val renameAgain = LivePlayerViewModel.categoryRename(pendingCategory)
                val renamedName = (renameAgain?.second as String?) ?: originalName
                // originalName is kept only when a rename exists and differs from the name. For
                // example, name "Sports" renamed to "My Sports" shows "My Sports" with "Sports" as
                // the original. With no rename, both values are "Sports", so originalName becomes
                // null.
                if (originalName == renamedName) {
                    originalName = null
                }
                composer.U(1554582225)
                val confirmChanged = composer.h(viewModel) or composer.f(pendingCategory)
                var confirmAction = composer.K()
                if (confirmChanged || confirmAction === emptyValue) {
                    // The confirm action holds pendingCategoryState, the view model and the
                    // category, so confirming works on the category captured when the action was
                    // built.
                    confirmAction = RenameConfirm(25, pendingCategoryState, viewModel, pendingCategory)
                    composer.e0(confirmAction)
                }
                composer.p(false)
                composer.U(1554585331)
                val resetChanged = composer.h(viewModel) or composer.f(pendingCategory)
                var resetAction = composer.K()
                if (resetChanged || resetAction === emptyValue) {
                    // The reset action is the same CategoryMenuAction type with index 2, built
                    // against pendingCategoryState instead of categoryState.
                    resetAction = CategoryMenuAction(viewModel, pendingCategory, pendingCategoryState, 2)
                    composer.e0(resetAction)
                }
                // The dismiss slot is read through O0.s_2.m and compared with the sentinel, so the
                // dismiss action is built only once.
                var dismissRename = O0.s_2.m(1554588334, composer, false)
                if (dismissRename === emptyValue) {
                    dismissRename = DismissAction(7, pendingCategoryState)
                    composer.e0(dismissRename)
                }
                composer.p(false)
                // The dialog is prefilled with currentName. It gets originalName only when the
                // category was renamed to something different, and null otherwise.
                Dialogs.RenameDialog(
                    renameCategoryTitle, currentName, originalName, confirmAction as (String) -> Unit,
                    resetAction as () -> Unit, dismissRename as () -> Unit, false, composer, 196608, 64
                )
            }
            composer.p(false)

            // Options menu for the selected channel
            val selectedChannel = detailState.value as Channel?
            composer.U(-1089520012)
            // The channel menu is driven by detailState, independently of the category menu, so
            // both menus can be non-null on the same pass.
            if (selectedChannel != null) {
                val categoryId = selectedChannel.categoryId
                // The subtitle falls back to the category id when there is no category name. If
                // both are null, the dialog subtitle is null and the option titles below use an
                // empty string.
                val categoryName = selectedChannel.categoryName ?: categoryId
                composer.U(-1089512683)
                // Builds three options when the channel has no category id or an empty one. It
                // builds five when there is a category id, adding a category item after favourite
                // and a subscribe item at the end.
                val channelOptions = buildList<MenuOption> {
                    val favorite = selectedChannel.isFavorite
                    val favoriteIcon = if (favorite) a2.a_2.f0() else a.a_2.v()
                    // Unlike the category menu, the favourite title here comes from one of two
                    // string resources, chosen by isFavorite.
                    val favoriteTitle = l4.a_2.S(if (favorite) 2131690144 else 2131690143, composer)
                    composer.U(758133928)
                    val favoriteChanged = composer.h(viewModel) or composer.f(selectedChannel)
                    var favoriteAction = composer.K()
                    if (favoriteChanged || favoriteAction === emptyValue) {
                        // The favourite, category and reset actions are all ChannelMenuAction and
                        // differ only by index 0, 1 or 2. Each is tied to the holder it can clear.
                        favoriteAction = ChannelMenuAction(viewModel, selectedChannel, detailState, 0)
                        composer.e0(favoriteAction)
                    }
                    composer.p(false)
                    add(MenuOption(favoriteIcon, favoriteTitle, null, favoriteAction as () -> Unit, 12))
                    composer.U(-1089499733)
                    // An empty category id counts the same as a missing one, so no category option
                    // is added for it.
                    if (categoryId != null && categoryId.length != 0) {
                        val categoryIcon = U4.m_2.x()
                        // The category name is passed as the single format argument, with an empty
                        // string when it is null.
                        val categoryTitle = l4.a_2.T(2131690150, arrayOf<Any>(categoryName ?: ""), composer)
                        composer.U(758143934)
                        val categoryChanged = composer.h(viewModel) or composer.f(selectedChannel)
                        var categoryAction = composer.K()
                        if (categoryChanged || categoryAction === emptyValue) {
                            categoryAction = ChannelMenuAction(viewModel, selectedChannel, detailState, 1)
                            composer.e0(categoryAction)
                        }
                        composer.p(false)
                        add(MenuOption(categoryIcon, categoryTitle, null, categoryAction as () -> Unit, 12))
                    }
                    composer.p(false)
                    val renameIcon = k2.d_2.M()
                    val renameTitle = l4.a_2.S(2131690126, composer)
                    composer.U(758152449)
                    // Only the channel is checked, because this rename action is not built with
                    // the view model.
                    val renameChanged = composer.f(selectedChannel)
                    var renameAction = composer.K()
                    if (renameChanged || renameAction === emptyValue) {
                        // Receives trackState and detailState. The channel rename dialog below is
                        // shown whenever trackState becomes non-null.
                        renameAction = PanelAction(selectedChannel, trackState, detailState, 28)
                        composer.e0(renameAction)
                    }
                    composer.p(false)
                    add(MenuOption(renameIcon, renameTitle, null, renameAction as () -> Unit, 12))
                    val arrangeIcon = b2.I_2.F()
                    val arrangeTitle = l4.a_2.S(2131690116, composer)
                    composer.U(758160135)
                    // The channel arrange action also depends on keyHandler and is given
                    // channelListState, unlike the category version, which uses favoriteState and
                    // titleState.
                    val arrangeChanged = composer.h(keyHandler) or composer.f(selectedChannel) or composer.h(viewModel)
                    var arrangeAction = composer.K()
                    if (arrangeChanged || arrangeAction === emptyValue) {
                        arrangeAction = ListAction(keyHandler, viewModel, selectedChannel, channelListState, detailState, 15)
                        composer.e0(arrangeAction)
                    }
                    composer.p(false)
                    add(MenuOption(arrangeIcon, arrangeTitle, null, arrangeAction as () -> Unit, 12))
                    composer.U(-1089458606)
                    // This check repeats the earlier one, so the subscribe option appears exactly
                    // when the category option does.
                    if (categoryId != null && categoryId.length != 0) {
                        val subscribeIcon = android.support.v4.media.session.b_2.T0()
                        val subscribeTitle = l4.a_2.T(2131690141, arrayOf<Any>(categoryName ?: ""), composer)
                        val subscribeSubtitle = l4.a_2.S(2131690142, composer)
                        composer.U(758188161)
                        // The view model is not checked here, because this subscribe action is
                        // built from the index, detailState, onSubscribe and the channel only.
                        val subscribeChanged = composer.f(onSubscribe) or composer.f(selectedChannel)
                        var subscribeAction = composer.K()
                        if (subscribeChanged || subscribeAction === emptyValue) {
                            subscribeAction = PanelAction(29, detailState, onSubscribe, selectedChannel)
                            composer.e0(subscribeAction)
                        }
                        composer.p(false)
                        add(MenuOption(subscribeIcon, subscribeTitle, subscribeSubtitle, subscribeAction as () -> Unit, 8))
                    }
                    composer.p(false)
                }
                composer.p(false)
                composer.U(1554670635)
                var channelDismiss = composer.K()
                // The dismiss action is built once and clears detailState. It is reused on later
                // passes without any input checks.
                if (channelDismiss === emptyValue) {
                    channelDismiss = DismissAction(8, detailState)
                    composer.e0(channelDismiss)
                }
                composer.p(false)
                // The title is the channel's name and the subtitle is the resolved category name,
                // which may be null.
                Dialogs.OptionsDialog(selectedChannel.name, categoryName, channelOptions, null, null, channelDismiss as () -> Unit, false, composer, 196608, 88)
            }
            composer.p(false)

            // Rename dialog for the selected channel
            val renamedChannel = trackState.value as Channel?
            composer.U(-1089441221)
            // The channel rename dialog is shown only while trackState holds a Channel.
            if (renamedChannel != null) {
                val renameChannelTitle = l4.a_2.S(2131690153, composer)
                val channelName = renamedChannel.name
                val displayName = renamedChannel.displayName
                // The original name is shown only when it differs from the display name. For
                // example, name "Sports 1" with display name "My Sports" shows "Sports 1" as the
                // original. Equal values give null.
                val originalName = if (channelName != displayName) channelName else null
                composer.U(1554682158)
                val confirmChanged = composer.h(viewModel) or composer.f(renamedChannel)
                var confirmAction = composer.K()
                if (confirmChanged || confirmAction === emptyValue) {
                    // The confirm action uses the same RenameConfirm type as the category dialog
                    // with index 26, and holds trackState instead of pendingCategoryState.
                    confirmAction = RenameConfirm(26, trackState, viewModel, renamedChannel)
                    composer.e0(confirmAction)
                }
                composer.p(false)
                composer.U(1554685168)
                val resetChanged = composer.h(viewModel) or composer.f(renamedChannel)
                var resetAction = composer.K()
                if (resetChanged || resetAction === emptyValue) {
                    // The reset action uses index 2 against trackState, matching the category
                    // reset's index but on the channel holder.
                    resetAction = ChannelMenuAction(viewModel, renamedChannel, trackState, 2)
                    composer.e0(resetAction)
                }
                // The dismiss action clears trackState and is built once, when the slot still
                // holds the sentinel.
                var dismissRename = O0.s_2.m(1554688077, composer, false)
                if (dismissRename === emptyValue) {
                    dismissRename = DismissAction(9, trackState)
                    composer.e0(dismissRename)
                }
                composer.p(false)
                // The dialog is prefilled with displayName, not name, so the text field starts
                // from the name the user currently sees.
                Dialogs.RenameDialog(
                    renameChannelTitle, displayName, originalName, confirmAction as (String) -> Unit,
                    resetAction as () -> Unit, dismissRename as () -> Unit, false, composer, 196608, 64
                )
            }
            composer.p(false)

            // Transient message near the bottom edge
            val message = messageState.value as String?
            composer.U(-1089423974)
            // The toast is shown only while messageState holds a String. It builds two nested
            // nodes with the same setter sequence as the root row.
            if (message != null) {
                // The outer box starts from the same fill modifier as the background and passes
                // 60.0f in the padding call.
                val boxModifier = androidx.compose.foundation.layout.a_2.n(fillMaxSize, 0.0f, 0.0f, 0.0f, 60.0f, 7)
                val boxPolicy = x.n_2.e(a0.b_2.k, false)
                val boxKeyHash = composer.P_3
                val boxLocals = composer.m()
                val boxNodeModifier = a0.a_2.d(composer, boxModifier)
                composer.Y()
                if (composer.O_3) {
                    composer.l(nodeConstructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, boxPolicy)
                O.c_2.a0(composer, setLocals, boxLocals)
                if (composer.O_3 || composer.K() != boxKeyHash) {
                    p2.c_2.y(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                O.c_2.a0(composer, setModifier, boxNodeModifier)
                // One radius value feeds both the clip shape and the border shape, so the fill and
                // the 1.0f border outline line up.
                val cornerRadius = 14.0f
                // The inner modifier chain is built in order: clip, then background, then border,
                // then the 26.0f and 16.0f spacing call.
                val toastModifier = androidx.compose.foundation.layout.a_2.k(
                    P1.a_2.B(
                        androidx.compose.foundation.a_2.b(
                            P1.c_2.C(modifier, D.e_2.b(cornerRadius)),
                            AppColors.toastBackground,
                            rectangleShape
                        ),
                        1.0f,
                        AppColors.toastBorder,
                        D.e_2.b(cornerRadius)
                    ),
                    26.0f,
                    16.0f
                )
                // The inner node uses its own policy, a0.b_2.d, while the outer box uses a0.b_2.k.
                val toastPolicy = x.n_2.e(a0.b_2.d, false)
                val toastKeyHash = composer.P_3
                val toastLocals = composer.m()
                val toastNodeModifier = a0.a_2.d(composer, toastModifier)
                composer.Y()
                if (composer.O_3) {
                    composer.l(nodeConstructor)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, toastPolicy)
                O.c_2.a0(composer, setLocals, toastLocals)
                if (composer.O_3 || composer.K() != toastKeyHash) {
                    p2.c_2.y(toastKeyHash, composer, toastKeyHash, setKeyHash)
                }
                O.c_2.a0(composer, setModifier, toastNodeModifier)
                val fontFamily = AppFonts.body
                val fontWeight = N0.y_2.k
                // The message text is set at 18, in the body font and AppFonts weight, with the
                // toast text colour.
                val fontSize = O3.c_2.W(18)
                W1.l_2.b(
                    message, null, AppColors.toastText, fontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1772928, 0, 130962
                )
                // There are two closing calls, one for each of the two nested nodes opened for the
                // toast.
                composer.p(true)
                composer.p(true)
            }
            composer.p(false)

            // PIN prompt before opening a protected category
            val pinCategory = pinRequestState.value as CategoryUi?
            if (pinCategory != null) {
                val pinTitle = l4.a_2.S(2131690047, composer)
                // The category name is wrapped in typographic quotes inside a fixed English
                // sentence.
                val pinMessage = "Enter your parental PIN to open \u201c${pinCategory.name}\u201d."
                val pinInput: O.P0_2 = pinInputState
                val pinText = pinInput.value as String?
                composer.U(1554718694)
                val confirmChanged = composer.h(viewModel) or composer.f(pinCategory)
                var confirmAction = composer.K()
                if (confirmChanged || confirmAction === emptyValue) {
                    // The confirm action gets the request holder, the view model, the category and
                    // the input holder, so it can read or clear the typed PIN. It is rebuilt when
                    // the view model or the category changes.
                    confirmAction = PinConfirm(19, pinRequestState, viewModel, pinCategory, pinInput)
                    composer.e0(confirmAction)
                }
                // The dismiss action clears pinRequestState and is built once, when the slot still
                // holds the sentinel.
                var dismissPin = O0.s_2.m(1554731215, composer, false)
                if (dismissPin === emptyValue) {
                    dismissPin = DismissAction(5, pinRequestState)
                    composer.e0(dismissPin)
                }
                composer.p(false)
                // The dialog is handed the current pin text together with the confirm and dismiss
                // actions stored above.
                PinPrompt.PinEntryDialog(pinTitle, pinMessage, pinText, confirmAction as (String) -> Unit, dismissPin as () -> Unit, composer, 24576, 0)
            }
        }
        // The function returns Unit on both the skip path and the render path.
        return Unit
    }
}
