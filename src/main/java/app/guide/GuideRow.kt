package app.guide

import app.data.model.Channel
import app.data.model.ChannelInfo

/**
 * One row of the guide grid.
 *
 * @param channel the channel that owns this row.
 * @param programs programmes shown in this row.
 * @param loaded whether the programmes for this row have been loaded.
 */
data class GuideRow(
    val channel: Channel,
    val programs: List<ChannelInfo> = emptyList(),
    val loaded: Boolean = false
)

/** The guide grid: its rows and the time window they cover (epoch seconds). */
data class GuideUiState(
    val rows: List<GuideRow>,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val startTime: Long,
    val endTime: Long,
)

/** A recording being prepared or written. */
val app.data.model.RecordingRef.isActive: Boolean
    get() = status == app.data.model.RecordingStatus.PREPARING || status == app.data.model.RecordingStatus.RECORDING

/** Where the guide's focus is: the channel column or the programme grid. */
enum class GuideFocus { CHANNELS, PROGRAMS }

/** A guide menu entry: a primary (highlighted) or destructive action. */
fun MenuItem(label: String, primary: Boolean = false, destructive: Boolean = false, onClick: () -> Unit) =
    MenuItem(label, primary, destructive, onClick, 0)

val ChannelInfo.start: Long get() = startTime
val ChannelInfo.end: Long get() = endTime
