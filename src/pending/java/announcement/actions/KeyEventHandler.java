/*
 * Key handler with two behaviours, chosen by mode and fixed by whichever constructor runs. Mode 0
 * drives an announcement panel: presses move cursor through filters or index through reminders and
 * switch PanelMode, while releases apply a filter or open the selected item. Mode 0 returns false
 * while overlay holds an item. Mode 1 drives recording playback and handles only presses,
 * branching on the PlayerMode ordinal. In mode 1, an error or a missing file reduces input to
 * select and back. The generic fields hold different objects in each mode, so each branch casts
 * them back.
 */
package announcement.actions;

import android.view.KeyEvent;

import androidx.media3.common.Player;

import app.announcement.Announcement;
import app.announcement.AnnouncementCenterItem;
import app.announcement.AnnouncementFilter;
import app.announcement.AnnouncementKind;
import announcements.BroadcastEvent;

import app.channels.ui.PlayerAction;
import app.channels.ui.PlayerMode;
import app.channels.ui.PlayerViewModel;
import app.channels.ui.RecordingPlaybackState;
import app.channels.ui.SessionCleanupCoroutine;
import app.data.model.ChannelRepository;

import java.util.ArrayList;

public final class KeyEventHandler implements j4.c_2 {
    /**
     * Holds 0 or 1, fixed by the constructor used; invoke switches on it, and every other field is
     * read according to it.
     */
    public final int mode;
    /**
     * Holds the pager d4.b_2 in mode 0 and the PlayerViewModel in mode 1.
     */
    public final Object source;
    /**
     * Holds the reminders ArrayList in mode 0. In mode 1 it holds a Boolean state that is set to
     * TRUE whenever a playback key acts.
     */
    public final Object choices;
    /**
     * Holds the AnnouncementCenterViewModel in mode 0. In mode 1 it holds a state that receives
     * the recording name when rename starts.
     */
    public final Object target;
    public final j4.a_2 onBack;
    /**
     * In mode 0 it holds an AnnouncementCenterItem or null, and a non-null value blocks all keys.
     * In mode 1 it holds the RecordingPlaybackState whose error and fileMissing fields gate
     * handling.
     */
    public final O.Y_2 overlay;
    /**
     * Holds a PanelMode in mode 0 and a PlayerMode in mode 1; its ordinal selects the key branch.
     */
    public final O.Y_2 menuState;
    /**
     * In mode 0 it is the filter position within the pager; in mode 1 it is the position in
     * PlayerAction.ACTIONS.
     */
    public final O.c0_2 cursor;
    /**
     * In mode 0 it is the position in reminders; in mode 1 it is the 0-or-1 choice used by the
     * ordinal 3 branch.
     */
    public final O.c0_2 index;
    /**
     * In mode 0 it is a callback that receives a PPV event id. In mode 1 it is a Boolean state
     * that PlayerAction ordinal 2 sets to TRUE.
     */
    public final Object onSelect;

    public KeyEventHandler(d4.b_2 pager, ArrayList reminders, AnnouncementCenterViewModel viewModel, j4.a_2 onBack, O.Y_2 overlay, O.Y_2 panelMode, O.c0_2 focusedIndex, O.c0_2 selectedIndex, j4.c_2 onChannelSelect) {
        this.mode = 0;
        this.source = pager;
        this.choices = reminders;
        this.target = viewModel;
        this.onBack = onBack;
        this.overlay = overlay;
        this.menuState = panelMode;
        this.cursor = focusedIndex;
        this.index = selectedIndex;
        this.onSelect = onChannelSelect;
    }

    /**
     * Mode 1 constructor. Parameters land in fields in a different order than they are listed, for
     * example mutableState3 goes to choices and mutableState4 to target.
     */
    public KeyEventHandler(j4.a_2 function0, PlayerViewModel playerViewModel, O.Y_2 mutableState, O.Y_2 mutableState2, O.Y_2 mutableState3, O.c0_2 catchupState, O.Y_2 mutableState4, O.c0_2 catchupState2, O.Y_2 mutableState5) {
        this.mode = 1;
        this.onBack = function0;
        this.source = playerViewModel;
        this.overlay = mutableState;
        this.menuState = mutableState2;
        this.choices = mutableState3;
        this.cursor = catchupState;
        this.target = mutableState4;
        this.index = catchupState2;
        this.onSelect = mutableState5;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                KeyEvent keyEvent = ((r0.b_2) obj).a;
                Boolean result;
                // While overlay holds an item, every key returns false and no state changes.
                if ((AnnouncementCenterItem) overlay.getValue() != null) {
                    result = Boolean.FALSE;
                } else {
                    // event type 2 is a key press, 1 a key release
                    boolean hasFlag = P1.a_2.L(r0.c_2.S(keyEvent), 2);
                    ArrayList reminders = (ArrayList) choices;
                    d4.b_2 filters = (d4.b_2) source;
                    if (hasFlag) {
                        // On a press, the PanelMode ordinal picks the region, and any ordinal
                        // other than 0 or 1 throws A4.B_2.
                        int ordinal = ((PanelMode) menuState.getValue()).ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new A4.B_2();
                            }
                            long key = P1.b_2.i(keyEvent.getKeyCode());
                            if (r0.a_2.a(key, r0.a_2.c)) {
                                // In ordinal 1, key c at index 0 switches to PanelMode.FILTERS
                                // instead of going below 0. Otherwise index steps back by one.
                                if (index.h() == 0) {
                                    menuState.setValue(PanelMode.FILTERS);
                                } else {
                                    index.i(index.h() - 1);
                                }
                            } else if (r0.a_2.a(key, r0.a_2.d)) {
                                int next = index.h() + 1;
                                // The bound from X3.m_2.o0(reminders) is floored at 0 and then
                                // caps next, so index cannot rise past it.
                                int lastIndex = X3.m_2.o0(reminders);
                                if (lastIndex < 0) {
                                    lastIndex = 0;
                                }
                                index.i(next > lastIndex ? lastIndex : next);
                            }
                        } else {
                            long key = P1.b_2.i(keyEvent.getKeyCode());
                            if (r0.a_2.a(key, r0.a_2.e)) {
                                // In ordinal 0, keys e and f keep cursor between 0 and filters.a()
                                // minus one. Key d switches to PanelMode.LIST only when reminders
                                // is not empty.
                                int previous = cursor.h() - 1;
                                cursor.i(previous >= 0 ? previous : 0);
                            } else if (r0.a_2.a(key, r0.a_2.f)) {
                                int next = cursor.h() + 1;
                                int last = filters.a() - 1;
                                cursor.i(next > last ? last : next);
                            } else if (r0.a_2.a(key, r0.a_2.d) && !reminders.isEmpty()) {
                                menuState.setValue(PanelMode.LIST);
                            }
                        }
                    } else if (P1.a_2.L(r0.c_2.S(keyEvent), 1)) {
                        long key = P1.b_2.i(keyEvent.getKeyCode());
                        // On release, keys other than g and s only act if they are b, which calls
                        // onBack.
                        if (!r0.a_2.a(key, r0.a_2.g) && !r0.a_2.a(key, r0.a_2.s)) {
                            if (r0.a_2.a(key, r0.a_2.b)) {
                                onBack.a();
                            }
                        } else {
                            int ordinal = ((PanelMode) menuState.getValue()).ordinal();
                            AnnouncementCenterViewModel announcementCenterViewModel = (AnnouncementCenterViewModel) target;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw new A4.B_2();
                                }
                                // The item comes from X3.l_2.K0(index.h(), reminders); when that
                                // yields null, select does nothing.
                                AnnouncementCenterItem announcementCenterItem = (AnnouncementCenterItem) X3.l_2.K0(index.h(), reminders);
                                if (announcementCenterItem != null) {
                                    if (!announcementCenterItem.isRead) {
                                        // An unread item gets a ReminderSyncContinuation, built
                                        // with the view model and the item, handed to v4.y_2.w
                                        // before the item is opened.
                                        v4.y_2.w(androidx.lifecycle.Q_2.i(announcementCenterViewModel), null, 0, new ReminderSyncContinuation(announcementCenterViewModel, announcementCenterItem, null), 3);
                                    }
                                    Announcement announcement = announcementCenterItem.announcement;
                                    BroadcastEvent broadcastEvent = announcement.event;
                                    // A PPV_EVENT announcement with an event goes to onSelect by
                                    // its eventId. Any other item is placed in overlay as a copy,
                                    // which makes this handler return false until overlay is
                                    // cleared.
                                    if (announcement.type == AnnouncementKind.PPV_EVENT && broadcastEvent != null) {
                                        ((j4.c_2) this.onSelect).invoke(broadcastEvent.eventId);
                                    } else {
                                        overlay.setValue(AnnouncementCenterItem.copy$default(announcementCenterItem, true, false, 13));
                                    }
                                }
                            } else {
                                // In ordinal 0, select applies the filter at cursor to the view
                                // model and resets index to 0.
                                announcementCenterViewModel.setFilter((AnnouncementFilter) filters.get(cursor.h()));
                                index.i(0);
                            }
                        }
                    }
                    // Every key that reaches this point counts as consumed in mode 0, including
                    // keys that matched no branch.
                    result = Boolean.TRUE;
                }
                return result;
            }
            default: {
                KeyEvent keyEvent2 = ((r0.b_2) obj).a;
                Boolean result;
                // Mode 1 handles only presses; releases return false without touching state.
                if (!P1.a_2.L(r0.c_2.S(keyEvent2), 2)) {
                    result = Boolean.FALSE;
                } else {
                    O.P0_2 playbackState = overlay;
                    String error = ((RecordingPlaybackState) playbackState.getValue()).error;
                    int handled = 0;
                    // An error or a missing file skips all mode handling and falls to the
                    // select-or-back branch below.
                    if (error == null && !((RecordingPlaybackState) playbackState.getValue()).fileMissing) {
                        // In PlayerMode.RENAME every key press returns false and nothing changes.
                        if ((PlayerMode) menuState.getValue() == PlayerMode.RENAME) {
                            result = Boolean.FALSE;
                        } else {
                            int ordinal2 = ((PlayerMode) menuState.getValue()).ordinal();
                            PlayerViewModel playerViewModel = (PlayerViewModel) source;
                            // Inside this labelled block, an unmatched key in ordinal 0 breaks out
                            // with handled still 0, so the result is false. Ordinal 2 matches no
                            // branch and also leaves handled at 0.
                            controls: {
                                if (ordinal2 != 0) {
                                    if (ordinal2 != 1) {
                                        if (ordinal2 != 2) {
                                            if (ordinal2 != 3) {
                                                throw new A4.B_2();
                                            }
                                            // In ordinal 3, keys c and d set index to 0 or 1.
                                            // Select with index 0 calls onBack when there is no
                                            // recording, or otherwise hands a
                                            // SessionCleanupCoroutine to v4.y_2.w; select with
                                            // index 1 returns to MENU. Every key in this branch
                                            // counts as handled.
                                            long key = P1.b_2.i(keyEvent2.getKeyCode());
                                            if (r0.a_2.a(key, r0.a_2.c)) {
                                                index.i(0);
                                            } else if (r0.a_2.a(key, r0.a_2.d)) {
                                                index.i(1);
                                            } else if (r0.a_2.a(key, r0.a_2.g) || r0.a_2.a(key, r0.a_2.s)) {
                                                if (index.h() == 0) {
                                                    ChannelRepository channelRepository = ((RecordingPlaybackState) playerViewModel.playerState.getValue()).recording;
                                                    if (channelRepository == null) {
                                                        onBack.a();
                                                    } else {
                                                        v4.y_2.w(androidx.lifecycle.Q_2.i(playerViewModel), null, 0,
                                                                new SessionCleanupCoroutine(channelRepository, playerViewModel, onBack, null), 3);
                                                    }
                                                } else {
                                                    menuState.setValue(PlayerMode.MENU);
                                                }
                                            }
                                            handled = 1;
                                        }
                                    } else {
                                        long key = P1.b_2.i(keyEvent2.getKeyCode());
                                        if (r0.a_2.a(key, r0.a_2.c)) {
                                            // In ordinal 1, keys c and d move cursor through
                                            // PlayerAction.ACTIONS, floored at 0 and capped by
                                            // X3.m_2.o0 of that list.
                                            cursor.i(cursor.h() <= 0 ? 0 : cursor.h() - 1);
                                            handled = 1;
                                        } else if (r0.a_2.a(key, r0.a_2.d)) {
                                            int next = cursor.h() + 1;
                                            int lastIndex = X3.m_2.o0(PlayerAction.ACTIONS);
                                            cursor.i(next > lastIndex ? lastIndex : next);
                                            handled = 1;
                                        } else if (r0.a_2.a(key, r0.a_2.g) || r0.a_2.a(key, r0.a_2.s)) {
                                            // Select dispatches on the ordinal of the PlayerAction
                                            // at cursor. Ordinal 0 starts RENAME, 1 moves to
                                            // CONFIRM_DELETE, 2 sets onSelect's state to TRUE and
                                            // 3 switches to CONTROLS. Any other ordinal throws
                                            // A4.B_2.
                                            int action = ((PlayerAction) PlayerAction.ACTIONS.get(cursor.h())).ordinal();
                                            if (action != 0) {
                                                if (action != 1) {
                                                    if (action != 2) {
                                                        if (action != 3) {
                                                            throw new A4.B_2();
                                                        }
                                                        menuState.setValue(PlayerMode.CONTROLS);
                                                    } else {
                                                        ((O.Y_2) this.onSelect).setValue(Boolean.TRUE);
                                                    }
                                                } else {
                                                    // index is preset to 1 before the switch to
                                                    // CONFIRM_DELETE, so that choice starts from its
                                                    // second option.
                                                    index.i(1);
                                                    menuState.setValue(PlayerMode.CONFIRM_DELETE);
                                                }
                                            } else {
                                                ChannelRepository channelRepository = ((RecordingPlaybackState) playbackState.getValue()).recording;
                                                String name;
                                                // A missing recording or name falls back to an empty
                                                // string, so target always receives a non-null value
                                                // before RENAME starts.
                                                if (channelRepository == null || (name = channelRepository.name) == null) {
                                                    name = "";
                                                }
                                                ((O.Y_2) this.target).setValue(name);
                                                menuState.setValue(PlayerMode.RENAME);
                                            }
                                            handled = 1;
                                        }
                                    }
                                } else {
                                    long key = P1.b_2.i(keyEvent2.getKeyCode());
                                    boolean isSelect = r0.a_2.a(key, r0.a_2.g);
                                    O.Y_2 controlsShown = (O.Y_2) this.choices;
                                    Player player = playerViewModel.player;
                                    // In ordinal 0, keys e and f call seekBy with -10000 and
                                    // 10000, and keys L and M call it with -30000 and 30000. Key K
                                    // toggles play-when-ready, key d opens MENU with cursor reset
                                    // to 0, and key c only shows the controls. Each of these sets
                                    // choices' state to TRUE; any other key is left unhandled.
                                    if (!isSelect && !r0.a_2.a(key, r0.a_2.s)) {
                                        if (r0.a_2.a(key, r0.a_2.e)) {
                                            playerViewModel.seekBy(-10000L);
                                            controlsShown.setValue(Boolean.TRUE);
                                        } else if (r0.a_2.a(key, r0.a_2.f)) {
                                            playerViewModel.seekBy(10000L);
                                            controlsShown.setValue(Boolean.TRUE);
                                        } else if (r0.a_2.a(key, r0.a_2.L)) {
                                            playerViewModel.seekBy(-30000L);
                                            controlsShown.setValue(Boolean.TRUE);
                                        } else if (r0.a_2.a(key, r0.a_2.M)) {
                                            playerViewModel.seekBy(30000L);
                                            controlsShown.setValue(Boolean.TRUE);
                                        } else if (r0.a_2.a(key, r0.a_2.K)) {
                                            // Flipping Player's play-when-ready flag pauses or
                                            // resumes playback, the same action select and key s
                                            // take below.
                                            player.setPlayWhenReady(!player.getPlayWhenReady());
                                            controlsShown.setValue(Boolean.TRUE);
                                        } else if (r0.a_2.a(key, r0.a_2.d)) {
                                            cursor.i(0);
                                            menuState.setValue(PlayerMode.MENU);
                                            controlsShown.setValue(Boolean.TRUE);
                                        } else {
                                            if (!r0.a_2.a(key, r0.a_2.c)) {
                                                break controls;
                                            }
                                            controlsShown.setValue(Boolean.TRUE);
                                        }
                                        handled = 1;
                                    } else {
                                        player.setPlayWhenReady(!player.getPlayWhenReady());
                                        controlsShown.setValue(Boolean.TRUE);
                                        handled = 1;
                                    }
                                }
                            }
                            // The result is TRUE only if some branch set handled to 1.
                            result = handled != 0;
                        }
                    } else {
                        // With an error or a missing file, select and key s call onBack; every
                        // other key except b is consumed with no effect.
                        long key = P1.b_2.i(keyEvent2.getKeyCode());
                        if (!r0.a_2.a(key, r0.a_2.g) && !r0.a_2.a(key, r0.a_2.s)) {
                            // the back key is left unhandled
                            if (!r0.a_2.a(key, r0.a_2.b)) {
                                handled = 1;
                            }
                        } else {
                            onBack.a();
                            handled = 1;
                        }
                        result = handled != 0;
                    }
                }
                return result;
            }
        }
    }
}
