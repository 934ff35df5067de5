/*
 * Flow collector for a PlayerViewModel with two modes. Kind 0 receives server base changes. When
 * the current URL belongs to the playlist now playing and starts with the old base plus a slash,
 * it rebuilds the URL on the new base, keeps the playback position and reloads. Any other kind
 * receives booleans and on true runs the view model's playback loop.
 */
package app.player.ui3;

import app.player2.PlaybackController;
import com.telvivik.player.data.servers.ServerSwitcher;
import com.telvivik.player.data.servers.Switch;
import com.telvivik.player.data.servers.UrlNormalizer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class ServerFilterCollector implements FlowCollector<Object> {

    public final int kind;
    public final PlayerViewModel viewModel;

    public ServerFilterCollector(PlayerViewModel playerViewModel, int kind) {
        this.kind = kind;
        this.viewModel = playerViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Switch change = (Switch) value;
                PlayerViewModel playerViewModel = this.viewModel;
                String str = playerViewModel.currentUrl;
                Unit unit = Unit.INSTANCE;
                // Only a base change of the playlist now playing moves the current stream.
                if (str != null && change.getPlaylistId() == PlayerViewModel.parsePosition(playerViewModel) && s4.t_2.F0(str, change.getOldBase() + "/", false)) {
                    PlaybackController playbackController = playerViewModel.playbackController;
                    // The position is read before the reload so it can be kept. A position of 0 or
                    // less leaves the stored resume position as it was.
                    long currentPosition = playbackController.getCurrentPosition();
                    UrlNormalizer urlNormalizer = ServerSwitcher.Companion;
                    String oldBase = change.getOldBase();
                    String newBase = change.getNewBase();
                    urlNormalizer.getClass();
                    if (s4.t_2.F0(str, oldBase.concat("/"), false)) {
                        str = newBase.concat(s4.m_2.c1(str, oldBase));
                    }
                    // The new URL is stored on the view model before the player is told to load
                    // it.
                    playerViewModel.currentUrl = str;
                    if (currentPosition > 0) {
                        playerViewModel.resumePosition = currentPosition;
                    }
                    playbackController.loadUrl(str);
                }
                return unit;
            default:
                boolean enabled = ((Boolean) value).booleanValue();
                Unit unit2 = Unit.INSTANCE;
                // False values are ignored; only true starts the playback loop.
                if (!enabled) {
                    return unit2;
                }
                Object loopResult = PlayerViewModel.runPlaybackLoop(this.viewModel, continuation);
                // Returns the suspension marker when the loop suspended, so this emit resumes
                // along with it. Otherwise it returns Unit.
                return loopResult == CoroutineSingletons.COROUTINE_SUSPENDED ? loopResult : unit2;
        }
    }
}
