package app.mapper

import app.data.model.Channel
import com.telvivik.player.data.local.entity.ChannelEntity

/** The UI channel of a stored row: [Channel.id] is the provider's stream id; a custom name wins over the provider's. */
fun ChannelEntity.toChannel(): Channel = Channel(
    id = streamId,
    playlistId = playlistId,
    number = number,
    name = customName?.takeIf { it.isNotBlank() } ?: name,
    logoUrl = logoUrl,
    streamUrl = streamUrl,
    categoryId = categoryId,
    categoryName = categoryName,
    epgChannelId = epgChannelId,
    isFavorite = isFavorite,
    isHidden = isHidden,
    sortIndex = sortIndex,
    originalName = name,
    categoryLabel = categoryLabel,
    catchupDays = catchupDays,
)
