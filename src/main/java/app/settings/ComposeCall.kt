package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs the composable [block] on this composer from code that threads the composer by hand
 * (ItemListContent's row bodies): the bridge that lets that code call the real composables. At
 * run time a composable lambda is a (Composer, Int) function; the cast is unchecked because a
 * Kotlin `as` to a function type would check the arity.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.call(block: @Composable () -> T): T =
    (block as Any as Function2<Composer, Int, T>).invoke(this, 0)
