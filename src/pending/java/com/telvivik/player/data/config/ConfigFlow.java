/*
 * c() hands the upstream U0_2 value a ConfigCollector built from the downstream collector and the
 * AppConfigRepository. If upstream returns the COROUTINE_SUSPENDED marker, c() returns it
 * unchanged, so the caller suspends too; otherwise it returns B_2.a.
 */
package com.telvivik.player.data.config;

import I1.U0_2;

import W3.B_2;

public final class ConfigFlow implements y4.h_2 {
    final y4.h_2 $this_unsafeTransform$inlined;
    final AppConfigRepository this$0;

    public ConfigFlow(U0_2 upstream, AppConfigRepository appConfigRepository) {
        this.$this_unsafeTransform$inlined = upstream;
        this.this$0 = appConfigRepository;
    }

    @Override
    public final Object c(y4.i_2 collector, a4.d_2 continuation) {
        Object result = this.$this_unsafeTransform$inlined.c(new ConfigCollector(collector, this.this$0), continuation);
        if (result == b4.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return B_2.a;
    }
}
