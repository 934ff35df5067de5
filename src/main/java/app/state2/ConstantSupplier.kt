/*
 * Shared constant lambdas: one always returns false, the other does nothing.
 */
package app.state2

object ConstantSupplier {
    val falseSupplier: () -> Boolean = { false }
    val unitSupplier: () -> Unit = { }
}
