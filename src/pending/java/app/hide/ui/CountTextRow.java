/*
 * Draws the header above the tag or category list as a three-argument function of a scope, a
 * Composer and a changed-flags number. The kind field selects one of four headers. Kinds 0 and 1
 * use UiHelpers.CategoryHeader for tags and for categories. Kind 2 uses
 * HideScreenKt.TitleSubtitleHeader for tags, and any other kind uses it for categories with the
 * hide_categories_description text. Each count is the size of the matching list in the captured
 * SearchUi, passed through a formatCount.
 */
package app.hide.ui;

import app.ui.hide.HideScreenKt;
import app.ui.hide.SearchUi;
import com.telvivik.player.R;
import j4.Function3;
import O.Composer;
import util.Unit;

public final class CountTextRow implements Function3 {
    public final int kind;
    public final SearchUi state;

    public CountTextRow(SearchUi state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                y.c_2 scope = (y.c_2) scopeObj;
                Composer composer = (Composer) composerObj;
                // Every branch uses the same skip test: when the changed bits masked with 0x11
                // equal 16 and composer.B() returns true, control goes to composer.O() and no
                // header is drawn.
                if ((((Number) changedObj).intValue() & 0x11) == 16 && composer.B()) {
                    composer.O();
                } else {
                    UiHelpers.CategoryHeader(l4.a_2.S(R.string.hide_tags_title, composer),
                            UiHelpers.formatCount(state.tags.size()), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                y.c_2 scope = (y.c_2) scopeObj;
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 0x11) == 16 && composer.B()) {
                    composer.O();
                } else {
                    UiHelpers.CategoryHeader(l4.a_2.S(R.string.hide_categories_title, composer),
                            UiHelpers.formatCount(state.categories.size()), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                y.c_2 scope = (y.c_2) scopeObj;
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 0x11) == 16 && composer.B()) {
                    composer.O();
                } else {
                    // Passes null as the third argument where the category branch passes the
                    // hide_categories_description string, and uses the flag value 384 instead of
                    // 0.
                    HideScreenKt.TitleSubtitleHeader(l4.a_2.S(R.string.hide_tags_title, composer),
                            HideScreenKt.formatCount(state.tags.size()), null, composer, 384);
                }
                return Unit.INSTANCE;
            }
            default: {
                y.c_2 scope = (y.c_2) scopeObj;
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 0x11) == 16 && composer.B()) {
                    composer.O();
                } else {
                    HideScreenKt.TitleSubtitleHeader(l4.a_2.S(R.string.hide_categories_title, composer),
                            HideScreenKt.formatCount(state.categories.size()),
                            l4.a_2.S(R.string.hide_categories_description, composer), composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
