package alerts.reminder;

import java.util.List;

public abstract class ReminderMath {

    // Whole minutes until the start, rounded up before the start and toward zero after it.
    public static int minutesUntilStart(ProgramReminder reminder, long nowSec) {
        long diffSec = reminder.startSec - nowSec;
        // For example, 61 s gives 2 and -61 s gives -1. Adding 59 before dividing is the ceiling
        // for values that are not negative.
        return diffSec >= 0L ? (int) ((diffSec + 59) / 60) : -(int) (-diffSec / 60);
    }

    // 3 once the program is over, 2 once the lead time has begun, else 1.
    public static int minutesBeforeStart(ProgramReminder r, long nowSec) {
        // If endSec is not after startSec, the program is treated as ending two hours after the
        // start.
        long end = r.endSec > r.startSec ? r.endSec : r.startSec + 2 * 60 * 60L;
        if (nowSec >= end) return 3;
        // A lead of 10 minutes counts from 600 s before the start.
        if (nowSec >= r.startSec - r.leadMinutes * 60L) return 2;
        return 1;
    }

    /**
     * Lead choices in minutes; 0 means notify at the start.
     */
    public static final List<Integer> LEAD_OPTIONS = java.util.Arrays.asList(new Integer[]{0, 5, 10, 15, 30});
}
