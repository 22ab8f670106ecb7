package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

/**
 * Binds KidsMergedCourseListBinding in its layout-xlarge form: the root at slot 0 and one slot per view field, each found by its id.
 */
public class KidsMergedCourseListBindingXlargeImpl extends KidsMergedCourseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_layout, 1);
        sViewsWithIds.put(R.id.btnMlive, 2);
        sViewsWithIds.put(R.id.btnattach, 3);
        sViewsWithIds.put(R.id.btnchat, 4);
        sViewsWithIds.put(R.id.btnforum, 5);
        sViewsWithIds.put(R.id.btnmessagelist, 6);
        sViewsWithIds.put(R.id.courseheading, 7);
        sViewsWithIds.put(R.id.courseteachers, 8);
        sViewsWithIds.put(R.id.descDetails, 9);
        sViewsWithIds.put(R.id.descTitle, 10);
        sViewsWithIds.put(R.id.espListStatus2, 11);
        sViewsWithIds.put(R.id.gotoSyncSummary, 12);
        sViewsWithIds.put(R.id.insertlayout, 13);
        sViewsWithIds.put(R.id.insertlayoutTopic, 14);
        sViewsWithIds.put(R.id.listcourse, 15);
        sViewsWithIds.put(R.id.liststatus, 16);
        sViewsWithIds.put(R.id.liststatusTopic, 17);
        sViewsWithIds.put(R.id.mLiveAction, 18);
        sViewsWithIds.put(R.id.maincourseList, 19);
        sViewsWithIds.put(R.id.noCourseLayout, 20);
        sViewsWithIds.put(R.id.paidCourseStartDate4, 21);
        sViewsWithIds.put(R.id.radiobutton, 22);
        sViewsWithIds.put(R.id.recyclerView, 23);
        sViewsWithIds.put(R.id.scrollMain, 24);
        sViewsWithIds.put(R.id.timeoutTimer, 25);
        sViewsWithIds.put(R.id.topicDescription, 26);
        sViewsWithIds.put(R.id.viewDivider, 27);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public KidsMergedCourseListBindingXlargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private KidsMergedCourseListBindingXlargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[2]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[13]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[16]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[17]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[18]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[19]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[20]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.ScrollView) bindings[24]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[25]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[26]
            , (android.view.View) bindings[27]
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
