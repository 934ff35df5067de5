package app.ui2;

public final class SettingsSuspendLambda extends c4.i_2 implements j4.i_2 {
    public String name;

    public String url;

    public String token;

    public boolean enabled;

    public Long id;

    public SettingsSuspendLambda(a4.d_2 completion) {
        super(6, completion);
    }

    @Override
    public final Object c(Object nameValue, Object urlValue, Object tokenValue, Object enabledValue, Object idValue, Object completion) {
        SettingsSuspendLambda lambda = new SettingsSuspendLambda((a4.d_2) completion);
        lambda.name = (String) nameValue;
        lambda.url = (String) urlValue;
        lambda.token = (String) tokenValue;
        lambda.enabled = (Boolean) enabledValue;
        lambda.id = (Long) idValue;
        // Runs the body at once on the new instance, so this lambda is never shared between calls.
        return lambda.t(W3.B_2.a);
    }

    @Override
    public final Object t(Object result) {
        P.I_2.B(result);
        String name = this.name;
        String url = this.url;
        String token = this.token;
        boolean enabled = this.enabled;
        Long id = this.id;

        // The five values go into the Filter in the same order they arrived.
        return new Filter(name, url, token, enabled, id);
    }
}
