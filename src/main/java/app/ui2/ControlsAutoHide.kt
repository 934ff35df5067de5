/*
 * When controls are visible and playing is set, hides them after a 4-second delay.
 */
package app.ui2

import kotlinx.coroutines.delay

suspend fun ControlsAutoHide(controlsVisible: androidx.compose.runtime.MutableState<Boolean>, playingFlag: androidx.compose.runtime.MutableState<Boolean>) { if (controlsVisible.value && playingFlag.value) { delay(4_000L); controlsVisible.value = false } }
