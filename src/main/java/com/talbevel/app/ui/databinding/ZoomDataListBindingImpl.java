package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

/**
 * Binds ZoomDataListBinding: the root at slot 0 and one slot per view field, each found by its id.
 */
public class ZoomDataListBindingImpl extends ZoomDataListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.carView, 1);
        sViewsWithIds.put(R.id.catStatus, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.relativelayout, 4);
        sViewsWithIds.put(R.id.txtActivityName, 5);
        sViewsWithIds.put(R.id.txtCourseName, 6);
        sViewsWithIds.put(R.id.txtLastPosted, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ZoomDataListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ZoomDataListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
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
    public void setLiveSession(@Nullable com.talbevel.app.bean.UserLiveClassRecordsData.UserLiveClassRecord liveSession) {
        this.mLiveSession = liveSession;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.talbevel.app.ui.BR.liveSession);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.talbevel.app.ui.BR.liveSession == variableId) {
            setLiveSession((com.talbevel.app.bean.UserLiveClassRecordsData.UserLiveClassRecord) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talbevel.app.bean.UserLiveClassRecordsData.UserLiveClassRecord liveSession = mLiveSession;
        java.lang.String liveSessionTrainingname = null;
        java.lang.String liveSessionCourseName = null;
        if ((dirtyFlags & 0x1L) != 0) {
            if (liveSession != null) {
                // read liveSession.trainingname and liveSession.courseName
                liveSessionTrainingname = liveSession.getTrainingname();
                liveSessionCourseName = liveSession.getCourseName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtActivityName, liveSessionTrainingname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCourseName, liveSessionCourseName);
        }
    }
}
