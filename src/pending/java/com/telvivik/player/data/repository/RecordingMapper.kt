/*
 * Converts each emitted list of recording entities with toRecording and forwards the result to a
 * downstream collector typed as List<Any?>.
 */
package com.telvivik.player.data.repository

import com.telvivik.player.data.local.entity.RecordingEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.toRecording

class RecordingMapper(private val downstream: FlowCollector<List<Any?>>) : FlowCollector<List<RecordingEntity>> {
  override suspend fun emit(list: List<RecordingEntity>) {
    downstream.emit(list.map { it.toRecording() })
  }
}
