package text;

/**
 * String joins of the app that the shrinker gathered into one class.
 */
public final class HtmlBuilder {

    private HtmlBuilder() {
    }

    /** Appends the number and the suffix to the builder and returns its whole text. */
    public static String appendLong(StringBuilder sb, long value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /** Appends the text and the value to the builder and returns its whole text. */
    public static String appendToString(StringBuilder sb, String text, Object value) {
        return sb.append(text).append(value).toString();
    }

    public static String concatThree(Object first, Object second, Object third) {
        return "" + first + second + third;
    }
}
