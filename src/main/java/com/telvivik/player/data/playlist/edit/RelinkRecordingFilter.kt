/*
 * Sits between a flow of recording lists and a collector of repair schedules, keeping only
 * recordings whose status is NEEDS_RELINK and mapping each one's id, title and channel name.
 */
package com.telvivik.player.data.playlist.edit

import com.telvivik.player.data.local.entity.RecordingEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Repassa só as gravações que precisam de relink, como [RepairSchedule].
 */
class RelinkRecordingFilter(private val downstream: FlowCollector<List<RepairSchedule>>) :
    FlowCollector<List<RecordingEntity>> {
    override suspend fun emit(value: List<RecordingEntity>) {
        // A list with nothing to relink is still passed on, as an empty list.
        downstream.emit(
            value.filter { it.status == "NEEDS_RELINK" }
                .map { RepairSchedule(it.id, it.title, it.channelName) },
        )
    }
}
