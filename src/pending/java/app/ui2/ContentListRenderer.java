/*
 * Fills a y.h_2 scope with channel entries in one of two layouts chosen by variant. Variant 0
 * passes a header, a schedule entry, entries built from X3.l_2.Y0(channels, 12) and, when there
 * are more than twelve channels, a trailing entry; any other variant passes a header and then one
 * entry per channel. The controller and the three O.Y_2 values are handed to every builder created
 * here, so all entries get the same objects.
 */
package app.ui2;

import B3.MappingFunction;
import C3.LazyItemMapper;
import H1.ListItemContent;

import java.util.List;

public final class ContentListRenderer implements j4.c_2 {
    public final int variant;
    /**
     * Its size at invoke time sets the entry count in the default branch and decides whether
     * branch 0 adds the trailing entry.
     */
    public final List channels;
    public final ScreenController controller;
    public final O.Y_2 selectedChannel;
    public final O.Y_2 playerVisible;
    public final O.Y_2 orientation;

    public ContentListRenderer(List channels, ScreenController controller, O.Y_2 selectedChannel, O.Y_2 playerVisible, O.Y_2 orientation, int variant) {
        this.variant = variant;
        this.channels = channels;
        this.controller = controller;
        this.selectedChannel = selectedChannel;
        this.playerVisible = playerVisible;
        this.orientation = orientation;
    }

    @Override
    public final Object invoke(Object obj) {
        y.h_2 lazyListScope = (y.h_2) obj;
        switch (variant) {
            case 0:
                {
                    ScreenController controller = this.controller;
                    O.Y_2 selectedChannel = this.selectedChannel;
                    O.Y_2 playerVisible = this.playerVisible;
                    TitleSubtitleContent header = new TitleSubtitleContent(controller, selectedChannel, playerVisible, 1);
                    // The scope is called in this order: header, schedule, the entries, then the
                    // optional trailing entry.
                    p2.c_2.p(lazyListScope, null, new W.b_2(-1277922926, header, true), 3);
                    ScheduleLambda schedule = new ScheduleLambda(controller, playerVisible, 2);
                    p2.c_2.p(lazyListScope, null, new W.b_2(1995636539, schedule, true), 3);
                    List channels = this.channels;
                    List partitioned = X3.l_2.Y0(channels, 12);
                    MappingFunction key = new MappingFunction(24);
                    // The count is the size of the Y0 result, not of channels, and the key mapper,
                    // type mapper and ListItemContent all read that same result list.
                    int itemCount = partitioned.size();
                    LazyItemMapper keyMapper = new LazyItemMapper(key, partitioned, 4);
                    LazyItemMapper typeMapper = new LazyItemMapper(5, partitioned);
                    ListItemContent itemContent = new ListItemContent(partitioned, controller, selectedChannel, 2);
                    lazyListScope.o0(itemCount, keyMapper, typeMapper, new W.b_2(-632812321, itemContent, true));
                    // The raw channels size is compared with 12: 13 channels add the trailing
                    // entry, exactly 12 don't.
                    if (channels.size() > 12) {
                        ScreenContent2 moreContent = new ScreenContent2(0, orientation);
                        p2.c_2.p(lazyListScope, null, new W.b_2(-114159209, moreContent, true), 3);
                    }
                    return W3.B_2.a;
                }
            default:
                {
                    ScreenController controller = this.controller;
                    O.Y_2 selectedChannel = this.selectedChannel;
                    O.Y_2 playerVisible = this.playerVisible;
                    TitleSubtitleContent header = new TitleSubtitleContent(controller, selectedChannel, playerVisible, 2);
                    p2.c_2.p(lazyListScope, null, new W.b_2(153554289, header, true), 3);
                    MappingFunction key = new MappingFunction(25);
                    List channels = this.channels;
                    // Here the count is channels.size(), and ListItemRenderer also gets
                    // orientation and playerVisible, which branch 0 passes only to its header,
                    // schedule or trailing entry.
                    int itemCount = channels.size();
                    LazyItemMapper keyMapper = new LazyItemMapper(key, channels, 2);
                    LazyItemMapper typeMapper = new LazyItemMapper(3, channels);
                    ListItemRenderer itemRenderer = new ListItemRenderer(controller, selectedChannel, orientation, playerVisible, channels);
                    lazyListScope.o0(itemCount, keyMapper, typeMapper, new W.b_2(-632812321, itemRenderer, true));
                    return W3.B_2.a;
                }
        }
    }
}
