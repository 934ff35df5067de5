/*
 * Backs a content detail screen. It reads the content id from saved state, derives a numeric id
 * from it, and exposes download, metadata and settings data as state flows scoped to the view
 * model. Every shared flow is built with stateIn and stays collected for five seconds after its
 * last subscriber leaves, so a brief gap between collectors does not restart the upstream. playVod
 * reads the currently requested channel and launches a coroutine with it. buildVodKey joins the
 * numeric id and a channel id into a key.
 */
package app.player.ui3;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.data.model.Channel;
import app.device.DeviceCapabilities;
import app.device.ImageSize;
import com.telvivik.player.data.download.DownloadManager;
import com.telvivik.player.data.metadata.MovieMetadataEnricher;
import com.telvivik.player.data.repository.ContentRepository;
import com.telvivik.player.data.settings.SettingsRepository;
import com.telvivik.player.data.repository.ChannelRepository;
import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@HiltViewModel
public final class VodDetailViewModel extends ViewModel {
    public final long contentIdNumber;
    public final ContentRepository vodRepository;
    public final MovieMetadataEnricher metadataRepository;
    public final DownloadManager downloadRepository;
    public final StateFlow isLoading;
    public final MutableStateFlow playRequest;
    public final StateFlow playRequestFlow;
    public final StateFlow vodInfo;
    public final ChannelRepository prefs;
    public final boolean is4k;
    public final StateFlow relatedItems;
    public final StateFlow qualityOptions;
    public final StateFlow continueWatching;
    public final String contentId;
    public final StateFlow selectionFlow;
    public final MutableStateFlow selection;
    public final MutableStateFlow seasonRequest;
    public final StateFlow seasonFlow;
    public final StateFlow episodeFlow;
    public final MutableStateFlow episodeRequest;

    @Inject
    public VodDetailViewModel(SavedStateHandle savedStateHandle, ChannelRepository prefs, ContentRepository vodRepository, MovieMetadataEnricher metadataRepository, DownloadManager downloadRepository, SettingsRepository settingsRepository, DeviceCapabilities deviceState) {
        this.prefs = prefs;
        this.vodRepository = vodRepository;
        this.metadataRepository = metadataRepository;
        this.downloadRepository = downloadRepository;
        ImageSize size = deviceState.currentSize.getValue();
        // Both dimensions must reach the threshold, so 3840x2160 passes and 3840x1600 does not. A
        // null size counts as high resolution, and the value is fixed here even if the size flow
        // changes later.
        this.is4k = size == null || (size.width >= 3840 && size.height >= 2160);
        Object id = savedStateHandle.get("id");
        // The id entry is mandatory. Without it construction fails with IllegalStateException, and
        // a non-String value fails at the cast below.
        if (id == null) {
            throw new IllegalStateException("Required value was null.");
        }
        this.contentId = (String) id;
        // numeric part after the last ':' of the id
        Long parsed = StringsKt.toLongOrNull(StringsKt.substringAfterLast(this.contentId, ':', this.contentId));
        // With no ':' the whole id is parsed, so "42" and "movie:42" both give 42. "movie:abc"
        // does not parse and becomes 0.
        this.contentIdNumber = parsed != null ? parsed : 0L;
        // Each mutable request flow is paired with a read-only asStateFlow view, and all three
        // start at null.
        this.playRequest = StateFlowKt.MutableStateFlow(null);
        this.playRequestFlow = FlowKt.asStateFlow(this.playRequest);
        this.seasonRequest = StateFlowKt.MutableStateFlow(null);
        this.seasonFlow = FlowKt.asStateFlow(this.seasonRequest);
        this.episodeRequest = StateFlowKt.MutableStateFlow(null);
        this.episodeFlow = FlowKt.asStateFlow(this.episodeRequest);
        // The replay expiration of Long.MAX_VALUE means the cached value is never reset, so a
        // returning collector sees the last item at once. Until the upstream emits, this reads
        // null.
        this.vodInfo = FlowKt.stateIn(downloadRepository.observeItem(this.contentId), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
        this.isLoading = FlowKt.stateIn(VodDetailFlowsKt.favoriteFlow(this.playRequestFlow), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), Boolean.FALSE);
        this.relatedItems = FlowKt.stateIn(downloadRepository.observeItems(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
        Flow settingsFlow = settingsRepository.getSettings();
        // Reads 30 until the settings flow yields its first mapped value.
        this.qualityOptions = FlowKt.stateIn(VodDetailFlowsKt.keepDaysFlow(settingsFlow), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 30);
        // The query covers only this content id, and metadataFor narrows the results to it.
        // continueWatching reads null until then.
        Flow metadataFlow = metadataRepository.queryEntitiesByIds(CollectionsKt.listOf(this.contentId));
        this.continueWatching = FlowKt.stateIn(VodDetailFlowsKt.metadataFor(metadataFlow, this.contentId), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
        this.selection = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.selectionFlow = FlowKt.asStateFlow(this.selection);
        // The job starts at construction and is cancelled with the view model scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> RefreshEpisodesContinuationKt.RefreshEpisodesContinuation(this, c));
    }

    public final boolean isHighResolution() {
        return this.is4k;
    }

    /**
     * Does nothing while no channel is requested. Otherwise the channel read here is captured, so
     * later changes to playRequest do not reach the launched coroutine.
     */
    public final void playVod() {
        Channel channel = (Channel) this.playRequest.getValue();
        if (channel == null) {
            return;
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new SettingsSyncCoroutine(this, channel).invokeSuspend(c));
    }

    /**
     * For contentIdNumber 42 and a channel whose id is 7 this returns "42:vod:7". An unparsable
     * content id puts 0 in front.
     */
    public final String buildVodKey(Channel channel) {
        return this.contentIdNumber + ":vod:" + channel.getId();
    }
}
