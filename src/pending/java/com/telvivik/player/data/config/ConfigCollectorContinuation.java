/*
 * Carries one object slot, a label and a result for ConfigCollector.m. t() stores the value it is
 * given, sets label's top bit and calls m again with null and itself.
 */
package com.telvivik.player.data.config;

public final class ConfigCollectorContinuation extends c4.c_2 {
    Object L$0;
    int label;
    Object result;
    final ConfigCollector this$0;

    public ConfigCollectorContinuation(ConfigCollector configCollector, a4.d_2 continuation) {
        super(continuation);
        this.this$0 = configCollector;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.m(null, this);
    }
}
