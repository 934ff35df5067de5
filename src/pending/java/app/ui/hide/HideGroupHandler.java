/*
 * Adapts one of two composable calls to a composer-and-flags function: kind 0 replays
 * showEditSheet and kind 1 replays showItemList. The two constructors fill the same generic slots
 * with different things, so what a slot holds depends on kind, and invoke casts each slot to the
 * type its constructor stored. Both branches set bit 0 on the first flag word before
 * updateChangedFlags. They pass the second through updateChangedFlags alone and forward the third
 * unchanged.
 */
package app.ui.hide;

import app.player.ui3.ContentSections2;
import app.player.ui3.VodViewModel;
import app.state2.ActionBlock;
import com.telvivik.player.data.hide.VisibilityFilter;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.LabelStyle;
import util.Unit;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class HideGroupHandler implements Function2 {

    /**
     * Any value other than 0 runs the showItemList branch; only the second constructor sets it, to
     * 1.
     */
    public final int kind;

    public final String key;

    public final ActionBlock state;

    public final ActionBlock label;

    public final Function0 action;

    public final Object fifthSlot;

    /**
     * Declared Serializable so it can hold either the LabelStyle of kind 0 or the header String of
     * kind 1.
     */
    public final Serializable sixthSlot;

    public final Function1 onClick;

    public final Object firstSlot;

    public final Object secondSlot;

    public final Object thirdSlot;

    public final Object fourthSlot;

    public final int flags1;

    public final int flags2;

    public final int flags3;

    /**
     * Kind 0 layout: the four trailing callbacks fill firstSlot to fourthSlot in order, the filter
     * goes to fifthSlot and the label style to sixthSlot. state and label take the home and
     * channel list states.
     */
    public HideGroupHandler(String str, ActionBlock homeState, ActionBlock channelListState, Function0 action,
                            VisibilityFilter selectedFilter, LabelStyle labelStyle, Function1 onCategoryChange,
                            Function0 saveChannelName, Function0 onSave, Function0 hideCategory, Function0 onDismiss,
                            int i, int i2, int i3) {
        this.kind = 0;
        this.key = str;
        this.state = homeState;
        this.label = channelListState;
        this.action = action;
        this.fifthSlot = selectedFilter;
        this.sixthSlot = labelStyle;
        this.onClick = onCategoryChange;
        this.firstSlot = saveChannelName;
        this.secondSlot = onSave;
        this.thirdSlot = hideCategory;
        this.fourthSlot = onDismiss;
        this.flags1 = i;
        this.flags2 = i2;
        this.flags3 = i3;
    }

    /**
     * Kind 1 layout: items, view model, extras and selected fill firstSlot to fourthSlot, query
     * goes to fifthSlot and header to sixthSlot. listState and searchState reuse state and label,
     * and onBack reuses action.
     */
    public HideGroupHandler(String title, List items, VodViewModel viewModel, Map extras, String selected,
                            ActionBlock listState, Function1 onSelect, String query, ActionBlock searchState,
                            String header, Function0 onBack, int changed, int changed1, int defaults) {
        this.kind = 1;
        this.key = title;
        this.firstSlot = items;
        this.secondSlot = viewModel;
        this.thirdSlot = extras;
        this.fourthSlot = selected;
        this.state = listState;
        this.onClick = onSelect;
        this.fifthSlot = query;
        this.label = searchState;
        this.sixthSlot = header;
        this.action = onBack;
        this.flags1 = changed;
        this.flags2 = changed1;
        this.flags3 = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                ((Integer) changed).getClass();
                int changed0 = ComposerKt.updateChangedFlags(1 | flags1);

                int changed1 = ComposerKt.updateChangedFlags(flags2);

                LabelStyle labelStyle = (LabelStyle) sixthSlot;
                Function0 hideCategory = (Function0) thirdSlot;
                Function0 onDismiss = (Function0) fourthSlot;

                // thirdSlot and fourthSlot are read into locals first, but the argument order
                // still follows the constructor: name callback, save, hide category, dismiss.
                HideScreenKt.showEditSheet((String) key, (ActionBlock) state, (ActionBlock) label,
                        (Function0) action, (VisibilityFilter) fifthSlot, (LabelStyle) labelStyle,
                        (Function1) onClick, (Function0) firstSlot, (Function0) secondSlot,
                        (Function0) hideCategory, (Function0) onDismiss, (Composer) composer,
                        (changed0), (changed1), (flags3));
                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) composer;
                ((Integer) changed).getClass();

                int changed2 = ComposerKt.updateChangedFlags(1 | flags1);
                int changed3 = ComposerKt.updateChangedFlags(flags2);
                Function0 action = this.action;
                int flags = flags3;

                // Casting secondSlot to VodViewModel and the other slots to List, Map and String
                // only holds for instances from the kind 1 constructor.
                ContentSections2.showItemList((String) key, (List) firstSlot,
                        (VodViewModel) secondSlot, (Map) thirdSlot, (String) fourthSlot,
                        (ActionBlock) state, (Function1) onClick, (String) fifthSlot,
                        (ActionBlock) label, (String) sixthSlot, (Function0) action,
                        (Composer) composer1, (changed2), (changed3), (flags));
                return Unit.INSTANCE;
        }
    }
}
