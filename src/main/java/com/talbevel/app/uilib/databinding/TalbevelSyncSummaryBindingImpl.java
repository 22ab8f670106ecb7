/*
 * Implements the binding for talbevel_sync_summary. A static table gives each of the 62 view ids
 * its own slot, mapBindings fills a 63-slot array from the inflated tree, and the private
 * constructor passes those slots to the parent's fields in parameter order. The layout has no
 * variables and no observed fields, so rebinding only tracks a dirty flag. invalidateAll sets the
 * flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is set. Each read and write of mDirtyFlags happens under the instance lock, so a rebind and a
 * query on different threads see a consistent value.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.R;

/**
 * Concrete binding for talbevel_sync_summary. It has no expressions or observed fields, so rebinding
 * only clears the dirty flag.
 */
public class TalbevelSyncSummaryBindingImpl extends TalbevelSyncSummaryBinding  {

    /**
     * Null because the layout includes no nested layouts, so mapBindings creates no child
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indices into the bindings array; slot 0 is left for
     * the root view, which is found without an id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id must get its own slot below 63; a repeated slot would make two fields share one
        // view, and a slot of 63 or more would fall outside the array sized in the public
        // constructor.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run 1 to 62 in the order listed, and the private constructor reads each
        // field's view by these exact numbers, so renumbering an entry means changing the matching
        // cast too.
        sViewsWithIds.put(R.id.sync_scrollView, 1);
        sViewsWithIds.put(R.id.mainlayout, 2);
        sViewsWithIds.put(R.id.contentlayout, 3);
        sViewsWithIds.put(R.id.retry_btn, 4);
        sViewsWithIds.put(R.id.llcSync, 5);
        sViewsWithIds.put(R.id.ivSyncCheck, 6);
        sViewsWithIds.put(R.id.syncStatus, 7);
        sViewsWithIds.put(R.id.catLastSynced, 8);
        sViewsWithIds.put(R.id.syncProgress, 9);
        sViewsWithIds.put(R.id.catvSyncBtn, 10);
        sViewsWithIds.put(R.id.changingLayout, 11);
        sViewsWithIds.put(R.id.cvCourseDetail, 12);
        sViewsWithIds.put(R.id.clCourseDetail, 13);
        sViewsWithIds.put(R.id.viewCourses, 14);
        sViewsWithIds.put(R.id.ivTotalCoursesCheck, 15);
        sViewsWithIds.put(R.id.tvCourseTitle, 16);
        sViewsWithIds.put(R.id.tvTotalCourse, 17);
        sViewsWithIds.put(R.id.vStraightLine, 18);
        sViewsWithIds.put(R.id.vTopicLine, 19);
        sViewsWithIds.put(R.id.topicCheck, 20);
        sViewsWithIds.put(R.id.tvTotalTopic, 21);
        sViewsWithIds.put(R.id.vActivityLine, 22);
        sViewsWithIds.put(R.id.ivActivityCheck, 23);
        sViewsWithIds.put(R.id.tvTotalActivities, 24);
        sViewsWithIds.put(R.id.vActivityStraightLine, 25);
        sViewsWithIds.put(R.id.vAssignLine, 26);
        sViewsWithIds.put(R.id.ivAssignCheck, 27);
        sViewsWithIds.put(R.id.tvTotalAssign, 28);
        sViewsWithIds.put(R.id.vQuizLine, 29);
        sViewsWithIds.put(R.id.ivQuizCheck, 30);
        sViewsWithIds.put(R.id.tvTotalQuiz, 31);
        sViewsWithIds.put(R.id.vFilesLine, 32);
        sViewsWithIds.put(R.id.ivFilesCheck, 33);
        sViewsWithIds.put(R.id.tvTotalFiles, 34);
        sViewsWithIds.put(R.id.vForumLine, 35);
        sViewsWithIds.put(R.id.ivForumCheck, 36);
        sViewsWithIds.put(R.id.tvTotalForum, 37);
        sViewsWithIds.put(R.id.cvAchievementDetails, 38);
        sViewsWithIds.put(R.id.clAchievementDetails, 39);
        sViewsWithIds.put(R.id.viewAchievement, 40);
        sViewsWithIds.put(R.id.ivTotalAchievementCheck, 41);
        sViewsWithIds.put(R.id.tvAchievementTitle, 42);
        sViewsWithIds.put(R.id.tvCreditCount, 43);
        sViewsWithIds.put(R.id.cvAnnouncementDetails, 44);
        sViewsWithIds.put(R.id.clAnnouncementDetails, 45);
        sViewsWithIds.put(R.id.viewAnnouncement, 46);
        sViewsWithIds.put(R.id.ivTotalAnnouncementCheck, 47);
        sViewsWithIds.put(R.id.tvAnnouncementTitle, 48);
        sViewsWithIds.put(R.id.tvAnnouncementCount, 49);
        sViewsWithIds.put(R.id.cvLiveSessionDetails, 50);
        sViewsWithIds.put(R.id.clLiveSessionDetails, 51);
        sViewsWithIds.put(R.id.viewLiveSession, 52);
        sViewsWithIds.put(R.id.ivTotalLiveSessionCheck, 53);
        sViewsWithIds.put(R.id.LiveSessionTitle, 54);
        sViewsWithIds.put(R.id.tvLiveSessionCount, 55);
        sViewsWithIds.put(R.id.cvMessagesDetails, 56);
        sViewsWithIds.put(R.id.clMessagesDetails, 57);
        sViewsWithIds.put(R.id.viewMessages, 58);
        sViewsWithIds.put(R.id.ivTotalMessagesCheck, 59);
        sViewsWithIds.put(R.id.MessagesTitle, 60);
        sViewsWithIds.put(R.id.tvMessagesCount, 61);
        // The last and highest slot, 62; adding an id with slot 63 would also need the array size
        // passed to mapBindings raised from 63 to 64.
        sViewsWithIds.put(R.id.tv_note, 62);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks the root's tree and puts each view whose id is in sViewsWithIds at its
     * mapped index, and the root at index 0. That gives 63 slots: the root plus 62 id'd views.
     */
    public TalbevelSyncSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the parent constructor's parameter at the same position. For example,
     * the first parameter, LiveSessionTitle, reads bindings[54], the slot mapped from
     * R.id.LiveSessionTitle.
     */
    private TalbevelSyncSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields to the parent, since onFieldChange has nothing to observe.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[54]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[60]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[44]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[50]
            , (androidx.cardview.widget.CardView) bindings[56]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ScrollView) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[42]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[49]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[48]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[16]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[43]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[55]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[61]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[62]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[24]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[28]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[17]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[34]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[37]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[31]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[58]
            );
        // The root is kept privately as a LinearLayout; no public field exposes it, and callers
        // reach it through getRoot().
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings uses the layout's tag on the root to match it. The tag is cleared once
        // mapping is done so the view's tag is free for other uses.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // later from the view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists, because no variable or field gets its own flag, so
                // 0x1L means everything needs rebinding.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones value the field starts with, counts as
            // pending until executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and true is returned for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no rebind is triggered by a field change; with zero
        // local fields, no observable is registered to call this.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind: no view is changed here, so the views keep
            // whatever state callers have set through the fields.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
