/*
 * Runs speech recognition for a text field. rememberVoiceInput registers an activity-result
 * launcher and wraps it in a VoiceInput with the context, language tag and prompt. start sends the
 * recognition intent through that launcher; the microphone button calls it, and so does a remote
 * key through handleKeyEvent. The launcher's callback then hands the first recognised text to the
 * caller's onResult.
 */
package app.ui.voice

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext

/** Speech input for a text field through the system recogniser, in [languageTag] with [prompt]. */
class VoiceInput(
    private val launcher: ActivityResultLauncher<Intent>,
    private val context: Context,
    private val languageTag: String,
    private val prompt: String,
) {
    /** Asks the recogniser for speech; does nothing where the device has none. */
    fun start() {
        // The intent asks for free-form speech in languageTag and shows prompt while the
        // recogniser listens.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageTag)
            .putExtra(RecognizerIntent.EXTRA_PROMPT, prompt)
        // Launching an intent that no activity resolves throws ActivityNotFoundException, so this
        // check turns a device without a recogniser into a silent no-op.
        if (intent.resolveActivity(context.packageManager) != null) launcher.launch(intent)
    }

    /** The remote's search or voice key starts speech input; other keys are left to the screen. */
    fun handleKeyEvent(event: KeyEvent): Boolean {
        // Only the key-down event counts, so one press starts recognition once and not again on
        // key-up. Returning false leaves every other key to the screen.
        if (event.type != KeyEventType.KeyDown || (event.key != Key.Search && event.key != Key.VoiceAssist)) return false
        start()
        return true
    }
}

/** Speech input whose first recognised text goes to [onResult]. */
@Composable
fun rememberVoiceInput(languageTag: String, prompt: String, onResult: (String) -> Unit): VoiceInput {
    val context = LocalContext.current
    // The launcher's callback is registered only once, so it reads onResult through this updated
    // state to reach the newest lambda after recomposition.
    val callback = rememberUpdatedState(onResult)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let { callback.value(it) }
    }
    // A new VoiceInput is built only when the launcher, context, tag or prompt changes; a new
    // onResult alone keeps the same instance.
    return remember(launcher, context, languageTag, prompt) { VoiceInput(launcher, context, languageTag, prompt) }
}

/** The microphone beside the keyboard: picking it starts [voiceInput]. */
@Composable
fun VoiceInputIndicator(voiceInput: VoiceInput) {
    IconButton(onClick = { voiceInput.start() }) { Icon(Icons.Filled.Mic, null) }
}
