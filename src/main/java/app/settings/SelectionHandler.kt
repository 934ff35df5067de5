package app.settings

import androidx.compose.runtime.MutableState
import app.data.model.Playlist
import java.util.Locale

class SelectionHandler(
    val onChange: (Any) -> Unit,
    private val valueState: MutableState<Any?>,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(v: Any) {
        when (kind) {
            // The value state must hold a list of playlists, and v must be an Int index into it.
            // An out-of-range index throws.
            0 -> onChange((valueState.value as List<Playlist>)[v as Int].id)
            1 -> onChange((valueState.value as List<Playlist>)[v as Int].id)
            2 -> {
                valueState.value = true
                onChange(v as Long)
            }
            3 -> {
                valueState.value = "PROFILES"
                onChange(v as Long)
            }
            // Float input is truncated toward zero, so 3.9f becomes 3.
            4 -> {
                onChange((v as Float).toLong())
                valueState.value = true
            }
            5 -> onChange((valueState.value as List<Playlist>)[v as Int].id)
            6 -> onChange((valueState.value as List<Playlist>)[v as Int].id)
            7 -> {
                valueState.value = null
                onChange(v)
            }
            else -> {
                // The value state must hold a String, and v must be a String. A value of any other
                // type makes the cast throw.
                val current = valueState.value as String

                // Upper case at the start, after a space or after a digit; lower case otherwise.
                val next = when {
                    current.isEmpty() -> (v as String).uppercase()
                    // Only a trailing space forces upper case.
                    // For example, "ab cd" plus "e" gives "ab cde", while "ab " plus "c" gives "ab C".
                    current.endsWith(" ") -> (v as String).uppercase()
                    // For example, "a1" plus "b" gives "a1B", while "ab" plus "C" gives "abc".
                    current.last().isDigit() -> (v as String).uppercase()
                    else -> (v as String).lowercase()
                }

                val updated = current + next
                onChange(updated)
            }
        }
    }
}
