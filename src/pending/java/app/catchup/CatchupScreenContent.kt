/*
 * Lays out the whole catch-up screen: a full-size focusable box that takes key events, a top bar,
 * three panels side by side and a row of key hints at the bottom. Every state holder comes from
 * the caller and is only passed through, and several, such as lastPressTime, fs and the two
 * focus-index states, are handed to more than one panel and to the key handler, so a change
 * written through one is read by the others on recomposition. Key events reach the handler only
 * while the box holds focus, which it gains through focusRequester.
 */
package app.catchup

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import app.data.model.Channel
import app.ui.badge.CatchupPanel
import app.ui.badge.CatchupTopBar
import app.ui.badge.ScreenContent3
import app.ui.content.LeftPanelContent
import app.ui.content.MiddlePanelContent
import app.ui.modifier.gradientBackground
import app.ui.theme.CatchupBackground
import app.ui2.StringResources
import java.util.Locale

/**
 * Holds references to everything the screen draws; sharedPanelState is given to both the left and
 * the middle panel, so those two panels receive the same state object, while middlePanelState and
 * middlePanelExtraState go to the middle panel only.
 */
internal class CatchupScreenContent(
    private val focusRequester: FocusRequester,
    private val catchupData: CatchupData?,
    private val uniqueChannels: List<Channel>,
    private val channelList: List<Channel>,
    private val fs: MutableState<Long>,
    private val lcw: Int,
    private val vm: CatchupViewModel,
    private val leftItems: List<Any>,
    private val middleItems: List<Any>,
    private val stateParam: MutableState<CatchupState>,
    private val ch: Channel?,
    private val progList: List<CatchupProgramme>,
    private val progListCur: CatchupProgramme?,
    private val timeMillis: MutableIntState,
    private val currentPlayingProgIndex: MutableIntState,
    private val lastPressTime: MutableState<Long>,
    private val leftFocusIndex: MutableIntState,
    private val middleFocusIndex: MutableIntState,
    private val keyAction: () -> Unit,
    private val topBarAction: () -> Unit,
    private val leftListState: LazyListState,
    private val sharedPanelState: MutableState<Any?>,
    private val middleListState: LazyListState,
    private val middlePanelState: MutableState<Any?>,
    private val middlePanelExtraState: MutableState<Any?>,
    private val channelListState: LazyListState,
    private val programListState: LazyListState,
    private val d: CatchupDay
) {
    @Composable
    fun Content() {
        // Order matters here: the solid background is painted under the gradient, and
        // focusRequester comes before focusable so that a focus request reaches this focusable
        // node.
        val focusableModifier = Modifier.fillMaxSize()
            .background(CatchupBackground, RectangleShape)
            .gradientBackground(arrayOf(Color(0xFF15131E), CatchupBackground), 1400f)
            .focusRequester(focusRequester)
            .focusable(true)
        // The keys leave out the int and long state holders and keyAction, so a new keyAction
        // lambda alone does not rebuild the handler; it keeps the one captured when any listed key
        // last changed.
        val keyHandler = remember(
            catchupData, uniqueChannels, channelList, fs, lcw, vm,
            leftItems, middleItems, stateParam, ch, progList, progListCur
        ) {
            CatchupKeyHandler(
                catchupData, vm, leftItems, middleItems, ch, progList, progListCur, timeMillis,
                uniqueChannels, channelList, lcw, fs, currentPlayingProgIndex, lastPressTime,
                leftFocusIndex, middleFocusIndex, stateParam, keyAction
            )
        }
        // Every key event reaching the focused box is passed to keyHandler, which serves as the
        // onKeyEvent callback.
        Box(focusableModifier.onKeyEvent(keyHandler)) {
            Column(Modifier.fillMaxSize().padding(start = 56.dp, top = 44.dp, end = 56.dp, bottom = 36.dp)) {
                // Reading fs.value here subscribes this composition, so it runs again when that
                // value changes.
                CatchupTopBar(fs.value, topBarAction)
                // Three side-by-side panels; the last one takes the remaining width.
                Row(
                    modifier = Modifier.weight(1f).padding(top = 26.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // With fixed widths of 330 dp and 470 dp and two 24 dp gaps, the header panel
                    // gets the row's width minus 848 dp.
                    CatchupPanel(Modifier.width(330.dp)) {
                        LeftPanelContent(leftListState, leftItems, sharedPanelState, lastPressTime, leftFocusIndex)
                    }
                    CatchupPanel(Modifier.width(470.dp)) {
                        MiddlePanelContent(
                            middleItems, middleListState, fs, vm, middlePanelState,
                            middlePanelExtraState, sharedPanelState, middleFocusIndex, lastPressTime
                        )
                    }
                    CatchupPanel(Modifier.weight(1f)) {
                        // A new CatchupHeaderContent is built on each run of this lambda; it holds
                        // only references, and with() makes it the receiver so its
                        // ColumnScope.Content can be called inside the panel's column.
                        with(
                            CatchupHeaderContent(
                                ch, catchupData, channelListState, uniqueChannels, progList, channelList,
                                programListState, fs, lcw, progListCur, d, stateParam, timeMillis,
                                lastPressTime, currentPlayingProgIndex
                            )
                        ) {
                            Content()
                        }
                    }
                }
                // Each pair is a key label followed by its description; the last key label is
                // itself a resource string, upper-cased with the default locale like the header
                // texts.
                ScreenContent3(
                    hints = listOf(
                        Pair("OK", StringResources[2131689599]),
                        Pair("\u25c0 \u25b6", StringResources[2131689564]),
                        Pair("CH+ CH\u2212", StringResources[2131689563]),
                        Pair(StringResources[2131691154].uppercase(Locale.getDefault()), StringResources[2131689566])
                    )
                )
            }
        }
    }
}
