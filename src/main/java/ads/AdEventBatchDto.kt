package ads

import kotlinx.serialization.Serializable

/** Batch of events for one device. */
@Serializable
data class AdEventBatchDto(
    val deviceId: String,
    val events: List<AdEventDto>,
)
