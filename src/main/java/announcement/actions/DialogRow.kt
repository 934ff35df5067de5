/*
 * Holds a row label and a numeric kind from 1 to 3; toString prints the kind's name.
 */
package announcement.actions

data class DialogRow(
    val label: String,
    val kind: Int
) {
    override fun toString(): String {
        // An unknown kind, e.g. 0, prints as null.
        val kindName = when (kind) {
            ACTION -> "ACTION"
            ACK -> "ACK"
            DISMISS -> "DISMISS"
            else -> "null"
        }
        return "DialogRow(label=$label, kind=$kindName)"
    }

    companion object {
        const val ACTION: Int = 1
        const val ACK: Int = 2
        const val DISMISS: Int = 3
    }
}
