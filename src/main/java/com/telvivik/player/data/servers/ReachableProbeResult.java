/*
 * Method-less marker type implemented by OnlineResult and HttpErrorResult, apart from ProbeResult.
 */
package com.telvivik.player.data.servers;

public interface ReachableProbeResult {
}
