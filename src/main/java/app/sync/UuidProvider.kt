/*
 * Supplies string IDs on demand: variant 0 returns a fresh random UUID string, while every other
 * variant, including NO_ID and NO_ID_FALLBACK, returns null.
 */
package app.sync

import java.util.UUID

class UuidProvider(private val variant: Int) : () -> String? {

    override fun invoke(): String? {
        when (variant) {
            0 -> return UUID.randomUUID().toString()
            1 -> return null
            else -> return null
        }
    }

    companion object {
        @JvmField
        val RANDOM_ID = UuidProvider(0)

        @JvmField
        val NO_ID = UuidProvider(1)

        @JvmField
        val NO_ID_FALLBACK = UuidProvider(2)
    }
}
