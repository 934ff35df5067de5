/*
 * Provider function whose every invoke returns null.
 */
package app.provider.empty

object NullHandlerProvider : () -> Any? {
    override fun invoke(): Any? = null
}
