/*
 * Declares the typed view holder for the maple_dashboard layout. Each public final field is one
 * view from that layout, set once by the constructor and never reassigned. Callers get an instance
 * from inflate, which builds a new view tree from R.layout.maple_dashboard, or from bind, which
 * wraps a tree already inflated from that layout. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and pass it on. As a result, the calls that name the
 * layout id are the only place where layout and component meet.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds views only and has no change tracking of its own. Dirty state and rebinding are supplied
 * by MapleDashboardBindingImpl, which fills these fields from its mapped view array.
 */
public abstract class MapleDashboardBinding extends ViewDataBinding {
  @NonNull

  public final CardView cardAnnouncement;

  @NonNull

  public final CardView cvActivitiesCard;

  @NonNull

  public final CardView cvAnnouncementNavigation;

  @NonNull

  public final CardView cvNoActivitiesCard;

  @NonNull

  public final LinearLayout date;

  /**
   * This is a nested binding for the included no_course_ui layout, not a plain View. The subclass
   * registers it as a contained binding, so invalidation, lifecycle owner and rebind requests also
   * reach it.
   */
  @NonNull

  public final NoCourseUiBinding incNoCourse;

  @NonNull

  public final ImageView ivAnnouceIcon;

  /**
   * Typed as CircleImageView from the hdodenhof library, so any code that casts or restyles it
   * must use that class rather than a plain ImageView.
   */
  @NonNull

  public final CircleImageView ivIcon;

  @NonNull

  public final ImageView ivMoveForword;

  @NonNull

  public final CustomAnimatedTextView lastCourseName;

  @NonNull

  public final CardView lastSeenLayout;

  @NonNull

  public final LinearLayout lastSeenNav;

  @NonNull

  public final RecyclerView listActivities;

  @NonNull

  public final RecyclerView listEvent;

  @NonNull

  public final ViewPager2 listSubject;

  @NonNull

  public final LinearLayout llCourseLayout;

  @NonNull

  public final LinearLayout llUpcomingEvent;

  @NonNull

  public final LinearLayoutCompat llcActivities;

  @NonNull

  public final LinearLayoutCompat llcActivitiesHeader;

  @NonNull

  public final LinearLayoutCompat llcAnnouncement;

  @NonNull

  public final LinearLayoutCompat llcAnnouncementNavigation;

  @NonNull

  public final LinearLayout llcNoActivitiesCard;

  @NonNull

  public final LinearLayoutCompat llcSeeAllActivities;

  @NonNull

  public final LinearLayout llcSeeAllCourse;

  @NonNull

  public final LinearLayoutCompat llcShowCourses;

  @NonNull

  public final LinearLayoutCompat llcTvGoToCalendar;

  @NonNull

  public final ImageView noCourseImage;

  @NonNull

  public final CustomAnimatedLinearLayout progressViewLayout;

  @NonNull

  public final CustomAnimatedTextView seeAll;

  @NonNull

  public final CustomAnimatedTextView seeAllCourseCount;

  @NonNull

  public final TabLayout tblCourseDots;

  @NonNull

  public final CustomAnimatedTextView tvAnnouncementTitle;

  @NonNull

  public final CustomAnimatedTextView tvGoToCalendar;

  @NonNull

  public final CustomAnimatedTextView tvGoToCalendarCount;

  @NonNull

  public final CustomAnimatedTextView tvLastReadTime;

  @NonNull

  public final TextView tvMyCourse;

  @NonNull

  public final TextView tvNoSubjects;

  @NonNull

  public final CustomAnimatedTextView tvSeeAllActivities;

  @NonNull

  public final CustomAnimatedTextView tvSeeAllActivitiesCount;

  @NonNull

  public final CustomAnimatedTextView tvTimeSpent;

  @NonNull

  public final CustomAnimatedTextView tvTopicName;

  @NonNull

  public final TextView tvUpcomingLabel;

  /**
   * _localFieldCount sizes the base class's observer storage; the subclass passes 1, for
   * incNoCourse. Each view argument is stored as given, so the order here must match the
   * subclass's casts exactly. Swapping two arguments of the same type, such as two CardViews,
   * would still compile but point fields at the wrong views.
   */
  public MapleDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardAnnouncement, CardView cvActivitiesCard,
      CardView cvAnnouncementNavigation, CardView cvNoActivitiesCard, LinearLayout date,
      NoCourseUiBinding incNoCourse, ImageView ivAnnouceIcon, CircleImageView ivIcon,
      ImageView ivMoveForword, CustomAnimatedTextView lastCourseName, CardView lastSeenLayout,
      LinearLayout lastSeenNav, RecyclerView listActivities, RecyclerView listEvent,
      ViewPager2 listSubject, LinearLayout llCourseLayout, LinearLayout llUpcomingEvent,
      LinearLayoutCompat llcActivities, LinearLayoutCompat llcActivitiesHeader,
      LinearLayoutCompat llcAnnouncement, LinearLayoutCompat llcAnnouncementNavigation,
      LinearLayout llcNoActivitiesCard, LinearLayoutCompat llcSeeAllActivities,
      LinearLayout llcSeeAllCourse, LinearLayoutCompat llcShowCourses,
      LinearLayoutCompat llcTvGoToCalendar, ImageView noCourseImage,
      CustomAnimatedLinearLayout progressViewLayout, CustomAnimatedTextView seeAll,
      CustomAnimatedTextView seeAllCourseCount, TabLayout tblCourseDots,
      CustomAnimatedTextView tvAnnouncementTitle, CustomAnimatedTextView tvGoToCalendar,
      CustomAnimatedTextView tvGoToCalendarCount, CustomAnimatedTextView tvLastReadTime,
      TextView tvMyCourse, TextView tvNoSubjects, CustomAnimatedTextView tvSeeAllActivities,
      CustomAnimatedTextView tvSeeAllActivitiesCount, CustomAnimatedTextView tvTimeSpent,
      CustomAnimatedTextView tvTopicName, TextView tvUpcomingLabel) {
    // The base constructor records the binding component and the root view, and sizes the
    // per-field listener storage from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAnnouncement = cardAnnouncement;
    this.cvActivitiesCard = cvActivitiesCard;
    this.cvAnnouncementNavigation = cvAnnouncementNavigation;
    this.cvNoActivitiesCard = cvNoActivitiesCard;
    this.date = date;
    this.incNoCourse = incNoCourse;
    this.ivAnnouceIcon = ivAnnouceIcon;
    this.ivIcon = ivIcon;
    this.ivMoveForword = ivMoveForword;
    this.lastCourseName = lastCourseName;
    this.lastSeenLayout = lastSeenLayout;
    this.lastSeenNav = lastSeenNav;
    this.listActivities = listActivities;
    this.listEvent = listEvent;
    this.listSubject = listSubject;
    this.llCourseLayout = llCourseLayout;
    this.llUpcomingEvent = llUpcomingEvent;
    this.llcActivities = llcActivities;
    this.llcActivitiesHeader = llcActivitiesHeader;
    this.llcAnnouncement = llcAnnouncement;
    this.llcAnnouncementNavigation = llcAnnouncementNavigation;
    this.llcNoActivitiesCard = llcNoActivitiesCard;
    this.llcSeeAllActivities = llcSeeAllActivities;
    this.llcSeeAllCourse = llcSeeAllCourse;
    this.llcShowCourses = llcShowCourses;
    this.llcTvGoToCalendar = llcTvGoToCalendar;
    this.noCourseImage = noCourseImage;
    this.progressViewLayout = progressViewLayout;
    this.seeAll = seeAll;
    this.seeAllCourseCount = seeAllCourseCount;
    this.tblCourseDots = tblCourseDots;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
    this.tvGoToCalendar = tvGoToCalendar;
    this.tvGoToCalendarCount = tvGoToCalendarCount;
    this.tvLastReadTime = tvLastReadTime;
    this.tvMyCourse = tvMyCourse;
    this.tvNoSubjects = tvNoSubjects;
    this.tvSeeAllActivities = tvSeeAllActivities;
    this.tvSeeAllActivitiesCount = tvSeeAllActivitiesCount;
    this.tvTimeSpent = tvTimeSpent;
    this.tvTopicName = tvTopicName;
    this.tvUpcomingLabel = tvUpcomingLabel;
  }

  /**
   * Uses the default component and delegates. As with LayoutInflater.inflate, root supplies layout
   * params and receives the new tree only when attachToRoot is true.
   */
  @NonNull
  public static MapleDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapleDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.maple_dashboard and binds the result. The object returned
    // is the binding implementation for that layout, not an instance of this abstract type.
    return ViewDataBinding.<MapleDashboardBinding>inflateInternal(inflater, R.layout.maple_dashboard, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view comes back detached and without layout params from a
   * container.
   */
  @NonNull
  public static MapleDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapleDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<MapleDashboardBinding>inflateInternal(inflater, R.layout.maple_dashboard, null, false, component);
  }

  public static MapleDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapleDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding. It holds only when the
    // view was inflated from maple_dashboard.
    return (MapleDashboardBinding)bind(component, view, R.layout.maple_dashboard);
  }
}
