package app.hide.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * The pinned (dragged) row's state, with the members DragListener reads: the key of the row waiting
 * to be placed next (null when none) and the measured row size.
 */
class PinnedItemPlacer(
    @JvmField val nextKey: MutableState<String?>,
    @JvmField val itemSize: MutableFloatState,
)
