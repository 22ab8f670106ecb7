/*
 * String helpers. isNullOrEmpty returns true both for null and for a zero-length string.
 */
package text.charmatch;

import java.util.logging.Logger;

public abstract class Strings {

  static {
    Logger.getLogger(Strings.class.getName());
  }

  
  public static boolean isNullOrEmpty(String string) {
    return string == null || string.isEmpty();
  }

}
