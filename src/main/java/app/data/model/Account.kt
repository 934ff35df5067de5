package app.data.model

/** A provider account: its state, expiry (epoch seconds), trial flag and connection counts. */
data class Account(
    val state: AccountState,
    val expDate: Long? = null,
    val isTrial: Boolean = false,
    val activeCons: Int = 0,
    val maxConnections: Int = 0,
)
