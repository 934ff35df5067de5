/*
 * Reading applicationContext before it is set throws, because it is lateinit.
 */
package util

import android.content.Context

/** The application context, set by TelviVikApp before its start-up jobs run. */
object AppContextHolder {
    lateinit var applicationContext: Context
}
