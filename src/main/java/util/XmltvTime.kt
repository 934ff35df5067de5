/*
 * Converts XMLTV timestamps to epoch seconds and turns any failure into 0.
 */
package util

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

private val XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")

/**
 * An XMLTV time (`20240101120000 +0100`; the offset is optional and UTC when absent) as epoch
 * seconds, or 0 when it does not parse.
 */
fun String?.parseTime(): Long = runCatching {
    // A null receiver throws at !!, which runCatching turns into 0. Text shorter than 14
    // characters fails at substring and also gives 0.
    val text = this!!.trim()
    val local = LocalDateTime.parse(text.substring(0, 14), XMLTV_TIME)
    val zone = text.substring(14).trim().takeIf { it.isNotEmpty() }?.let { ZoneOffset.of(it) } ?: ZoneOffset.UTC
    local.toEpochSecond(zone)
}.getOrDefault(0L)
