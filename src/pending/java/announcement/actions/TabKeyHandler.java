/*
 * Key handler for a three-tab guide, with the active tab held in $activeTab as a GuideTab. Events
 * of type 2 move a selection index for the active tab: on the first tab up and down clamp the
 * group index over $catchUps while left and right cycle the catch-up index over $groups; the
 * second tab moves the label index over $entries; the third moves the category index over
 * $categoryGroups. Events of type 1 act on select or enter according to the tab, and back returns
 * to MAIN or, from MAIN, calls onPlay. Every event returns TRUE.
 */
package announcement.actions;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import app.animation.Slot;
import app.announcement.ResolvedBroadcastChannel;
import app.carousel.ChannelCarousel;
import app.collections.CollectionUtils;
import app.functions.Function0;
import app.functions.Function1;
import app.lang.IllegalWhen;
import app.runtime.CatchupState;
import app.runtime.MutableState;
import app.ui.compose3.KeyActionMap;
import app.ui.compose3.KeyEventUtil;
import app.ui.compose3.KeyEventWrapper;
import app.ui.layout.CursorUtil;
import app.ui.layout.Duration;

public final class TabKeyHandler implements Function1 {
    public final List $catchUps;
    public final List $groups;
    public final List $entries;
    public final ChannelCarousel $categoryGroups;
    public final Function1 $onCatchUpSelected;
    public final Function0 $onPlay;
    /**
     * Current tab; both switch statements in invoke branch on its ordinal, and any ordinal past 2
     * throws IllegalWhen.
     */
    public final MutableState $activeTab;
    /**
     * Row index into $catchUps on the first tab.
     */
    public final CatchupState $selectedGroupIndex;
    /**
     * Wrapping index over $groups, changed by left and right on the first tab.
     */
    public final CatchupState $selectedCatchUpIndex;
    /**
     * Row index into $entries on the second tab; reset to 0 whenever a first-tab action switches
     * to CHANNELS.
     */
    public final CatchupState $selectedLabelIndex;
    /**
     * Row index into $categoryGroups on the third tab; reset to 0 when switching to REMINDER.
     */
    public final CatchupState $selectedCategoryIndex;
    /**
     * Read only when result code 1 fires: exactly one entry is selected directly, any other count
     * opens CHANNELS instead.
     */
    public final ArrayList $watchHistory;
    public final Function1 $onGuideItemSelected;
    public final Function0 $onSettings;

    public TabKeyHandler(
            List catchUps,
            List groups,
            List entries,
            ChannelCarousel categoryGroups,
            Function1 onCatchUpSelected,
            Function0 onPlay,
            MutableState activeTab,
            CatchupState selectedGroupIndex,
            CatchupState selectedCatchUpIndex,
            CatchupState selectedLabelIndex,
            CatchupState selectedCategoryIndex,
            ArrayList watchHistory,
            Function1 onGuideItemSelected,
            Function0 onSettings) {
        this.$catchUps = catchUps;
        this.$groups = groups;
        this.$entries = entries;
        this.$categoryGroups = categoryGroups;
        this.$onCatchUpSelected = onCatchUpSelected;
        this.$onPlay = onPlay;
        this.$activeTab = activeTab;
        this.$selectedGroupIndex = selectedGroupIndex;
        this.$selectedCatchUpIndex = selectedCatchUpIndex;
        this.$selectedLabelIndex = selectedLabelIndex;
        this.$selectedCategoryIndex = selectedCategoryIndex;
        this.$watchHistory = watchHistory;
        this.$onGuideItemSelected = onGuideItemSelected;
        this.$onSettings = onSettings;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object input) {
        KeyEvent keyEvent = ((KeyEventWrapper) input).event;
        boolean match =
                CursorUtil.matchesType(KeyEventUtil.keyEventType(keyEvent),
                        2);
        List catchUps = this.$catchUps;
        List entries = this.$entries;
        ChannelCarousel channelCarousel = this.$categoryGroups;
        CatchupState groupIndex = this.$selectedGroupIndex;
        CatchupState labelIndex = this.$selectedLabelIndex;
        CatchupState categoryIndex = this.$selectedCategoryIndex;
        MutableState mutableState = this.$activeTab;
        if (match) {
            switch (((GuideTab) mutableState.getValue()).ordinal()) {
                case 0:
                    long mainKey = Duration.keyOf(keyEvent.getKeyCode());
                    if (KeyActionMap.matches(mainKey, KeyActionMap.up)) {
                        // Up clamps at 0, so the first row stays selected.
                        int previous = groupIndex.get() - 1;
                        groupIndex.set(previous < 0 ? 0 : previous);
                    } else if (KeyActionMap.matches(mainKey, KeyActionMap.down)) {
                        int next = groupIndex.get() + 1;
                        // Clamps at the last row; an empty $catchUps gives lastIndex -1, so down
                        // then stores -1.
                        int lastIndex = catchUps.size() - 1;
                        groupIndex.set(next > lastIndex ? lastIndex : next);
                    } else {
                        boolean isLeft = KeyActionMap.matches(mainKey, KeyActionMap.left);
                        List groups = this.$groups;
                        CatchupState catchUpIndex = this.$selectedCatchUpIndex;
                        if (isLeft) {
                            // Needs at least two groups; with one or none, left and right change
                            // nothing, which also keeps the modulo below from dividing by zero.
                            if (groups.size() > 1) {
                                // Example with 4 groups and index 0: previous is -1 and (4 + -1) %
                                // 4 is 3. Adding the size first keeps the left operand
                                // non-negative, so the result is never negative.
                                int previous = catchUpIndex.get() - 1;
                                // wraps around to the last entry
                                catchUpIndex.set((groups.size() + previous) % groups.size());
                            }
                        } else if (KeyActionMap.matches(mainKey, KeyActionMap.right)) {
                            if (groups.size() > 1) {
                                // Example with 4 groups: index 3 gives (3 + 1) % 4 = 0, back to
                                // the first group.
                                catchUpIndex.set((catchUpIndex.get() + 1) % groups.size());
                            }
                        }
                    }
                    break;
                case 1:
                    long channelsKey = Duration.keyOf(keyEvent.getKeyCode());
                    if (KeyActionMap.matches(channelsKey, KeyActionMap.up)) {
                        int previous = labelIndex.get() - 1;
                        labelIndex.set(previous < 0 ? 0 : previous);
                    } else if (KeyActionMap.matches(channelsKey, KeyActionMap.down)) {
                        int next = labelIndex.get() + 1;
                        // Same clamp as the first tab, measured against $entries.
                        int lastIndex = entries.size() - 1;
                        labelIndex.set(next > lastIndex ? lastIndex : next);
                    }
                    break;
                case 2:
                    long reminderKey = Duration.keyOf(keyEvent.getKeyCode());
                    if (KeyActionMap.matches(reminderKey, KeyActionMap.up)) {
                        int previous = categoryIndex.get() - 1;
                        categoryIndex.set(previous < 0 ? 0 : previous);
                    } else if (KeyActionMap.matches(reminderKey, KeyActionMap.down)) {
                        int next = categoryIndex.get() + 1;
                        // Bounded by the carousel's size, the same collection the select branch
                        // reads from.
                        int lastIndex = channelCarousel.size() - 1;
                        categoryIndex.set(next > lastIndex ? lastIndex : next);
                    }
                    break;
                default:
                    throw new IllegalWhen();
            }
        } else if (CursorUtil.matchesType(KeyEventUtil.keyEventType(keyEvent), 1)) {
            long key = Duration.keyOf(keyEvent.getKeyCode());
            boolean select = KeyActionMap.matches(key, KeyActionMap.select);
            // MAIN is both the target of back and the tab that a third-tab selection returns to.
            GuideTab guideTab = GuideTab.MAIN;
            Function0 onPlay = this.$onPlay;
            if (select || KeyActionMap.matches(key, KeyActionMap.enter)) {
                int ordinal = ((GuideTab) mutableState.getValue()).ordinal();
                Function1 onGuideItemSelected = this.$onGuideItemSelected;
                switch (ordinal) {
                    case 0:
                        // getOrNull gives null for an out-of-range group index, and a null button
                        // counts as action type 0.
                        ButtonInfo buttonInfo =
                                (ButtonInfo) CollectionUtils.getOrNull(groupIndex.get(), catchUps);
                        int actionType;
                        if (buttonInfo != null) {
                            actionType = buttonInfo.actionType;
                        } else {
                            actionType = 0;
                        }
                        // Action type 0 gives -1 and nothing happens. Any other type is turned
                        // into an index by Slot.indexOf and looked up in ResultCodeMap; an entry
                        // that reads 0 falls through to the final else and throws IllegalWhen.
                        int resultCode = actionType == 0 ? -1 : ResultCodeMap.resultCodeMap[Slot.indexOf(actionType)];
                        if (resultCode != -1) {
                            GuideTab channelsTab = GuideTab.CHANNELS;
                            if (resultCode == 1) {
                                ArrayList watchHistory = this.$watchHistory;
                                // Example: a history of one item skips the channel list and
                                // selects that item directly; two or more items, or none, open
                                // CHANNELS at row 0.
                                if (watchHistory.size() == 1) {
                                    onGuideItemSelected.invoke(CollectionUtils.first(watchHistory));
                                } else {
                                    mutableState.setValue(channelsTab);
                                    labelIndex.set(0);
                                }
                            } else if (resultCode == 2) {
                                // Code 2 opens CHANNELS at row 0 without looking at the history.
                                mutableState.setValue(channelsTab);
                                labelIndex.set(0);
                            } else if (resultCode == 3) {
                                // Code 3 opens REMINDER at its first row.
                                mutableState.setValue(GuideTab.REMINDER);
                                categoryIndex.set(0);
                            } else if (resultCode == 4) {
                                this.$onSettings.invoke();
                            } else {
                                if (resultCode != 5) {
                                    // Only codes 1 to 5 are handled; any other value ends here.
                                    throw new IllegalWhen();
                                }
                                onPlay.invoke();
                            }
                            break;
                        }
                        break;
                    case 1:
                        // An out-of-range label index yields null, so select does nothing.
                        ResolvedBroadcastChannel resolvedBroadcastChannel =
                                (ResolvedBroadcastChannel) CollectionUtils.getOrNull(labelIndex.get(), entries);
                        // Unavailable channels are skipped with no feedback and the tab stays as
                        // it is.
                        if (resolvedBroadcastChannel != null && resolvedBroadcastChannel.isAvailable()) {
                            onGuideItemSelected.invoke(resolvedBroadcastChannel);
                        }
                        break;
                    case 2:
                        // Uses get directly, not getOrNull, so an index outside the carousel is
                        // ignored here.
                        int catchUpPosition = categoryIndex.get();
                        if (catchUpPosition >= 0 && catchUpPosition < channelCarousel.size()) {
                            this.$onCatchUpSelected.invoke(channelCarousel.get(catchUpPosition));
                            // The callback runs first, then the guide returns to MAIN.
                            mutableState.setValue(guideTab);
                        }
                        break;
                    default:
                        throw new IllegalWhen();
                }
            } else if (KeyActionMap.matches(key, KeyActionMap.back)) {
                // Back steps out of CHANNELS or REMINDER to MAIN; only from MAIN does it call
                // onPlay.
                if (((GuideTab) mutableState.getValue()) == guideTab) {
                    onPlay.invoke();
                } else {
                    mutableState.setValue(guideTab);
                }
            }
        }

        // TRUE is returned even when the key matched nothing or no index changed.
        return Boolean.TRUE;
    }
}
