/*
 * A singleton parameterless predicate that always returns true.
 */
package u

object A_2 : () -> Boolean {
    override fun invoke(): Boolean = true
}
