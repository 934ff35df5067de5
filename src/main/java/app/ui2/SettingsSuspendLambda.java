/*
 * Combines five values inside a suspend context: invoke takes name, url, token, enabled flag and
 * id plus a continuation, stores them on a new instance and runs its body at once, which packs
 * them into a Filter. The body never suspends, so the Filter is returned directly.
 */
package app.ui2;

public final class SettingsSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    public String name;

    public String url;

    public String token;

    public boolean enabled;

    public Long id;

    public SettingsSuspendLambda(kotlin.coroutines.Continuation completion) {
        super(6, completion);
    }

    @Override
    public final Object invoke(Object nameValue, Object urlValue, Object tokenValue, Object enabledValue, Object idValue, Object completion) {
        // A new instance per call keeps the values of separate calls apart; the receiver's own
        // fields are never written by invoke.
        SettingsSuspendLambda lambda = new SettingsSuspendLambda((kotlin.coroutines.Continuation) completion);
        lambda.name = (String) nameValue;
        lambda.url = (String) urlValue;
        lambda.token = (String) tokenValue;
        // Unboxing makes a null enabledValue throw NullPointerException, and any argument of the
        // wrong type fails its cast; id stays a Long and may be null.
        lambda.enabled = (Boolean) enabledValue;
        lambda.id = (Long) idValue;
        return lambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        String name = this.name;
        String url = this.url;
        String token = this.token;
        boolean enabled = this.enabled;
        Long id = this.id;

        return new Filter(name, url, token, enabled, id);
    }
}
