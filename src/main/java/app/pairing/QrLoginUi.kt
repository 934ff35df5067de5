package app.pairing

/** UI state of the TV-side QR pairing screen. */
data class QrLoginUi(
    val state: LoginResult = LoginResult.READY,
    /** URL advertised to the phone. */
    val url: String? = null,
    val ip: String? = null,
    val port: Int = 0,
    val pairingCode: String = "",
    val deviceName: String = "",
    val secondsLeft: Int = 0,
    val error: String? = null,
)
