package ads

/** Slot kind of an ad; an unknown server value reads as [UNKNOWN]. */
enum class AdType { BANNER, INTERSTITIAL, VIDEO, UNKNOWN }

/** Creative kind of an ad; an unknown server value reads as [UNKNOWN]. */
enum class MediaType { IMAGE, VIDEO, TEXT, UNKNOWN }
