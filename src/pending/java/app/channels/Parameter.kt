/*
 * Base for parameters that act on a Target using a Source, error handler and Settings; subclasses
 * implement apply and may override the two label methods.
 */
package app.channels

import app.core.AccountErrorHandler
import app.core.Settings
import app.multi.Source
import app.target.Target

abstract class Parameter(
    val objectParameter: Int = 0,
    val intParameter: Int = 0
) {
    abstract fun apply(
        target: Target,
        source: Source,
        error: AccountErrorHandler,
        settings: Settings
    )

    /**
     * simpleName is null for anonymous subclasses, giving an empty string.
     */
    final override fun toString(): String = this::class.simpleName.orEmpty()

    open fun objectParameterLabel(value: Int): String = "ObjectParameter($value)"
    open fun intParameterLabel(value: Int): String = "IntParameter($value)"
}
