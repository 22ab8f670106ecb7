package util;

/**
 * String joins and builders of the app that the shrinker gathered into one class. Every two-part
 * join is the first text followed by the second (a null part is written as "null").
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String concatString(String first, Object second) {
        return concat(first, second);
    }

    public static String concatCondition(String first, Object second) {
        return concat(first, second);
    }

    public static String whereClause(String first, Object second) {
        return concat(first, second);
    }

    public static String buildUrl(String first, Object second) {
        return concat(first, second);
    }

    public static String hash(String first, Object second) {
        return concat(first, second);
    }

    public static String appendTrimmed(String first, Object second) {
        return concat(first, second);
    }

    public static String buildHash(String first, Object second) {
        return concat(first, second);
    }

    public static String combine(String first, Object second) {
        return concat(first, second);
    }

    public static String encodeUrl(String first, Object second) {
        return concat(first, second);
    }

    public static String joinWith(String first, Object second) {
        return concat(first, second);
    }

    public static String normalize(String first, Object second) {
        return concat(first, second);
    }

    public static String removeAll(String first, Object second) {
        return concat(first, second);
    }

    public static String strip(String first, Object second) {
        return concat(first, second);
    }

    public static String getFileSuffix(String first, Object second) {
        return concat(first, second);
    }

    /** A builder that starts with the value. */
    public static StringBuilder newBuilder(Object start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder builderOf(Object start) {
        return newBuilder(start);
    }

    public static StringBuilder startBuilder(Object start) {
        return newBuilder(start);
    }

    public static StringBuilder toStringBuilder(Object start) {
        return newBuilder(start);
    }

    /** One step of a 31-based hash: adds the value's hash (0 for null) and multiplies. */
    public static int combineHash(int hash, int multiplier, Object value) {
        return (hash + (value != null ? value.hashCode() : 0)) * multiplier;
    }
}
