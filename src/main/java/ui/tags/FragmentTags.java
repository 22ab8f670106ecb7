/*
 * Copies three androidx fragment view-tag resource ids into static fields when the class loads,
 * for code that tags or reads views with them.
 */
package ui.tags;

import androidx.fragment.R;

public abstract class FragmentTags {
    public static final int fragment_container_view_tag;
    public static final int special_effects_controller_view_tag;
    public static final int visible_removing_fragment_view_tag;

    static {
        fragment_container_view_tag = R.id.fragment_container_view_tag;
        special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
        visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    }
}
