/*
 * A matcher that never matches any character. NONE is a shared instance, and indexOf answers
 * without scanning.
 */
package text.charmatch;

import com.google.common.base.Preconditions;

public final class NoneMatcher extends CharMatcher {
	
	public static final NoneMatcher NONE = new NoneMatcher();

	public final String description = ("CharMatcher.none()") ;

	public NoneMatcher() {
	}

	@Override
	public final boolean matches(char c) {
		return false;
	}

	@Override
	public final int indexOf(CharSequence sequence, int start) {
		// The start is still checked against the length so bad arguments fail the same way as in
		// CharMatcher.indexOf, and then -1 is returned.
		Preconditions.checkPositionIndex(start, sequence.length());
		return -1;
	}

	@Override
	public final String toString() {
		return description;
	}

}
