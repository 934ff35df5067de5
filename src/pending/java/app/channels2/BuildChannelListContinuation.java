/*
 * Turns a category list, a second list and a set of excluded category ids into a UI list. o copies
 * the captured group filter and groups into a fresh instance, stores the three arguments, and runs
 * t right away. t keeps only categories of the captured group when a filter is set, then drops
 * those whose id is in the set. The output is an All Channels entry, a Favorites entry sized by
 * the second list, and one entry per remaining category, in input order.
 */
package app.channels2;

import app.data.model.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class BuildChannelListContinuation extends c4.i_2 implements j4.g_2 {
    public final List $groups;
    public final Long $groupFilter;
    public List before;
    public Set after;
    public List between;

    public BuildChannelListContinuation(Long groupFilter, List groups, a4.d_2 completionContinuation) {
        super(4, completionContinuation);
        this.$groupFilter = groupFilter;
        this.$groups = groups;
    }

    @Override
    public final Object o(Object before, Object between, Object after, Object completionContinuation) {
        BuildChannelListContinuation continuation = new BuildChannelListContinuation(this.$groupFilter, this.$groups, (a4.d_2) completionContinuation);
        continuation.before = (List) before;
        continuation.between = (List) between;
        continuation.after = (Set) after;
        return continuation.t(W3.B_2.a);
    }

    @Override
    public final Object t(Object result) {
        P.I_2.B(result);
        // The three fields are set by o just before t runs, and each is read once here.
        Iterable<Category> iterable = before;
        List iterable2 = between;
        Set<String> set = after;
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
        ArrayList<Category> retainedList2 = new ArrayList<>();
        for (Category category2 : iterable) {
            if (!set.contains(category2.id)) {
                retainedList2.add(category2);
            }
        }
        iterable = retainedList2;
        // Group names are shown only when there are several groups and no filter. For example, 3
        // groups with a null filter show names, while 3 groups filtered to one do not.
        boolean showGroupName = $groups.size() > 1 && $groupFilter == null;
        Y3.b_2 allItems = P.G_2.K();
        int totalChannels = 0;
        for (Category category3 : (ArrayList<Category>) iterable) {
            // The sum runs after the group and exclusion filters. For example, remaining counts of
            // 10 and 5 give All Channels 15, and excluded categories add nothing.
            totalChannels += category3.channelCount;
        }
        allItems.add(new CategoryUi(totalChannels, 56, null, "All Channels", null));
        // The Favorites count is the size of the second list as passed in; neither the group
        // filter nor the exclusion set changes it.
        allItems.add(new CategoryUi(iterable2.size(), 56, "__favorites__", "Favorites", null));
        ArrayList<Category> iterable3 = (ArrayList<Category>) iterable;
        ArrayList<CategoryUi> result4 = new ArrayList<>(X3.n_2.w0(iterable3, 10));
        for (Category category4 : iterable3) {
            result4.add(new CategoryUi(category4.channelCount, 40, category4.id, category4.name, showGroupName ? category4.playlistName : null));
        }
        allItems.addAll(result4);

        return P.G_2.B(allItems);
    }
}
