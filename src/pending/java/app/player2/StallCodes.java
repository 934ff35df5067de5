package app.player2;

import java.util.Set;

public abstract class StallCodes {
    /**
     * Stall error codes the watchdog can raise, NO_DATA and TOO_SLOW.
     */
    public static final Set<String> STALL_CODES = X3.k_2.E0(new String[]{"NO_DATA", "TOO_SLOW"});
}
