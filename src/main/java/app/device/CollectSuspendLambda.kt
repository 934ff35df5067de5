/*
 * Collects the source flow into a producer scope through a OnceCollector, which throttles values
 * by delayMillis, and suspends until the source completes.
 */
package app.device

internal class CollectSuspendLambda(
        private val source: kotlinx.coroutines.flow.Flow<Any?>,
        private val delayMillis: Long
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.channels.ProducerScope<Any?>) {
        source.collect(OnceCollector(scope, delayMillis))
    }
}
