/*
 * Decides what the main screen shows from settings, channel list, profile selection, loading,
 * verifying, clock and sync-status states. Until settings, channels and profile selection are all
 * non-null, a centered spinner is shown. Once they are, a profile picker appears when showChannels
 * is set and the list is non-empty; otherwise a PIN prompt appears when parental control is on
 * with a stored hash and nothing is loading or verifying; otherwise the channel card is shown. A
 * Switching sync status adds a tab row on top of whichever branch ran.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.data.model.AppSettings
import app.ui.compose3.AppComposables
import app.profile.ui.renderProfileScreen
import com.telvivik.player.data.profile.DirectProfileSelection
import com.telvivik.player.data.profile.ProfileSelection
import com.telvivik.player.data.profile.ProfileSyncState
import com.telvivik.player.data.profile.Switching

/** Chooses between the loading indicator, the profile header, the PIN gate and the channel content. */
class PinGateContent(
    private val showChannels: Boolean,
    private val pinVerifier: CatchupViewModel,
    private val pinConfigState: State<AppSettings?>,
    private val channelsState: State<List<Any?>?>,
    private val profileState: MutableState<ProfileSelection?>,
    private val loadingState: State<Boolean>,
    private val verifyingState: State<Boolean>,
    private val clockState: State<Long>,
    private val statusState: State<ProfileSyncState>,
) {
    @Composable
    operator fun invoke() {
        val config = pinConfigState.value
        val channelsConfig = channelsState.value
        val profileConfig = profileState.value
        if (config != null && channelsConfig != null && profileConfig != null) {
            // The picker gets a preselected profile id only for a DirectProfileSelection; any
            // other selection passes null.
            if (showChannels && channelsConfig.isNotEmpty()) {
                // The profile picker ("who is watching"); choosing a profile ends the gate.
                renderProfileScreen({}, {}, {},
                    (profileConfig as? DirectProfileSelection)?.profileId,
                )
            } else if (pinConfigState.value!!.parentalEnabled &&
                pinConfigState.value!!.parentalPinHash != null &&
                !loadingState.value &&
                !verifyingState.value
            ) {
                // Reached only when parental control is enabled, a PIN hash exists and neither
                // loading nor verifying is in progress; while either flag is set the channel card
                // shows instead. Remembering the method reference gives PinPrompt a stable
                // callback until pinVerifier changes.
                val onPinVerify = remember(pinVerifier) { pinVerifier::verifyPin }

                PinPrompt(onPinVerify)
            } else {
                // Restart the content whenever the clock ticks
                key(clockState.value) {
                    // Each new clock value discards the card's remembered state and builds it
                    // afresh; the flag tells the card whether any channels exist.
                    renderChannelCard(
                        pinVerifier,
                        channelsConfig.isNotEmpty(),
                    )
                }
            }
        } else {
            // Shown while any of settings, channels or profile selection is still null.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }

        (statusState.value as? Switching)?.let {
            // Drawn after the chosen branch, so it appears in addition to it whenever the sync
            // status is Switching.
            AppComposables.renderTabRow(it)
        }
    }
}
