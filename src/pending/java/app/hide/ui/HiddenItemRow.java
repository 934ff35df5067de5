/*
 * Holds every argument of one UiHelpers.renderPageItem call and replays that call when invoked
 * with a Composer and a changed-flags Integer. The fifteen content values and callbacks are
 * forwarded unchanged, in constructor order, with the Composer inserted after onSelect. Of the
 * three integer flag words, only the first two pass through O.c_2.e0; defaultFlags is passed as it
 * is.
 */
package app.hide.ui;

import a0.Modifier;
import j4.Function0;
import j4.Function1;
import j4.Function2;
import O.Composer;
import util.Pair;
import util.Unit;

public final class HiddenItemRow implements Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final boolean enabled;
    public final boolean selected;
    public final Pair badge;
    public final boolean expanded;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onToggle;
    public final Modifier leadingIcon;
    public final boolean checked;
    public final Function2 trailing;
    public final Modifier modifier;
    public final Function1 onSelect;
    /**
     * First changed-flags word. In invoke its lowest bit is set before it passes through O.c_2.e0;
     * for example, 4 becomes 5.
     */
    public final int changedFlags;
    /**
     * Second changed-flags word. It passes through O.c_2.e0 without the extra bit.
     */
    public final int changedFlags2;
    /**
     * Forwarded unchanged to renderPageItem as its last argument.
     */
    public final int defaultFlags;

    public HiddenItemRow(String title, String subtitle, String description, boolean enabled, boolean selected,
                         Pair badge, boolean expanded, Function0 onClick, Function0 onLongClick, Function0 onToggle,
                         Modifier leadingIcon, boolean checked, Function2 trailing, Modifier modifier, Function1 onSelect,
                         int changedFlags, int changedFlags2, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.enabled = enabled;
        this.selected = selected;
        this.badge = badge;
        this.expanded = expanded;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onToggle = onToggle;
        this.leadingIcon = leadingIcon;
        this.checked = checked;
        this.trailing = trailing;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changedFlags1 = O.c_2.e0(this.changedFlags | 1);
        int changedFlags2 = O.c_2.e0(this.changedFlags2);
        Function1 onSelect = this.onSelect;
        int defaultFlags = this.defaultFlags;
        UiHelpers.renderPageItem(this.title, this.subtitle, this.description, this.enabled, this.selected, this.badge, this.expanded,
                this.onClick, this.onLongClick, this.onToggle, this.leadingIcon, this.checked, this.trailing, this.modifier,
                onSelect, composer, changedFlags1, changedFlags2, defaultFlags);
        return Unit.INSTANCE;
    }
}
