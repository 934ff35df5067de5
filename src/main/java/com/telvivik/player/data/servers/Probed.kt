package com.telvivik.player.data.servers

import app.errors.ErrorInfo

data class Probed(
    val atMs: Long,
    val verdict: ConnectionStatus,
    val latencyMs: Int,
    val code: Int,
    val loginError: ErrorInfo?,
    val fails: Int,
    val okAtMs: Long,
    val okLatencyMs: Int,
    val login: ProbeOutcome?,
    val loginAtMs: Long,
) {
    /**
     * Online always counts as usable; a rejected login counts only when its code lies outside the
     * range spanned by Prober.notFoundCodes.
     */
    val isUsable: Boolean
        get() = when (verdict) {
            ConnectionStatus.ONLINE -> true
            ConnectionStatus.LOGIN_REJECTED ->
                code !in ServerHealthChecker.notFoundCodes.let { it.first..it.last }
            else -> false
        }

    /**
     * The grace for a server that is not usable now: true when it answered correctly within the
     * last six hours and has not failed twice since.
     */
    fun isRecentlyOk(now: Long): Boolean =
        verdict != ConnectionStatus.LOGIN_REJECTED &&
            verdict != ConnectionStatus.DNS_BLOCKED &&
            !isUsable &&
            fails < 2 && okAtMs > 0 && (now - okAtMs) < 6 * 60 * 60_000L

    /**
     * Only the login fields change; verdict, failures and timings are kept.
     */
    fun withLogin(login: ProbeOutcome?, at: Long) = copy(login = login, loginAtMs = at)

    companion object : ServerStateReducer()
}
