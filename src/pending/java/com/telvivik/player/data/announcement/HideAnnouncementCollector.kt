package com.telvivik.player.data.announcement

import app.announcement.a_2

/**
 * Forwards the announcement to the repository's dismiss call, nothing more.
 */
class HideAnnouncementCollector(private val manager: AnnouncementManager) {
  suspend operator fun invoke(announcement: a_2) {
      manager.repository.dismiss(announcement)
  }
}
