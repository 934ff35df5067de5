/*
 * Supplies the current wall-clock time in milliseconds through one shared function instance.
 */
package app.drarovio

class CurrentTimeMillisSource : Function0<Long> {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        val CURRENT_TIME_MILLIS = CurrentTimeMillisSource()
    }
}
