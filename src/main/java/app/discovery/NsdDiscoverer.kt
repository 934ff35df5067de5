package app.discovery

import android.content.Context

/** The network-service discoverer the discovery service is built with (binding 85). */
class NsdDiscoverer(val context: Context)
