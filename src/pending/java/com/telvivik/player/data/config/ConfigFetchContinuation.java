/*
 * Carries three object slots, a label and a result for AppConfigRepository.fetchAppConfig. t()
 * stores the value passed in, sets label's top bit with Integer.MIN_VALUE, and re-enters
 * fetchAppConfig with itself as the only argument.
 */
package com.telvivik.player.data.config;

public final class ConfigFetchContinuation extends c4.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final AppConfigRepository this$0;

    public ConfigFetchContinuation(AppConfigRepository appConfigRepository, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.this$0 = appConfigRepository;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAppConfig(this);
    }
}
