package util

import android.content.Context

/** The application context, set by TelviVikApp.onCreate, for code that reads strings outside a screen. */
object AppContextHolder {
    @JvmStatic
    var applicationContext: Context? = null
}
