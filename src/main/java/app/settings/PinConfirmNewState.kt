/*
 * Settings dialog state holding a single string, first, which its toString prints as is.
 */
package app.settings

data class PinConfirmNewState(val first: String) : SettingsDialog {
    override fun toString(): String = "PinConfirmNew(first=$first)"
}
