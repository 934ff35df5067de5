package app.data.model

/** State of a provider account as the panel reports it. */
enum class AccountState { UNKNOWN, ACTIVE, EXPIRED, BANNED, DISABLED, INVALID_CREDENTIALS, NO_MORE_CONNECTIONS, INVALID }
