package app.profile.ui

import app.format.ByteFormatter
import java.security.MessageDigest

class PasswordHashSaver(
    private val store: ProfileViewModel,
    private val secret: String,
    private val onDone: () -> Unit,
) {
    suspend fun run() {
        // Only the SHA-256 hex digest of the secret is stored.
        val digest = MessageDigest.getInstance("SHA-256").digest(secret.toByteArray(Charsets.UTF_8))
        val hex = digest.joinToString("", transform = ByteFormatter(6))
        store.pinStore.savePinHash(hex)
        // Kids mode is turned on only after the hash has been saved.
        store.setKidsMode(true)
        onDone()
    }
}
