/*
 * Single callable whose behaviour depends on type, with every branch using code. Type 0 tests
 * whether a name's detected country tag equals code. Type 1 returns a ReminderState copy without
 * the reminder keyed code. Type 2 tests a ReminderRow's key. Any other value sets code as the
 * content description and an image role on a semantics receiver. The element is cast without
 * checks, so a mismatched type throws ClassCastException.
 */
package com.telvivik.player.data.arrange

import alerts.ReminderState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.device.CountryMapper
import app.reminder.ReminderRow
import java.util.Collections
import java.util.LinkedHashMap

class ArrangeHandler(
    val code: String,
    val type: Int
) : Function1<Any, Any> {

    override fun invoke(element: Any): Any {
        when (type) {
            0 -> {
                // element: String
                return CountryMapper.detectCountryTag(element as String)?.code == code
            }
            1 -> {
                // element: ReminderState
                val state = element as ReminderState
                val map = LinkedHashMap(state.reminders)
                map.remove(code)
                // Sizes 0 and 1 get compact immutable maps; removing one of two reminders yields a
                // singleton map.
                val newMap = when (map.size) {
                    0 -> emptyMap()
                    1 -> {
                        val entry = map.entries.iterator().next()
                        Collections.singletonMap(entry.key, entry.value)
                    }
                    else -> map
                }
                return state.copy(reminders = newMap)
            }
            2 -> {
                // element: ReminderRow
                val row = element as ReminderRow
                return row.key == code
            }
            else -> {
                // element: SemanticsPropertyReceiver
                val receiver = element as SemanticsPropertyReceiver
                receiver.contentDescription = code
                receiver.role = Role.Image
                return Unit
            }
        }
    }
}
