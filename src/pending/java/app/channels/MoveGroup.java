/*
 * Operation with one int parameter, offset, that moves a later sibling group to the writer's
 * current group position. It opens room at the current group for the moved group's records and
 * slots, then copies them in. It rewrites their slot pointers and anchors, then deletes the old
 * copies. Offset 0 leaves everything as it is.
 */
package app.channels;

import app.login.LoginResult;
import app.multi.PairSuccess;
import app.runtime.AccountErrorHandler;
import app.runtime.ApkCache;
import app.runtime.CheckContinuation;
import app.runtime.RuntimeChecks;
import app.util.SetFactory;

import java.util.ArrayList;
import java.util.List;

public final class MoveGroup extends Parameter {
    public static final MoveGroup INSTANCE = new MoveGroup(1, 0, 2);

    public MoveGroup(int i, int i2, int i3) {
        super(i, i2);
    }

    @Override
    public void apply(LoginResult loginResult, PairSuccess pairSuccess, AccountErrorHandler accountErrorHandler, CheckContinuation checkContinuation) {
        int offset = loginResult.getInt(0);
        AccountErrorHandler writer = accountErrorHandler;
        // Both checks fail before any writer state changes.
        if (!(writer.insertCount == 0)) {
            RuntimeChecks.fail("Cannot move a group while inserting");
            throw null;
        }
        if (!(offset >= 0)) {
            RuntimeChecks.fail("Parameter offset is out of bounds");
            throw null;
        }
        if (offset != 0) {
            int current = writer.currentGroup;
            int parent = writer.parent;
            int currentEnd = writer.currentGroupEnd;
            // Skip forward over `offset` sibling groups; each group record is five ints.
            int groupToMove = current;
            for (; offset > 0; offset--) {
                groupToMove += writer.groups[writer.address(groupToMove) * 5 + 3];
                // Example: current 4 with size 2 and offset 1 gives groupToMove 6. Going past
                // currentEnd means the offset runs beyond the parent's children.
                if (!(groupToMove <= currentEnd)) {
                    RuntimeChecks.fail("Parameter offset is out of bounds");
                    throw null;
                }
            }
            int moveLen = writer.groups[writer.address(groupToMove) * 5 + 3];
            int destSlot = writer.dataIndex(writer.groups, writer.address(writer.currentGroup));
            int dataStart = writer.dataIndex(writer.groups, writer.address(groupToMove));
            int[] groups = writer.groups;
            int moveEnd = groupToMove + moveLen;
            int dataEnd = writer.dataIndex(groups, writer.address(moveEnd));
            int moveDataLen = dataEnd - dataStart;
            // Inserting moveLen groups and moveDataLen slots before the current group shifts the
            // source forward. From here its records start at moveEnd and its slots at dataStart +
            // moveDataLen.
            writer.insertSlots(moveDataLen, Math.max(writer.currentGroup - 1, 0));
            writer.insertGroups(moveLen);
            int[] finalGroups = writer.groups;
            int moveLocation = writer.address(moveEnd) * 5;
            // Copies moveLen records of five ints each from the shifted source into the space just
            // opened at current.
            SetFactory.copyInts(writer.address(current) * 5, moveLocation, moveLen * 5 + moveLocation, finalGroups, finalGroups);
            if (moveDataLen > 0) {
                Object[] slots = writer.slots;
                SetFactory.copyObjects(destSlot, writer.slotAddress(dataStart + moveDataLen), writer.slotAddress(dataEnd + moveDataLen), slots, slots);
            }
            int movedDataStart = dataStart + moveDataLen;
            // Copied records still point at the source's slots, so each moves back by this delta.
            // Example: dataStart 10, moveDataLen 3 and destSlot 4 give movedDataStart 13 and delta
            // 9, so slot 14 becomes 5.
            int dataIndexDelta = movedDataStart - destSlot;
            int slotsGapStart = writer.slotsGapStart;
            int slotsGapLength = writer.slotsGapLength;
            int slotsCapacity = writer.slots.length;
            int slotsGapOwner = writer.slotsGapOwner;
            int currentMoveEnd = current + moveLen;
            for (int group = current; group < currentMoveEnd; group++) {
                int groupAddress = writer.address(group);
                // Field 4 of each copied record is re-encoded against the slot gap. It is done
                // first with the gap values read before the loop, then with the writer's current
                // ones.
                finalGroups[groupAddress * 5 + 4] = AccountErrorHandler.dataAnchor(AccountErrorHandler.dataAnchor(writer.dataIndex(finalGroups, groupAddress) - dataIndexDelta, slotsGapOwner < groupAddress ? 0 : slotsGapStart, slotsGapLength, slotsCapacity), writer.slotsGapStart, writer.slotsGapLength, writer.slots.length);
            }
            int moveEndAfterInsert = moveEnd + moveLen;
            int size = writer.size();
            int location = RuntimeChecks.findLocation(writer.anchors, moveEnd, size);
            List<ApkCache> anchorsToMove = new ArrayList<>();
            // Anchors in the shifted source range [moveEnd, moveEndAfterInsert) are pulled out,
            // starting at the position findLocation gives and stopping at the first one outside
            // that range.
            if (location >= 0) {
                while (location < writer.anchors.size()) {
                    ApkCache anchor = (ApkCache) writer.anchors.get(location);
                    int index = writer.anchorIndex(anchor);
                    if (index < moveEnd || index >= moveEndAfterInsert) {
                        break;
                    }
                    anchorsToMove.add(anchor);
                    writer.anchors.remove(location);
                }
            }
            int offsetFromSource = current - moveEnd;
            int anchorCount = anchorsToMove.size();
            for (int i = 0; i < anchorCount; i++) {
                ApkCache anchorToMove = anchorsToMove.get(i);
                int newIndex = writer.anchorIndex(anchorToMove) + offsetFromSource;
                // Anchors at or past the group gap are stored as a negative distance from the end;
                // for example, size 20 and newIndex 15 give -5. Earlier anchors keep the plain
                // index.
                if (newIndex >= writer.groupGapStart) {
                    anchorToMove.location = -(size - newIndex);
                } else {
                    anchorToMove.location = newIndex;
                }
                int insertAt = RuntimeChecks.findLocation(writer.anchors, newIndex, size);
                writer.anchors.add(insertAt, anchorToMove);
            }
            // The old group records are removed. The moved anchors were already taken out, so any
            // anchor still found in the old range counts as an error.
            if (writer.removeGroups(moveEnd, moveLen)) {
                RuntimeChecks.fail("Unexpectedly removed anchors");
                throw null;
            }
            // Parent anchors are updated after the old groups are gone, using the writer's current
            // group end.
            writer.updateParentAnchors(parent, writer.currentGroupEnd, current);
            if (moveDataLen > 0) {
                // The old slot copies are removed last, starting from movedDataStart, with moveEnd
                // - 1 passed as the owning group.
                writer.removeSlots(movedDataStart, moveDataLen, moveEnd - 1);
            }
        }
    }

    @Override
    public String intParameterLabel(int i) {
        if (UiUtils.intsEqual(i, 0)) {
            return "offset";
        }
        return super.intParameterLabel(i);
    }
}
