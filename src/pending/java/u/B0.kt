/*
 * A suspending handler that stores each value in f.h, then passes f.i to g.
 */
package u

class B0(
    val f: C0_2,
    val g: suspend (Any?) -> Unit
) : suspend (e0_2) -> Unit {
    override suspend fun invoke(value: e0_2) {
        f.h = value
        g(f.i)
    }
}
