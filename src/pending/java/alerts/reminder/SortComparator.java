/*
 * Comparator chosen by kind: kind 0 passes the sortKey values of two CheckRepositoryContinuation
 * objects to P.I_2.k in reversed order, second then first; any other kind passes Category names in
 * the given order. Mismatched argument types throw ClassCastException.
 */
package alerts.reminder;

import java.util.Comparator;

import app.data.model.Category;

public final class SortComparator implements Comparator {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CheckRepositoryContinuation workInfo_State = (CheckRepositoryContinuation) obj2;
                return P.I_2.k(workInfo_State.sortKey, ((CheckRepositoryContinuation) obj).sortKey);
            default:
                Category category = (Category) obj;
                return P.I_2.k(category.name, ((Category) obj2).name);
        }
    }
}
