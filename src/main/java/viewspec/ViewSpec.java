package viewspec;

import java.util.List;

/**
 * Where an event reads its parameters on a screen: one attribute per parameter.
 */
public class ViewSpec {
    public final List<ViewAttribute> attributes;

    public ViewSpec(List<ViewAttribute> attributes) {
        this.attributes = attributes;
    }
}
