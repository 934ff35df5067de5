/*
 * Lookup table from a DnsProvider ordinal to the case number used by the switch in
 * NetworkConfig.getDnsResolver.
 */
package com.telvivik.player.data.network;

import app.data.model.DnsProvider;

public abstract class DnsProviderMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DnsProvider.values().length];
        try {
            DnsProvider provider = DnsProvider.SYSTEM;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DnsProvider provider = DnsProvider.SYSTEM;
            mapping[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DnsProvider provider = DnsProvider.SYSTEM;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DnsProvider provider = DnsProvider.SYSTEM;
            mapping[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DnsProvider provider = DnsProvider.SYSTEM;
            mapping[3] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
