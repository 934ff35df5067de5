/*
 * Exposes the ProgramReminder serializer and builds a reminder from a channel and its current
 * programme.
 */
package com.telvivik.player.feature.alerts;

import app.data.model.Channel;
import app.data.model.ChannelInfo;

import com.telvivik.player.feature.alerts.ProgramReminder;
import alerts.reminder.ProgramReminderSerializer;
import alerts.reminder.ReminderMath;

import java.util.List;

import kotlinx.serialization.KSerializer;

public final class ProgramReminder$Companion {

    public final KSerializer serializer() {
        return ProgramReminderSerializer.INSTANCE;
    }

    // The reminder id is "<channel id>|<programme start>".
    public static ProgramReminder buildReminder(Channel channel, ChannelInfo now, int minutesBefore) {
        List allowed = ReminderMath.LEAD_OPTIONS;
        // For example, channel id 7 and start 1000 give the id "7|1000", so two reminders for the
        // same programme on one channel share an id whatever minutesBefore is.
        return new ProgramReminder(channel.id + "|" + now.startSec, channel.id, now.startSec, minutesBefore, channel.playlistId, channel.name, channel.logoUrl, now.title, now.endSec);
    }

}
