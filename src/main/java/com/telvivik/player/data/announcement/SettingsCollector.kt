/*
 * Acknowledges an announcement when invoked, by handing it to the manager's repository.
 */
package com.telvivik.player.data.announcement

import app.announcement.Announcement

class SettingsCollector(private val manager: AnnouncementManager) {
    suspend operator fun invoke(announcement: Announcement) {
        manager.repository.acknowledge(announcement)
    }
}
