/*
 * Renders the selected-items count line as a three-argument function of a scope, a Composer and a
 * changed-flags number. The kind field picks one of two layouts. Kind 0 draws the text through
 * J.Q2_2.b with AppColors.labelStyle and 20 by 10 padding. Any other kind draws it through
 * W1.l_2.b with ColorProvider.textSecondary, TypographyValues.fontFamily and the value of
 * O3.c_2.W(15).
 */
package app.hide.ui;

import app.ui.hide.HideScreenKt;
import app.ui.hide.SearchUi;
import com.telvivik.player.R;
import j4.Function3;
import L3.AppColors;
import O.Composer;
import T2.ColorProvider;
import T2.TypographyValues;
import util.Unit;

public final class CountLabel implements Function3 {
    public final int kind;
    public final SearchUi state;
    public final int count;

    public CountLabel(SearchUi state, int count, int kind) {
        this.kind = kind;
        this.state = state;
        this.count = count;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        int count = this.count;
        SearchUi state = this.state;
        switch (kind) {
            case 0: {
                y.c_2 scope = (y.c_2) scopeObj;
                Composer composer = (Composer) composerObj;
                // When the changed value masked with 0x11 equals 16 and composer.B() returns true,
                // composer.O() runs and nothing is drawn; otherwise the label is built.
                if ((((Number) changedObj).intValue() & 0x11) == 16 && composer.B()) {
                    composer.O();
                } else {
                    // The count is formatted and gets a trailing plus sign when
                    // state.itemCountCapped is set; for example, if formatCount returns 500, the
                    // argument becomes 500+. That text then fills the hide_items_selected string.
                    String countText = state.itemCountCapped ? UiHelpers.formatCount(count).concat("+") : UiHelpers.formatCount(count);
                    J.Q2_2.b(l4.a_2.T(R.string.hide_items_selected, new Object[]{countText}, composer),
                            androidx.compose.foundation.layout.a_2.k(a0.l_2.a, 20, 10),
                            0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null,
                            AppColors.labelStyle, composer, 48, 1572864, 65532);
                }
                return unit;
            }
            default: {
                y.c_2 scope = (y.c_2) scopeObj;
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 0x11) == 16 && composer.B()) {
                    composer.O();
                } else {
                    // Applies the same plus-sign rule as kind 0, but formats through
                    // HideScreenKt.formatCount instead of UiHelpers.formatCount.
                    String countText = state.itemCountCapped ? HideScreenKt.formatCount(count).concat("+") : HideScreenKt.formatCount(count);
                    String strItems = l4.a_2.T(R.string.hide_items_selected, new Object[]{countText}, composer);
                    N0.q_2 defaultFont = TypographyValues.fontFamily;
                    long sp15 = O3.c_2.W(15);
                    long textSecondary = ColorProvider.textSecondary;
                    W1.l_2.b(strItems, androidx.compose.foundation.layout.a_2.n(a0.l_2.a, 22, 8, 0.0F, 16, 4),
                            textSecondary, sp15, null, null, defaultFont, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 1576368, 0, 130992);
                }
                return unit;
            }
        }
    }
}
