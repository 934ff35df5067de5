/*
 * Parses XMLTV through SAX callbacks into ChannelInfo entries. Channel elements fill an
 * id-to-display-name map, and the first programme runs the optional prepare hook once with that
 * mutable map. Boolean flags mark the open element so text reaches the right buffer. Each closed
 * programme resolves its raw channel id to targets and emits one entry per target.
 */
package com.telvivik.player.data.epg

import app.data.model.ChannelInfo
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler
import util.parseTime

/**
 * SAX handler for XMLTV: collects channel display names, then resolves each
 * programme's channel to its target ids and emits one entry per target.
 */
class EpgXmltvHandler(
    private val prepare: ((MutableMap<String, String>) -> Unit)?,
    private val resolve: (rawId: String, displayName: String?) -> List<String>,
    private val emit: (ChannelInfo) -> Unit
) : DefaultHandler() {

    /**
     * Maps a channel id to its trimmed first display name; a repeated channel id keeps its earlier
     * name.
     */
    private val channelNames = mutableMapOf<String, String>()
    private var inChannel = false
    private var inDisplayName = false
    private var inProgramme = false
    private var inTitle = false
    private var inDesc = false
    private var chanId: String? = null
    private var progChannel: String? = null
    private var start = 0L
    private var stop = 0L
    private val displayName = StringBuilder()
    private val title = StringBuilder()
    private val desc = StringBuilder()
    private var prepared = false

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes) {
        when (qName) {
            "channel" -> { inChannel = true; chanId = attributes.getValue("id"); displayName.setLength(0) }
            "display-name" -> if (inChannel && displayName.isEmpty()) inDisplayName = true
            "programme" -> {
                // Channels listed after the first programme still enter the map, but prepare does
                // not see them.
                if (!prepared) { prepared = true; prepare?.invoke(channelNames) }
                inProgramme = true
                progChannel = attributes.getValue("channel")
                start = attributes.getValue("start").parseTime()
                stop = attributes.getValue("stop").parseTime()
                // The buffers are shared across programmes, so they are cleared here before new
                // text arrives.
                title.setLength(0)
                desc.setLength(0)
            }
            "title" -> if (inProgramme) inTitle = true
            "desc" -> if (inProgramme) inDesc = true
        }
    }

    override fun characters(ch: CharArray, offset: Int, length: Int) {
        when {
            // SAX may split one text node across several calls, so each chunk is appended.
            inDisplayName -> displayName.appendRange(ch, offset, offset + length)
            inTitle -> title.appendRange(ch, offset, offset + length)
            inDesc -> desc.appendRange(ch, offset, offset + length)
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        when (qName) {
            "display-name" -> inDisplayName = false
            "channel" -> {
                val id = chanId
                // Only the first display-name is captured, because display-name starts capture
                // only while the buffer is empty.
                if (id != null && displayName.isNotBlank() && !channelNames.containsKey(id)) {
                    channelNames[id] = displayName.toString().trim()
                }
                inChannel = false
            }
            "title" -> inTitle = false
            "desc" -> inDesc = false
            "programme" -> {
                val rawId = progChannel
                val itemStart = start
                // Programmes without a channel attribute, or with a start not above zero, are
                // dropped; stop is not checked.
                if (rawId != null && itemStart > 0) {
                    val targets = resolve(rawId, channelNames[rawId])
                    if (targets.isNotEmpty()) {
                        val titleText = EpgTextNormalizer.normalizeTitle(title.toString()) ?: ""
                        val descText = EpgTextNormalizer.normalizeDescription(desc.toString())
                        val itemStop = stop
                        // Two targets yield two entries with the same times and text; the title
                        // falls back to empty, while the description may stay null.
                        for (t in targets) {
                            emit(ChannelInfo(t, itemStart, itemStop, titleText, descText))
                        }
                    }
                }
                inProgramme = false
            }
        }
    }
}
