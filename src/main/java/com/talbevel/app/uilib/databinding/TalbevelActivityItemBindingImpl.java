package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.R;

/**
 * Binds TalbevelActivityItemBinding: the root at slot 0 and one slot per view field, each found by its id.
 */
public class TalbevelActivityItemBindingImpl extends TalbevelActivityItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activityImage, 1);
        sViewsWithIds.put(R.id.cardViewCourse, 2);
        sViewsWithIds.put(R.id.cbSelect, 3);
        sViewsWithIds.put(R.id.completion, 4);
        sViewsWithIds.put(R.id.detailLayout, 5);
        sViewsWithIds.put(R.id.ivOfflineStatus, 6);
        sViewsWithIds.put(R.id.ivOptions, 7);
        sViewsWithIds.put(R.id.ivRestrictIcon, 8);
        sViewsWithIds.put(R.id.llcDate, 9);
        sViewsWithIds.put(R.id.newActivity, 10);
        sViewsWithIds.put(R.id.pb_progress, 11);
        sViewsWithIds.put(R.id.tvActivityName, 12);
        sViewsWithIds.put(R.id.tv_activity_type, 13);
        sViewsWithIds.put(R.id.tvCourseName, 14);
        sViewsWithIds.put(R.id.tvSubDetail, 15);
        sViewsWithIds.put(R.id.tvSubDetail2, 16);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public TalbevelActivityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private TalbevelActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[13]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[14]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[15]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // no variable of this layout is bound by an expression
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
