package app.ui.hide

import androidx.compose.ui.focus.FocusRequester

/** Gives the focus requester of a row of the hide list by its index. */
interface HideScreenCallbacks {
    fun requesterFor(index: Int): FocusRequester
}
