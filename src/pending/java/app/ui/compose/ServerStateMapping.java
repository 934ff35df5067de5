package app.ui.compose;

import com.telvivik.player.data.servers.ServerStatus;

public abstract class ServerStateMapping {
    // Maps each server status ordinal to its switch case number.
    public static final int[] $SwitchMap$com$telvivik$player$data$servers$ServerStatus;

    static {
        int[] ordinals = new int[ServerStatus.values().length];
        try {
            // Each entry is guarded on its own, so a missing constant only leaves its slot at 0
            // and does not stop class initialisation.
            ordinals[ServerStatus.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerStatus.BLOCKED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerStatus.LOGIN_REJECTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerStatus.OFFLINE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerStatus.NOT_REACHABLE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerStatus.NEEDS_STREAMING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerStatus.OFF_ON_VPN.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerStatus.CHECKING.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ServerStatus.UNKNOWN.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$telvivik$player$data$servers$ServerStatus = ordinals;
    }
}
