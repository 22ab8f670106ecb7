/*
 * Wires the views of the course list screen, rooted at a ScrollView, into the view fields of
 * MergedCourseListBinding and tracks whether a binding pass is pending. The static id table tells
 * mapBindings which array slot each id-bearing view fills. The private constructor then casts
 * every slot into the superclass constructor in its parameter order, resets the tags of the root
 * and noCourseLayout, and schedules a first pass. The dirty-flag word is the only mutable state
 * besides the view-model reference: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the object's lock.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.courselist.ObservableListHolder;
import com.talbevel.app.ui.R;

public class MergedCourseListBindingImpl extends MergedCourseListBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null here and every view comes
     * from this one layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its index in the bindings array; indices 2 to 51 are listed, and
     * slots 0 and 1 have no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root ScrollView, taken from slot 0 of the bindings array.
     */
    private final ScrollView mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction on; the
     * constructor's invalidateAll then narrows the word to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry pairs an id with an array index; for example linearCourseList lands in
        // bindings[2], which the private constructor passes on as a CustomAnimatedRelativeLayout.
        sViewsWithIds.put(R.id.linearCourseList, 2);
        sViewsWithIds.put(R.id.liststatus, 3);
        sViewsWithIds.put(R.id.espListStatus2, 4);
        sViewsWithIds.put(R.id.gotoSyncSummary, 5);
        sViewsWithIds.put(R.id.espListStatus3, 6);
        sViewsWithIds.put(R.id.course_main_layout, 7);
        sViewsWithIds.put(R.id.tabParent, 8);
        sViewsWithIds.put(R.id.listcourse, 9);
        sViewsWithIds.put(R.id.detailContainer, 10);
        sViewsWithIds.put(R.id.courseViewLayout, 11);
        sViewsWithIds.put(R.id.meliuTopicL, 12);
        sViewsWithIds.put(R.id.courseheadinglinear, 13);
        sViewsWithIds.put(R.id.topmain, 14);
        sViewsWithIds.put(R.id.heading, 15);
        sViewsWithIds.put(R.id.courseheading, 16);
        sViewsWithIds.put(R.id.radiobutton, 17);
        sViewsWithIds.put(R.id.courseDecLayout, 18);
        sViewsWithIds.put(R.id.descTitle, 19);
        sViewsWithIds.put(R.id.descDetails, 20);
        sViewsWithIds.put(R.id.teachers, 21);
        sViewsWithIds.put(R.id.courseteacherImage, 22);
        sViewsWithIds.put(R.id.courseteacherHadding, 23);
        sViewsWithIds.put(R.id.courseteacher, 24);
        sViewsWithIds.put(R.id.date, 25);
        sViewsWithIds.put(R.id.startdatelayout, 26);
        sViewsWithIds.put(R.id.startdate, 27);
        sViewsWithIds.put(R.id.paidCourseStartDate, 28);
        sViewsWithIds.put(R.id.pielinear, 29);
        sViewsWithIds.put(R.id.pielinearlayout, 30);
        sViewsWithIds.put(R.id.Pie, 31);
        sViewsWithIds.put(R.id.progressCount, 32);
        sViewsWithIds.put(R.id.courseaccess, 33);
        sViewsWithIds.put(R.id.freeCoursePayNowBtn, 34);
        sViewsWithIds.put(R.id.viewline, 35);
        sViewsWithIds.put(R.id.bott, 36);
        sViewsWithIds.put(R.id.bottomlin, 37);
        sViewsWithIds.put(R.id.btnmessagelist, 38);
        sViewsWithIds.put(R.id.btnforum, 39);
        sViewsWithIds.put(R.id.btntopic, 40);
        sViewsWithIds.put(R.id.btnchat, 41);
        sViewsWithIds.put(R.id.mLiveAction, 42);
        sViewsWithIds.put(R.id.btnMlive, 43);
        sViewsWithIds.put(R.id.timeoutTimer, 44);
        sViewsWithIds.put(R.id.liststatusTopic, 45);
        sViewsWithIds.put(R.id.topicDescription, 46);
        sViewsWithIds.put(R.id.recyclerView, 47);
        sViewsWithIds.put(R.id.bottom_layout, 48);
        sViewsWithIds.put(R.id.viewDivider, 49);
        sViewsWithIds.put(R.id.insertlayoutTopic, 50);
        sViewsWithIds.put(R.id.insertlayout, 51);
    }


    /**
     * mapBindings walks the root view tree and returns an array of 52 slots, one more than the
     * highest index (51) in the id table, which the private constructor unpacks.
     */
    public MergedCourseListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is a cast of one slot, in the order the superclass constructor declares its
     * view parameters; a slot holding a view of another type throws ClassCastException here. The 0
     * before the views is the number of observed local fields, which is why onFieldChange has
     * nothing to handle.
     */
    private MergedCourseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.PieChart) bindings[31]
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[48]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[37]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[43]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[41]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[39]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[38]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[40]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[33]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[16]
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[13]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[24]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[23]
            , (com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[22]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[34]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[15]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[51]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[50]
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[45]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[42]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[28]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[29]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[30]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[32]
            , (android.widget.RadioButton) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[21]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[44]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[46]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[14]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[35]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Slots 0 and 1 are the views without an id-table entry; their tags are reset to null once
        // mapping is done, before setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        this.noCourseLayout.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR: any earlier bits, including the -1L start value, are replaced by the
        // single bit 0x2.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running the binding pass inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is pending; there are no included bindings whose state
            // would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and is cleared only for an unknown id, so callers learn whether this binding
        // accepted the variable: id 31 yields true, any other id yields false.
        boolean variableSet = true;
        // 31 is the binding id of the main view model variable
        if (31 == variableId) {
            // A non-null object of another type passed with id 31 throws ClassCastException at
            // this cast; null passes through.
            setMainViewModel((ObservableListHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable ObservableListHolder MainViewModel) {
        // Only stores the reference in the superclass field; no dirty bit is set and no pass is
        // scheduled, and executeBindings reads nothing from it.
        this.mMainViewModel = MainViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count given to the superclass is
        // 0), so there is no change to react to and false is returned.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every pending bit without writing any view value, so hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
