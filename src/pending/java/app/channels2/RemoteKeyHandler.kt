/*
 * Turns a key event into changes to a channel-list screen's state and reports whether the key was
 * consumed. The class is itself a function from event to result. invoke casts the event and checks
 * its type. It then routes on the key pressed, whether a playback error is showing, whether the
 * list has focus, whether the info panel is visible and which ListScreenType is current. All state
 * lives in the MutableState and MutableIntState objects passed to the constructor, so the handler
 * only reads and writes them, and any composable reading them sees the writes. Heavier work goes
 * to the view model, its carousel, ChannelDetailsScreens helpers or coroutines launched in the
 * supplied scopes.
 */
package app.channels2

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.data.model.Channel
import app.data.model.ChannelInfo
import app.data.model.ChannelRepository
import app.player2.PlaybackUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles remote-control key presses for the channel list screen and returns whether the key was consumed.
 */
class RemoteKeyHandler(
    val channelList: List<Channel>,
    val viewModel: ChannelListViewModel,
    val startIndex: Int,
    val backHandler: () -> Unit,
    val screen: MutableState<Any?>,
    val playerState: MutableState<Any?>,
    val isListFocused: MutableState<Any?>,
    val popupFocus: MutableIntState,
    val channelIndex: MutableIntState,
    val scrollRequest: MutableState<Any?>,
    val infoVisible: MutableState<Any?>,
    val programIndex: MutableIntState,
    val selectedChannel: MutableState<Any?>,
    val programs: MutableState<Any?>,
    val allowSeek: Boolean,
    val defaultChannel: Channel,
    val context: Context,
    val storeHolder: ChannelRepository,
    val resources: Resources,
    val selectedCategory: MutableState<Any?>,
    val coroutineScope: CoroutineScope,
    val titleState: MutableState<Any?>,
    val categoryIndex: MutableIntState,
    val listSnapshot: List<Any?>,
    val requestFactory: ChannelInfo,
    val onConfirm: () -> Unit,
    val repository: ChannelRepository,
    val selectedGroup: MutableState<Any?>,
    val groupIndex: MutableIntState,
    val channelFocusIndex: MutableIntState,
    val programFocusIndex: MutableIntState,
    val categoryFocusIndex: MutableIntState,
    val searchActive: MutableState<Any?>,
    val categoryItems: MutableState<Any?>,
    val groupItems: MutableState<Any?>,
    val chipIndex: MutableIntState,
    val chipItems: MutableState<Any?>,
    val selectedChipId: MutableState<Any?>,
    val chipFocusIndex: MutableIntState,
    val selectedTitle: MutableState<Any?>,
    val chipTitle: MutableState<Any?>,
    val selectedProgramState: MutableState<Any?>,
    val pendingFlag: MutableState<Any?>
) : (Any?) -> Any? {
    // Returns a Boolean typed as Any?. It is true when the key was consumed and false when it
    // should fall through to other handlers. handled starts as true, so any branch that matches no
    // key and has no else clause still reports the key as consumed.
    override fun invoke(event: Any?): Any? {
        // Any event that is not an r0.b_2, null included, makes this cast throw ClassCastException
        // instead of returning false.
        val keyEvent = (event as r0.b_2).a
        val type = r0.c_2.S(keyEvent)
        val result: Boolean
        // Events whose type fails the P1.a_2.L comparison with 2 are not consumed, and no state
        // changes for them.
        if (!P1.a_2.L(type, 2)) {
            result = false
        } else {
            val channels = channelList
            var handled = true
            // Upper bound used when moving down the channel list. For 5 channels it is 4, and for
            // an empty list it is 0 rather than -1, so clamped indices never go negative.
            val lastChannelIndex = (channels.size - 1).coerceAtLeast(0)
            val isNextKey = r0.a_2.a(P1.b_2.i(keyEvent.keyCode), r0.a_2.N)
            // Keys other than r0.a_2.N and r0.a_2.O take the full routing below. So do N and O
            // while a popup, reminder picker or recording picker is showing. Otherwise N or O
            // switches channel directly in the else branch further down.
            if (!isNextKey && !r0.a_2.a(P1.b_2.i(keyEvent.keyCode), r0.a_2.O) ||
                screen.value as ListScreenType == ListScreenType.POPUP ||
                screen.value as ListScreenType == ListScreenType.REMINDER_PICKER ||
                screen.value as ListScreenType == ListScreenType.RECORDING_PICKER
            ) {
                val error = (playerState.value as PlaybackUiState).error
                // With no playback error, or with the list focused, normal navigation applies. A
                // playback error while the list is unfocused sends every key to the error popup
                // handling instead.
                if (error == null || isListFocused.value as Boolean) {
                    val listFocused = isListFocused.value as Boolean
                    val carousel = viewModel.carouselState
                    var foundIndex = -1
                    // Neither the list nor the info panel is showing here, so keys act on
                    // playback: stepping channels, going back in the carousel, opening programs or
                    // opening the channel list.
                    if (!listFocused && !ChannelDetailsScreens.readFlag(infoVisible)) {
                        val key = P1.b_2.i(keyEvent.keyCode)
                        if (r0.a_2.a(key, r0.a_2.c)) {
                            viewModel.selectPrevious()
                        } else if (r0.a_2.a(key, r0.a_2.d)) {
                            viewModel.selectNext()
                        } else if (r0.a_2.a(key, r0.a_2.e)) {
                            // Only when the carousel has nothing to pop is RefreshChannelsTask
                            // launched in the view model's own scope, so it is not tied to the
                            // caller's coroutineScope.
                            if (carousel.popCurrent() == null) {
                                viewModel.viewModelScope.launch(block = RefreshChannelsTask(viewModel, null))
                            }
                        } else if (r0.a_2.a(key, r0.a_2.f)) {
                            // The programs view always opens at its first entry, and infoVisible
                            // is set so later keys take the info-panel branch.
                            ChannelDetailsScreens.setSecondaryListIndex(0, programIndex)
                            screen.value = ListScreenType.PROGRAMS
                            infoVisible.value = true
                        } else if (r0.a_2.a(key, r0.a_2.g) || r0.a_2.a(key, r0.a_2.s)) {
                            // Finds the position of the currently selected channel so the list
                            // opens on it. With channels A, B, C and B selected, foundIndex
                            // becomes 1. If nothing matches, or no channel is selected, it stays
                            // -1 and the list opens at 0.
                            var position = 0
                            for (channel in channels) {
                                val selected = selectedChannel.value as Channel?
                                if (channel.id == selected?.id) {
                                    foundIndex = position
                                    break
                                }
                                position++
                            }
                            ChannelDetailsScreens.setListIndex(if (foundIndex < 0) 0 else foundIndex, channelIndex)
                            // The flag is written as false here, while opening categories from the
                            // channel screen writes true.
                            ChannelDetailsScreens.writeFlag(scrollRequest, false)
                            screen.value = ListScreenType.CHANNELS
                            isListFocused.value = true
                        } else {
                            handled = false
                        }
                    } else if (ChannelDetailsScreens.readFlag(infoVisible)) {
                        // While the info panel is visible on any screen other than PROGRAMS,
                        // ChannelDetailsScreens.handleKeyEvent handles the key, and its return
                        // value decides whether the key counts as consumed.
                        if (screen.value as ListScreenType != ListScreenType.PROGRAMS) {
                            val key = P1.b_2.i(keyEvent.keyCode)
                            handled = ChannelDetailsScreens.handleKeyEvent(
                                listSnapshot,
                                requestFactory,
                                resources,
                                onConfirm,
                                screen,
                                categoryIndex,
                                channels,
                                viewModel,
                                repository,
                                allowSeek,
                                defaultChannel,
                                context,
                                isListFocused,
                                channelIndex,
                                selectedChannel,
                                infoVisible,
                                selectedGroup,
                                groupIndex,
                                selectedCategory,
                                channelFocusIndex,
                                programFocusIndex,
                                categoryFocusIndex,
                                key
                            )
                        } else {
                            val key = P1.b_2.i(keyEvent.keyCode)
                            if (r0.a_2.a(key, r0.a_2.c)) {
                                // Moving up stops at 0 instead of going negative.
                                val previous = programIndex.intValue - 1
                                ChannelDetailsScreens.setSecondaryListIndex(if (previous < 0) 0 else previous, programIndex)
                            } else if (r0.a_2.a(key, r0.a_2.d)) {
                                val next = programIndex.intValue + 1
                                // The down limit is the program count plus 2, so with 3 programs
                                // the index can reach 5 but no further.
                                val max = (programs.value as List<*>).size + 2
                                ChannelDetailsScreens.setSecondaryListIndex(if (next > max) max else next, programIndex)
                            } else if (r0.a_2.a(key, r0.a_2.e)) {
                                // Hides the info panel and leaves screen at PROGRAMS. The next key
                                // then takes the branch for when nothing is showing, unless the
                                // list has focus.
                                infoVisible.value = false
                            } else if (r0.a_2.a(key, r0.a_2.g) || r0.a_2.a(key, r0.a_2.s)) {
                                // The confirm keys hand the focused program to
                                // ChannelDetailsScreens.onRecordAction along with the states it
                                // may update, screen included.
                                ChannelDetailsScreens.onRecordAction(
                                    allowSeek,
                                    viewModel,
                                    defaultChannel,
                                    context,
                                    storeHolder,
                                    resources,
                                    programIndex,
                                    selectedCategory,
                                    programs,
                                    coroutineScope,
                                    titleState,
                                    categoryIndex,
                                    screen
                                )
                            } else {
                                handled = false
                            }
                        }
                    } else {
                        // The branch is picked by the enum's ordinal, not its name, so reordering
                        // ListScreenType constants changes which block runs for each screen.
                        when ((screen.value as ListScreenType).ordinal) {
                            0 -> {
                                val key = P1.b_2.i(keyEvent.keyCode)
                                if (r0.a_2.a(key, r0.a_2.c)) {
                                    val previous = channelIndex.intValue - 1
                                    // Stepping up clamps at 0. Stepping down clamps at
                                    // lastChannelIndex, so on a 5-channel list at index 4 the
                                    // index stays 4.
                                    ChannelDetailsScreens.setListIndex(if (previous < 0) 0 else previous, channelIndex)
                                } else if (r0.a_2.a(key, r0.a_2.d)) {
                                    val next = channelIndex.intValue + 1
                                    ChannelDetailsScreens.setListIndex(if (next <= lastChannelIndex) next else lastChannelIndex, channelIndex)
                                } else if (r0.a_2.a(key, r0.a_2.f)) {
                                    // searchActive is set before switching to PROGRAMS, and the
                                    // categories branch below clears it again.
                                    searchActive.value = true
                                    ChannelDetailsScreens.setSecondaryListIndex(0, programIndex)
                                    screen.value = ListScreenType.PROGRAMS
                                } else if (r0.a_2.a(key, r0.a_2.e)) {
                                    searchActive.value = false
                                    var position = 0
                                    // Looks for the category whose id equals groupItems, so the
                                    // categories view opens on the current group. With no match,
                                    // chipIndex falls back to 0.
                                    for (item in categoryItems.value as List<CommandResult>) {
                                        if (item.id == groupItems.value as String?) {
                                            foundIndex = position
                                            break
                                        }
                                        position++
                                    }
                                    chipIndex.intValue = if (foundIndex < 0) 0 else foundIndex
                                    ChannelDetailsScreens.writeFlag(scrollRequest, true)
                                    screen.value = ListScreenType.CATEGORIES
                                } else if (r0.a_2.a(key, r0.a_2.g) || r0.a_2.a(key, r0.a_2.s)) {
                                    // getOrNull makes an out-of-range channelIndex a no-op instead
                                    // of a crash. A channel that is already selected only returns
                                    // focus away from the list, while any other channel is played
                                    // through the carousel at that index.
                                    val channel = channels.getOrNull(channelIndex.intValue)
                                    if (channel != null) {
                                        val selected = selectedChannel.value as Channel?
                                        if (channel.id == selected?.id) {
                                            isListFocused.value = false
                                        } else {
                                            carousel.playChannel(channelIndex.intValue, channels)
                                        }
                                    }
                                } else {
                                    handled = false
                                }
                            }
                            1 -> {
                                val key = P1.b_2.i(keyEvent.keyCode)
                                if (r0.a_2.a(key, r0.a_2.c)) {
                                    // Moving up from the first category enters the chip row, but
                                    // only when chipItems has more than one entry. Otherwise the
                                    // index simply steps up, clamped at 0.
                                    if (chipIndex.intValue == 0 && (chipItems.value as List<*>).size > 1) {
                                        if (selectedChipId.value as Long? != null) {
                                            // Finds the selected chip's position among the
                                            // markers. foundIndex starts at -1 for each call, so a
                                            // missing chip becomes 0 after the increment below. A
                                            // chip found at list position 2 becomes focus 3,
                                            // because of the offset for the "all" entry.
                                            var position = 0
                                            for (marker in chipItems.value as List<Marker>) {
                                                val chipId = selectedChipId.value as Long?
                                                if (chipId != null && marker.id == chipId) {
                                                    foundIndex = position
                                                    break
                                                }
                                                position++
                                            }
                                            // Chip position 0 is the "all" entry, so markers start at 1.
                                            if (++foundIndex < 0) {
                                                foundIndex = 0
                                            }
                                        } else {
                                            foundIndex = 0
                                        }
                                        chipFocusIndex.intValue = foundIndex
                                        screen.value = ListScreenType.CAT_CHIPS
                                    } else {
                                        val previous = chipIndex.intValue - 1
                                        chipIndex.intValue = if (previous < 0) 0 else previous
                                    }
                                } else if (r0.a_2.a(key, r0.a_2.d)) {
                                    val next = chipIndex.intValue + 1
                                    // Clamps at the last category. With 4 categories the index
                                    // stops at 3, and with none it stays at 0.
                                    val max = ((categoryItems.value as List<*>).size - 1).coerceAtLeast(0)
                                    chipIndex.intValue = if (next > max) max else next
                                } else if (r0.a_2.a(key, r0.a_2.f)) {
                                    ChannelDetailsScreens.writeFlag(scrollRequest, false)
                                    screen.value = ListScreenType.CHANNELS
                                } else if (r0.a_2.a(key, r0.a_2.e)) {
                                    // The key is consumed without any state change.
                                    handled = true
                                } else if (r0.a_2.a(key, r0.a_2.g) || r0.a_2.a(key, r0.a_2.s)) {
                                    // Selecting a category records its id and title and clears the
                                    // program list. It also sets the pending flag and resets the
                                    // channel index to 0. All of this is written before
                                    // DeleteAction is launched with the same states, so the
                                    // launched block starts from the cleared values.
                                    val item = (categoryItems.value as List<*>).getOrNull(chipIndex.intValue) as CommandResult?
                                    if (item != null) {
                                        groupItems.value = item.id
                                        selectedTitle.value = item.title
                                        chipTitle.value = true
                                        selectedProgramState.value = emptyList<Any?>()
                                        pendingFlag.value = true
                                        ChannelDetailsScreens.setListIndex(0, channelIndex)
                                        coroutineScope.launch(
                                            block = DeleteAction(
                                                viewModel,
                                                item,
                                                selectedProgramState,
                                                pendingFlag,
                                                selectedChannel,
                                                channelIndex,
                                                null
                                            )
                                        )
                                    }
                                } else {
                                    handled = false
                                }
                            }
                            2 -> {
                                val key = P1.b_2.i(keyEvent.keyCode)
                                if (r0.a_2.a(key, r0.a_2.e)) {
                                    // Chip focus runs from 0 to chipItems.size inclusive because
                                    // position 0 is the "all" entry. With 3 markers the focus can
                                    // reach 3, which maps to marker index 2.
                                    val previous = chipFocusIndex.intValue - 1
                                    chipFocusIndex.intValue = if (previous < 0) 0 else previous
                                } else if (r0.a_2.a(key, r0.a_2.f)) {
                                    val next = chipFocusIndex.intValue + 1
                                    val max = (chipItems.value as List<*>).size
                                    chipFocusIndex.intValue = if (next > max) max else next
                                } else if (r0.a_2.a(key, r0.a_2.d)) {
                                    screen.value = ListScreenType.CATEGORIES
                                } else if (r0.a_2.a(key, r0.a_2.c)) {
                                    handled = true
                                } else if (r0.a_2.a(key, r0.a_2.g) || r0.a_2.a(key, r0.a_2.s)) {
                                    // Focus 0 yields a null id, meaning no specific chip. Any
                                    // other focus n reads the marker at n - 1, and an out-of-range
                                    // n also yields null through getOrNull.
                                    val chipId: Long? = if (chipFocusIndex.intValue != 0) {
                                        ((chipItems.value as List<*>).getOrNull(chipFocusIndex.intValue - 1) as Marker?)?.id
                                    } else {
                                        null
                                    }
                                    // The chip id is passed to viewModel.categoryId.k. The
                                    // category index then resets to 0 and the screen returns to
                                    // CATEGORIES.
                                    viewModel.categoryId.k(chipId)
                                    chipIndex.intValue = 0
                                    screen.value = ListScreenType.CATEGORIES
                                } else {
                                    handled = false
                                }
                            }
                            3 -> {
                                val key = P1.b_2.i(keyEvent.keyCode)
                                if (r0.a_2.a(key, r0.a_2.c)) {
                                    val previous = programIndex.intValue - 1
                                    ChannelDetailsScreens.setSecondaryListIndex(if (previous < 0) 0 else previous, programIndex)
                                } else if (r0.a_2.a(key, r0.a_2.d)) {
                                    val next = programIndex.intValue + 1
                                    // Uses the same program-index clamping as the info-panel
                                    // branch. With 2 programs the index can reach 4.
                                    val max = (programs.value as List<*>).size + 2
                                    ChannelDetailsScreens.setSecondaryListIndex(if (next > max) max else next, programIndex)
                                } else if (r0.a_2.a(key, r0.a_2.e)) {
                                    // Goes back to the channel list. Unlike the info-panel
                                    // version, this does not touch infoVisible.
                                    screen.value = ListScreenType.CHANNELS
                                } else if (r0.a_2.a(key, r0.a_2.g) || r0.a_2.a(key, r0.a_2.s)) {
                                    ChannelDetailsScreens.onRecordAction(
                                        allowSeek,
                                        viewModel,
                                        defaultChannel,
                                        context,
                                        storeHolder,
                                        resources,
                                        programIndex,
                                        selectedCategory,
                                        programs,
                                        coroutineScope,
                                        titleState,
                                        categoryIndex,
                                        screen
                                    )
                                } else {
                                    handled = false
                                }
                            }
                            else -> {
                                val key = P1.b_2.i(keyEvent.keyCode)
                                // Any screen ordinal beyond 3 is handled entirely by
                                // ChannelDetailsScreens.handleKeyEvent, whose result becomes the
                                // return value.
                                handled = ChannelDetailsScreens.handleKeyEvent(
                                    listSnapshot,
                                    requestFactory,
                                    resources,
                                    onConfirm,
                                    screen,
                                    categoryIndex,
                                    channels,
                                    viewModel,
                                    repository,
                                    allowSeek,
                                    defaultChannel,
                                    context,
                                    isListFocused,
                                    channelIndex,
                                    selectedChannel,
                                    infoVisible,
                                    selectedGroup,
                                    groupIndex,
                                    selectedCategory,
                                    channelFocusIndex,
                                    programFocusIndex,
                                    categoryFocusIndex,
                                    key
                                )
                            }
                        }
                    }
                } else {
                    // Error popup: every key except back is consumed.
                    val key = P1.b_2.i(keyEvent.keyCode)
                    if (r0.a_2.a(key, r0.a_2.e)) {
                        // Popup focus moves across three positions, 0 to 2, and is clamped at both
                        // ends.
                        val previous = popupFocus.intValue - 1
                        popupFocus.intValue = if (previous < 0) 0 else previous
                    } else if (r0.a_2.a(key, r0.a_2.f)) {
                        val next = popupFocus.intValue + 1
                        popupFocus.intValue = if (next <= 2) next else 2
                    } else if (r0.a_2.a(key, r0.a_2.g) || r0.a_2.a(key, r0.a_2.s)) {
                        // Position 0 calls viewModel.player.m(). Position 1 returns to the channel
                        // list at startIndex, with a negative startIndex treated as 0, and gives
                        // the list focus. Any other position runs backHandler.
                        when (popupFocus.intValue) {
                            0 -> viewModel.player.m()
                            1 -> {
                                ChannelDetailsScreens.setListIndex(if (startIndex < 0) 0 else startIndex, channelIndex)
                                ChannelDetailsScreens.writeFlag(scrollRequest, false)
                                screen.value = ListScreenType.CHANNELS
                                isListFocused.value = true
                            }
                            else -> backHandler()
                        }
                    } else if (r0.a_2.a(key, r0.a_2.c)) {
                        // Channel stepping through the view model stays available while the error
                        // popup is showing.
                        viewModel.selectPrevious()
                    } else if (r0.a_2.a(key, r0.a_2.d)) {
                        viewModel.selectNext()
                    } else if (r0.a_2.a(key, r0.a_2.b)) {
                        // Only r0.a_2.b falls through as unconsumed. Any other key that matches no
                        // branch leaves handled at true.
                        handled = false
                    }
                }
                // A false result here lets the key reach other handlers. It is only false when a
                // branch cleared handled or handleKeyEvent returned false.
                result = handled
            } else {
                // Outside popups and pickers, r0.a_2.N steps to the next channel and r0.a_2.O to
                // the previous one, and both are always consumed.
                if (r0.a_2.a(P1.b_2.i(keyEvent.keyCode), r0.a_2.N)) {
                    viewModel.selectNext()
                } else {
                    viewModel.selectPrevious()
                }
                result = true
            }
        }
        // Boxed as Any? to fit the function type (Any?) -> Any?. Callers must cast it back to
        // Boolean.
        return result
    }
}
