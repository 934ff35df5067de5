package app.player.ui3;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.channels.CloseableKt;
import app.data.model.Channel;
import app.device.DisplayInfoRepository;
import app.device.ImageSize;
import app.errors.TransformedFlow;
import app.settings.StepFlow;
import com.telvivik.player.data.download.DownloadManager;
import com.telvivik.player.data.metadata.MovieMetadataEnricher;
import com.telvivik.player.data.repository.ContentRepository;
import com.telvivik.player.data.settings.SettingsRepository;
import d3.AccountRepository;
import dagger.hilt.android.lifecycle.HiltViewModel;
import s4.StringParser;
import s4.StringUtils;
import v4.CoroutineLauncher;
import X3.EmptyList;
import y4.Flow;
import y4.FlowBuilders;
import y4.MutableStateFlow2;
import y4.PlaybackStateReader;
import y4.SharingPolicy;

/**
 * Detail screen state for one content id; flows are shared only while the UI is subscribed.
 */
@HiltViewModel
public final class VodDetailViewModel extends ViewModel {
    public final long contentIdNumber;
    public final ContentRepository vodRepository;
    public final MovieMetadataEnricher metadataRepository;
    public final DownloadManager downloadRepository;
    public final PlaybackStateReader isLoading;
    public final MutableStateFlow2 playRequest;
    public final PlaybackStateReader playRequestFlow;
    public final PlaybackStateReader vodInfo;
    public final AccountRepository prefs;
    public final boolean is4k;
    public final PlaybackStateReader relatedItems;
    public final PlaybackStateReader qualityOptions;
    public final PlaybackStateReader continueWatching;
    public final String contentId;
    public final PlaybackStateReader selectionFlow;
    public final MutableStateFlow2 selection;
    public final MutableStateFlow2 seasonRequest;
    public final PlaybackStateReader seasonFlow;
    public final PlaybackStateReader episodeFlow;
    public final MutableStateFlow2 episodeRequest;

    public VodDetailViewModel(SavedStateHandle savedStateHandle, AccountRepository prefs, ContentRepository vodRepository, MovieMetadataEnricher metadataRepository, DownloadManager downloadRepository, SettingsRepository settingsRepository, DisplayInfoRepository deviceState) {
        this.prefs = prefs;
        this.vodRepository = vodRepository;
        this.metadataRepository = metadataRepository;
        this.downloadRepository = downloadRepository;
        ImageSize size = (ImageSize) deviceState.displaySize.getValue();
        // A missing display size counts as 4K; otherwise both sides must reach 3840 by 2160, so
        // 3840x1600 is not 4K.
        this.is4k = size == null || (size.width >= 3840 && size.height >= 2160);
        // The navigation argument "id" is required; construction fails without it.
        Object id = savedStateHandle.get("id");
        if (id == null) {
            throw new IllegalStateException("Required value was null.");
        }
        this.contentId = (String) id;
        // numeric part after the last ':' of the id
        Long parsed = StringParser.toLongOrNull(StringUtils.substringAfterLast(this.contentId, ':', this.contentId));
        // An id with no numeric tail, such as "movie:abc", gives 0. An id such as "movie:123"
        // gives 123.
        this.contentIdNumber = parsed != null ? parsed : 0L;
        this.playRequest = FlowBuilders.mutableStateFlow(null);
        this.playRequestFlow = new PlaybackStateReader(this.playRequest);
        this.seasonRequest = FlowBuilders.mutableStateFlow(null);
        this.seasonFlow = new PlaybackStateReader(this.seasonRequest);
        this.episodeRequest = FlowBuilders.mutableStateFlow(null);
        this.episodeFlow = new PlaybackStateReader(this.episodeRequest);
        // Sharing stops five seconds after the last subscriber leaves, so short configuration
        // changes keep the upstream alive.
        this.vodInfo = FlowBuilders.stateIn(downloadRepository.observeDownload(this.contentId), ViewModelKt.getViewModelScope(this), SharingPolicy.whileSubscribed(2, 5000L), null);
        this.isLoading = FlowBuilders.stateIn(new TransformedFlow(this.playRequestFlow, this, 3), ViewModelKt.getViewModelScope(this), SharingPolicy.whileSubscribed(2, 5000L), Boolean.FALSE);
        this.relatedItems = FlowBuilders.stateIn(downloadRepository.observeDownloads(), ViewModelKt.getViewModelScope(this), SharingPolicy.whileSubscribed(2, 5000L), null);
        Flow settingsFlow = settingsRepository.observeSettings();
        // Until settings arrive, 30 is the initial value.
        this.qualityOptions = FlowBuilders.stateIn(new StepFlow(settingsFlow, 15), ViewModelKt.getViewModelScope(this), SharingPolicy.whileSubscribed(2, 5000L), 30);
        Flow metadataFlow = metadataRepository.observeMetadata(CloseableKt.wrapId(this.contentId));
        this.continueWatching = FlowBuilders.stateIn(new TransformedFlow(metadataFlow, this, 4), ViewModelKt.getViewModelScope(this), SharingPolicy.whileSubscribed(2, 5000L), null);
        this.selection = FlowBuilders.mutableStateFlow(EmptyList.INSTANCE);
        this.selectionFlow = new PlaybackStateReader(this.selection);
        // Both jobs start at construction and are cancelled with the view model scope.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new RefreshEpisodesContinuation(this, null), 3);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new SessionStartJob(this, null), 3);
    }

    public final boolean isHighResolution() {
        return this.is4k;
    }

    /**
     * Does nothing until a channel has been put in playRequest.
     */
    public final void playVod() {
        Channel channel = (Channel) this.playRequest.getValue();
        if (channel == null) {
            return;
        }
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new SettingsSyncCoroutine(this, channel, null), 3);
    }

    /**
     * Key format is number, ":vod:", then the channel id; with number 0 keys from ids without a
     * numeric tail collide.
     */
    public final String buildVodKey(Channel channel) {
        return this.contentIdNumber + ":vod:" + channel.id;
    }
}
