package com.telvivik.player.data.repository;

import com.telvivik.player.data.local.entity.ProgramEntity;

import app.data.model.ChannelInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Function1 that adds each program overlapping the window
 * [{@code windowStart}, {@code windowEnd}] to {@code programs} as a
 * {@link ProgramEntity}, and records the ids of those that have not
 * ended before {@code liveCutoff}.
 */
public final class ProgramWindowFilter implements Function1 {

    public final long windowStart;
    public final long windowEnd;
    public final ArrayList programs;
    public final long channelId;
    public final long liveCutoff;
    public final HashSet programIds;

    public ProgramWindowFilter(long windowStart, long windowEnd, ArrayList programs, long channelId, long liveCutoff, HashSet programIds) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
        this.programs = programs;
        this.channelId = channelId;
        this.liveCutoff = liveCutoff;
        this.programIds = programIds;
    }

    @Override
    public final Object invoke(Object snapshot) {
        ChannelInfo info = (ChannelInfo) snapshot;
        // Both bounds are inclusive: a program ending exactly at windowStart, or starting exactly
        // at windowEnd, is still kept.
        if (info.endTime < this.windowStart || info.startTime > this.windowEnd) return Unit.INSTANCE;
        // The id 0 lets Room assign one; the playlist id is the same for every row built here.
        this.programs.add(new ProgramEntity(0, this.channelId, info.channelId, info.title, info.description, info.startTime, info.endTime));
        // Only programs whose end is at or after liveCutoff are recorded. For example, with a
        // cutoff of 100, an end of 100 is recorded and 99 is not.
        if (info.endTime >= this.liveCutoff) this.programIds.add(info.channelId);
        return Unit.INSTANCE;
    }
}
