package com.telvivik.player.data.announcement

import app.announcement.a_2

/**
 * Forwards a shown announcement to the repository as a recorded click.
 */
class ShowAnnouncementCollector(private val manager: AnnouncementManager) {
  suspend operator fun invoke(announcement: a_2) {
      manager.repository.recordClick(announcement)
  }
}
