package ads

/**
 * A surface where an ad may appear.
 */
data class AdPlacement(
    val activity: String,
    val id: String,
    val slot: AdType,
)
