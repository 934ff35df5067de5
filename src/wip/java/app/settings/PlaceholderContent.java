package app.settings;

import app.ui.theme.ColorProvider;

/**
 * Row content showing a titled message, a weighted spacer and a trailing 22-unit icon; compact
 * picks the highlight colour for the title.
 */
public final class PlaceholderContent implements j4.g_2 {
    public final String text;
    public final String tag;
    public final boolean compact;

    public PlaceholderContent(String text, String tag, boolean compact) {
        this.text = text;
        this.tag = tag;
        this.compact = compact;
    }

    @Override
    public final Object o(Object factory, Object factory2, Object factory3, Object factory4) {
        x.i0_2 rowScope = (x.i0_2) factory;
        O.o_2 composer = (O.o_2) factory3;
        int mask = ((Number) factory4).intValue();
        int required = mask;
        // When the caller has not yet said whether the row scope changed, ask the composer and
        // record 4 for changed or 2 for unchanged.
        if ((mask & 6) == 0) {
            required = mask | (composer.f(rowScope) ? 4 : 2);
        }
        // Nothing changed: let the composer skip this group
        if ((required & 0x83) == 130 && composer.B()) {
            composer.O();
        } else {
            long color = this.compact ? ColorProvider.highlightColor : ColorProvider.defaultColor;
            PinComponents.TitledMessage(this.text, this.tag, color, null, composer, 0, 8);
            a0.l_2 modifier = a0.l_2.a;
            // Weight 1 with fill lets the spacer take all free width, which pushes the icon to the
            // row's end.
            x.c_2.b(composer, rowScope.a(modifier, 1.0f, true));
            n0.e_2 icon = b2.I_2.z();
            W1.f_2.a(icon, null, androidx.compose.foundation.layout.c_2.l(modifier, 22), ColorProvider.textColor, composer, 3504);
        }
        return W3.B_2.a;
    }
}
