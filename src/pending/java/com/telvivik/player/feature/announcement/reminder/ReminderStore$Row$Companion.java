/*
 * Supplies ReminderRowSerializer.INSTANCE as the KSerializer, so each call returns the same shared
 * object.
 */
package com.telvivik.player.feature.announcement.reminder;

import app.reminder.ReminderRowSerializer;

import kotlinx.serialization.KSerializer;

public final class ReminderStore$Row$Companion {
    public final KSerializer serializer() {
        return ReminderRowSerializer.INSTANCE;
    }
}
