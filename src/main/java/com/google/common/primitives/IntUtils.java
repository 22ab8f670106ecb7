package com.google.common.primitives;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.Collection;
import java.util.List;

public abstract class IntUtils {

  /**
   * Copies into a fresh int array. A list made by asList() copies only its slice of the backing
   * array, with no unboxing. Elsewhere a null element throws NullPointerException and other Number
   * types are narrowed by intValue().
   */
  public static int[] toArray(Collection<? extends Number> collection) {
    return Ints.toArray(collection);
  }

  /** A fixed-size list view of the array. */
  public static List<Integer> asList(int... backingArray) {
    return Ints.asList(backingArray);
  }

  /**
   * Narrowing cast, then round-trip compare. For example 2147483648L casts to -2147483648, which
   * is not equal, so the argument check fails.
   */
  public static int checkedCast(long value) {
    int result = (int) value;
    Preconditions.checkArgument(result == value, "Out of range: %s", value);
    return result;
  }

  /**
   * Saturates instead of wrapping. For example 3000000000L gives Integer.MAX_VALUE.
   */
  public static int saturatedCast(long value) {
    if (value > Integer.MAX_VALUE) {
      return Integer.MAX_VALUE;
    }
    if (value < Integer.MIN_VALUE) {
      return Integer.MIN_VALUE;
    }
    return (int) value;
  }

  /**
   * First index of target in [start, end), or -1. Bounds outside the array throw.
   */
  public static int indexOf(int target, int start, int[] array, int end) {
    for (int i = start; i < end; i++) {
      if (array[i] == target) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Clamps value to [min, 1073741823]. For example value 5 with min 10 gives 10.
   */
  public static int constrainToRange(int value, int min) {
    if (min <= 1073741823) {
      return Math.min(Math.max(value, min), 1073741823);
    }
    throw new IllegalArgumentException(Strings.lenientFormat(
        "min (%s) must be less than or equal to max (%s)", min, 1073741823));
  }
}
