/*
 * Defines the binding type for the talbevel_sync_summary layout, so code can reach its views as
 * typed fields. The static inflate methods build a new view tree and the bind methods attach to a
 * tree that has already been inflated. Both paths hand the layout id
 * R.layout.talbevel_sync_summary to ViewDataBinding, which builds the concrete binding and fills
 * the fields through the constructor. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * Once constructed, the view references cannot change, because every field is final.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.R;

/**
 * Holds one final reference per view with an id in R.layout.talbevel_sync_summary, so callers reach
 * those views without findViewById. No variable setters are declared, so this type exposes views
 * only.
 */
public abstract class TalbevelSyncSummaryBinding extends ViewDataBinding {
    /**
     * Filled from slot 54 of the bindings array, the slot the concrete binding assigns to
     * R.id.LiveSessionTitle; the capital first letter matches the view id as written.
     */
    @NonNull
    public final CustomAnimatedTextView LiveSessionTitle;

    @NonNull
    public final CustomAnimatedTextView MessagesTitle;

    @NonNull
    public final CustomAnimatedTextView catLastSynced;

    @NonNull
    public final CustomAnimatedTextView catvSyncBtn;

    @NonNull
    public final CustomAnimatedLinearLayout changingLayout;

    @NonNull
    public final ConstraintLayout clAchievementDetails;

    @NonNull
    public final ConstraintLayout clAnnouncementDetails;

    @NonNull
    public final ConstraintLayout clCourseDetail;

    @NonNull
    public final ConstraintLayout clLiveSessionDetails;

    @NonNull
    public final ConstraintLayout clMessagesDetails;

    /**
     * Filled from slot 3, mapped from R.id.contentlayout; it is declared as a LinearLayout, so the
     * view with that id must be a LinearLayout or the cast in the concrete constructor fails.
     */
    @NonNull
    public final LinearLayout contentlayout;

    @NonNull
    public final CardView cvAchievementDetails;

    @NonNull
    public final CardView cvAnnouncementDetails;

    @NonNull
    public final CardView cvCourseDetail;

    @NonNull
    public final CardView cvLiveSessionDetails;

    @NonNull
    public final CardView cvMessagesDetails;

    @NonNull
    public final ImageView ivActivityCheck;

    @NonNull
    public final ImageView ivAssignCheck;

    @NonNull
    public final ImageView ivFilesCheck;

    @NonNull
    public final ImageView ivForumCheck;

    @NonNull
    public final ImageView ivQuizCheck;

    /**
     * Filled from slot 6, mapped from R.id.ivSyncCheck.
     */
    @NonNull
    public final ImageView ivSyncCheck;

    @NonNull
    public final ImageView ivTotalAchievementCheck;

    @NonNull
    public final ImageView ivTotalAnnouncementCheck;

    @NonNull
    public final ImageView ivTotalCoursesCheck;

    @NonNull
    public final ImageView ivTotalLiveSessionCheck;

    @NonNull
    public final ImageView ivTotalMessagesCheck;

    /**
     * Filled from slot 5, mapped from R.id.llcSync; despite the name, it is typed as a
     * ConstraintLayout, and the field type is what callers get.
     */
    @NonNull
    public final ConstraintLayout llcSync;

    @NonNull
    public final LinearLayout mainlayout;

    /**
     * Filled from slot 4, mapped from R.id.retry_btn; the underscore in the id does not appear in
     * the field name.
     */
    @NonNull
    public final CustomAnimatedButton retryBtn;

    @NonNull
    public final ProgressBar syncProgress;

    /**
     * Filled from slot 1, mapped from R.id.sync_scrollView, the lowest id slot; slot 0 holds the
     * layout root, which has no field here.
     */
    @NonNull
    public final ScrollView syncScrollView;

    @NonNull
    public final CustomAnimatedTextView syncStatus;

    @NonNull
    public final ImageView topicCheck;

    @NonNull
    public final CustomAnimatedTextView tvAchievementTitle;

    @NonNull
    public final CustomAnimatedTextView tvAnnouncementCount;

    @NonNull
    public final CustomAnimatedTextView tvAnnouncementTitle;

    @NonNull
    public final CustomAnimatedTextView tvCourseTitle;

    @NonNull
    public final CustomAnimatedTextView tvCreditCount;

    @NonNull
    public final CustomAnimatedTextView tvLiveSessionCount;

    @NonNull
    public final CustomAnimatedTextView tvMessagesCount;

    /**
     * Filled from slot 62, mapped from R.id.tv_note; it is the highest slot, which is why the
     * bindings array has 63 entries.
     */
    @NonNull
    public final CustomAnimatedTextView tvNote;

    @NonNull
    public final CustomAnimatedTextView tvTotalActivities;

    @NonNull
    public final CustomAnimatedTextView tvTotalAssign;

    @NonNull
    public final CustomAnimatedTextView tvTotalCourse;

    @NonNull
    public final CustomAnimatedTextView tvTotalFiles;

    @NonNull
    public final CustomAnimatedTextView tvTotalForum;

    @NonNull
    public final CustomAnimatedTextView tvTotalQuiz;

    @NonNull
    public final CustomAnimatedTextView tvTotalTopic;

    /**
     * The v* and view* fields are typed as plain View, so callers get only View methods on them
     * without a cast.
     */
    @NonNull
    public final View vActivityLine;

    @NonNull
    public final View vActivityStraightLine;

    @NonNull
    public final View vAssignLine;

    @NonNull
    public final View vFilesLine;

    @NonNull
    public final View vForumLine;

    @NonNull
    public final View vQuizLine;

    @NonNull
    public final View vStraightLine;

    @NonNull
    public final View vTopicLine;

    @NonNull
    public final View viewAchievement;

    @NonNull
    public final View viewAnnouncement;

    @NonNull
    public final View viewCourses;

    @NonNull
    public final View viewLiveSession;

    @NonNull
    public final View viewMessages;

    /**
     * Parameters come in the same order as the field declarations, sorted by character code with
     * capitals first, so LiveSessionTitle and MessagesTitle come before catLastSynced. A subclass
     * must pass its views position by position in that order. Many parameters share a type, so
     * swapping two of them still compiles but binds each field to the other's view.
     */
    public TalbevelSyncSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomAnimatedTextView LiveSessionTitle, CustomAnimatedTextView MessagesTitle,
            CustomAnimatedTextView catLastSynced, CustomAnimatedTextView catvSyncBtn,
            CustomAnimatedLinearLayout changingLayout, ConstraintLayout clAchievementDetails,
            ConstraintLayout clAnnouncementDetails, ConstraintLayout clCourseDetail,
            ConstraintLayout clLiveSessionDetails, ConstraintLayout clMessagesDetails,
            LinearLayout contentlayout, CardView cvAchievementDetails, CardView cvAnnouncementDetails,
            CardView cvCourseDetail, CardView cvLiveSessionDetails, CardView cvMessagesDetails,
            ImageView ivActivityCheck, ImageView ivAssignCheck, ImageView ivFilesCheck,
            ImageView ivForumCheck, ImageView ivQuizCheck, ImageView ivSyncCheck,
            ImageView ivTotalAchievementCheck, ImageView ivTotalAnnouncementCheck,
            ImageView ivTotalCoursesCheck, ImageView ivTotalLiveSessionCheck,
            ImageView ivTotalMessagesCheck, ConstraintLayout llcSync, LinearLayout mainlayout,
            CustomAnimatedButton retryBtn, ProgressBar syncProgress, ScrollView syncScrollView,
            CustomAnimatedTextView syncStatus, ImageView topicCheck,
            CustomAnimatedTextView tvAchievementTitle, CustomAnimatedTextView tvAnnouncementCount,
            CustomAnimatedTextView tvAnnouncementTitle, CustomAnimatedTextView tvCourseTitle,
            CustomAnimatedTextView tvCreditCount, CustomAnimatedTextView tvLiveSessionCount,
            CustomAnimatedTextView tvMessagesCount, CustomAnimatedTextView tvNote,
            CustomAnimatedTextView tvTotalActivities, CustomAnimatedTextView tvTotalAssign,
            CustomAnimatedTextView tvTotalCourse, CustomAnimatedTextView tvTotalFiles,
            CustomAnimatedTextView tvTotalForum, CustomAnimatedTextView tvTotalQuiz,
            CustomAnimatedTextView tvTotalTopic, View vActivityLine, View vActivityStraightLine,
            View vAssignLine, View vFilesLine, View vForumLine, View vQuizLine, View vStraightLine,
            View vTopicLine, View viewAchievement, View viewAnnouncement, View viewCourses,
            View viewLiveSession, View viewMessages) {
        // _localFieldCount is the number of observable fields the binding tracks; the concrete
        // class passes 0 because it watches nothing.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored unchanged; the only null check is the @NonNull annotation, which
        // is not enforced at runtime.
        this.LiveSessionTitle = LiveSessionTitle;
        this.MessagesTitle = MessagesTitle;
        this.catLastSynced = catLastSynced;
        this.catvSyncBtn = catvSyncBtn;
        this.changingLayout = changingLayout;
        this.clAchievementDetails = clAchievementDetails;
        this.clAnnouncementDetails = clAnnouncementDetails;
        this.clCourseDetail = clCourseDetail;
        this.clLiveSessionDetails = clLiveSessionDetails;
        this.clMessagesDetails = clMessagesDetails;
        this.contentlayout = contentlayout;
        this.cvAchievementDetails = cvAchievementDetails;
        this.cvAnnouncementDetails = cvAnnouncementDetails;
        this.cvCourseDetail = cvCourseDetail;
        this.cvLiveSessionDetails = cvLiveSessionDetails;
        this.cvMessagesDetails = cvMessagesDetails;
        this.ivActivityCheck = ivActivityCheck;
        this.ivAssignCheck = ivAssignCheck;
        this.ivFilesCheck = ivFilesCheck;
        this.ivForumCheck = ivForumCheck;
        this.ivQuizCheck = ivQuizCheck;
        this.ivSyncCheck = ivSyncCheck;
        this.ivTotalAchievementCheck = ivTotalAchievementCheck;
        this.ivTotalAnnouncementCheck = ivTotalAnnouncementCheck;
        this.ivTotalCoursesCheck = ivTotalCoursesCheck;
        this.ivTotalLiveSessionCheck = ivTotalLiveSessionCheck;
        this.ivTotalMessagesCheck = ivTotalMessagesCheck;
        this.llcSync = llcSync;
        this.mainlayout = mainlayout;
        this.retryBtn = retryBtn;
        this.syncProgress = syncProgress;
        this.syncScrollView = syncScrollView;
        this.syncStatus = syncStatus;
        this.topicCheck = topicCheck;
        this.tvAchievementTitle = tvAchievementTitle;
        this.tvAnnouncementCount = tvAnnouncementCount;
        this.tvAnnouncementTitle = tvAnnouncementTitle;
        this.tvCourseTitle = tvCourseTitle;
        this.tvCreditCount = tvCreditCount;
        this.tvLiveSessionCount = tvLiveSessionCount;
        this.tvMessagesCount = tvMessagesCount;
        this.tvNote = tvNote;
        this.tvTotalActivities = tvTotalActivities;
        this.tvTotalAssign = tvTotalAssign;
        this.tvTotalCourse = tvTotalCourse;
        this.tvTotalFiles = tvTotalFiles;
        this.tvTotalForum = tvTotalForum;
        this.tvTotalQuiz = tvTotalQuiz;
        this.tvTotalTopic = tvTotalTopic;
        this.vActivityLine = vActivityLine;
        this.vActivityStraightLine = vActivityStraightLine;
        this.vAssignLine = vAssignLine;
        this.vFilesLine = vFilesLine;
        this.vForumLine = vForumLine;
        this.vQuizLine = vQuizLine;
        this.vStraightLine = vStraightLine;
        this.vTopicLine = vTopicLine;
        this.viewAchievement = viewAchievement;
        this.viewAnnouncement = viewAnnouncement;
        this.viewCourses = viewCourses;
        this.viewLiveSession = viewLiveSession;
        this.viewMessages = viewMessages;
    }

    @NonNull
    public static TalbevelSyncSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default component and delegates to the two-argument overload, which
        // inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TalbevelSyncSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, LayoutInflater does not apply the root element's layout_ attributes,
        // so the root gets its layout params only when the caller adds it to a container.
        return ViewDataBinding.<TalbevelSyncSummaryBinding>inflateInternal(inflater, R.layout.talbevel_sync_summary, null, false, component);
    }

    @NonNull
    public static TalbevelSyncSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the single-argument form, but root and attachToRoot are passed through so the
        // inflated tree can take layout params from root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TalbevelSyncSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the inflated layout is also added to root, and the binding
        // still refers to the inflated layout's own views. With a null root, attachToRoot has
        // nothing to attach to.
        return ViewDataBinding.<TalbevelSyncSummaryBinding>inflateInternal(inflater, R.layout.talbevel_sync_summary, root, attachToRoot, component);
    }

    /**
     * The view must be the root of an inflated talbevel_sync_summary layout. The layout id passed
     * below is what the view is matched against.
     */
    public static TalbevelSyncSummaryBinding bind(@NonNull View view) {
        // Uses the default component, so a binding made here and one made by inflate(inflater) get
        // the same component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TalbevelSyncSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the result is cast; the layout id decides
        // which binding class is built, and passing another layout's root would give a different
        // type and make this cast fail.
        return (TalbevelSyncSummaryBinding) ViewDataBinding.bind(component, view, R.layout.talbevel_sync_summary);
    }
}
