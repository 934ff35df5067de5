/*
 * Failure outcome carrying a message, printed as Error(message=...).
 */
package app.data.model

data class LoadError(val message: String) : Outcome {
    override fun toString(): String = "Error(message=$message)"
}
