/*
 * Presents the slice of an int array from start up to, but not including, end as a List of Integer
 * without copying it. Reads and set go straight to the shared array, so any other holder of that
 * array sees the changes. Indices given to the list are relative to start and become array indices
 * by adding start; search results go the other way by subtracting it. subList never builds an
 * empty view and returns an empty list instead.
 */
package app.ints;

import app.ui.compose3.AppComposables;
import base.IconsSource;
import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/** A non-empty list view over the range {@code [start, end)} of an {@code int} array. */
public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {
  public final int[] values;
  public final int start;
  public final int end;

  public IntArrayView(int start, int end, int[] values) {
    this.values = values;
    this.start = start;
    this.end = end;
  }

  @Override
  public final int size() {
    return end - start;
  }

  @Override
  public final boolean isEmpty() {
    return false;
  }

  @Override
  public final Integer get(int index) {
    IconsSource.checkIndex(index, size());
    return values[start + index];
  }

  @Override
  public final boolean contains(Object target) {
    if (target instanceof Integer) {
      // indexOfInRange searches only the slice and returns -1 when nothing matches. Non-Integer
      // targets, null included, are never found.
      if (AppComposables.indexOfInRange(values, (Integer) target, start, end) != -1) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int indexOf(Object target) {
    if (target instanceof Integer) {
      int i = AppComposables.indexOfInRange(values, (Integer) target, start, end);
      if (i >= 0) {
        return i - start;
      }
    }
    return -1;
  }

  @Override
  public final int lastIndexOf(Object target) {
    if (target instanceof Integer) {
      int value = (Integer) target;
      // Scans from the end backwards, so the last match is found first. Example: with start 2 and
      // a match at array index 5, the result is 3.
      for (int i = end - 1; i >= start; i--) {
        if (values[i] == value) {
          return i - start;
        }
      }
    }
    return -1;
  }

  @Override
  public final Integer set(int index, Integer element) {
    IconsSource.checkIndex(index, size());
    int oldValue = values[start + index];
    values[start + index] = element;
    return oldValue;
  }

  @Override
  public final List<Integer> subList(int fromIndex, int toIndex) {
    IconsSource.checkFromToIndex(fromIndex, toIndex, size());
    if (fromIndex == toIndex) {
      // Views made here are never empty; isEmpty and toString assume this, and toString reads
      // values[start] without a check.
      return Collections.emptyList();
    }
    // Example: a view with start 2 turns subList(1, 3) into a new view over array indices 3 and 4.
    return new IntArrayView(
        start + fromIndex,
        start + toIndex,
        values);
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof IntArrayView) {
      IntArrayView that = (IntArrayView) object;
      int size = size();
      if (that.size() != size) {
        return false;
      }
      for (int i = 0; i < size; i++) {
        // Compares element by element at each view's own offset, so equal contents at different
        // positions or in different arrays count as equal.
        if (this.values[start + i] != that.values[that.start + i]) {
          return false;
        }
      }
      return true;
    }
    // Any other object, other List types included, is compared by AbstractList's
    // element-by-element rules.
    return super.equals(object);
  }

  @Override
  public final int hashCode() {
    // Same formula as List.hashCode, since an Integer's hash is its value. Views and other lists
    // with equal contents therefore hash alike.
    int hash = 1;
    for (int i = start; i < end; i++) {
      hash *= 31;
      hash += values[i];
    }
    return hash;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder(size() * 5);
    builder.append('[').append(values[start]);
    for (int i = start + 1; i < end; i++) {
      builder.append(", ").append(values[i]);
    }
    return builder.append(']').toString();
  }
}
