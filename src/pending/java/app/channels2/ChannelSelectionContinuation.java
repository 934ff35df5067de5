/*
 * Builds the category UI list from categories and two sets of category ids, using the owner's
 * current filter state. t keeps only the captured group's categories when a filter is set. It then
 * copies each category with its membership in the first set, and drops locked ones when flags d
 * and f are both true. Each becomes a CategoryUi that carries its membership in the second set.
 * The output is an All Channels total, then entries with isFavorite, then the rest, each part in
 * filtered input order.
 */
package app.channels2;

import app.data.model.Category;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ChannelSelectionContinuation extends c4.i_2 implements j4.g_2 {
    public final List $groups;
    public final Long $groupFilter;
    public List before;
    public Set after;
    public Set between;
    public final ChannelsViewModel owner;

    public ChannelSelectionContinuation(ChannelsViewModel owner, Long groupFilter, List groups, a4.d_2 completionContinuation) {
        super(4, completionContinuation);
        this.owner = owner;
        this.$groupFilter = groupFilter;
        this.$groups = groups;
    }

    @Override
    public final Object o(Object before, Object between, Object after, Object completionContinuation) {
        ChannelSelectionContinuation continuation = new ChannelSelectionContinuation(this.owner, this.$groupFilter, this.$groups, (a4.d_2) completionContinuation);
        continuation.before = (List) before;
        continuation.between = (Set) between;
        continuation.after = (Set) after;
        return continuation.t(W3.B_2.a);
    }

    @Override
    public final Object t(Object result) {
        P.I_2.B(result);
        Iterable<Category> iterable = before;
        Set<String> set = between;
        Set<String> set2 = after;
        // The filter state is read once per call, from the flow's current value; a later change
        // affects only the next run.
        W3.n_2 filterState = (W3.n_2) ((y4.o0_2) owner.nowPlayingFlow.d).getValue();
        Long groupId = $groupFilter;
        if (groupId != null) {
            ArrayList<Category> retainedList = new ArrayList<>();
            for (Category category : iterable) {
                if (category.playlistId == groupId.longValue()) {
                    retainedList.add(category);
                }
            }
            iterable = retainedList;
        }
        // Group names are shown only with several groups and no group filter, so a single group or
        // any filter hides them.
        boolean showGroupName = $groups.size() > 1 && $groupFilter == null;
        ArrayList<Category> result4 = new ArrayList<>(X3.n_2.w0(iterable, 10));
        for (Category category2 : iterable) {
            String categoryId = category2.id;
            // Membership of the id in the first set is handed to Category.copy, so each copy
            // reflects that set as it was when this call ran.
            result4.add(Category.copy(category2, null, set.contains(categoryId), 0L, null, 55));
        }
        Iterable<Category> iterable2 = result4;
        // hide locked categories when both flags of the filter state are set
        if (((Boolean) filterState.d).booleanValue() && ((Boolean) filterState.f).booleanValue()) {
            ArrayList<Category> retainedList2 = new ArrayList<>();
            for (Category category4 : iterable2) {
                if (!category4.isLocked) {
                    retainedList2.add(category4);
                }
            }
            iterable2 = retainedList2;
        }
        ArrayList<CategoryUi> result11 = new ArrayList<>(X3.n_2.w0(iterable2, 10));
        for (Category category5 : (ArrayList<Category>) iterable2) {
            String categoryId2 = category5.id;
            result11.add(new CategoryUi(categoryId2, category5.name, category5.channelCount, category5.isLocked, showGroupName ? category5.playlistName : null, set2.contains(categoryId2)));
        }
        Y3.b_2 allItems = P.G_2.K();
        ArrayList<Category> result13 = new ArrayList<>();
        Iterator iterator = ((ArrayList<Category>) iterable2).iterator();
        // Whenever d is true, locked categories are left out of the total even if f is false and
        // they are still listed. For example, counts 10 (locked) and 5 with d true and f false
        // give 5, while both entries still appear.
        while (iterator.hasNext()) {
            Category category6 = (Category) iterator.next();
            if (((Boolean) filterState.d).booleanValue() && category6.isLocked) {
                continue;
            }
            result13.add(category6);
        }
        int totalChannels = 0;
        for (Category category7 : result13) {
            totalChannels += category7.channelCount;
        }
        allItems.add(new CategoryUi(totalChannels, 56, null, "All Channels", null));
        ArrayList<CategoryUi> retainedList5 = new ArrayList<>();
        // Two passes split the list while keeping order. For example, A, B (favorite), C becomes
        // All Channels, B, A, C.
        for (CategoryUi item4 : result11) {
            if (item4.isFavorite) {
                retainedList5.add(item4);
            }
        }
        allItems.addAll(retainedList5);
        ArrayList<CategoryUi> retainedList7 = new ArrayList<>();
        for (CategoryUi item6 : result11) {
            if (!item6.isFavorite) {
                retainedList7.add(item6);
            }
        }
        allItems.addAll(retainedList7);
        return P.G_2.B(allItems);
    }
}
