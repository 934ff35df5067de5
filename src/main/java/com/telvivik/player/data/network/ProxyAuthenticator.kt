/*
 * Serves both java.net and OkHttp authentication. The private constructor stores either config or
 * user and pass and leaves the other side null, so each hook answers only in the mode it was built
 * for.
 */
package com.telvivik.player.data.network

import app.data.model.PageStatus
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.net.Authenticator
import java.net.PasswordAuthentication

/**
 * Proxy credentials. Built with a user name and password it is the process-wide
 * [java.net.Authenticator] for a SOCKS5 proxy; built with the [NetworkConfig] it answers an HTTP
 * proxy's 407 for the app's OkHttp client with the profile's credentials.
 */
class ProxyAuthenticator private constructor(
    private val config: NetworkConfig?,
    private val user: String?,
    private val pass: String?,
) : Authenticator(), okhttp3.Authenticator {
    constructor(user: String, pass: String) : this(null, user, pass)
    constructor(config: NetworkConfig) : this(config, null, null)

    /**
     * Credentials are offered only for a proxy request or a SOCKS5 prompt. Other requests, or an
     * instance built without user, get null. A null pass becomes an empty password.
     */
    override fun getPasswordAuthentication(): PasswordAuthentication? =
        user?.takeIf {
            requestorType == Authenticator.RequestorType.PROXY ||
                requestingProtocol.equals("SOCKS5", ignoreCase = true)
        }?.let { PasswordAuthentication(it, pass.orEmpty().toCharArray()) }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Returning null ends authentication. Without a profile proxy or a non-blank username,
        // OkHttp gets no retry request and returns the 407 response to the caller.
        val proxy = config?.profile?.proxy ?: return null
        val name = proxy.username?.takeIf { it.isNotBlank() } ?: return null
        // Only an HTTP proxy asks this way, and a request that already carried credentials is not retried.
        if (proxy.status != PageStatus.HTTP || response.request.header("Proxy-Authorization") != null) return null
        // The original request is rebuilt with a Basic header from the username and password; an
        // absent password is sent as empty.
        return response.request.newBuilder()
            .header("Proxy-Authorization", Credentials.basic(name, proxy.password.orEmpty()))
            .build()
    }
}
