/*
 * A single Function1 whose kind field picks one of many small callbacks for Compose and Navigation
 * code. These cover focus setup, list key selectors (ids, enum names, a composite channel key),
 * hex formatting of a byte, navigation options and argument types, a full-line grid span, and
 * detaching a PlayerView's player. Each call casts its argument to the type its kind expects, so a
 * mismatched argument fails with ClassCastException. Kinds that configure a builder or view return
 * Unit; the others return the computed value.
 */
package app.settings;

import androidx.media3.ui.PlayerView;
import app.data.model.Category;
import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.data.model.Playlist;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusRequester;
import app.channels.UiUtils;
import com.telvivik.player.data.playlist.edit.RepairSchedule;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavType;
import kotlin.Pair;
import kotlin.Unit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class MappingFunction implements Function1 {

    // --- Fields ---

    public final int kind;

    // --- Constructors ---

    public MappingFunction(final int kind) {
        this.kind = kind;
    }

    // --- Methods ---

    @Override
    public final Object invoke(final Object param0) {
        // The argument type is read for every kind, though only kinds 13 to 19 use it.
        final NavType defaultKey = NavType.StringType;
        final Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // Kind 0 ignores its argument. Kind 1 installs a new kind-0 instance as the enter
                // callback, so entering focus resolves to the default requester.
                return FocusRequester.Companion.getDefault();
            }
            case 1: {
                ((FocusProperties) param0).setEnter(new MappingFunction(0));
                return unit;
            }
            case 2: {
                // Kinds 2, 3 and 10 ignore their argument, including null, and just return Unit.
                return unit;
            }
            case 3: {
                return unit;
            }
            case 4: {
                return ((Enum) param0).name();
            }
            case 5: {
                return ((RepairSchedule) param0).getId();
            }
            case 6: {
                final var it = (Channel) param0;
                // Joining playlist id and channel id keeps keys distinct across playlists; for
                // example, playlist 3 and channel 42 give "3:42".
                return it.getPlaylistId() + ":" + it.getId();
            }
            case 7: {
                final var it = (Byte) param0;
                // Formats the byte as two zero-padded lowercase hex digits: 10 becomes "0a", and
                // -1 becomes "ff" because %x treats a negative Byte as its unsigned 8-bit value.
                return String.format("%02x", Arrays.copyOf(new Object[]{it}, 1));
            }
            case 8: {
                final var entry = (Map.Entry) param0;
                // Renders an entry as key=count; a key "news" with a three-element list gives
                // "news=3". The value must be a List.
                return entry.getKey() + "=" + ((List) entry.getValue()).size();
            }
            case 9: {
                return UiUtils.Companion.createDefaultSpec();
            }
            case 10: {
                return unit;
            }
            case 11: {
                final var config = (NavOptionsBuilder) param0;
                // Pops back to destination id 0, including it, without saving state. Single-top
                // then keeps the target from being stacked twice.
                config.popUpTo(0, popUp -> { popUp.setInclusive(true); popUp.setSaveState(false); return unit; });
                config.setLaunchSingleTop(true);
                return unit;
            }
            case 12: {
                final var config = (NavOptionsBuilder) param0;
                // Same pop as kind 11, but without the single-top option.
                config.popUpTo(0, popUp -> { popUp.setInclusive(true); popUp.setSaveState(false); return unit; });
                return unit;
            }
            // Kinds 13 to 19 all declare their navigation argument as a string.
            case 13: {
                ((NavArgumentBuilder) param0).setType(defaultKey);
                return unit;
            }
            case 14: {
                ((NavArgumentBuilder) param0).setType(defaultKey);
                return unit;
            }
            case 15: {
                ((NavArgumentBuilder) param0).setType(defaultKey);
                return unit;
            }
            case 16: {
                ((NavArgumentBuilder) param0).setType(defaultKey);
                return unit;
            }
            case 17: {
                ((NavArgumentBuilder) param0).setType(defaultKey);
                return unit;
            }
            case 18: {
                ((NavArgumentBuilder) param0).setType(defaultKey);
                return unit;
            }
            case 19: {
                ((NavArgumentBuilder) param0).setType(defaultKey);
                return unit;
            }
            case 20: {
                final var config = (NavOptionsBuilder) param0;
                // Removes the "catchup/play" route and everything above it from the back stack,
                // discarding its saved state.
                config.popUpTo("catchup/play", popUp -> { popUp.setInclusive(true); popUp.setSaveState(false); return unit; });
                return unit;
            }
            case 21: {
                // Kinds 21 to 28 and the default return a key: a title, an id, or the first pair
                // component. Category ids come from kinds 24, 25, 27 and any unlisted kind.
                return ((ChannelInfo) param0).title;
            }
            case 22: {
                return ((Playlist) param0).getId();
            }
            case 23: {
                // The footer spans the whole line.
                return GridSpans.fullLine((LazyGridItemSpanScope) param0);
            }
            case 24: {
                return ((Category) param0).getId();
            }
            case 25: {
                return ((Category) param0).getId();
            }
            // Setting the player to null detaches it from the view; setPlayer does not release the
            // player object itself.
            case 26: {
                ((PlayerView) param0).setPlayer(null);
                return unit;
            }
            case 27: {
                return ((Category) param0).getId();
            }
            case 28: {
                // Only the first component is returned; the second is dropped.
                return ((Pair) param0).getFirst();
            }
            default: {
                return ((Category) param0).getId();
            }
        }
    }
}
