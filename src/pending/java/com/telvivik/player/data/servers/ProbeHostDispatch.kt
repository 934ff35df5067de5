package com.telvivik.player.data.servers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Resolves [host] through the prober's DNS check on the IO dispatcher. */
suspend fun Prober.probeHostDispatch(host: String): DnsResult =
    withContext(Dispatchers.IO) { dnsCheck.resolve(host) }
