/*
 * Pairs a declared broadcast channel with the outcome of looking it up: an integer availability
 * code plus the uid, playlist id, channel id and logo URL of the match, if any. isAvailable needs
 * both the available code and a matched uid. equals, hashCode and toString all cover every field.
 * toString prints the codes listed in the KDoc by name.
 */
package app.announcement

/**
 * Resolution of one declared broadcast channel.
 *
 * @property availability 1 available, 2 locked by parental control, 3 playlist disabled,
 *   4 not found, any other value none.
 */
class ResolvedBroadcastChannel(
    val declared: AnnouncementBroadcastChannel,
    val availability: Int,
    val matchedUid: String?,
    val matchedPlaylistId: Long?,
    val matchedChannelId: String?,
    val matchedLogoUrl: String?,
) {
    /**
     * Used when there is no match: every matched field is null. As a result, isAvailable is false
     * even if availability is 1.
     */
    constructor(declared: AnnouncementBroadcastChannel, availability: Int) :
        this(declared, availability, null, null, null, null)

    /**
     * Both conditions are required. A channel built with code 1 but no matchedUid, for example
     * through the short constructor, counts as unavailable.
     */
    val isAvailable: Boolean get() = availability == 1 && matchedUid != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResolvedBroadcastChannel) return false
        if (declared != other.declared) return false
        if (availability != other.availability) return false
        if (matchedUid != other.matchedUid) return false
        if (matchedPlaylistId != other.matchedPlaylistId) return false
        if (matchedChannelId != other.matchedChannelId) return false
        if (matchedLogoUrl != other.matchedLogoUrl) return false
        return true
    }
    override fun hashCode(): Int {
        var result = declared.hashCode()
        // The availability code is folded in as a raw Int. For example, 3 adds 3 after the
        // multiply.
        result = 31 * result + availability
        result = 31 * result + (matchedUid?.hashCode() ?: 0)
        result = 31 * result + (matchedPlaylistId?.hashCode() ?: 0)
        result = 31 * result + (matchedChannelId?.hashCode() ?: 0)
        result = 31 * result + (matchedLogoUrl?.hashCode() ?: 0)
        return result
    }
    /**
     * Only codes 1 to 4 get a name. Any other code, such as 0 or 5, prints as the literal text
     * null.
     */
    override fun toString(): String =
        "ResolvedBroadcastChannel(declared=$declared, availability=" + when (availability) {
        1 -> "AVAILABLE"
        2 -> "LOCKED_BY_PARENTAL_CONTROL"
        3 -> "PLAYLIST_DISABLED"
        4 -> "NOT_FOUND"
        else -> "null"
    } + ", matchedUid=$matchedUid, matchedPlaylistId=$matchedPlaylistId, matchedChannelId=$matchedChannelId, matchedLogoUrl=$matchedLogoUrl)"
}
