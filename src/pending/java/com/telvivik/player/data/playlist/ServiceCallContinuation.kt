/*
 * Suspends on the given service's fetchOfficialHosts call and returns its result.
 */
package com.telvivik.player.data.playlist

private suspend fun serviceCall(service: OfficialHostsApi) = service.fetchOfficialHosts()
