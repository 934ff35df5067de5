/*
 * Turns M3U playlist text into a channel list plus one category per non-blank group-title, with
 * its channel count. Lines are read once: an #EXTINF line is held as pending attributes and a
 * display name, and the next line not starting with "#" becomes that entry's stream URL. That line
 * consumes the pending state and then clears it. Each call creates one SlotAllocator, which gives
 * every channel its sortIndex by group in playlist order.
 */
package com.telvivik.player.data.playlist

import app.data.model.Category
import app.data.model.Channel
import com.telvivik.player.data.arrange.SlotAllocator

// Parses an M3U body into channels and per-group categories.
internal object M3uParser {

    // Matches name="value" attribute pairs inside an #EXTINF line.
    private val attrRegex = Regex("([a-zA-Z0-9-]+)=\"([^\"]*)\"")

    @Suppress("NestedBlockDepth", "LongMethod")
    fun parse(body: String, hasPlaylistSlot: Boolean): ParsedPlaylist {
        val channels = mutableListOf<Channel>()
        val categoryCounts = mutableMapOf<String, Int>()
        var pendingAttrs = emptyMap<String, String>()
        var pendingName: String? = null
        // Counts URL lines from 1; used as channel number and in the fallbacks "m3u-3" and
        // "Channel 3".
        var index = 0

        // One allocator shared across the whole parse.
        val slots = SlotAllocator(hasPlaylistSlot)

        for (rawLine in body.lineSequence()) {
            val line = rawLine.trim()
            if (line.isEmpty() || line.startsWith("#EXTM3U")) continue

            if (line.startsWith("#EXTINF")) {
                // Attribute keys are lowercased so the lookups below are case-insensitive.
                val attrs = mutableMapOf<String, String>()
                for (match in attrRegex.findAll(line)) {
                    // A key repeated on one line keeps its last value.
                    attrs[match.groupValues[1].lowercase()] = match.groupValues[2]
                }
                pendingAttrs = attrs
                // For `#EXTINF:-1 tvg-id="a",News HD` this yields "News HD"; with no comma it is
                // empty and the name falls back below.
                pendingName = line.substringAfterLast(',', missingDelimiterValue = "").trim()
                continue
            }

            // Other "#" lines are skipped but keep the pending state. A URL with no preceding
            // #EXTINF gets no group and a fallback name.
            if (!line.startsWith("#")) {
                index += 1
                val group = pendingAttrs["group-title"]?.takeIf { it.isNotBlank() }
                if (group != null) categoryCounts[group] = (categoryCounts[group] ?: 0) + 1

                val name = pendingAttrs["tvg-name"]?.takeIf { it.isNotBlank() }
                    ?: pendingName?.takeIf { it.isNotBlank() }
                    ?: "Channel $index"

                channels += Channel(
                    id = pendingAttrs["tvg-id"]?.takeIf { it.isNotBlank() } ?: "m3u-$index",
                    0L,
                    number = index,
                    name = name,
                    logoUrl = pendingAttrs["tvg-logo"]?.takeIf { it.isNotBlank() },
                    // The stream URL line itself.
                    streamUrl = line,
                    categoryId = group,
                    categoryName = group,
                    epgChannelId = pendingAttrs["tvg-id"]?.takeIf { it.isNotBlank() },
                    false,
                    false,
                    // Slot assigned by the allocator for this channel's group.
                    sortIndex = slots.allocate(group),
                    originalName = name,
                    group,
                    0,
                )
                // Clearing stops one entry's attributes from carrying over to a later URL line.
                pendingAttrs = emptyMap()
                pendingName = null
            }
        }
        // Categories come out in first-seen group order, because mutableMapOf keeps insertion
        // order.
        val categories = categoryCounts.map { (name, count) ->
            Category(id = name, name = name, channelCount = count)
        }
        return ParsedPlaylist(channels, categories)
    }
}
