/*
 * Concrete binding for the kids course list layout. A static table maps each view id to a slot
 * index, and the public constructor asks mapBindings to walk the root and fill a 46-slot array
 * from it. The private constructor then casts each slot into the matching field of
 * KidsMergedCourseListCopyBinding. One long of dirty flags tracks pending work: invalidateAll sets
 * it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it. The
 * ObservableListHolder arrives through setVariable or setMainViewModel and is stored, but
 * executeBindings writes nothing to the views.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.courselist.ObservableListHolder;
import com.talbevel.app.ui.R;

public class KidsMergedCourseListCopyBindingImpl extends KidsMergedCourseListCopyBinding {

    /**
     * Null, so mapBindings has no included layouts to resolve for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Entries start at slot 2 because slot 0 is the root and slot 1 is the tag-found
        // noCourseLayout. For example, R.id.bott maps to 30, so the constructor reads bindings[30]
        // for bott, and the largest entry, 45, sets the array size of 46.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liststatus, 2);
        sViewsWithIds.put(R.id.espListStatus2, 3);
        sViewsWithIds.put(R.id.gotoSyncSummary, 4);
        sViewsWithIds.put(R.id.espListStatus3, 5);
        sViewsWithIds.put(R.id.tabParent, 6);
        sViewsWithIds.put(R.id.listcourse, 7);
        sViewsWithIds.put(R.id.detailContainer, 8);
        sViewsWithIds.put(R.id.courseViewLayout, 9);
        sViewsWithIds.put(R.id.meliuTopicL, 10);
        sViewsWithIds.put(R.id.btnmessagelist1, 11);
        sViewsWithIds.put(R.id.courseheading, 12);
        sViewsWithIds.put(R.id.radiobutton1, 13);
        sViewsWithIds.put(R.id.btnmessagelist2, 14);
        sViewsWithIds.put(R.id.courseDecLayout, 15);
        sViewsWithIds.put(R.id.descTitle, 16);
        sViewsWithIds.put(R.id.descDetails, 17);
        sViewsWithIds.put(R.id.btnmessagelist4, 18);
        sViewsWithIds.put(R.id.startdatelayout4, 19);
        sViewsWithIds.put(R.id.startdate4, 20);
        sViewsWithIds.put(R.id.paidCourseStartDate4, 21);
        sViewsWithIds.put(R.id.btnmessagelist3, 22);
        sViewsWithIds.put(R.id.teacherss, 23);
        sViewsWithIds.put(R.id.courseteacherHaddings, 24);
        sViewsWithIds.put(R.id.courseteachers, 25);
        sViewsWithIds.put(R.id.courseheadinglinear, 26);
        sViewsWithIds.put(R.id.topmain, 27);
        sViewsWithIds.put(R.id.radiobutton, 28);
        sViewsWithIds.put(R.id.freeCoursePayNowBtn, 29);
        sViewsWithIds.put(R.id.bott, 30);
        sViewsWithIds.put(R.id.bottomlin, 31);
        sViewsWithIds.put(R.id.btnmessagelist, 32);
        sViewsWithIds.put(R.id.btnforum, 33);
        sViewsWithIds.put(R.id.btntopic, 34);
        sViewsWithIds.put(R.id.btnchat, 35);
        sViewsWithIds.put(R.id.mLiveAction, 36);
        sViewsWithIds.put(R.id.btnMlive, 37);
        sViewsWithIds.put(R.id.timeoutTimer, 38);
        sViewsWithIds.put(R.id.liststatusTopic, 39);
        sViewsWithIds.put(R.id.topicDescription, 40);
        sViewsWithIds.put(R.id.recyclerView, 41);
        sViewsWithIds.put(R.id.bottom_layout, 42);
        sViewsWithIds.put(R.id.viewDivider, 43);
        sViewsWithIds.put(R.id.insertlayoutTopic, 44);
        sViewsWithIds.put(R.id.insertlayout, 45);
    }
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public KidsMergedCourseListCopyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is one more than the largest slot index, 45; a smaller count would leave no room for
        // the last slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private KidsMergedCourseListCopyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, consistent with onFieldChange observing nothing. Each
        // cast must match the view's actual class, so a view of a different class under that id
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[42]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[31]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[37]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[35]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[33]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[32]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[14]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[22]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[18]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[34]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[15]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[26]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[24]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[29]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[45]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[44]
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[39]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[36]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[21]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[23]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[38]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[40]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[27]
            , (android.view.View) bindings[43]
            );
        // Clears the tags on the root (slot 0) and on noCourseLayout (slot 1), then setRootTag
        // records this binding on the root so a later bind on that view can find it.
        this.linearCourseList.setTag(null);
        this.noCourseLayout.setTag(null);
        this.setRootTag(root);
        // Marks everything stale and schedules the first rebind, so executeBindings runs once for
        // the new tree.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read and written while holding this instance's lock, so the check in
        // hasPendingBindings cannot interleave with the reset in executeBindings.
        synchronized(this) {
                // 0x2L is the single bit this binding sets on invalidation; any non-zero value
                // counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after invalidateAll the flags are 0x2, so this returns true; after
            // executeBindings sets them to 0, it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the only id this binding accepts. The value is cast to ObservableListHolder, so an
        // object of another type throws ClassCastException, while null is stored as null.
        if (31 == variableId) {
            setMainViewModel((ObservableListHolder) variable);
        }
        else {
            // Other ids are reported as false, so the caller can tell the variable was not taken
            // and nothing was stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable ObservableListHolder MainViewModel) {
        // Only stores the reference: it sets no dirty bit and requests no rebind.
        this.mMainViewModel = MainViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, because the binding was created with a local field count
        // of 0 and so has no observed fields whose changes could trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending state; nothing is written to the views, so a rebind here only
            // resets the flags.
            mDirtyFlags = 0;
        }
    }

}
