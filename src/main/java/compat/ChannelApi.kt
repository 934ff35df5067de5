/*
 * Because prepare is empty, calling it changes nothing on any API level.
 */
package compat

/** Called before the API 26 notification-channel calls; those need no set-up on this platform. */
object ChannelApi {
    fun prepare() {}
}
