/*
 * Matches one exact character. toString prints that character as a four-digit hexadecimal escape
 * inside CharMatcher.is('...').
 */
package text.charmatch;

public final class CharIs extends CharMatcher {
  public final char character;

  public CharIs(char c) {
    character = c;
  }

  @Override
  public final boolean matches(char c) {
    return c == character;
  }

  @Override
  public final String toString() {
    StringBuilder description = new StringBuilder("CharMatcher.is('");
    char[] escaped = new char[6];
    escaped[0] = '\\';
    escaped[1] = 'u';
    char[] hex = "0123456789ABCDEF".toCharArray();
    char ch = character;
    // Fill the four hex digits of the \\uXXXX escape from the lowest nibble upwards
    for (int i = 4; --i >= 0; ch >>= 4) {
      escaped[2 + i] = hex[ch & 0xF];
    }
    description.append(String.copyValueOf(escaped));
    description.append("')");
    return description.toString();
  }
}
