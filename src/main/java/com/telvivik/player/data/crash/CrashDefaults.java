/*
 * An empty final class with no fields and no methods.
 */
package com.telvivik.player.data.crash;

public final class CrashDefaults {}
