/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package com.telvivik.player.data.announcement;

public final class AnnouncementModule {
}
