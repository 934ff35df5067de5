/*
 * Produces random Int request codes from 65536 up to Int.MAX_VALUE.
 */
package app.random

import kotlin.random.Random

object RequestCodeGenerator {
    val generator: () -> Int = {
        65536 + Random.nextInt(0x7FFF0000)
    }
}
