package app.ui.layout

/** Whether MainActivity is started, that is, the app is in the foreground. */
object Duration {
    @Volatile
    @JvmStatic
    var isForeground: Boolean = false
}
