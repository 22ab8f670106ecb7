package loader;

import java.util.HashMap;
import java.util.Map;

/** Loaders by key. */
public class LoaderMap {
    public final Map<Object, Object> map = new HashMap<>();
}
