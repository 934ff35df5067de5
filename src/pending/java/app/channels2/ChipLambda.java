/*
 * Stores the twenty-four arguments of ChannelDetailsScreens.selectionDialog together with three
 * changed masks. When invoked with a Composer and a boxed Integer, it calls selectionDialog again
 * with all of them in their constructor order, followed by the composer and the three derived
 * masks. Every field is final, so each instance replays one fixed set of dialog inputs. The
 * Integer argument is unboxed but does not affect any mask.
 */
package app.channels2;

import java.util.List;
import java.util.Set;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.data.model.ChannelInfo;
import app.data.model.ChannelRepository;

public final class ChipLambda implements Function2 {
    public final List items;
    public final int selectedIndex;
    public final int focusedIndex;
    public final String title;
    public final List entries;
    public final boolean showHeader;
    public final int position;
    public final String query;
    public final List results;
    /**
     * A boxed Long, so unlike the primitive fields it can hold null.
     */
    public final Long timestamp;
    public final int selectedTab;
    public final boolean loading;
    public final ChannelInfo primaryInfo;
    public final ChannelInfo secondaryInfo;
    public final boolean expanded;
    public final List groups;
    public final int groupIndex;
    public final boolean editable;
    public final boolean visible;
    public final ChannelRepository repository;
    /**
     * Kept by reference, so changes the set's owner makes after construction are seen on the next
     * invoke.
     */
    public final Set selectedKeys;
    /**
     * Both callbacks are only forwarded; this class never calls them.
     */
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final boolean multiSelect;
    /**
     * Only this first mask gets bit 0 set in invoke. changedFlags1 and changedFlags2 pass through
     * O.c_2.e0 unchanged.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    public ChipLambda(List items, int selectedIndex, int focusedIndex, String title, List entries,
                      boolean showHeader, int position, String query, List results, Long timestamp,
                      int selectedTab, boolean loading, ChannelInfo primaryInfo, ChannelInfo secondaryInfo,
                      boolean expanded, List groups, int groupIndex, boolean editable,
                      boolean visible, ChannelRepository repository, Set selectedKeys,
                      Function1 onSelect, Function1 onDismiss, boolean multiSelect,
                      int changedFlags, int changedFlags1, int changedFlags2) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.focusedIndex = focusedIndex;
        this.title = title;
        this.entries = entries;
        this.showHeader = showHeader;
        this.position = position;
        this.query = query;
        this.results = results;
        this.timestamp = timestamp;
        this.selectedTab = selectedTab;
        this.loading = loading;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.expanded = expanded;
        this.groups = groups;
        this.groupIndex = groupIndex;
        this.editable = editable;
        this.visible = visible;
        this.repository = repository;
        this.selectedKeys = selectedKeys;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.multiSelect = multiSelect;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The three derived masks follow the composer in the same order as the stored masks.
        // Swapping two of them changes which value selectionDialog receives in each slot. Example:
        // stored masks 2, 4 and 8 enter O.c_2.e0 as 3, 4 and 8.
        int changed = O.c_2.e0(this.changedFlags | 1);
        int changed1 = O.c_2.e0(this.changedFlags1);
        int changed2 = O.c_2.e0(this.changedFlags2);
        List items = this.items;
        Function1 onDismiss = this.onDismiss;
        boolean multiSelect = this.multiSelect;
        ChannelDetailsScreens.selectionDialog(items, this.selectedIndex, this.focusedIndex, this.title, this.entries, this.showHeader, this.position, this.query, this.results, this.timestamp, this.selectedTab, this.loading, this.primaryInfo, this.secondaryInfo, this.expanded, this.groups, this.groupIndex, this.editable, this.visible, this.repository, this.selectedKeys, this.onSelect, onDismiss, multiSelect, composer, changed, changed1, changed2);
        return Unit.INSTANCE;
    }
}
