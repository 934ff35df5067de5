/*
 * Runs a four-slot multi-view of live channels: each slot holds a Tile with its own playback
 * controller, and the slot list lives in a StateFlow. assignChannel reuses or creates a
 * controller, loads the stream, sets volumes and saves the slot uids as one comma-joined string.
 * setSelectedIndex and updateVolumes keep only the chosen slot audible. loadChannels picks its
 * channel source from the playlist id. verifyHash checks a PIN against a stored SHA-256 hex hash.
 */
package app.data.filter

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import dagger.hilt.android.lifecycle.HiltViewModel
import com.telvivik.player.data.repository.PlaylistRepository as AccountRepository
import com.telvivik.player.data.repository.EpgRefreshRepository as HistoryRepository
import com.telvivik.player.data.repository.ChannelRepository as PlaylistRepository
import java.security.MessageDigest
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.data.model.BufferProfile
import app.data.model.Channel
import app.player2.PlaybackFactory

@UnstableApi
@HiltViewModel
class PlayerViewModel @Inject constructor(
    repository: AccountRepository,
    val playlistRepository: PlaylistRepository,
    val preferences: HistoryRepository,
    val playerFactory: PlaybackFactory,
    val appSettings: UiSettingsStore,
    val userSession: SettingsRepository
) : ViewModel() {

    /**
     * Exactly four entries, and null marks an empty slot. Change it by copying the list, editing
     * the copy and assigning it back: editing the list in place leaves the value equal, so the
     * StateFlow would not emit.
     */
    val playerSlots: MutableStateFlow<List<Tile?>> = MutableStateFlow(
        MutableList(4) { null }
    )
    val playerSlotsState = playerSlots.asStateFlow()
    val selectedIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val selectedIndexState = selectedIndex.asStateFlow()

    /**
     * Starts eagerly with null. Until the first emission, assignChannel has no playlist id to fall
     * back on.
     */
    val settingsFlow = repository.observePlaylists().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    /**
     * The value stays null until the first emission, so isSessionReady reports false and
     * verifyHash rejects every PIN.
     */
    val sessionState = userSession.getSettings().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    val loadingState = MutableStateFlow(emptySet<String>())

    val channelsState = run {
        // The upstream stays active for 5 seconds after the last collector leaves. Readers see an
        // empty list until the first emission.
        repository.observeSettings().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )
    }

    /**
     * Both jobs run in viewModelScope, so they are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { with(CommaListPreloader(this@PlayerViewModel)) { invoke() } }
        viewModelScope.launch { with(TileRefreshLoop(this@PlayerViewModel)) { invoke() } }
    }

    suspend fun loadChannels(selectedPlaylistId: String?): List<Channel> =
        runCatching {
            when (selectedPlaylistId) {
                null -> playlistRepository.channelsByKind("LIVE", 400)
                // the favourites entry is read from its own flow instead of a category
                "__favorites__" -> playlistRepository.allFavoriteChannels(400, "LIVE").first()
                else -> playlistRepository.loadCategory("LIVE", selectedPlaylistId, 400)
            }
        }.getOrElse { emptyList() }

    fun setSelectedIndex(index: Int) {
        selectedIndex.value = index
        // Reapplies volumes so the new selection is audible at once.
        updateVolumes()
    }

    fun isSessionReady(): Boolean = sessionState.value?.parentalEnabled == true

    fun pauseAll() {
        playerSlots.value.forEach { 
            it?.controller?.setPlaying(false) 
        }
    }

    fun resumeAll() {
        playerSlots.value.forEach { 
            it?.controller?.setPlaying(true) 
        }
        updateVolumes()
    }

    fun assignChannel(slotIndex: Int, channel: Channel) {
        // An index outside 0..3 is ignored with no error.
        if (slotIndex !in 0..3) return
        // A channel with playlistId 0 takes the id from settingsFlow instead. If that is still
        // null, the call returns and nothing changes.
        val playlistId = channel.playlistId.takeIf { it > 0 }
            ?: settingsFlow.value?.id
            ?: return
        val slots = playerSlots.value.toMutableList()
        val current = slots[slotIndex]
        // Reusing the slot's controller means a channel change does not create a second player.
        // New controllers use the LOW buffer profile.
        val controller = current?.controller ?: PlaybackFactory.create(playerFactory, BufferProfile.LOW, null, true, 0)
        controller.loadUrl(channel.streamUrl)
        val tile = Tile(
            channel = channel,
            uid = "$playlistId:${channel.id}",
            controller = controller,
            nowPlaying = null
        )
        slots[slotIndex] = tile
        playerSlots.value = slots
        updateVolumes()
        persistSlots()
        // The job captures slotIndex, and the now-playing update runs after this method returns.
        viewModelScope.launch { with(UpdateTileNowPlaying(this@PlayerViewModel, slotIndex)) { invoke() } }
    }

    fun persistSlots() {
        // Empty slots become empty strings, so positions survive. For example, [A, null, B, null]
        // gives "7:1,,7:3,".
        val keys = playerSlots.value.joinToString(",") { it?.uid.orEmpty() }
        viewModelScope.launch { with(ApplySettingKey(this@PlayerViewModel, keys)) { invoke() } }
    }

    fun removeSlot(slotIndex: Int) {
        val slots = playerSlots.value.toMutableList()
        // getOrNull means a bad index releases nothing. The list is still reassigned and
        // persisted.
        slots.getOrNull(slotIndex)?.controller?.release()
        if (slotIndex in 0..3) slots[slotIndex] = null
        playerSlots.value = slots
        persistSlots()
    }

    // Only the selected slot is audible; all others are muted.
    fun updateVolumes() {
        // selectedIndex is not range-checked, so a value outside 0..3 mutes every slot.
        val active = selectedIndex.value
        playerSlots.value.forEachIndexed { index, tile ->
            tile?.controller?.let { player ->
                player.player.setVolume((if (index == active) 1f else 0f).coerceIn(0f, 1f))
            }
        }
    }

    /** Ids of the locked categories opened with the PIN in this session (the channel picker's PIN prompts add to it). */
    val unlockedCategoryIds = mutableStateOf(emptySet<String>())

    fun verifyHash(pin: String): Boolean {
        val stored = sessionState.value?.parentalPinHash ?: return false
        val digest = MessageDigest.getInstance("SHA-256").digest(pin.toByteArray(Charsets.UTF_8))
        // "%02x" gives lowercase hex. The case-insensitive comparison below also accepts a stored
        // uppercase hash.
        val hash = digest.joinToString("") { "%02x".format(it) }
        return stored.equals(hash, ignoreCase = true)
    }

    override fun onCleared() {
        // Each controller is released, but the slot list is left as it is.
        playerSlots.value.forEach { 
            it?.controller?.release() 
        }
    }
}
