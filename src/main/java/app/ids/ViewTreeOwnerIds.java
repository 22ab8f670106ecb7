package app.ids;

import com.talbevel.app.R;

/**
 * View tag id under which a view tree's SavedStateRegistryOwner is stored.
 */
public abstract class ViewTreeOwnerIds {
    /**
     * Tag key; code that stores and code that reads the owner must use this same id.
     */
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
}
