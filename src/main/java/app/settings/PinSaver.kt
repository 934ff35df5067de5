/*
 * Hashes a PIN with SHA-256 and stores the digest in player settings. It then announces success on
 * the view model's message channel. "%02x" turns each byte, negative ones included, into two
 * lowercase hex characters, giving 64 in all.
 */
package app.settings

import java.security.MessageDigest

class PinSaver(
    private val viewModel: DashboardViewModel,
    private val pin: String
) {
    suspend operator fun invoke() {
        val viewModel = viewModel
        val pin = pin
        // Only the SHA-256 digest of the PIN is stored
        val hashed = MessageDigest.getInstance("SHA-256")
            .digest(pin.toByteArray(Charsets.UTF_8))
            .joinToString("") { x -> "%02x".format(x) }
        viewModel.playerSettings.saveStringS(hashed)
        viewModel.messageChannel.emit("PIN saved")
    }
}
