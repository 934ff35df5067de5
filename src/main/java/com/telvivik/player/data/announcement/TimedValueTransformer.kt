/*
 * Suspend callable that returns the given preferences unchanged.
 */
package com.telvivik.player.data.announcement

class TimedValueTransformer {
  suspend operator fun invoke(value: Long, prefs: AnnouncementPrefs): AnnouncementPrefs {
      return prefs
    }
}
