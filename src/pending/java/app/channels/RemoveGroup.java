/*
 * Operation with one int parameter, count, that drops the last count slots of the writer's parent
 * group. It first walks those slots, sending each UiHelpers value to the continuation's forget and
 * releasing each GroupScope. It then deletes the slots and pulls the slot cursor back.
 */
package app.channels;

import app.login.LoginResult;
import app.multi.PairSuccess;
import app.runtime.AccountErrorHandler;
import app.runtime.CheckContinuation;
import app.runtime.GroupScope;
import app.runtime.RuntimeChecks;
import app.runtime.UiHelpers;

public final class RemoveGroup extends Parameter {
    public static final RemoveGroup INSTANCE = new RemoveGroup(1, 0, 2);

    public RemoveGroup(int i, int i2, int i3) {
        super(i, i2);
    }

    @Override
    public void apply(LoginResult loginResult, PairSuccess pairSuccess, AccountErrorHandler accountErrorHandler, CheckContinuation checkContinuation) {
        int count = loginResult.getInt(0);
        int slotsSize = accountErrorHandler.slotsSize();
        int current = accountErrorHandler.parent;
        int start = accountErrorHandler.slotIndex(accountErrorHandler.groups, accountErrorHandler.address(current));
        int end = accountErrorHandler.dataIndex(accountErrorHandler.groups, accountErrorHandler.address(current + 1));
        // The range is the last count slots before the parent's end, clamped at its first slot.
        // Example: start 10, end 16 and count 4 visit slots 12 to 15.
        for (int i = Math.max(start, end - count); i < end; i++) {
            Object slot = accountErrorHandler.slots[accountErrorHandler.slotAddress(i)];
            if (slot instanceof UiHelpers) {
                UiHelpers holder = (UiHelpers) slot;
                // The position passed is counted from the end of all slots; for example, slotsSize
                // 40 and i 12 give 28.
                checkContinuation.forget(slotsSize - i, -1, -1, holder.value);
            } else if (slot instanceof GroupScope) {
                GroupScope groupScope = (GroupScope) slot;
                groupScope.release();
            }
        }
        RuntimeChecks.check(count > 0);
        int currentGroup = accountErrorHandler.parent;
        int groupStart = accountErrorHandler.slotIndex(accountErrorHandler.groups, accountErrorHandler.address(currentGroup));
        int removeStart = accountErrorHandler.dataIndex(accountErrorHandler.groups, accountErrorHandler.address(currentGroup + 1)) - count;
        RuntimeChecks.check(removeStart >= groupStart);
        accountErrorHandler.removeSlots(removeStart, count, currentGroup);
        int currentSlot = accountErrorHandler.currentSlot;
        // Only a cursor at or after the group's first slot moves, and it shifts back by count.
        if (currentSlot >= groupStart) {
            accountErrorHandler.currentSlot = currentSlot - count;
        }
    }

    @Override
    public String intParameterLabel(int i) {
        if (UiUtils.intsEqual(i, 0)) {
            return "count";
        }
        return super.intParameterLabel(i);
    }
}
