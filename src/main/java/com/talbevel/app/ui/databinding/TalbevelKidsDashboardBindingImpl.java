/*
 * Connects the kids dashboard layout, whose root is a ScrollView, to a binding object. The
 * constructor looks up 51 child views by id into a 52-slot array, passes them typed to the parent
 * constructor, then marks the binding dirty. Dirty state lives in mDirtyFlags, guarded by
 * synchronized(this): invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it. The dashboard view model reaches this class through setVariable or its setter, which
 * only store the reference. executeBindings writes nothing to the views, so a binding pass only
 * resets the flags.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.courselist.DashboardViewModel;
import com.talbevel.app.ui.R;

public class TalbevelKidsDashboardBindingImpl extends TalbevelKidsDashboardBinding {

    /**
     * No included sub-layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is kept for the root, so
     * the ids take slots 1 through 51, and the array passed to mapBindings needs 52 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Filled once when the class loads. Each slot number must match the index read in the
        // private constructor; for example, R.id.assignDash goes to slot 12, which is cast to
        // ImageView and passed first.
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.progressViewLayout, 2);
        sViewsWithIds.put(R.id.profileimagekids, 3);
        sViewsWithIds.put(R.id.kidsName, 4);
        sViewsWithIds.put(R.id.kidsCourse, 5);
        sViewsWithIds.put(R.id.pieProgress, 6);
        sViewsWithIds.put(R.id.mainGridLayout, 7);
        sViewsWithIds.put(R.id.courseNav, 8);
        sViewsWithIds.put(R.id.courseDash, 9);
        sViewsWithIds.put(R.id.courseText, 10);
        sViewsWithIds.put(R.id.assignNav, 11);
        sViewsWithIds.put(R.id.assignDash, 12);
        sViewsWithIds.put(R.id.assignmentText, 13);
        sViewsWithIds.put(R.id.quizNav, 14);
        sViewsWithIds.put(R.id.quizImage, 15);
        sViewsWithIds.put(R.id.quizText, 16);
        sViewsWithIds.put(R.id.messageNav, 17);
        sViewsWithIds.put(R.id.messageImage, 18);
        sViewsWithIds.put(R.id.participantText, 19);
        sViewsWithIds.put(R.id.eventNav, 20);
        sViewsWithIds.put(R.id.eventImage, 21);
        sViewsWithIds.put(R.id.eventsText, 22);
        sViewsWithIds.put(R.id.elibNav, 23);
        sViewsWithIds.put(R.id.bookImage, 24);
        sViewsWithIds.put(R.id.bookmarkText, 25);
        sViewsWithIds.put(R.id.surveyNav, 26);
        sViewsWithIds.put(R.id.surveyImage, 27);
        sViewsWithIds.put(R.id.surveyText, 28);
        sViewsWithIds.put(R.id.chatNav, 29);
        sViewsWithIds.put(R.id.chatImage, 30);
        sViewsWithIds.put(R.id.forumNav, 31);
        sViewsWithIds.put(R.id.forumImage, 32);
        sViewsWithIds.put(R.id.forumText, 33);
        sViewsWithIds.put(R.id.lastSeenLayout, 34);
        sViewsWithIds.put(R.id.lastSeenNav, 35);
        sViewsWithIds.put(R.id.date, 36);
        sViewsWithIds.put(R.id.lastCourseName, 37);
        sViewsWithIds.put(R.id.tvTopicName, 38);
        sViewsWithIds.put(R.id.tvTimeSpent, 39);
        sViewsWithIds.put(R.id.tvLastReadTime, 40);
        sViewsWithIds.put(R.id.bottomGridLayout, 41);
        sViewsWithIds.put(R.id.topicpNav, 42);
        sViewsWithIds.put(R.id.topicProgressDashImage, 43);
        sViewsWithIds.put(R.id.topicText, 44);
        sViewsWithIds.put(R.id.assignpNav, 45);
        sViewsWithIds.put(R.id.assignProgressDashImage, 46);
        sViewsWithIds.put(R.id.assignmentPro, 47);
        sViewsWithIds.put(R.id.quizpNav, 48);
        sViewsWithIds.put(R.id.quizProgressImage, 49);
        sViewsWithIds.put(R.id.timetableLayout, 50);
        sViewsWithIds.put(R.id.timetableKids, 51);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    //rebind dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    /**
     * mapBindings walks the view tree under root and returns the found views in slot order, which
     * the private constructor then unpacks.
     */
    public TalbevelKidsDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments are passed in the parent constructor's parameter order, not slot order, so the
     * indices jump (12, 11, 46, ...). A view whose type in the layout differs from its cast fails
     * here with ClassCastException. The 0 is the count of observed local fields, which is why
     * onFieldChange has nothing to handle.
     */
    private TalbevelKidsDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.GridLayout) bindings[41]
            , (android.widget.ImageView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.GridLayout) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (com.github.mikephil.charting.charts.PieChart) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[48]
            , (android.widget.ImageView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[51]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            );
        // Slot 0 is the root ScrollView, kept only in this class. Its marker tag is cleared, and
        // setRootTag stores this binding on root so the binding can be found from the view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, because it asks for a binding pass that may
        // read them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setters and executeBindings may touch from different
        // threads. The value 0x2 replaces the all-ones start value, so after construction
        // hasPendingBindings returns true until the first executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; it asks the base class to schedule a binding pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. Zero means executeBindings has run since the
            // last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 20 is accepted, and its value is cast to DashboardViewModel, so a wrong type
        // throws ClassCastException. Any other id returns false and leaves the binding untouched.
        boolean variableSet = true;
        if (20 == variableId) {
            setDashboardviewModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDashboardviewModel(@Nullable DashboardViewModel DashboardviewModel) {
        // Only the reference is kept, for the getter. No dirty bit is set and no pass is
        // requested.
        this.mDashboardviewModel = DashboardviewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change callback
        // can mark anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass; no view is written from the
            // view model.
            mDirtyFlags = 0;
        }
    }
}
