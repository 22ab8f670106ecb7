/*
 * Base for single-character tests. Subclasses supply matches, while indexOf and the Predicate2
 * bridge apply are built on it.
 */
package text.charmatch;

import com.google.common.base.Preconditions;

public 
abstract class CharMatcher implements Predicate2 {
  
  public int indexOf(CharSequence sequence, int start) {
    int length = sequence.length();
    // A start equal to length is allowed and returns -1. A negative start or one beyond length
    // throws IndexOutOfBoundsException.
    Preconditions.checkPositionIndex(start, length);
    for (int i = start; i < length; i++) {
      if (matches(sequence.charAt(i))) 
      {
        return i;
      }
    }
    return -1;
  }
  
  public abstract boolean matches(char c);
  
  @Override public final boolean apply(Object character) {
    // The cast and unboxing throw ClassCastException for a non-Character argument and
    // NullPointerException for null.
    return matches((Character) character);
  }
}
