/*
 * Each extension reads RenewConfig and returns a display string or null, so a caller can show only
 * the entries that are present.
 */
package ui.renew

import com.telvivik.player.data.config.RenewConfig

// The renew contact channels shown under the renew panel, in the order the panel lists them.

/** The renew link's address without its scheme, or null without a safe link. */
fun RenewConfig.primaryOption(): String? = safeRenewUrl?.substringAfter("://")?.trimEnd('/')

/** The WhatsApp number as entered, or [fallback] when WhatsApp is given as a link; null without one. */
fun RenewConfig.secondaryOption(fallback: String): String? {
    if (whatsappLink("") == null) return null
    val t = whatsapp.trim()
    // A value naming a WhatsApp link host gives fallback instead of the raw link.
    return if (t.contains("whatsapp.com", true) || t.contains("wa.me", true)) fallback else t
}

/** The Telegram handle ("@name"), or null. */
fun RenewConfig.tertiaryOption(): String? = telegramHandle
