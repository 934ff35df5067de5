/*
 * Hashes the UTF-8 secret with SHA-256, joins each digest byte's string from MappingFunction(7),
 * saves that through the settings repository, then turns on kids mode and calls onDone.
 */
package app.profile.ui

import app.settings.MappingFunction
import java.security.MessageDigest

class PasswordHashSaver(
    private val store: ProfileViewModel2,
    private val secret: String,
    private val onDone: () -> Unit,
) {
    suspend fun run() {
        // Only the SHA-256 hex digest of the secret is stored.
        val digest = MessageDigest.getInstance("SHA-256").digest(secret.toByteArray(Charsets.UTF_8))
        val hex = digest.joinToString("", transform = MappingFunction(7) as (Byte) -> CharSequence)
        store.settingsRepository.saveStringS(hex)
        store.setKidsMode(true)
        onDone()
    }
}
