package Y7;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * A list helper of the app that the shrinker put under this package name.
 */
public final class i_2 {

    private i_2() {
    }

    /** The first item of the list, or null when it is empty. */
    public static Object D(List<?> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
