package app.discovery

import android.content.Context

/** The discovery service's configuration (binding 86). */
class DiscoveryConfig(val context: Context)
