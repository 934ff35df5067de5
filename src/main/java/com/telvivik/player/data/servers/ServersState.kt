/*
 * Immutable snapshot of direct and streaming server rows plus streaming, VPN, checking and
 * last-switch status.
 */
package com.telvivik.player.data.servers

import com.telvivik.player.data.settings.ServerSwitchRecord

data class ServersState(
    val playlistId: Long?,
    val direct: List<ServerRow>,
    val streaming: List<ServerRow>,
    val streamingOn: Boolean,
    val vpnActive: Boolean,
    val checking: Boolean,
    val checkedAtSec: Long?,
    val lastSwitch: ServerSwitchRecord?,
) {
    /**
     * False only when both lists are empty.
     */
    val hasServers:  Boolean get() = direct.isNotEmpty() || streaming.isNotEmpty()
}
