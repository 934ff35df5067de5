/*
 * Adapts a settings collector so that each AppSettings value is passed downstream as its
 * parentalEnabled flag.
 */
package com.telvivik.player.data.parental

import kotlinx.coroutines.flow.FlowCollector
import app.data.model.AppSettings

internal class LockFlagMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<AppSettings> {
        override suspend fun emit(value: AppSettings) = downstream.emit(value.parentalEnabled)
    }
