/*
 * Decides how the guide reacts to a key press and reports whether it consumed the press. While the
 * expanded flag is true, keys move through the menu items with the index state and trigger their
 * actions. Otherwise keys move the channel position, the program scroll within a row, and the
 * browse mode. In PROGRAMS mode, channel moves go through GuideScreenKt.syncSelection, which is
 * also handed the service, groups, focus and scroll; in CHANNELS mode only the position changes.
 * All of these are shared state objects, so every change made here is visible to the other code
 * that holds them.
 */
package app.guide;

import java.util.List;

import O.CatchupState;
import O.MutableState;

import android.view.KeyEvent;

import app.data.model.ChannelInfo;

import P1.Conversions;
import P1.KeyTypes;

import app.ui.compose3.KeyEventExt;
import app.ui.compose3.KeyEventUtils;
import app.ui.compose3.KeyMap;

import X3.CollectionFactory;
import X3.CollectionUtils;

import j4.Function0;
import j4.Function1;

public final class KeyHandler implements Function1 {
    /**
     * Channel rows; when the list is empty, no key is handled.
     */
    public final List groups;
    /**
     * Menu entries, read as a List of MenuItem even though the field is typed Object.
     */
    public final Object items;
    public final GuideRow selection;
    public final ChannelInfo service;
    public final MutableState expanded;
    public final CatchupState index;
    public final CatchupState position;
    public final MutableState mode;
    public final MutableState focus;
    public final CatchupState scroll;

    public KeyHandler(List list, List list2, GuideRow guideRow, ChannelInfo channelInfo, MutableState mutableState, CatchupState catchupState, CatchupState catchupState2, MutableState mutableState2, MutableState mutableState3, CatchupState catchupState3) {
        this.groups = list;
        this.items = list2;
        this.selection = guideRow;
        this.service = channelInfo;
        this.expanded = mutableState;
        this.index = catchupState;
        this.position = catchupState2;
        this.mode = mutableState2;
        this.focus = mutableState3;
        this.scroll = catchupState3;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent androidKeyEvent = ((KeyEventExt) obj).nativeEvent;
        // Only key-down events are handled.
        if (!KeyTypes.matches(KeyEventUtils.getType(androidKeyEvent), 2) || this.groups.isEmpty()) {
            return Boolean.FALSE;
        }
        float f = GuideScreenKt.panelWidth;
        boolean handled = true;
        // Menu open: every key-down on this path counts as handled, even keys with no effect,
        // because handled stays true.
        if (((Boolean) this.expanded.getValue()).booleanValue()) {
            long key = Conversions.keyOf(androidKeyEvent.getKeyCode());
            if (KeyMap.areEqual(key, KeyMap.DIRECTION_UP)) {
                // Up stops at the first entry and does not wrap around.
                if (this.index.getIntValue() > 0) {
                    this.index.setIntValue(this.index.getIntValue() - 1);
                }
            } else if (KeyMap.areEqual(key, KeyMap.DIRECTION_DOWN)) {
                // Down stops at the last entry; with an empty items list lastIndex is -1, so the
                // index never moves.
                if (this.index.getIntValue() < CollectionFactory.lastIndex((List) this.items)) {
                    this.index.setIntValue(this.index.getIntValue() + 1);
                }
            } else if (KeyMap.areEqual(key, KeyMap.DIRECTION_CENTER) || KeyMap.areEqual(key, KeyMap.ENTER)) {
                // getOrNull gives null for an out-of-range index, so Enter then does nothing
                // instead of throwing; entries with no action are skipped too.
                MenuItem menuItem = (MenuItem) CollectionUtils.getOrNull(this.index.getIntValue(), (List) this.items);
                if (menuItem != null) {
                    Function0 function0 = menuItem.action;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
            } else if (KeyMap.areEqual(key, KeyMap.BACK)) {
                // Back only closes the menu; the index is kept here and is reset to 0 the next
                // time Enter opens the menu.
                this.expanded.setValue(Boolean.FALSE);
            }
        } else {
            long key2 = Conversions.keyOf(androidKeyEvent.getKeyCode());
            if (KeyMap.areEqual(key2, KeyMap.DIRECTION_UP)) {
                if (this.position.getIntValue() > 0) {
                    // Up on the first channel does nothing but still counts as handled.
                    if (this.mode.getValue() == BrowseMode.PROGRAMS) {
                        GuideScreenKt.syncSelection(this.service, this.groups, this.focus, this.position, this.scroll, this.position.getIntValue() - 1);
                    } else {
                        GuideScreenKt.updateSelectedIndex(this.position.getIntValue() - 1, this.position);
                    }
                }
            } else if (KeyMap.areEqual(key2, KeyMap.DIRECTION_DOWN)) {
                if (this.position.getIntValue() < CollectionFactory.lastIndex(this.groups)) {
                    if (this.mode.getValue() == BrowseMode.PROGRAMS) {
                        GuideScreenKt.syncSelection(this.service, this.groups, this.focus, this.position, this.scroll, this.position.getIntValue() + 1);
                    } else {
                        GuideScreenKt.updateSelectedIndex(this.position.getIntValue() + 1, this.position);
                    }
                }
            } else if (KeyMap.areEqual(key2, KeyMap.PAGE_UP) || KeyMap.areEqual(key2, KeyMap.CHANNEL_UP)) {
                // Page keys jump six channels and clamp the result: position 4 gives a target of
                // -2, which becomes 0.
                int target = this.position.getIntValue() - 6;
                if (target < 0) {
                    target = 0;
                }
                if (this.mode.getValue() == BrowseMode.PROGRAMS) {
                    GuideScreenKt.syncSelection(this.service, this.groups, this.focus, this.position, this.scroll, target);
                } else {
                    GuideScreenKt.updateSelectedIndex(target, this.position);
                }
            } else if (KeyMap.areEqual(key2, KeyMap.PAGE_DOWN) || KeyMap.areEqual(key2, KeyMap.CHANNEL_DOWN)) {
                // Clamped the same way at the end: position 10 with a last index of 12 gives 16,
                // which becomes 12.
                int target2 = this.position.getIntValue() + 6;
                int lastIndex = CollectionFactory.lastIndex(this.groups);
                if (target2 > lastIndex) {
                    target2 = lastIndex;
                }
                if (this.mode.getValue() == BrowseMode.PROGRAMS) {
                    GuideScreenKt.syncSelection(this.service, this.groups, this.focus, this.position, this.scroll, target2);
                } else {
                    GuideScreenKt.updateSelectedIndex(target2, this.position);
                }
            } else if (KeyMap.areEqual(key2, KeyMap.DIRECTION_LEFT)) {
                // Left steps back through programs and, at program 0, returns to CHANNELS mode; in
                // CHANNELS mode it changes nothing but still returns true.
                if (this.mode.getValue() == BrowseMode.PROGRAMS) {
                    if (this.scroll.getIntValue() > 0) {
                        GuideScreenKt.updateScrollIndex(this.scroll.getIntValue() - 1, this.scroll);
                    } else {
                        this.mode.setValue(BrowseMode.CHANNELS);
                    }
                }
            } else if (KeyMap.areEqual(key2, KeyMap.DIRECTION_RIGHT)) {
                // In CHANNELS mode, Right passes the current row, focus, scroll and mode to
                // selectCurrentChannel.
                if (this.mode.getValue() == BrowseMode.CHANNELS) {
                    GuideScreenKt.selectCurrentChannel(this.selection, this.focus, this.scroll, this.mode);
                } else {
                    // Stays 0 when there is no selected row or the row has no program list, so the
                    // scroll cannot advance; a row with 5 programs gives a bound of 4.
                    int lastProgram = 0;
                    GuideRow guideRow = this.selection;
                    if (guideRow != null) {
                        List list = guideRow.programs;
                        if (list != null) {
                            lastProgram = CollectionFactory.lastIndex(list);
                        }
                    }
                    if (this.scroll.getIntValue() < lastProgram) {
                        GuideScreenKt.updateScrollIndex(this.scroll.getIntValue() + 1, this.scroll);
                    }
                }
            } else if (!KeyMap.areEqual(key2, KeyMap.DIRECTION_CENTER) && !KeyMap.areEqual(key2, KeyMap.ENTER)) {
                handled = false;
            } else if (this.mode.getValue() == BrowseMode.CHANNELS) {
                GuideScreenKt.selectCurrentChannel(this.selection, this.focus, this.scroll, this.mode);
            } else if (this.service != null) {
                this.index.setIntValue(0);
                this.expanded.setValue(Boolean.TRUE);
            }
        }
        return handled;
    }
}
