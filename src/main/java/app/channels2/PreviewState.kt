/*
 * Three stateless singletons that callers tell apart by type.
 */
package app.channels2

/** The muted preview player of the channels screen: nothing chosen, starting, or playing. */
sealed interface PreviewState

data object Idle : PreviewState

data object Loading : PreviewState

data object Ready : PreviewState
