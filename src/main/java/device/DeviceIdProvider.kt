package device

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

/**
 * Provides Android-specific device identification based on a hash of the Android ID.
 */
class DeviceIdProvider(private val context: Context) {
  @Volatile private var cachedAndroidId: String? = null

  /**
   * Get hashed Android ID.
   */
  fun getHashedAndroidId(): String {
    // Concurrent first calls may each compute the value, but all of them produce the same string.
    cachedAndroidId?.let { return it }

    val androidId =
      try {
        // Any failure here is treated as an empty id, so the hash then depends on the package name
        // alone.
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
      } catch (_: Throwable) {
        null
      }

    // Create a salted hash using app package name as salt
    val salted = "${androidId.orEmpty()}${context.packageName}"
    // The 32-byte digest gives 64 hex chars; the first 16 become "xxxx-xxxx-xxxx-xxxx".
    val digest = MessageDigest.getInstance("SHA-256")
    val hash = digest.digest(salted.toByteArray())

    // Convert to hex, keep the first 16 chars and group them by 4
    return hash
      .joinToString(prefix = "", separator = "") { byte -> "%02x".format(byte) }
      .take(16)
      .chunked(4)
      .joinToString(separator = "-")
      .also { cachedAndroidId = it }
  }

  companion object {
    /**
     * Returns a concise human-readable Android device name: "<Manufacturer> <Model>". Example:
     * "Xiaomi Redmi Note 12 Pro".
     */
    fun getDeviceName(): String {
      val raw = "${Build.MANUFACTURER} ${Build.MODEL}"
      return raw.trim()
    }
  }
}
