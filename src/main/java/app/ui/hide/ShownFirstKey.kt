/*
 * Wraps a code string as a ShownFirstMarker key whose equality and text form depend only on that
 * code.
 */
package app.ui.hide

data class ShownFirstKey(
    val code: String
) : ShownFirstMarker {

    public override fun toString(): String = "ShownFirst(code=" + this.code + ")"

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShownFirstKey) return false
        if (this.code != other.code) return false
        return true
    }
}
