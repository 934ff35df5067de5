/*
 * Holds the discoverer and configuration that the discovery service is built with.
 */
package app.discovery

/**
 * The app's discovery service (binding 84, TelviVikApp.syncManager), whose check SecurityCheck
 * runs at start-up. The verifier behind the check is not in the source, so [verify] refuses:
 * nothing passes it.
 */
class DiscoveryService(val discoverer: NsdDiscoverer, val config: DiscoveryConfig) {
    /**
     * Throws on every call, so any caller that does not catch SecurityException fails with it.
     */
    fun verify(): Unit = throw SecurityException("no verifier: the check refuses")
}
