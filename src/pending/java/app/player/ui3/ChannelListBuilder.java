/*
 * Adds a list of people to a lazy list scope after removing duplicates. Both kinds keep the first
 * person for each name-plus-role string. They pass the kept list and 10 to X3.l_2.Y0, then
 * register one item per entry of the returned list, with key, type and content lambdas built over
 * that same list. The kinds differ only in which helper lambdas and variant numbers they use.
 */
package app.player.ui3;

import app.animation.SwitchLambda;
import app.data.model.Person;
import app.lists.ListItemLambda;
import app.ui.CoroutineFailure;
import app.ui.hide.FlowMapper;
import app.ui.hide.ListIndexLambda;
import app.ui2.ItemContent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChannelListBuilder implements Function1 {

    public final int kind;
    public final ArrayList people;

    public ChannelListBuilder(int kind, ArrayList people) {
        this.kind = kind;
        this.people = people;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        y.h_2 lazyListScope = (y.h_2) scopeArg;
        switch (this.kind) {
            case 0:
                // Keeps the first entry for each name and role pair.
                HashSet hashSet = new HashSet();
                ArrayList arrayList = new ArrayList();
                for (Object element : this.people) {
                    Person person = (Person) element;
                    // HashSet.add returns false for a string already seen. Of two Ann/Host entries
                    // the second is dropped, while Ann/Guest is kept.
                    if (hashSet.add(CoroutineFailure.startBuilder(person.name).append(person.role).toString())) {
                        arrayList.add(element);
                    }
                }
                List shownPeople = X3.l_2.Y0(arrayList, 10);
                FlowMapper flowMapper = new FlowMapper(6);
                int size = shownPeople.size();
                SwitchLambda switchLambda = new SwitchLambda(flowMapper, shownPeople, 13);
                ListIndexLambda listIndexLambda = new ListIndexLambda(14, shownPeople);
                ItemContent itemContent = new ItemContent(2, shownPeople);
                // The item count is taken from the same list the three lambdas index into, so the
                // positions they receive stay within that list.
                lazyListScope.o0(size, switchLambda, listIndexLambda, new W.b_2(-1091073711, itemContent, true));
                return Unit.INSTANCE;
            // Same steps as kind 0, with this kind's own helper lambdas.
            default:
                HashSet hashSet2 = new HashSet();
                ArrayList arrayList2 = new ArrayList();
                for (Object element2 : this.people) {
                    Person person2 = (Person) element2;
                    if (hashSet2.add(CoroutineFailure.startBuilder(person2.name).append(person2.role).toString())) {
                        arrayList2.add(element2);
                    }
                }
                List shownPeople2 = X3.l_2.Y0(arrayList2, 10);
                FlowMapper flowMapper2 = new FlowMapper(19);
                int size2 = shownPeople2.size();
                ListItemLambda listItemLambda = new ListItemLambda(flowMapper2, shownPeople2, 4);
                ListIndexLambda listIndexLambda2 = new ListIndexLambda(25, shownPeople2);
                ItemContent itemContent2 = new ItemContent(4, shownPeople2);
                lazyListScope.o0(size2, listItemLambda, listIndexLambda2, new W.b_2(-1091073711, itemContent2, true));
                return Unit.INSTANCE;
        }
    }
}
