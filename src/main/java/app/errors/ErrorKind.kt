/*
 * Gives the account-state error codes names, so callers compare against code instead of bare
 * numbers.
 */
package app.errors

/**
 * The error codes ErrorMapper knows, in the order of its switch map. Only the codes the callers
 * name are here (the Xtream account states: expired 451, disabled 452, no more connections 453).
 */
enum class ErrorKind(@JvmField val code: Int) {
    SUBSCRIPTION_EXPIRED(451),
    ACCOUNT_SUSPENDED(452),
    TOO_MANY_CONNECTIONS(453),
}
