/*
 * Concrete binding for the sync summary layout, whose only real work happens in construction.
 * mapBindings walks the inflated hierarchy and fills a 63-slot array: slot 0 with the tagged root
 * and slots 1 to 62 with the views whose ids appear in sViewsWithIds. The private constructor then
 * casts those slots into the parent's final fields. After that the class only keeps a dirty flag;
 * with no variables or expressions, executeBindings has nothing to evaluate and just clears it.
 */
package com.talbevel.app.uilib.databinding;

import android.view.View;

import com.talbevel.app.uilib.ResourceIds;

/**
 * Extends TalbevelSyncSummaryBinding, whose fields this constructor fills. Its table and methods
 * differ from TalbevelSyncSummaryBindingSw564dpImpl only in the class name.
 */
public class TalbevelSyncSummaryBindingSw320dpImpl extends TalbevelSyncSummaryBinding {

    /**
     * Null because there are no included binding layouts, so mapBindings resolves only plain
     * views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Views whose ids are not listed here are
     * not captured.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because 0 belongs to the root view, which mapBindings finds by its
        // layout tag rather than by id.
        sViewsWithIds.put(ResourceIds.id.sync_scrollView, 1);
        sViewsWithIds.put(ResourceIds.id.mainlayout, 2);
        sViewsWithIds.put(ResourceIds.id.contentlayout, 3);
        sViewsWithIds.put(ResourceIds.id.retry_btn, 4);
        sViewsWithIds.put(ResourceIds.id.llcSync, 5);
        sViewsWithIds.put(ResourceIds.id.ivSyncCheck, 6);
        sViewsWithIds.put(ResourceIds.id.syncStatus, 7);
        sViewsWithIds.put(ResourceIds.id.catLastSynced, 8);
        sViewsWithIds.put(ResourceIds.id.syncProgress, 9);
        sViewsWithIds.put(ResourceIds.id.catvSyncBtn, 10);
        sViewsWithIds.put(ResourceIds.id.changingLayout, 11);
        sViewsWithIds.put(ResourceIds.id.cvCourseDetail, 12);
        sViewsWithIds.put(ResourceIds.id.clCourseDetail, 13);
        sViewsWithIds.put(ResourceIds.id.viewCourses, 14);
        sViewsWithIds.put(ResourceIds.id.ivTotalCoursesCheck, 15);
        sViewsWithIds.put(ResourceIds.id.tvCourseTitle, 16);
        sViewsWithIds.put(ResourceIds.id.tvTotalCourse, 17);
        sViewsWithIds.put(ResourceIds.id.vStraightLine, 18);
        sViewsWithIds.put(ResourceIds.id.vTopicLine, 19);
        sViewsWithIds.put(ResourceIds.id.topicCheck, 20);
        sViewsWithIds.put(ResourceIds.id.tvTotalTopic, 21);
        sViewsWithIds.put(ResourceIds.id.vActivityLine, 22);
        sViewsWithIds.put(ResourceIds.id.ivActivityCheck, 23);
        sViewsWithIds.put(ResourceIds.id.tvTotalActivities, 24);
        sViewsWithIds.put(ResourceIds.id.vActivityStraightLine, 25);
        sViewsWithIds.put(ResourceIds.id.vAssignLine, 26);
        sViewsWithIds.put(ResourceIds.id.ivAssignCheck, 27);
        sViewsWithIds.put(ResourceIds.id.tvTotalAssign, 28);
        sViewsWithIds.put(ResourceIds.id.vQuizLine, 29);
        sViewsWithIds.put(ResourceIds.id.ivQuizCheck, 30);
        sViewsWithIds.put(ResourceIds.id.tvTotalQuiz, 31);
        sViewsWithIds.put(ResourceIds.id.vFilesLine, 32);
        sViewsWithIds.put(ResourceIds.id.ivFilesCheck, 33);
        sViewsWithIds.put(ResourceIds.id.tvTotalFiles, 34);
        sViewsWithIds.put(ResourceIds.id.vForumLine, 35);
        sViewsWithIds.put(ResourceIds.id.ivForumCheck, 36);
        sViewsWithIds.put(ResourceIds.id.tvTotalForum, 37);
        sViewsWithIds.put(ResourceIds.id.cvAchievementDetails, 38);
        sViewsWithIds.put(ResourceIds.id.clAchievementDetails, 39);
        sViewsWithIds.put(ResourceIds.id.viewAchievement, 40);
        sViewsWithIds.put(ResourceIds.id.ivTotalAchievementCheck, 41);
        sViewsWithIds.put(ResourceIds.id.tvAchievementTitle, 42);
        sViewsWithIds.put(ResourceIds.id.tvCreditCount, 43);
        sViewsWithIds.put(ResourceIds.id.cvAnnouncementDetails, 44);
        sViewsWithIds.put(ResourceIds.id.clAnnouncementDetails, 45);
        sViewsWithIds.put(ResourceIds.id.viewAnnouncement, 46);
        sViewsWithIds.put(ResourceIds.id.ivTotalAnnouncementCheck, 47);
        sViewsWithIds.put(ResourceIds.id.tvAnnouncementTitle, 48);
        sViewsWithIds.put(ResourceIds.id.tvAnnouncementCount, 49);
        sViewsWithIds.put(ResourceIds.id.cvLiveSessionDetails, 50);
        sViewsWithIds.put(ResourceIds.id.clLiveSessionDetails, 51);
        sViewsWithIds.put(ResourceIds.id.viewLiveSession, 52);
        sViewsWithIds.put(ResourceIds.id.ivTotalLiveSessionCheck, 53);
        sViewsWithIds.put(ResourceIds.id.LiveSessionTitle, 54);
        sViewsWithIds.put(ResourceIds.id.tvLiveSessionCount, 55);
        sViewsWithIds.put(ResourceIds.id.cvMessagesDetails, 56);
        sViewsWithIds.put(ResourceIds.id.clMessagesDetails, 57);
        sViewsWithIds.put(ResourceIds.id.viewMessages, 58);
        sViewsWithIds.put(ResourceIds.id.ivTotalMessagesCheck, 59);
        sViewsWithIds.put(ResourceIds.id.MessagesTitle, 60);
        sViewsWithIds.put(ResourceIds.id.tvMessagesCount, 61);
        // The highest slot is 62, so the array given to mapBindings needs 63 entries. Adding an id
        // means raising that count in the constructor too, or mapBindings would index past the end
        // of the array.
        sViewsWithIds.put(ResourceIds.id.tv_note, 62);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    /**
     * Resolves the views of root first, then delegates to the private constructor with the filled
     * array.
     */
    public TalbevelSyncSummaryBindingSw320dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 63 is the slot count: the root plus 62 mapped ids. A listed id that is absent from the
        // inflated layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * Private, so the array can only come from mapBindings with this class's own table.
     */
    private TalbevelSyncSummaryBindingSw320dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the int count. Argument order follows the parent constructor, not slot
        // order: the first view passed is bindings[54], the one with id LiveSessionTitle, and
        // bindings[1], the scroll view, comes 32nd. Each cast throws ClassCastException at
        // construction if the layout puts a different view type under that id, while a null slot
        // passes through the cast unchanged.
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
        // The root is not passed to the parent; this class keeps its own reference, cast to
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag mapBindings relied on to recognise the root, so that tag does not
        // stay on the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding and later bind calls
        // return this instance instead of creating another.
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind. Here that rebind only resets the
        // flag, because there are no expressions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since there are no variables; any nonzero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block, so the rebind is scheduled outside the lock rather
        // than run while holding it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it. That way a rebind requested from another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id is accepted and the value is dropped. The result does
        // not tell callers whether the id belongs to this layout.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because nothing is observed, so no change ever triggers a
        // rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does: no view is written, and hasPendingBindings
            // turns false afterwards. The field starts at all ones, so a new instance reports
            // pending bindings even before invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
