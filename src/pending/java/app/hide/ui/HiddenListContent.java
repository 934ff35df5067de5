/*
 * Draws the rows of either the tag list or the category list from a SearchUi snapshot, with one
 * UiHelpers.renderPageItem call per entry in list order. Kind 0 walks searchUi.tags, and any other
 * kind walks searchUi.categories. For each entry it derives the row text, a visibility flag and,
 * for categories, an optional badge. It then obtains click callbacks that capture the view model
 * and the entry, reusing a stored callback unless the composer reports a change.
 */
package app.hide.ui;

import app.announcement.GraphicsHelpersKt;
import app.device.CountryMapper;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.SearchUi;
import com.telvivik.player.R;
import com.telvivik.player.data.hide.CategorySummary;
import com.telvivik.player.data.hide.TagSummary;
import com.telvivik.player.data.hide.VisibilityState;
import j4.Function0;
import j4.Function2;
import java.util.Iterator;
import java.util.List;
import L3.IconTint;
import O.Composer;
import util.Pair;
import util.Unit;

public final class HiddenListContent implements Function2 {
    public final int kind;
    public final SearchUi state;
    public final ChannelHideViewModel viewModel;

    public HiddenListContent(SearchUi state, ChannelHideViewModel viewModel, int kind) {
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        // Value compared with the result of composer.K(); equality forces a new callback to be
        // built.
        O.S_2 empty = O.k_2.a;
        final ChannelHideViewModel viewModel = this.viewModel;
        SearchUi searchUi = this.state;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // When the changed value masked with 3 equals 2 and composer.B() returns true,
                // composer.O() runs and no rows are emitted.
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    List<TagSummary> tags = searchUi.tags;
                    Iterator iterator = tags.iterator();
                    // index counts from 0 and is compared with X3.m_2.o0(tags) to decide the
                    // isLast argument of each row.
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // index only grows by one per item, so it turns negative only after
                        // Integer.MAX_VALUE items wrap it. In that case X3.m_2.v0() is called, and
                        // throw null raises NullPointerException if v0 returns.
                        if (index < 0) {
                            X3.m_2.v0();
                            throw null;
                        }
                        TagSummary tag = (TagSummary) item;
                        String name = tag.getName();
                        String countSummary = UiHelpers.buildCountSummary(tag, composer);
                        String code = tag.getCode();
                        boolean isCountry = tag.isCountry();
                        // A tag row is marked visible exactly when the tag is not hidden. The tag
                        // code and the isCountry flag become the third and fourth renderPageItem
                        // arguments.
                        boolean visible = !tag.isHidden();
                        boolean isLast = index == X3.m_2.o0(tags);
                        composer.U(1133547025);
                        // The callback is rebuilt as ProbeManager(viewModel, tag, 6) when
                        // composer.h(viewModel) or composer.f(tag) returns true, or when
                        // composer.K() returns the empty marker; otherwise the stored one is
                        // reused. The non-short-circuit | makes both checks run every time.
                        boolean dirty = composer.h(viewModel) | composer.f(tag);
                        Object value = composer.K();
                        if (dirty || value == empty) {
                            value = new ProbeManager(viewModel, tag, 6);
                            composer.e0(value);
                        }
                        composer.p(false);
                        // Tag rows supply only the click callback. The badge and the other
                        // callback slots are null, and the flag words are 196608, 0 and 32512.
                        UiHelpers.renderPageItem(name, countSummary, code, isCountry, visible, null,
                                isLast, (Function0) value, null, null, null, false, null, null, null, composer, 196608, 0, 32512);
                        index = nextIndex;
                    }
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    List<CategorySummary> categories = searchUi.categories;
                    Iterator iterator = categories.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            X3.m_2.v0();
                            throw null;
                        }
                        CategorySummary summary = (CategorySummary) item;
                        String parentTag = summary.getParentTag();
                        // The parent tag goes through CountryMapper.displayName when present, and
                        // a null from either step becomes an empty string. This way the via-parent
                        // label always has an argument; for example, a category with no parent tag
                        // yields "".
                        if (parentTag != null) {
                            parentTag = CountryMapper.displayName(parentTag);
                        }
                        if (parentTag == null) {
                            parentTag = "";
                        }
                        String displayName = summary.getDisplayName();
                        String itemSummary;
                        // Categories hidden through their parent get a plural count built from
                        // getCount() and getKind(); every other state gets
                        // UiHelpers.buildItemSummary. Each branch opens its own composer.U key,
                        // and both share the composer.p(false) that follows.
                        if (summary.getState() == VisibilityState.HIDDEN_BY_PARENT) {
                            composer.U(1133563252);
                            itemSummary = UiHelpers.pluralCount(summary.getCount(), composer, summary.getKind());
                        } else {
                            composer.U(1133564265);
                            itemSummary = UiHelpers.buildItemSummary(summary, composer);
                        }
                        composer.p(false);
                        boolean visible = summary.getState().isVisible();
                        Pair<String, IconTint> badge;
                        // The badge is chosen by the state's raw ordinal. Ordinal 0 gives no
                        // badge; 1 gives the hide_state_hidden text with IconTint.Mute; 2 gives
                        // the hide_state_hidden_via_parent text, filled with the parent name, with
                        // IconTint.Mute; 3 gives the hide_state_my_favorites text with
                        // IconTint.Gold. Any other ordinal throws the error from
                        // GraphicsHelpersKt.createError.
                        switch (summary.getState().ordinal()) {
                            case 0:
                                composer.U(781253475);
                                composer.p(false);
                                badge = null;
                                break;
                            case 1:
                                composer.U(1133568919);
                                String hiddenLabel = l4.a_2.S(R.string.hide_state_hidden, composer);
                                badge = new Pair<>(hiddenLabel, IconTint.Mute);
                                composer.p(false);
                                break;
                            case 2:
                                composer.U(1133572900);
                                String parentLabel = l4.a_2.T(R.string.hide_state_hidden_via_parent, new Object[]{parentTag}, composer);
                                badge = new Pair<>(parentLabel, IconTint.Mute);
                                composer.p(false);
                                break;
                            case 3:
                                composer.U(1133576885);
                                String labelState = l4.a_2.S(R.string.hide_state_my_favorites, composer);
                                badge = new Pair<>(labelState, IconTint.Gold);
                                composer.p(false);
                                break;
                            default:
                                throw GraphicsHelpersKt.createError(1133567113, composer, false);
                        }
                        boolean isLast = index == X3.m_2.o0(categories);
                        composer.U(1133583730);
                        // The click and long-click callbacks follow the same rebuild rule as tag
                        // rows, as AnnouncementRepository with codes 5 and 6. Each sits inside its
                        // own composer.U and composer.p(false) pair.
                        boolean clickDirty = composer.h(viewModel) | composer.f(summary);
                        Object clickValue = composer.K();
                        if (clickDirty || clickValue == empty) {
                            clickValue = new AnnouncementRepository(viewModel, summary, 5);
                            composer.e0(clickValue);
                        }
                        composer.p(false);
                        composer.U(1133584861);
                        boolean longClickDirty = composer.h(viewModel) | composer.f(summary);
                        Object longClickValue = composer.K();
                        if (longClickDirty || longClickValue == empty) {
                            longClickValue = new AnnouncementRepository(viewModel, summary, 6);
                            composer.e0(longClickValue);
                        }
                        composer.p(false);
                        // Category rows pass no code, false for the fourth argument, the chosen
                        // badge and both callbacks, with the flag words 3456, 0 and 32256.
                        UiHelpers.renderPageItem(displayName, itemSummary, null, false, visible, badge, isLast,
                                (Function0) clickValue, (Function0) longClickValue, null, null, false, null, null, null, composer, 3456, 0, 32256);
                        index = nextIndex;
                    }
                }
                return unit;
            }
        }
    }
}
