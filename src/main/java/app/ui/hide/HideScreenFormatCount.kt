@file:JvmName("HideScreenKt")
@file:JvmMultifileClass

package app.ui.hide

import java.text.NumberFormat

// formatCount as pending app/ui/hide/HideScreenKt.4.kt writes it (that file is blocked); when it
// comes in, this file goes.
fun formatCount(n: Int): String {
    // Digits are grouped for the default locale, e.g. 12345 becomes "12,345" in an English locale.
    // Negative numbers keep their sign.
    return NumberFormat.getIntegerInstance().format(n)
}
