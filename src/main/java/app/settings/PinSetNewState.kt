/*
 * Settings dialog state holding an optional error message, null when there is no error.
 */
package app.settings

data class PinSetNewState(val error: String?) : SettingsDialog {
    override fun toString(): String = "PinSetNew(error=$error)"
}
