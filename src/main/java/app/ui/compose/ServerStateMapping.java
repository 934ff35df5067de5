/*
 * Builds a lookup table, once at class load, that turns a ServerAvailability constant's ordinal
 * into a case number from 1 to 9, so a switch can branch on fixed integers. Each slot is filled in
 * its own try block. When a constant is absent at run time, the NoSuchFieldError is swallowed and
 * that slot keeps 0, while the remaining constants are still mapped.
 */
package app.ui.compose;

import com.telvivik.player.data.servers.ServerAvailability;

public abstract class ServerStateMapping {
    // Maps each server status ordinal to its switch case number.
    public static final int[] $SwitchMap$com$telvivik$player$data$servers$ServerStatus;

    static {
        // Sized from values() so every ordinal present at run time has a slot; slots never
        // assigned stay 0, which matches none of the cases 1 to 9.
        int[] ordinals = new int[ServerAvailability.values().length];
        try {
            ordinals[ServerAvailability.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerAvailability.BLOCKED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerAvailability.LOGIN_REJECTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerAvailability.OFFLINE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerAvailability.NOT_REACHABLE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerAvailability.NEEDS_STREAMING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerAvailability.OFF_ON_VPN.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerAvailability.CHECKING.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerAvailability.UNKNOWN.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        // Assigned once, after all nine assignments have been attempted, so the field holds the
        // finished table.
        $SwitchMap$com$telvivik$player$data$servers$ServerStatus = ordinals;
    }
}
