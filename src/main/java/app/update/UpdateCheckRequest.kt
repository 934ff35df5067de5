/*
 * Serializable update-check payload whose JSON keys match the property names; the secondary
 * constructor fixes platform to ANDROID_TV and versionName to a constant, leaving device and
 * version code to callers.
 */
package app.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telvivik.player.domain.update.UpdateCheckRequest")
data class UpdateCheckRequest(
    @SerialName("deviceId")
    val deviceId: String,

    @SerialName("platform")
    val platform: String = "ANDROID_TV",

    @SerialName("versionName")
    val versionName: String,

    @SerialName("versionCode")
    val versionCode: Int,

    @SerialName("deviceType")
    val deviceType: String
) {
    constructor(deviceId: String, deviceType: String, versionCode: Int) :
        this(deviceId, "ANDROID_TV", "1.3.21", versionCode, deviceType)
}
