/*
 * Both styles are the same dark style over a transparent colour, so TV and handset bars look
 * alike.
 */
package app.ui

import android.graphics.Color
import androidx.activity.SystemBarStyle

/** Transparent system bars with light icons, on TV and on handsets. */
object SystemBarStyles {
    val tv: SystemBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
    val handset: SystemBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
}
