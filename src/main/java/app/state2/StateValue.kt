/*
 * Exposes a single read-only flag; implementers decide what it tracks.
 */
package app.state2

/** A value whose active flag StateFlowCollectLambda copies into its holder. */
interface StateValue {
    val isActive: Boolean
}
