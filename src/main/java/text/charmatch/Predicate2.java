/*
 * A single-method test on an arbitrary object, which CharMatcher implements.
 */
package text.charmatch;

public interface Predicate2 {
  boolean apply(Object input);
}
