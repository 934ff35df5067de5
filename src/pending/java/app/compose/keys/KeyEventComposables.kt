/*
 * Builds one key-handling state holder per host and shares it with descendant screens.
 * KeyEventHost remembers the holder, wraps its content in a Box whose onKeyEvent uses a handler
 * built from that holder, and provides the same holder through LocalKeyEventDispatcher.
 * rememberKeyScope reads that local together with the focus manager to build a MessageKey. It
 * should therefore run inside KeyEventHost; outside one, it receives the local's default holder
 * instead.
 */
package app.compose.keys

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager

/** Key-handling state provided by [KeyEventHost] and read by [rememberKeyScope]. */
val LocalKeyEventDispatcher: ProvidableCompositionLocal<State<f0.b_2>> =
    staticCompositionLocalOf {
        // This default is separate from any host's holder, so key events handled by a host never
        // reach it.
        mutableStateOf(f0.b_2(6))
    }

@Composable
fun KeyEventHost(
    content: @Composable () -> Unit
) {
    // remember keeps one holder across recompositions, so the handler and the provided local
    // always refer to the same object.
    val dispatcher = remember {
        mutableStateOf(f0.b_2(6))
    }

    val keyHandler = remember {
        createKeyHandler(dispatcher)
    }

    Box(
        modifier = Modifier.onKeyEvent(keyHandler)
    ) {
        CompositionLocalProvider(
            LocalKeyEventDispatcher provides dispatcher
        ) {
            content()
        }
    }
}

@Composable
fun rememberKeyScope(
    screenId: String
): MessageKey {

    // A change in focusManager or dispatcher rebuilds the scope below as well.
    val focusManager = LocalFocusManager.current

    val dispatcher =
        LocalKeyEventDispatcher.current

    // screenId only keys the remembered scope; a fresh FocusRequester is created per key set.
    return remember(
        screenId,
        focusManager,
        dispatcher
    ) {

        MessageKey(
            FocusRequester(),
            focusManager,
            dispatcher
        )
    }
}
