/*
 * Empty marker interface that declares no methods, so implementing it requires nothing.
 */
package com.telvivik.player.data.servers;

public interface ServerEvent {
}
