/*
 * Captures the arguments of one l4.a_2.i call so that h can repeat the call with a fresh composer,
 * passing the stored text, tag, onClick, enabled, style, selected and mask values.
 */
package app.ui2;

public final /* synthetic */ class ComposeCallWrapper implements j4.e_2 {
    public final /* synthetic */ String text;
    public final /* synthetic */ String tag;
    public final /* synthetic */ j4.c_2 onClick;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int style;
    public final /* synthetic */ boolean selected;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int mask;

    public /* synthetic */ ComposeCallWrapper(String text, String tag, j4.c_2 onClick, boolean enabled, int style, boolean selected, int changed, int mask) {
        this.text = text;
        this.tag = tag;
        this.onClick = onClick;
        this.enabled = enabled;
        this.style = style;
        this.selected = selected;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object h(Object p0, Object p1) {
        O.o_2 composer = (O.o_2) p0;
        ((Number) p1).intValue();
        // The changed flags are the stored value with its lowest bit forced on (6 becomes 7),
        // passed through O.c_2.e0. mask is passed exactly as stored.
        int i = O.c_2.e0(this.changed | 1);
        boolean z = this.selected;
        l4.a_2.i(this.text, this.tag, this.onClick, this.enabled, this.style, z, composer, i, this.mask);
        return W3.B_2.a;
    }
}
