/*
 * List iterator over a shared List whose position is kept in the public cursor field, ranging from
 * 0 to the list's size. Each move reads or changes the list at that index, and add and remove also
 * shift the cursor.
 */
package app.util;

import java.util.List;
import java.util.ListIterator;

public final class ListCursor implements ListIterator, k4.a_2 {
    public final int nextIndex() {
        return this.cursor;
    }

    public final int previousIndex() {
        return this.cursor - 1;
    }

    public final boolean hasNext() {
        return this.cursor < this.list.size();
    }

    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    public final Object next() {
        int index = this.cursor;
        this.cursor = index + 1;
        return this.list.get(index);
    }

    public final void add(Object element) {
        // With list [a,b,c] and cursor 1, add(x) gives [a,x,b,c] with cursor 2, so next() then
        // returns b.
        this.list.add(this.cursor, element);
        this.cursor++;
    }

    public final Object previous() {
        int index = this.cursor - 1;
        this.cursor = index;
        return (this.list.get(index));
    }

    public final void remove() {
        int index = this.cursor - 1;
        this.cursor = index;
        this.list.remove(index);
    }

    public final void set(Object element) {
        this.list.set(this.cursor, element);
    }

    public ListCursor(int index, List list) {
        this.cursor = index;
        this.list = list;
    }

    public int cursor;
    public final List list;
}
