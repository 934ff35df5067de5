/*
 * Shows the TV half of phone pairing from PairingViewModel's uiState. While a pairing url exists
 * and the state is READY or PHONE_VIEWING, it draws the QR code, url, pairing code and countdown.
 * Below that comes one status line for the current state. Reaching SUCCESS calls onLoggedIn.
 * EXPIRED or NO_NETWORK adds a button that restarts the pairing server, and Back always calls
 * onBack.
 */
@file:JvmName("DividerKt")
@file:JvmMultifileClass

package app.multi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.pairing.LoginResult
import app.pairing.PairingViewModel
import app.ui.badge.QrCode

/**
 * Written from its callers (app.navigation.RouteContent 9 = setup/qr, and the handheld
 * RenewScreenLambda's qr route): the TV side of phone setup over [PairingViewModel]. Shows the
 * pairing QR code, its address and code and the time left; the login succeeding runs [onLoggedIn]
 * (the first commit's OnSuccessSuspendLambda rule: the state is read when the effect runs). An
 * expired code or a missing network offers a new start of the pairing server.
 * Divider.kt (src/main) needs `@file:JvmMultifileClass` as well when this file lands.
 */
@Composable
fun renderScreen(onBack: () -> Unit, onLoggedIn: () -> Unit, modifier: Modifier?) {
    val viewModel: PairingViewModel = hiltViewModel()
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    // Keyed on the state value, so countdown ticks, which change only secondsLeft, do not rerun
    // the effect; each new entry into SUCCESS calls onLoggedIn again.
    LaunchedEffect(state.state) {
        if (uiState.value.state == LoginResult.SUCCESS) onLoggedIn()
    }
    // A null modifier makes the panel fill the screen.
    panel(modifier ?: Modifier.fillMaxSize()) {
        Column(
            Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("Set up with your phone")
            val url = state.url
            // Needs both a url and a showing state; in any other state the code block is hidden
            // even if url is still set.
            if (url != null && (state.state == LoginResult.READY || state.state == LoginResult.PHONE_VIEWING)) {
                QrCode(url, Modifier.size(220.dp), 8.dp)
                Text(url)
                Text("Code: ${state.pairingCode}")
                // Minutes, then seconds padded to two digits: 125 seconds shows 2:05.
                Text("%d:%02d".format(state.secondsLeft / 60, state.secondsLeft % 60))
            }
            // The device name shows in every state, including failures.
            Text(state.deviceName)
            when (state.state) {
                LoginResult.PHONE_VIEWING -> Text("Phone connected: enter the playlist there")
                LoginResult.VALIDATING -> Text("Checking the playlist...")
                // A null error falls back to the generic failure text.
                LoginResult.FAILED -> Text(state.error ?: "Could not add the playlist")
                LoginResult.EXPIRED, LoginResult.NO_NETWORK -> {
                    Text(if (state.state == LoginResult.EXPIRED) "The code has expired" else "No network connection")
                    // Only restarts the server; what shows next follows from the state the view
                    // model then emits.
                    TextButton(onClick = { viewModel.startPairingServer() }) { Text("Try again") }
                }
                else -> {}
            }
            TextButton(onClick = onBack) { Text("Back") }
        }
    }
}
