/*
 * Pairs a title with a list of items. The list is stored as given, not copied.
 */
package app.ui.list;

import java.util.ArrayList;

public final class TitledList {
    public final String title;
    public final ArrayList items;

    public TitledList(String title, ArrayList items) {
        new ArrayList<>();
        this.title = title;
        this.items = items;
    }
}
