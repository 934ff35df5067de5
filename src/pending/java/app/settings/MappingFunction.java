package app.settings;

import androidx.media3.ui.PlayerView;
import app.data.model.Category;
import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.data.model.Playlist;
import app.homescreen.HomeCategory;
import app.state2.ActionBlock;
import app.state2.ActionProperties;
import app.channels.UiUtils;
import com.telvivik.player.data.playlist.edit.RepairSchedule;
import functions.Function1;
import grid.GridLayoutParams;
import grid.SpanSizeLookup;
import navigation.PlayerConfigBuilder;
import navigation.PlayerDefaults;
import navigation.PlayerSettingKey;
import navigation.PlayerWrapper;
import runtime.LocalValue;
import util.Pair;
import util.Unit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A stateless Function1 whose result depends only on kind and the argument. Some kinds return a
 * value, and others mutate the argument and return Unit.
 */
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
        // The default key is read for every kind, though only kinds 13 to 19 use it.
        final PlayerSettingKey defaultKey = PlayerDefaults.defaultKey;
        final Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                return ActionBlock.DEFAULT;
            }
            case 1: {
                ((ActionProperties) param0).setHandler(new MappingFunction(0));
                return unit;
            }
            case 2: {
                final LocalValue localState = SettingsRowsKt.localState;
                return unit;
            }
            case 3: {
                final LocalValue localState = SettingsRowsKt.localState;
                return unit;
            }
            case 4: {
                return ((PlaylistSection) param0).name();
            }
            case 5: {
                return ((RepairSchedule) param0).getId();
            }
            case 6: {
                final var it = (Channel) param0;
                // Joins the playlist id and channel id with a colon, so playlist 3 and channel 42
                // give "3:42".
                return it.playlistId + ":" + it.id;
            }
            case 7: {
                final var it = (Byte) param0;
                // Two lowercase hex digits per byte: 10 gives "0a" and -1 gives "ff".
                return String.format("%02x", Arrays.copyOf(new Object[]{it}, 1));
            }
            case 8: {
                final var entry = (Map.Entry) param0;
                // Produces "key=count", so a category with three entries gives "key=3".
                return ((HomeCategory) entry.getKey()).key + "=" + ((List) entry.getValue()).size();
            }
            case 9: {
                return UiUtils.createLoadingImageLoader();
            }
            case 10: {
                return unit;
            }
            case 11: {
                final var config = (PlayerConfigBuilder) param0;
                config.popUpToId(0);
                config.inclusive = true;
                config.saveState = false;
                // This is the only builder kind that also sets singleTop.
                config.singleTop = true;
                return unit;
            }
            case 12: {
                final var config = (PlayerConfigBuilder) param0;
                config.popUpToId(0);
                config.inclusive = true;
                config.saveState = false;
                return unit;
            }
            case 13: {
                ((PlayerWrapper) param0).options.key = defaultKey;
                return unit;
            }
            case 14: {
                ((PlayerWrapper) param0).options.key = defaultKey;
                return unit;
            }
            case 15: {
                ((PlayerWrapper) param0).options.key = defaultKey;
                return unit;
            }
            case 16: {
                ((PlayerWrapper) param0).options.key = defaultKey;
                return unit;
            }
            case 17: {
                ((PlayerWrapper) param0).options.key = defaultKey;
                return unit;
            }
            case 18: {
                ((PlayerWrapper) param0).options.key = defaultKey;
                return unit;
            }
            case 19: {
                ((PlayerWrapper) param0).options.key = defaultKey;
                return unit;
            }
            case 20: {
                final var config = (PlayerConfigBuilder) param0;
                config.popUpToRoute("catchup/play");
                // The route is set first and then replaced by the id -1 target, so the order of
                // these two calls matters.
                config.popUpToId(-1);
                config.inclusive = true;
                config.saveState = false;
                return unit;
            }
            case 21: {
                return ((ChannelInfo) param0).title;
            }
            case 22: {
                return ((Playlist) param0).id;
            }
            case 23: {
                final int span = GridLayoutParams.spanCount;
                // A span of zero or less throws instead of building the lookup.
                if (span <= 0) {
                    throw new IllegalArgumentException("The span value should be higher than 0");
                }
                return new SpanSizeLookup(span);
            }
            case 24: {
                return ((Category) param0).id;
            }
            case 25: {
                return ((Category) param0).id;
            }
            case 26: {
                ((PlayerView) param0).setPlayer(null);
                return unit;
            }
            case 27: {
                return ((Category) param0).id;
            }
            case 28: {
                return ((Pair) param0).first;
            }
            default: {
                return ((Category) param0).id;
            }
        }
    }
}
