/*
 * Connects the maple_dashboard views to the fields of MapleDashboardBinding. A static table gives
 * each view id a slot in a 44-entry array, ViewDataBinding.mapBindings fills that array from the
 * root, and the private constructor passes the slots to the parent's fields. The layout declares
 * no variables, so the only change tracked is the included no_course_ui binding in incNoCourse.
 * mDirtyFlags is the shared state: invalidateAll sets it, onChangeIncNoCourse adds bit 0x1,
 * hasPendingBindings reads it along with the child, and executeBindings clears it and then runs
 * the child. Every access to mDirtyFlags is synchronized on this.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public class MapleDashboardBindingImpl extends MapleDashboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 44 is the total slot count and matches the count given to mapBindings. Slot 0 is the
        // root NestedScrollView, slot 1 the inner LinearLayout, slot 2 the include, and slots 3 to
        // 43 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        // Index 1 means the include sits inside the view at slot 1 (mboundView1). The included
        // no_course_ui binding is stored at slot 2, which the constructor casts to
        // NoCourseUiBinding.
        sIncludes.layouts[1] = new String[] {"no_course_ui"};
        sIncludes.indexes[1] = new int[] {2};
        sIncludes.layoutIds[1] = new int[] {R.layout.no_course_ui};
        // Views that have an id but no binding expression are found by id, and each id gets a
        // fixed slot. The constructor reads these same slot numbers, so renumbering one side
        // without the other misplaces views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressViewLayout, 3);
        sViewsWithIds.put(R.id.cardAnnouncement, 4);
        sViewsWithIds.put(R.id.llcAnnouncement, 5);
        sViewsWithIds.put(R.id.ivAnnouceIcon, 6);
        sViewsWithIds.put(R.id.tvAnnouncementTitle, 7);
        sViewsWithIds.put(R.id.cvAnnouncementNavigation, 8);
        sViewsWithIds.put(R.id.llcAnnouncementNavigation, 9);
        sViewsWithIds.put(R.id.ivMoveForword, 10);
        sViewsWithIds.put(R.id.llUpcomingEvent, 11);
        sViewsWithIds.put(R.id.tvUpcomingLabel, 12);
        sViewsWithIds.put(R.id.llcTvGoToCalendar, 13);
        sViewsWithIds.put(R.id.tvGoToCalendar, 14);
        sViewsWithIds.put(R.id.tvGoToCalendarCount, 15);
        sViewsWithIds.put(R.id.listEvent, 16);
        sViewsWithIds.put(R.id.llCourseLayout, 17);
        sViewsWithIds.put(R.id.tvMyCourse, 18);
        sViewsWithIds.put(R.id.llcSeeAllCourse, 19);
        sViewsWithIds.put(R.id.seeAll, 20);
        sViewsWithIds.put(R.id.seeAllCourseCount, 21);
        sViewsWithIds.put(R.id.llcShowCourses, 22);
        sViewsWithIds.put(R.id.listSubject, 23);
        sViewsWithIds.put(R.id.tblCourseDots, 24);
        sViewsWithIds.put(R.id.noCourseImage, 25);
        sViewsWithIds.put(R.id.tvNoSubjects, 26);
        sViewsWithIds.put(R.id.llcNoActivitiesCard, 27);
        sViewsWithIds.put(R.id.cvNoActivitiesCard, 28);
        sViewsWithIds.put(R.id.llcActivities, 29);
        sViewsWithIds.put(R.id.llcActivitiesHeader, 30);
        sViewsWithIds.put(R.id.llcSeeAllActivities, 31);
        sViewsWithIds.put(R.id.tvSeeAllActivities, 32);
        sViewsWithIds.put(R.id.tvSeeAllActivitiesCount, 33);
        sViewsWithIds.put(R.id.cvActivitiesCard, 34);
        sViewsWithIds.put(R.id.listActivities, 35);
        sViewsWithIds.put(R.id.lastSeenLayout, 36);
        sViewsWithIds.put(R.id.tvLastReadTime, 37);
        sViewsWithIds.put(R.id.lastSeenNav, 38);
        // The layout id is iv_icon while the field is ivIcon. Slot 39 is the only link between
        // them.
        sViewsWithIds.put(R.id.iv_icon, 39);
        sViewsWithIds.put(R.id.date, 40);
        sViewsWithIds.put(R.id.lastCourseName, 41);
        sViewsWithIds.put(R.id.tvTopicName, 42);
        sViewsWithIds.put(R.id.tvTimeSpent, 43);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
  /**
   * Bit 0x1 marks a change reported by incNoCourse and bit 0x2 marks a full invalidation. The
   * field starts at -1L, with all bits set, so a new binding counts as pending until
   * executeBindings first clears it.
   */
  private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the tree under root once and returns the 44-slot array. It is passed
     * straight into this(...) because Java allows no statements before that call.
     */
    public MapleDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private MapleDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, id 0, used by incNoCourse, which is
        // why onFieldChange handles only case 0. The casts follow the parent constructor's
        // parameter order, not the slot numbers. For example, slot 4 becomes cardAnnouncement and
        // slot 34 becomes cvActivitiesCard.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (android.widget.LinearLayout) bindings[40]
            , (com.talbevel.app.ui.databinding.NoCourseUiBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[39]
            , (android.widget.ImageView) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[20]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[21]
            , (com.google.android.material.tabs.TabLayout) bindings[24]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[14]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[15]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[32]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[33]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[43]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[42]
            , (android.widget.TextView) bindings[12]
            );
        // Makes this binding the container of incNoCourse. A rebind request from the child is then
        // routed up to this binding instead of being scheduled on its own.
        setContainedBinding(this.incNoCourse);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that marked this view for mapBindings; the tag is needed only while
        // mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding as a tag on root. A later bind or getBinding call on the same view
        // then returns this instance.
        setRootTag(root);
        // Must come last, after every field is assigned. It marks all state dirty and schedules
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing it drops any pending 0x1, since a full pass
                // covers the child change as well.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too. Forwarding in executeBindings only rebinds it when it has
        // pending work of its own.
        incNoCourse.invalidateAll();
        // Schedules executeBindings, normally for the next frame, instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Flags are read under the lock. The child is queried outside it, so a child change
            // still counts as pending even when this binding's flags are 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incNoCourse.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Also passed to incNoCourse, so both bindings tie observation to the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        incNoCourse.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the incNoCourse slot, is handled. Any other id returns false, which
        // means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIncNoCourse((com.talbevel.app.ui.databinding.NoCourseUiBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncNoCourse(com.talbevel.app.ui.databinding.NoCourseUiBinding IncNoCourse, int fieldId) {
        // 0 stands for any change of the included binding
        if (fieldId == 0) {
            // ORs in 0x1 without clearing 0x2, so a pending full invalidation survives. Returning
            // true tells the base class to request a rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs. A change that arrives during that run sets
            // them again and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // No view in this layout has an expression, so the only work is running the included
        // binding's pending bindings.
        executeBindingsOn(incNoCourse);
    }
    /* flag mapping
        flag 0 (0x1L): IncNoCourse
        flag 1 (0x2L): null
    flag mapping end*/
}
