/*
 * Adds the hidden section of a ChangesUi to a lazy list. It adds a header item showing the
 * HiddenUi counts, then rows for its countries, categories and items, in that order. Nothing is
 * added when visible is false or when the snapshot's total count is zero or less. The hidden flag
 * comes with each call and is passed to every row builder. Title, onClick, callbacks, itemRenderer
 * and the view model are fixed at construction.
 */
package app.ui.hide;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import app.hide.ui.SectionCountText;
import app.mapping.ComposeNodeApplier;
import app.state2.ActionBlock;
import app.ui2.ListIndexAccessor;
import composition.ComposableBlock;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lists.KeyFunction;
import mappers.IdentityMapper;

public final class HeaderSectionsRenderer implements Function2 {
    public final MutableState sections;
    public final boolean visible;
    public final String title;
    public final ActionBlock onClick;
    public final PrefetchCache callbacks;
    public final Function2 itemRenderer;
    public final ChannelHideViewModel navigator;

    public HeaderSectionsRenderer(
        boolean visible,
        MutableState sections,
        String title,
        ActionBlock onClick,
        PrefetchCache callbacks,
        Function2 itemRenderer,
        ChannelHideViewModel navigator) {
        this.visible = visible;
        this.sections = sections;
        this.title = title;
        this.onClick = onClick;
        this.callbacks = callbacks;
        this.itemRenderer = itemRenderer;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object hij, Object klm) {
        LazyListScope scope = (LazyListScope)hij;
        // The second argument must be a Boolean. A null here throws when it is unboxed.
        boolean hidden = (Boolean)klm;
        // The HiddenUi is read once, and that one snapshot feeds the header and all three row
        // groups. They therefore agree even if the state changes while the list is being built.
        final HiddenUi snapshot = ((ChangesUi)sections.getValue()).hidden;
        if (!visible || snapshot.totalCount() <= 0) return Unit.INSTANCE;

        // Header
        final SectionCountText header = new SectionCountText(snapshot, 2);
        ComposeNodeApplier.headerItem(scope, "gh", new ComposableBlock(1608609087, header, true), 2);

        // Countries
        final FlowMapper countryMapper = new FlowMapper(2);
        final List countries = snapshot.countries;
        final KeyFunction countryKey = new KeyFunction(countryMapper, countries, 21);
        final ListIndexAccessor countryType = new ListIndexAccessor(29, countries);
        // Country rows use HiddenItemRow, which is not given the snapshot. Category and item rows
        // use RuleItemContent with the snapshot and a variant number: 0 for categories and 1 for
        // items.
        final HiddenItemRow countryRow = new HiddenItemRow(countries, title, hidden, onClick, callbacks, itemRenderer, navigator);
        final ComposableBlock renderer = new ComposableBlock(-1091073711, countryRow, true);
        scope.items(countries.size(), countryKey, countryType, renderer);

        // Category
        final IdentityMapper categoryMapper = new IdentityMapper(25);
        final List categories = snapshot.categories;
        final KeyFunction categoryKey = new KeyFunction(categoryMapper, categories, 22);
        // Categories and items take their content type from SectionIndexAccessor, with 0 and 1.
        // Countries use ListIndexAccessor instead.
        final SectionIndexAccessor categoryType = new SectionIndexAccessor(0, categories);
        final RuleItemContent categoryContent = new RuleItemContent(categories, snapshot, title, hidden, onClick, callbacks, itemRenderer, navigator, 0);
        scope.items(categories.size(), categoryKey, categoryType, new ComposableBlock(-1091073711, categoryContent, true));

        // Items
        final IdentityMapper itemMapper = new IdentityMapper(26);
        final List items = snapshot.items;
        final KeyFunction itemKey = new KeyFunction(itemMapper, items, 23);
        final SectionIndexAccessor itemType = new SectionIndexAccessor(1, items);
        final RuleItemContent itemContent = new RuleItemContent(items, snapshot, title, hidden, onClick, callbacks, itemRenderer, navigator, 1);
        scope.items(items.size(), itemKey, itemType, new ComposableBlock(-1091073711, itemContent, true));
        return Unit.INSTANCE;
    }
}
