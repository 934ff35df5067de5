/*
 * Empty class with no fields or methods.
 */
package com.telvivik.player.data.network;

public final class NetworkCompanion {}
