/*
 * Holds a token and a code; PairingManager keeps at most one of these as pending.
 */
package app.drarovio

data class PairingInfo(val token: String, val code: String)
