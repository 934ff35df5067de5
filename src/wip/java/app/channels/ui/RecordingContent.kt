@file:JvmName("RecordingContent")

package app.channels.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext

/**
 * The DVR recordings screen (route `dvr`): remembers the screen's focus, selection and dialog
 * states and shows [RecordingsScreenContent] on [viewModel]'s recordings. [onPlay] gets the
 * chosen recording's id; [onStorage] goes where the key handler (HideCommandAction kind 1) calls it
 * on the storage entry (the body's 4th parameter, named onBack there).
 */
@Composable
fun RecordingScreen(
    onBack: () -> Unit,
    onPlay: (Long) -> Unit,
    onStorage: () -> Unit,
    viewModel: RecordingViewModel,
) {
    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    val loaded: State<List<app.data.model.RecordingRef>?> = viewModel.uiState.collectAsState()
    val focusArea = remember { mutableStateOf(DialogStep.LIST) }
    val selectedIndex = remember { mutableIntStateOf(0) }
    val category = remember { mutableStateOf(RecordingCategory.entries.first()) }
    val chipIndex = remember { mutableIntStateOf(0) }
    val popupIndex = remember { mutableIntStateOf(0) }
    val dialogButtonIndex = remember { mutableIntStateOf(0) }
    val toastMessage = remember { mutableStateOf<String?>(null) }
    val storageMenuIndex = remember { mutableIntStateOf(0) }
    val renameText = remember { mutableStateOf("") }
    val recordings = loaded.value.orEmpty().filter { category.value.matches(it) }
    // Keeps the selection inside the list when it shrinks (the compiled TrimListTask's lines).
    LaunchedEffect(recordings) {
        if (selectedIndex.intValue > recordings.lastIndex) selectedIndex.intValue = recordings.lastIndex.coerceAtLeast(0)
    }
    val selected = recordings.getOrNull(selectedIndex.intValue)
    val storageInfo = remember { mutableStateOf(StorageInfo(viewModel.storage.usedBytes(), viewModel.storage.availableBytes())) }
    RecordingsScreenContent(
        focusRequester, recordings, selected, onStorage, viewModel,
        context.resources, popupActionsFor(selected), onPlay, focusArea, selectedIndex, category, chipIndex,
        popupIndex, dialogButtonIndex, toastMessage, storageMenuIndex, renameText, context, storageInfo, loaded,
    )
    BackHandler(onBack = onBack)
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}
