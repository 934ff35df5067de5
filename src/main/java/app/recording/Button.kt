@file:JvmName("ButtonKt")
@file:JvmMultifileClass

package app.recording

import androidx.compose.runtime.Composable
import resources.ActionBar

/** The TV event page (route event/{eventId}; written from its caller, app.ui2.ComposableBlock). */
@Composable
fun Button(onBack: () -> Unit, onWatch: (Long, String) -> Unit) {
    ActionBar(onBack, onWatch, null)
}
