/*
 * A three-argument item body. It casts its first argument to SettingKeys and its second to
 * Composer, then calls ChannelDetailsScreens.ChannelCard with the six stored values and a changed
 * mask of 0. The cast SettingKeys value is not passed on.
 */
package app.channels2;

import java.util.List;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import app.settings.SettingKeys;

public final class ListItemBinder implements Function3 {
    public final List items;
    public final int position1;
    public final String name;
    public final List uriList;
    public final Long loadSize;
    public final int position2;

    public ListItemBinder(List items, int position1, String name, List uriList,
                          Long loadSize, int position2) {
        this.items = items;
        this.position1 = position1;
        this.name = name;
        this.uriList = uriList;
        this.loadSize = loadSize;
        this.position2 = position2;
    }

    @Override
    public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        SettingKeys keys = (SettingKeys) scopeArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The third argument is read as a Number, so any boxed numeric type passes the cast, but
        // its value does not reach ChannelCard.
        ChannelDetailsScreens.ChannelCard(this.items, this.position1, this.name, this.uriList, this.loadSize, this.position2, composer, 0);
        return Unit.INSTANCE;
    }
}
