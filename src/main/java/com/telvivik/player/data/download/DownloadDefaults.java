/*
 * An empty final class with no fields and no methods.
 */
package com.telvivik.player.data.download;

public final class DownloadDefaults {}
