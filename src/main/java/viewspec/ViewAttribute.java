package viewspec;

import java.util.List;

/**
 * One parameter of an event: a fixed value, or else the text of the view found by path (simple
 * class names from the start view down), starting at the anchor view when referenceType is
 * "relative" and at the screen's root otherwise.
 */
public class ViewAttribute {
    public final String name;
    public final String value;
    public final List<String> path;
    public final String referenceType;

    public ViewAttribute(String name, String value, List<String> path, String referenceType) {
        this.name = name;
        this.value = value;
        this.path = path;
        this.referenceType = referenceType;
    }
}
