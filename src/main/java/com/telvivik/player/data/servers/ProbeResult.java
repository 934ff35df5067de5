/*
 * Method-less marker type shared by results such as AnswersResult and RefusedResult.
 */
package com.telvivik.player.data.servers;

public interface ProbeResult {
}
