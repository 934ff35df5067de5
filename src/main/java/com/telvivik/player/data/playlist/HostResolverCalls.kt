/*
 * Lets Kotlin callers use two static HostResolver helpers in member style, passing the receiver
 * along.
 */
package com.telvivik.player.data.playlist

import okhttp3.OkHttpClient

// The helpers Kotlin callers use on the Java HostResolver as members.

fun HostResolver.normalizeBaseUrl(url: String): String = HostResolver.normalizeBaseUrl(this, url)

fun HostResolver.okHttpProvider(): OkHttpClient = HostResolver.getOkHttp(this)
