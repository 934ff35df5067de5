/*
 * Draws the right-hand catch-up panel from references that CatchupScreenContent passes in, so the
 * class keeps no state of its own. Content first writes a section label and then picks exactly one
 * body: a message when there is no channel, another on FailedState, another when catchupData is
 * missing, and otherwise the horizontal channel row followed by either an empty-list message or
 * the programme column. The item lists for the row and the column are remembered by key, so
 * recomposition reuses them until those keys change.
 */
package app.catchup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.model.Channel
import app.profile.ui.ProfileSelectorColumn
import app.profile.ui.ProfileSelectorRow
import app.ui.badge.CatchupDayLabel
import app.ui.badge.DateHeader
import app.ui.badge.HeaderText
import app.ui.badge.SectionLabel
import app.ui.content.ProgrammeListItems
import app.ui2.StringResources
import java.util.Locale

/**
 * Right-hand panel of the catch-up screen: channel and day title, the horizontal list
 * and the programme list, or a message when there is nothing to show.
 */
internal class CatchupHeaderContent(
    private val ch: Channel?,
    private val catchupData: CatchupData?,
    private val channelListState: LazyListState,
    private val uniqueChannels: List<Channel>,
    private val progList: List<CatchupProgramme>,
    private val channelList: List<Channel>,
    private val programListState: LazyListState,
    private val fs: MutableState<Long>,
    private val lcw: Int,
    private val progListCur: CatchupProgramme?,
    private val d: CatchupDay,
    private val stateParam: MutableState<CatchupState>,
    private val timeMillis: MutableIntState,
    private val lastPressTime: MutableState<Long>,
    private val currentPlayingProgIndex: MutableIntState
) {
    /**
     * Declared on ColumnScope so that Modifier.weight(1f) below can give the programme column the
     * remaining height of the enclosing panel column.
     */
    @Composable
    fun ColumnScope.Content() {
        // Example: a channel named News gives "NEWS · " followed by the upper-cased
        // CatchupDayLabel of d; both parts use the default locale.
        val infoStr = if (ch != null) {
            "${ch.name.uppercase(Locale.getDefault())} \u00b7 ${CatchupDayLabel(d).uppercase(Locale.getDefault())}"
        } else {
            StringResources[2131689597].uppercase(Locale.getDefault())
        }
        SectionLabel(text = infoStr)
        // Branches are tested top to bottom, so a null ch wins over a FailedState, which wins over
        // null catchupData.
        when {
            ch == null -> HeaderText(text = StringResources[2131689591])
            stateParam.value is FailedState -> HeaderText(text = StringResources[2131689558])
            catchupData == null -> HeaderText(text = StringResources[2131689576])
            else -> {
                // Rebuilt only when uniqueChannels changes; the timeMillis and lastPressTime
                // holders are not keys.
                val channelItems = remember(uniqueChannels) {
                    ChannelListItems(uniqueChannels, timeMillis, lastPressTime)
                }
                ProfileSelectorRow(
                    Modifier.padding(bottom = 14.dp), channelListState, null, false,
                    Arrangement.spacedBy(10.dp), null, null, false, channelItems
                )
                if (progList.isEmpty()) {
                    // With no programmes the message depends on channelList: an empty channelList
                    // picks one resource string, a non-empty one picks the other.
                    HeaderText(text = StringResources[if (channelList.isEmpty()) 2131689578 else 2131689579])
                } else {
                    // Keyed on progList, fs and lcw; currentPlayingProgIndex and lastPressTime are
                    // passed in but are not keys.
                    val programmeItems = remember(progList, fs, lcw) {
                        ProgrammeListItems(progList, lcw, fs, lastPressTime, currentPlayingProgIndex)
                    }
                    ProfileSelectorColumn(
                        Modifier.weight(1f), programListState, null, false,
                        Arrangement.spacedBy(6.dp), null, null, false, programmeItems
                    )
                    // When progListCur is null, Content returns here, so the programme column is
                    // shown without a DateHeader.
                    val progAtFocus = progListCur ?: return
                    DateHeader(progAtFocus, fs.value, lcw)
                }
            }
        }
    }
}
