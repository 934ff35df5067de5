/*
 * Marker interface implemented by ConnectingState and SwitchingHostState.
 */
package com.telvivik.player.data.network;

public interface ConnectionState {}
