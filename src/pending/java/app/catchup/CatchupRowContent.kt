package app.catchup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui.badge.ProgramItem

/**
 * One row of the catch-up programme list; the row is selected when the programme
 * list is the active list and its index is the focused one.
 */
internal class CatchupRowContent(
    private val progList: List<CatchupProgramme>,
    private val lcw: Int,
    private val fs: MutableState<Long>,
    private val listType: MutableState<CatchupListType>,
    private val focusedIndex: MutableIntState
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val prog = progList[index]
        val now = fs.value
        // Only one row is highlighted, and only while the programme list owns focus; the same
        // index in another list highlights nothing here.
        val isSelected = listType.value == CatchupListType.PROGS &&
                index == focusedIndex.intValue

        // The focus timestamp is read here, so rows recompose when it changes.
        ProgramItem(prog = prog, focusTimestampMillis = now, cardWidth = lcw, isSelected = isSelected)
    }
}
