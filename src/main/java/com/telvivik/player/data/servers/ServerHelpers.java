/*
 * Final class with no members, so it carries no behaviour and cannot be extended.
 */
package com.telvivik.player.data.servers;

public final class ServerHelpers {
}
