/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.telvivik.player.data.servers;

public interface ServerCallback {
}
