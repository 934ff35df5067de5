/*
 * Key handler for a channel view. On a key press it moves focusIndex within the pager's range or
 * cycles listIndex through items. On a key release it either sends the channel's deep link to
 * onPlay or calls onBack. invoke returns TRUE for every event, so each key is reported as consumed
 * whatever it is.
 */
package announcement.actions;

import android.view.KeyEvent;

import app.announcement.Announcement;

import java.util.List;

public final class ChannelKeyHandler implements j4.c_2 {
    public final Y3.b_2 pager;
    public final List items;
    public final boolean hasReminders;
    public final j4.c_2 onPlay;
    public final Announcement channel;
    public final j4.a_2 onBack;
    public final O.c0_2 focusIndex;
    public final O.c0_2 listIndex;

    public ChannelKeyHandler(Y3.b_2 pager, List list, boolean z5, j4.c_2 function1, Announcement announcement, j4.a_2 function0, O.c0_2 catchupState, O.c0_2 catchupState2) {
        this.pager = pager;
        this.items = list;
        this.hasReminders = z5;
        this.onPlay = function1;
        this.channel = announcement;
        this.onBack = function0;
        this.focusIndex = catchupState;
        this.listIndex = catchupState2;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent keyEvent = ((r0.b_2) obj).a;
        // event type 2 is a key press, 1 a key release
        boolean zHasFlag = P1.a_2.L(r0.c_2.S(keyEvent), 2);
        O.c0_2 catchupState = this.focusIndex;
        if (zHasFlag) {
            // Key c stores focusIndex.h() minus one, floored at 0; key d stores h() plus one,
            // capped at pager.a() minus one.
            long key = P1.b_2.i(keyEvent.getKeyCode());
            if (r0.a_2.a(key, r0.a_2.c)) {
                int previous = catchupState.h() - 1;
                catchupState.i(previous < 0 ? 0 : previous);
            } else if (r0.a_2.a(key, r0.a_2.d)) {
                int next = catchupState.h() + 1;
                int last = this.pager.a() - 1;
                // With pager.a() equal to 4 and h() equal to 3, next is 4 and is clamped back to
                // 3.
                catchupState.i(next > last ? last : next);
            } else {
                boolean isLeft = r0.a_2.a(key, r0.a_2.e);
                List list = this.items;
                O.c0_2 catchupState2 = this.listIndex;
                if (isLeft) {
                    if (list.size() > 1) {
                        int previous = catchupState2.h() - 1;
                        // Adding size before the modulo keeps the result non-negative: with 3
                        // items and index 0, (3 + -1) % 3 gives 2. Lists of zero or one item are
                        // left unchanged, which also avoids a modulo by zero.
                        catchupState2.i((list.size() + previous) % list.size());
                    }
                } else if (r0.a_2.a(key, r0.a_2.f) && list.size() > 1) {
                    // Key f wraps forward: with 3 items, index 2 becomes (2 + 1) % 3 = 0.
                    catchupState2.i((catchupState2.h() + 1) % list.size());
                }
            }
        } else if (P1.a_2.L(r0.c_2.S(keyEvent), 1)) {
            long key = P1.b_2.i(keyEvent.getKeyCode());
            boolean isSelect = r0.a_2.a(key, r0.a_2.g);
            j4.a_2 back = this.onBack;
            // On release, keys other than g and s only matter if they are b, which calls onBack.
            if (!isSelect && !r0.a_2.a(key, r0.a_2.s)) {
                if (r0.a_2.a(key, r0.a_2.b)) {
                    back.a();
                }
            } else if (this.hasReminders && catchupState.h() == 0) {
                String link = this.channel.actionDeepLink;
                this.onPlay.invoke(link);
            } else {
                back.a();
            }
        }
        return Boolean.TRUE;
    }
}
