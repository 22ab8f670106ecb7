package app.ui.list;

import com.talbevel.app.util.Triplet;

import java.util.Set;

/**
 * Callback that filter lists use to hand back the user's selection.
 */
public interface FilterListener {
    /**
     * Applies the selected filter items, or clears the filter when null.
     *
     * @param selectedItems The items that are currently selected
     */
    void onApplyFilter(Set<Triplet<Long, Long, Long>> selectedItems);
}
