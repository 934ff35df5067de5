/*
 * Error codes the stall watchdog reports: NO_DATA and TOO_SLOW.
 */
package app.player2;

import java.util.Set;

public abstract class StallCodes {
    public static final Set<String> STALL_CODES = kotlin.collections.SetsKt.setOf(new String[]{"NO_DATA", "TOO_SLOW"});
}
