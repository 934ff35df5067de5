/*
 * Keeps the in-memory list of paired phones. pair creates a phone with a fresh random key, stores
 * only the key's SHA-256 hash and hands the plain key back once. updateLastSeen finds a phone by
 * that key and refreshes its last-seen time. Both first prune phones unseen for more than 30 days,
 * and pair refuses a new phone while two remain. getPhones returns a copy of the list.
 */
package app.drarovio

import java.security.MessageDigest
import java.security.SecureRandom

class PairingManager {

    @get:Synchronized
    var pending: PairingInfo? = null
    var attempts = 0
    var lastCodeMs = 0L

    private val clock = CurrentTimeMillisSource.CURRENT_TIME_MILLIS
    val random = SecureRandom()
    /**
     * Backing list that phones aliases; getPhones hands out a copy rather than this list.
     */
    val entries = ArrayList<PairedPhone>()
    private val phones get() = entries

    /**
     * Returns PairingLimitReached when two phones remain after pruning; otherwise adds the phone
     * and returns a PairedEntry, the only place the plain key is given out.
     */
    fun pair(name: String): PairedItem {
        dropExpired()
        // No more than two phones can be paired at a time
        if (phones.size >= 2) return PairingLimitReached
        // 16 random bytes give a 32-character hex key; the id uses 6 bytes, so 12 characters.
        val key = randomToken(16)
        val now = clock()
        val id = randomToken(6)
        // The name is trimmed and cut to 40 characters, and a blank name falls back to Phone.
        var finalName = name.trim().take(40)
        if (finalName.isEmpty()) finalName = "Phone"
        // A taken name gets the first free numeric suffix, starting at 2
        if (phones.any { it.name == finalName }) {
            // Example: with Phone and Phone 2 already taken, a new Phone becomes Phone 3.
            var suffix = 2
            while (phones.any { it.name == "$finalName $suffix" }) suffix++
            finalName = "$finalName $suffix"
        }
        val paired = PairedPhone(
            id = id,
            name = finalName,
            keyHash = sha256(key),
            pairedAtMs = now,
            lastSeenMs = now
        )
        phones.add(paired)
        return PairedEntry(paired, key)
    }

    @Synchronized
    fun updateLastSeen(key: String?): PairedPhone? {
        // Null, empty or over-64-character keys are rejected before hashing; a key from pair is 32
        // characters.
        if (key.isNullOrEmpty() || key.length > 64) return null
        dropExpired()
        val hashed = sha256(key)
        // MessageDigest.isEqual compares the hex hashes in constant time, regardless of where they
        // first differ.
        val index = phones.indexOfFirst { MessageDigest.isEqual(it.keyHash.toByteArray(), hashed.toByteArray()) }
        if (index < 0) return null
        val existing = phones[index]
        // PairedPhone is immutable, so a new record with only lastSeenMs changed replaces the old
        // one at the same index.
        val updated = PairedPhone(
            id = existing.id,
            name = existing.name,
            keyHash = existing.keyHash,
            pairedAtMs = existing.pairedAtMs,
            lastSeenMs = clock()
        )
        phones[index] = updated
        return updated
    }

    @Synchronized
    fun getPhones(): List<PairedPhone> = phones.toList()

    private fun dropExpired() {
        // 30 days is 2,592,000,000 ms (30 × 86,400,000); a phone seen exactly 30 days ago stays,
        // and one seen 1 ms earlier is removed.
        val now = clock()
        // A phone not seen for 30 days is dropped.
        phones.removeAll { now - it.lastSeenMs > 2592000000L }
    }

    /**
     * Lower-case hex of SHA-256 over the string's UTF-8 bytes, always 64 characters.
     */
    private fun sha256(input: String): String =
        MessageDigest.getInstance("SHA-256").digest(input.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Each byte, negative ones included, becomes two hex digits, so the result has 2 × length
     * characters.
     */
    fun randomToken(length: Int): String {
        val bytes = ByteArray(length)
        random.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
