package app.data.model

/** Outgoing proxy of the network settings; status DISABLED means direct connections. */
data class ProxyConfig(
    val status: PageStatus = PageStatus.DISABLED,
    val host: String = "",
    val port: Int = 0,
    val username: String? = null,
    val password: String? = null,
)
