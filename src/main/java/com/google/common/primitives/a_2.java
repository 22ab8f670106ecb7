package com.google.common.primitives;

import app.check.Preconditions2;
import app.check.RangeChecks;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class a_2 {

  /**
   * Copies into a fresh int array. A list of this file's own array-backed type copies only its
   * b..c slice of a, with no unboxing. Elsewhere a null element throws NullPointerException and
   * other Number types are narrowed by intValue().
   */
  public static int[] f(Collection<? extends Number> collection) {
    if (collection instanceof Ints$IntArrayAsList) {
      Ints$IntArrayAsList list = (Ints$IntArrayAsList) collection;
      return Arrays.copyOfRange(list.a, list.b, list.c);
    }

    Object[] boxedArray = collection.toArray();
    int len = boxedArray.length;
    int[] array = new int[len];
    for (int i = 0; i < len; i++) {
      array[i] = ((Number) boxedArray[i]).intValue();
    }
    return array;
  }

  public static List<Integer> a(int... backingArray) {
    if (backingArray.length == 0) {
      return Collections.emptyList();
    }
    return new Ints$IntArrayAsList(0, backingArray.length, backingArray);
  }

  /**
   * Narrowing cast, then round-trip compare. For example 2147483648L casts to -2147483648, which
   * is not equal, so the argument check fails.
   */
  public static int b(long value) {
    int result = (int) value;
    Preconditions2.checkArgument(value, result == value, "Out of range: %s");
    return result;
  }

  /**
   * Saturates instead of wrapping. For example 3000000000L gives Integer.MAX_VALUE.
   */
  public static int e(long value) {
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
  public static int d(int target, int start, int[] array, int end) {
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
  public static int c(int value, int min) {
    if (min <= 1073741823) {
      return Math.min(Math.max(value, min), 1073741823);
    }
    throw new IllegalArgumentException(RangeChecks.format(
        "min (%s) must be less than or equal to max (%s)", min, 1073741823));
  }
}
