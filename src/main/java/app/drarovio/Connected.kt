/*
 * Holds one PairedPhone in a data class, so equality and hashing follow that phone.
 */
package app.drarovio

data class Connected(val phone: PairedPhone)
