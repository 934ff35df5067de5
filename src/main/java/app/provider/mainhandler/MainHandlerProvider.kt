/*
 * Provider function that creates a new Handler on the main looper at each invoke.
 */
package app.provider.mainhandler

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
