/*
 * Binds the topic row layout's views to typed fields without any data expressions. The static
 * table maps fifteen view ids to slots 1 to 15 of the array that mapBindings fills, slot 0 holds
 * the root row, and the private constructor passes those slots to the superclass by cast. The flag
 * word only records whether a rebind is pending: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reports it. setVariable accepts any id and changes nothing.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talbevel.app.ui.R;

public class TopicRowMergedKidsBindingImpl extends TopicRowMergedKidsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array, and these indices must match the casts
     * in the private constructor. For example, R.id.Pie maps to 4 and is read back as the PieChart
     * in bindings[4].
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profileSwitcher, 1);
        sViewsWithIds.put(R.id.topic_header, 2);
        sViewsWithIds.put(R.id.topicname, 3);
        sViewsWithIds.put(R.id.Pie, 4);
        sViewsWithIds.put(R.id.progressCount, 5);
        sViewsWithIds.put(R.id.topiclastread, 6);
        sViewsWithIds.put(R.id.lastreadtimevalue, 7);
        sViewsWithIds.put(R.id.topiclastreadlinear, 8);
        sViewsWithIds.put(R.id.topicscheduletime, 9);
        sViewsWithIds.put(R.id.scheduletimevalue, 10);
        sViewsWithIds.put(R.id.arrow_next, 11);
        sViewsWithIds.put(R.id.radiobutton, 12);
        sViewsWithIds.put(R.id.locklayout, 13);
        sViewsWithIds.put(R.id.locktext, 14);
        sViewsWithIds.put(R.id.lockbtn, 15);
    }

    /**
     * -1L sets every bit, so the binding counts as dirty from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TopicRowMergedKidsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 16 covers the root at index 0 plus the fifteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private TopicRowMergedKidsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which is why onFieldChange can always
        // return false here.
        super(bindingComponent, root, 0
                , (com.talbevel.app.animation.PieChart) bindings[4]
                , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[11]
                , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
                , (com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[15]
                , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[13]
                , (com.talbevel.app.customui.CommonWebView) bindings[14]
                , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[0]
                , (android.widget.ViewSwitcher) bindings[1]
                , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
                , (android.widget.RadioButton) bindings[12]
                , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
                , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[2]
                , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
                , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[8]
                , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
                , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]);
        // bindings[0] is the root row, and its tag is cleared before setRootTag stores this
        // binding on the root view.
        this.mainrow.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind is scheduled only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track, and any non-zero
                // value keeps hasPendingBindings true.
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
        // Reports true for every variable id even though nothing is stored, so a caller setting an
        // unknown variable still gets success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // No bound expressions in this layout; only the pending flags are cleared.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
