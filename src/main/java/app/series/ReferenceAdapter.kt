/*
 * Passes one argument to the receiver according to kind. Kinds 0 and 1 hand a Channel to
 * selectSeries, kind 2 appends text to the query, and any other kind replaces the query.
 */
package app.series

import app.data.model.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class ReferenceAdapter(private val receiver: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // kind selects which bound reference this adapter stands for
        when (kind) {
            0, 1 -> {
                // A mismatched argument or receiver type throws ClassCastException.
                val channel = it as Channel
                (receiver as SeriesViewModel3).selectSeries(channel)
            }
            2 -> {
                val text = it as String
                val query = (receiver as SeriesViewModel2).queryState as MutableStateFlow<String>
                // The new value is the old query followed by the text: "ab" plus "c" gives "abc".
                query.value = query.value + text
            }
            else -> {
                val text = it as String
                val query = (receiver as SeriesViewModel2).queryState as MutableStateFlow<String>
                query.value = text
            }
        }
    }
}
