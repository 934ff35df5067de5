/*
 * Backs the DVR recordings screen with a shared list of recordings from the repository. Each
 * action launches a coroutine in viewModelScope to rename, reschedule or delete one recording.
 */
package app.channels.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.RecordingRef
import app.data.source.FavouritesSource
import app.recording.AlarmCancelTask
import app.recording.RecordingEnvironment
import app.recording.RecordingStorage
import com.telvivik.player.data.repository.ConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The DVR recordings list (route `dvr`): the stored recordings, and rename, new times and delete
 * as the list's actions call them; [environment] and [storage] are read by the screens.
 */
@HiltViewModel
class RecordingViewModel @Inject constructor(
    source: FavouritesSource,
    val environment: RecordingEnvironment,
    val storage: RecordingStorage,
) : ViewModel() {
    /**
     * The injected source is cast once to ConfigRepository for the recording calls below.
     */
    internal val repository = source as ConfigRepository

    /**
     * WhileSubscribed(5000) keeps the query running for five seconds after the last collector
     * leaves, so a quick configuration change does not restart it. Until the first emission, the
     * list is empty.
     */
    val uiState: StateFlow<List<RecordingRef>> =
        repository.observeRecordings().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun rename(recording: RecordingRef, title: String) {
        viewModelScope.launch { repository.updateRecording(recording.copy(title = title)) }
    }

    /** A scheduled recording gets its new window and a re-armed alarm. */
    fun updateTimes(recording: RecordingRef, startEpochSec: Long, endEpochSec: Long) {
        viewModelScope.launch { AlarmCancelTask(environment, recording, startEpochSec, endEpochSec).run() }
    }

    /** Cancels the recording's alarm, deletes its file and its row. */
    fun deleteRecording(recording: RecordingRef) {
        viewModelScope.launch {
            val alarm = environment.context.getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager
            // AlarmManager.cancel removes only alarms whose PendingIntent matches, so
            // createRecordingIntent must build the same intent the alarm was set with.
            alarm.cancel(environment.scheduler.createRecordingIntent(recording.id))
            MediaLoader(this@RecordingViewModel, recording)
        }
    }
}
