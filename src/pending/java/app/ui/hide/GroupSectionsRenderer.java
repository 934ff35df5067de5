/*
 * Adds up to two sections to a lazy list: one for the moved2 list and one for the moved3 list of
 * the ChangesUi held in sections. Each section is added only when its show flag is true and its
 * list is not empty. A section consists of a header item followed by one lazy item per list entry.
 * The two sections share title, onClick, itemRenderer and the view model. They use separate
 * prefetch caches: callbacks for the first and callbacks2 for the second.
 */
package app.ui.hide;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import app.mapping.ComposeNodeApplier;
import app.state2.ActionBlock;
import app.ui2.ListIndexAccessor;
import app.ui2.ScreenContent2;
import composition.ComposableBlock;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lists.KeyFunction;
import mappers.IdentityMapper;

public final class GroupSectionsRenderer implements Function1 {
    public final boolean showA;
    public final boolean showB;
    /**
     * This is read through getValue while the list content is built, so the sections reflect the
     * ChangesUi current at that moment.
     */
    public final MutableState sections;
    public final Function2 itemRenderer;
    public final ActionBlock onClick;
    public final String title;
    public final PrefetchCache callbacks;
    public final ChannelHideViewModel navigator;
    public final PrefetchCache callbacks2;

    @Override
    public final Object invoke(Object lmn) {
        LazyListScope scope = (LazyListScope)lmn;
        MutableState sections = this.sections;
        final ChannelHideViewModel navigator = this.navigator;
        final boolean showA = this.showA;
        final String title = this.title;
        final ActionBlock onClick = this.onClick;
        final Function2 itemRenderer = this.itemRenderer;
        int size;
        // Testing emptiness first keeps a header from appearing over a section with no rows. With
        // showA true and an empty moved2, nothing at all is added for this section.
        if (showA && !((ChangesUi)sections.getValue()).moved2.isEmpty()) {
            final ScreenContent2 header = new ScreenContent2(24, sections);
            ComposeNodeApplier.headerItem(scope, "gm", new ComposableBlock(296171489, header, true), 2);
            // The list is read once into a local. The item count, key function, content type and
            // row content therefore all use the same list object.
            final List moved2 = ((ChangesUi)sections.getValue()).moved2;
            final IdentityMapper mapper = new IdentityMapper(28);
            size = moved2.size();
            final KeyFunction key = new KeyFunction(mapper, moved2, 19);
            final ListIndexAccessor contentType = new ListIndexAccessor(27, moved2);
            // The last argument selects the GroupItemContent variant: 0 here for moved2 with
            // callbacks, and 1 below for moved3 with callbacks2.
            final GroupItemContent content = new GroupItemContent(moved2, callbacks, title, onClick, itemRenderer, navigator, 0);
            scope.items(size, key, contentType, new ComposableBlock(-1091073711, content, true));
        }
        if (this.showB && !((ChangesUi)sections.getValue()).moved3.isEmpty()) {
            final ScreenContent2 header2 = new ScreenContent2(25, sections);
            ComposeNodeApplier.headerItem(scope, "gr", new ComposableBlock(-601959606, header2, true), 2);
            final List moved3 = ((ChangesUi)sections.getValue()).moved3;
            final IdentityMapper mapper2 = new IdentityMapper(29);
            size = moved3.size();
            final KeyFunction key2 = new KeyFunction(mapper2, moved3, 20);
            final ListIndexAccessor contentType2 = new ListIndexAccessor(28, moved3);
            final GroupItemContent content2 = new GroupItemContent(moved3, callbacks2, title, onClick, itemRenderer, navigator, 1);
            scope.items(size, key2, contentType2, new ComposableBlock(-1091073711, content2, true));
        }
        return Unit.INSTANCE;
    }
    
    public GroupSectionsRenderer(final boolean showA, final boolean showB, final MutableState sections, final PrefetchCache callbacks, final String title, final ActionBlock onClick, final Function2 itemRenderer, final ChannelHideViewModel navigator, final PrefetchCache callbacks2) {
        this.showA = showA;
        this.showB = showB;
        this.sections = sections;
        this.callbacks = callbacks;
        this.title = title;
        this.onClick = onClick;
        this.itemRenderer = itemRenderer;
        this.navigator = navigator;
        this.callbacks2 = callbacks2;
    }
}
