package S4;

import java.util.Objects;

/**
 * A check of the app that the shrinker put under this package name.
 */
public final class e_2 {

    private e_2() {
    }

    /** Fails at once when the value is missing. */
    public static void B(Object value) {
        Objects.requireNonNull(value);
    }
}
