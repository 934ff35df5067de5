package app.xtream

import app.data.model.Account
import app.data.model.AccountState
import com.telvivik.player.data.remote.xtream.XtreamUserInfo

/**
 * Maps the `user_info` payload of a `player_api.php` response to a typed [Account].
 *
 * Status mapping:
 *  - null info        → UNKNOWN
 *  - auth=0           → INVALID_CREDENTIALS, regardless of [XtreamUserInfo.status]
 *  - status=active    → ACTIVE (overridden to EXPIRED if expDate < now)
 *  - status=expired   → EXPIRED
 *  - status=banned    → BANNED
 *  - status=disabled  → DISABLED
 *  - unrecognised     → UNKNOWN
 *  - null status      → UNKNOWN
 */
object UserInfoMapper {

    @JvmStatic
    fun toAccountStatus(info: XtreamUserInfo?, now: Long): Account {
        if (info == null) {
            return Account(AccountState.UNKNOWN)
        }
        // Only auth exactly 0 rejects; a null auth falls through to the status mapping.
        if (info.auth == 0) {
            return Account(AccountState.INVALID_CREDENTIALS)
        }

        // A missing or non-numeric expiry becomes null, so an active account without a parseable
        // date stays ACTIVE.
        val expDateEpoch = info.expDate?.toLongOrNull()

        // Matching is case-insensitive, so "Active" and "ACTIVE" both map to ACTIVE.
        val rawState = when (info.status?.lowercase()) {
            "active" -> AccountState.ACTIVE
            "expired" -> AccountState.EXPIRED
            "banned" -> AccountState.BANNED
            "disabled" -> AccountState.DISABLED
            null -> AccountState.UNKNOWN
            else -> AccountState.UNKNOWN
        }

        // Server says active but the expiry timestamp already passed — honour the time.
        val state = if (rawState == AccountState.ACTIVE && expDateEpoch != null && expDateEpoch < now) {
            AccountState.EXPIRED
        } else {
            rawState
        }

        // Unparseable connection counts default to 0, and isTrial is true only for the exact
        // string "1".
        return Account(
            state = state,
            expDate = expDateEpoch,
            isTrial = info.isTrial == "1",
            activeCons = info.activeCons?.toIntOrNull() ?: 0,
            maxConnections = info.maxConnections?.toIntOrNull() ?: 0,
        )
    }
}
