/*
 * Holds a fixed run of int values with equals, hashCode and toString based on content. size is
 * taken from the array length when the object is built, and all three methods read only the first
 * size elements.
 */
package app.ints;

import base.IconsSource;
import java.io.Serializable;

/** A fixed array of {@code int} values, compared by content. */
public final class ImmutableIntArray implements Serializable {
  /**
   * Shared zero-length instance; its toString gives "[]" and its hashCode gives 1.
   */
  public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);

  public final int[] values;
  public final int size;

  public ImmutableIntArray(int[] values) {
    this.values =
        values;
    this.size = values.length;
  }

    @Override
    public final String toString() {
        if (size == 0) {
            return "[]";
        }
        // Example: values {1, 2} print as "[1, 2]". Five characters per value is only the
        // builder's starting capacity.
        StringBuilder builder = new StringBuilder(size * 5);
        builder.append('[').append(values[0]);
        for (int i = 1; i < size; i++) {
            builder.append(", ").append(values[i]);
        }
        return builder.append(']').toString();
    }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof ImmutableIntArray that)) {
        return false;
    }
      // Arrays of different size are unequal at once. Equal sizes are compared element by element,
      // stopping at the first difference.
      if (this.size != that.size) {
      return false;
    }
    for (int i = 0; i < size; i++) {
      IconsSource.checkIndex(i, size);
      int value = this.values[i];
      IconsSource.checkIndex(i, that.size);
      if (value != that.values[i]) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int hash = 1;
    for (int i = 0; i < size; i++) {
      // Example: {1, 2} gives (1*31+1)*31+2 = 994; int overflow wraps around.
      hash *= 31;
      hash += values[i];
    }
    return hash;
  }
}
