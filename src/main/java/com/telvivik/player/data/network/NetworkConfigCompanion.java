/*
 * Empty holder behind NetworkConfig.Companion; it declares no members.
 */
package com.telvivik.player.data.network;

public final class NetworkConfigCompanion {}
