/*
 * Final class with no members, so it carries no state or behaviour.
 */
package com.telvivik.player.data.announcement;

public final class AnnouncementDefaults {
}
