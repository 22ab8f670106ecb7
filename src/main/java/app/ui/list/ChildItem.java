package app.ui.list;

/**
 * One row of an expandable filter list (a child of a TitledList): the shown name, the id that the
 * filter checks against and the kind of filter. The adapters read the same values under the names
 * label/key/value and label/code/type. The no-argument row is the empty first row of a group.
 */
public class ChildItem {
    public final String name;
    public final String label;
    public final String code;
    public final String key;
    public final String type;
    public final String value;

    public ChildItem() {
        this("", "", "");
    }

    public ChildItem(String name, String code, String type) {
        this.name = name;
        this.label = name;
        this.code = code;
        this.key = code;
        this.type = type;
        this.value = type;
    }
}
