package app.profile.ui

/**
 * A session that is active, the type of CacheRetryTask's activeSession state: while one is set,
 * the pending focus request is not retried. Written from its caller: it only names the type.
 */
interface ActiveSession
