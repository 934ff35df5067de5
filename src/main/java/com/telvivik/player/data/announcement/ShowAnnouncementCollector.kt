/*
 * Records a click on an announcement through the manager's repository when invoked as a function.
 */
package com.telvivik.player.data.announcement

import app.announcement.Announcement

class ShowAnnouncementCollector(private val manager: AnnouncementManager) {
  suspend operator fun invoke(announcement: Announcement) {
      manager.repository.recordClick(announcement)
  }
}
