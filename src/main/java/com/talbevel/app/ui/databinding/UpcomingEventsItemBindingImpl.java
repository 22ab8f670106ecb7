/*
 * Wires the upcoming events card. mapBindings fills eight slots: the root CardView at 0 and seven
 * id-mapped children at 1 to 7, which become the superclass fields. No expressions are bound, so
 * the flag word only records whether a rebind is pending, and executeBindings just clears it.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talbevel.app.ui.R;

public class UpcomingEventsItemBindingImpl extends UpcomingEventsItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each index here must equal the bindings slot that the constructor casts. For example,
        // R.id.tvEventName maps to 6, and bindings[6] is passed as the tvEventName
        // AppCompatTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainItemLayout, 1);
        sViewsWithIds.put(R.id.activityImage, 2);
        sViewsWithIds.put(R.id.tv_activity_type, 3);
        sViewsWithIds.put(R.id.newActivity, 4);
        sViewsWithIds.put(R.id.tv_type, 5);
        sViewsWithIds.put(R.id.tvEventName, 6);
        sViewsWithIds.put(R.id.tvEventTime, 7);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    private long mDirtyFlags = -1L;

    public UpcomingEventsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 covers the root at index 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UpcomingEventsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, matching onFieldChange returning
        // false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
                , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root card's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a rebind as pending, and one bit suffices since there
                // are no variables.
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
        // Returns true for any id even though nothing is stored.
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
