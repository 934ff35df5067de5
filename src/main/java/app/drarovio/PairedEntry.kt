/*
 * Result of pairing: the new phone record together with its plain key, which the record itself
 * keeps only as a hash.
 */
package app.drarovio

data class PairedEntry(val phone: PairedPhone, val key: String) : PairedItem {
    override fun toString(): String = "Paired(phone=$phone, key=$key)"
}
