/*
 * A suspending step over U0.o_2: it applies g.f.b, then g.b, then g.f.a, and chains each result
 * into the next through d.
 */
package u

class A0_2(
    val g: C0_2
) : suspend (U0.o_2) -> U0.o_2 {
    override suspend fun invoke(initial: U0.o_2): U0.o_2 {
        val preConsumed = g.f.b(initial)
        val remaining = initial.d(preConsumed)
        val leftover = g.b(remaining)
        val postConsumed = g.f.a(remaining.d(leftover), leftover)
        return initial.d(leftover.d(postConsumed))
    }
}
