package com.telvivik.player.data.config

import java.net.URLEncoder
import kotlinx.serialization.Serializable

/** Renew block of the app configuration: a renew link plus WhatsApp / Telegram contact channels. */
@Serializable
data class RenewConfig(
    val enabled: Boolean = false,
    val renewUrl: String = "",
    val whatsapp: String = "",
    val telegram: String = "",
    val days: List<Int> = DEFAULT_DAYS
) {

    /** The trimmed renew link, or null when it isn't a safe http(s) URL. */
    val safeRenewUrl: String? get() {
        val t = renewUrl.trim()
        // Checks the trimmed value, so surrounding spaces don't reject a link; quotes, angle
        // brackets and inner whitespace do.
        return if (!SAFE_URL.matches(t)) null else t
    }

    /** Telegram handle ("@name") taken from the path of the Telegram link, or null. */
    val telegramHandle: String? get() {
        val url = telegramLink ?: return null
        val afterScheme = url.substringAfter("://", url)
        var path = afterScheme.substringAfter('/', afterScheme)
        path = path.trimEnd('/')
        val m = USERNAME.matchEntire(path) ?: return null
        return "@${m.value}"
    }

    /** A Telegram URL on an allowed Telegram host, or null. `telegram` is either a bare @handle /
     *  username or a URL. */
    val telegramLink: String? get() {
        val t = telegram.trim()
        if (t.isEmpty()) return null
        val handle = t.removePrefix("@")
        USERNAME.matchEntire(handle)?.let { return "https://t.me/${it.value}" }
        val url = toSafeHttpsUrl(t) ?: return null
        // The host must equal an allowlisted name exactly; other subdomains are rejected.
        return if (extractHost(url) in TELEGRAM_HOSTS) url else null
    }

    /** True when enabled and at least one contact channel is present and allowed. */
    val hasContactLink: Boolean
        get() = enabled && (safeRenewUrl != null || whatsappLink("") != null || telegramLink != null)

    /** WhatsApp chat link for a number, or a URL on an allowed WhatsApp host. `prefill` seeds the chat's
     *  first message (empty → none); it is only added when a wa.me link is built from a number. Any other
     *  allowed URL is returned unchanged. */
    fun whatsappLink(prefill: String): String? {
        val t = whatsapp.trim()
        if (t.isEmpty()) return null
        // Input mentioning a WhatsApp host is treated as a URL and must pass the https gate and the host
        // allowlist; digits are only extracted from non-URL input.
        val isUrl = t.contains("whatsapp.com", true) || t.contains("wa.me", true)
        if (!isUrl) {
            // "+1 (555) 123-4567" yields "15551234567"; fewer than 6 or more than 20 digits gives
            // null.
            val digits = t.filter(Char::isDigit).takeIf { it.length in 6..20 }
            return digits?.let { buildWhatsappUrl(it, prefill) }
        }
        val url = toSafeHttpsUrl(t) ?: return null
        if (extractHost(url) !in WHATSAPP_HOSTS) return null
        // A wa.me number link is rebuilt so the prefill can be appended.
        val full = "^https://wa\\.me/(\\d{6,20})/?$".toRegex(RegexOption.IGNORE_CASE).find(url)
        val m = full?.groupValues?.get(1)
        return if (m != null) buildWhatsappUrl(m, prefill) else url
    }

    companion object {
        val DEFAULT_DAYS = listOf(7, 3, 1, 0)
        val SAFE_URL = "^https?://[^\\s<>\"']+$".toRegex()
        /**
         * Used with matchEntire: a letter then 3–31 more, 4–32 characters total.
         */
        private val USERNAME = "[A-Za-z][A-Za-z0-9_]{3,31}".toRegex()
        private val WHATSAPP_HOSTS =
            setOf("wa.me", "api.whatsapp.com", "chat.whatsapp.com", "whatsapp.com", "www.whatsapp.com")
        private val TELEGRAM_HOSTS = setOf("t.me", "www.t.me", "telegram.me", "www.telegram.me")

        private fun extractHost(url: String): String {
            val afterScheme = url.substringAfter("://", url)
            var host = afterScheme.substringBefore('/', afterScheme)
            host = host.substringBefore('?', host)
            host = host.substringBefore(':', host)
            return host.lowercase()
        }

        private fun buildWhatsappUrl(digits: String, prefill: String): String {
            // URLEncoder uses form encoding, so "hi there" becomes "hi+there".
            val query = if (prefill.isEmpty()) "" else "?text=${URLEncoder.encode(prefill, "UTF-8")}"
            return "https://wa.me/$digits$query"
        }

        /** Strict https URL (never an arbitrary/javascript scheme); a schemeless host is promoted to
         *  https; http is upgraded. Null when it isn't a safe absolute URL. */
        private fun toSafeHttpsUrl(url: String): String? {
            // Any scheme other than http or https is rejected.
            val u = when {
                url.startsWith("https://", ignoreCase = true) -> url
                url.startsWith("http://", ignoreCase = true) -> "https://" + url.substring(7)
                "://" in url -> return null
                else -> "https://$url"
            }
            return if (SAFE_URL.matches(u)) u else null
        }
    }
}
