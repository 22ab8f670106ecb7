/*
 * Connects the maple_fragment_topic_list views to the fields of MapleFragmentTopicListBinding. A
 * static id-to-slot table drives mapBindings over a 19-slot array, and the private constructor
 * then hands the slots to the parent. The layout has no includes, variables or observable fields,
 * so mDirtyFlags only records that a first pass is due. invalidateAll sets it and executeBindings
 * clears it without touching any view.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public class MapleFragmentTopicListBindingImpl extends MapleFragmentTopicListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags exist in this layout, so there is no nested binding to map.
        sIncludes = null;
        // Slot 0 is the root NestedScrollView and slots 1 to 18 are the views with ids. The
        // constructor reads the same numbers, so both sides must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llRvCoursesRecyclerview, 1);
        sViewsWithIds.put(R.id.rvCoursesRecyclerview, 2);
        // Several layout ids use underscores while the fields do not, for example
        // llc_serviceStatus for llcServiceStatus. The slot number is the only link between them.
        sViewsWithIds.put(R.id.llc_serviceStatus, 3);
        sViewsWithIds.put(R.id.catv_serviceStatus, 4);
        sViewsWithIds.put(R.id.pb_serviceProgress, 5);
        sViewsWithIds.put(R.id.dataLayout, 6);
        sViewsWithIds.put(R.id.tv_linked_courses, 7);
        sViewsWithIds.put(R.id.rvPackageCoursesRecyclerview, 8);
        sViewsWithIds.put(R.id.llcCourseDescription, 9);
        sViewsWithIds.put(R.id.course_summary, 10);
        sViewsWithIds.put(R.id.ivTTs, 11);
        sViewsWithIds.put(R.id.topicListDescription, 12);
        sViewsWithIds.put(R.id.read_more, 13);
        sViewsWithIds.put(R.id.tv_learning_activity, 14);
        sViewsWithIds.put(R.id.listTopic, 15);
        sViewsWithIds.put(R.id.llcNoTopic, 16);
        sViewsWithIds.put(R.id.statusImage, 17);
        sViewsWithIds.put(R.id.nocourseText, 18);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
  /**
   * Starts at -1L so a new binding reports pending bindings until the first executeBindings sets
   * it to 0.
   */
  private long mDirtyFlags = -1L;

    public MapleFragmentTopicListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: the root at 0 plus 18 views with ids. Java allows no statements
        // before this(...), so the mapping result is passed straight through.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MapleFragmentTopicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[18]
            , (android.widget.ProgressBar) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.webkit.WebView) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[14]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that marked the root for mapBindings; it is needed only while mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Stores the binding on root first, then marks it dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, standing for a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variableId, and true is returned in every case.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can ever require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view in this layout has a binding
            // expression.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
