package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import app.courselist.DashboardViewModel;
import com.github.mikephil.charting.charts.PieChart;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import de.hdodenhof.circleimageview.CircleImageView;

import com.talbevel.app.ui.R;

/**
 * Base for the talbevel_kids_dashboard layout: the kids dashboard tiles, progress chart and timetable.
 */
public abstract class TalbevelKidsDashboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView assignDash;

  @NonNull
  public final CardView assignNav;

  @NonNull
  public final ImageView assignProgressDashImage;

  @NonNull
  public final TextView assignmentPro;

  @NonNull
  public final TextView assignmentText;

  @NonNull
  public final CardView assignpNav;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final TextView bookmarkText;

  @NonNull
  public final GridLayout cardGrid;

  @NonNull
  public final ImageView chatImage;

  @NonNull
  public final CardView chatNav;

  @NonNull
  public final ImageView courseDash;

  @NonNull
  public final CardView courseNav;

  @NonNull
  public final TextView courseText;

  @NonNull
  public final LinearLayout dashLayout;

  @NonNull
  public final CardView elibNav;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final CardView eventNav;

  @NonNull
  public final TextView eventsText;

  @NonNull
  public final ImageView forumImage;

  @NonNull
  public final CardView forumNav;

  @NonNull
  public final TextView forumText;

  @NonNull
  public final CustomAnimatedTextView kidsCourse;

  @NonNull
  public final TextView kidsName;

  @NonNull
  public final TextView lastCourseName;

  @NonNull
  public final CardView lastSeenLayout;

  @NonNull
  public final LinearLayout lastSeenNav;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final GridLayout mainGrid;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final CardView messageNav;

  @NonNull
  public final TextView participantText;

  @NonNull
  public final PieChart pieProgress;

  @NonNull
  public final CircleImageView profileimagekids;

  @NonNull
  public final CustomAnimatedLinearLayout progressLayout;

  @NonNull
  public final ImageView quizImage;

  @NonNull
  public final CardView quizNav;

  @NonNull
  public final ImageView quizProgressImage;

  @NonNull
  public final TextView quizText;

  @NonNull
  public final CardView quizpNav;

  @NonNull
  public final ImageView surveyImage;

  @NonNull
  public final CardView surveyNav;

  @NonNull
  public final TextView surveyText;

  @NonNull
  public final RecyclerView timetableKids;

  @NonNull
  public final LinearLayout timetableLayout;

  @NonNull
  public final ImageView topicProgressDashImage;

  @NonNull
  public final TextView topicText;

  @NonNull
  public final CardView topicpNav;

  @NonNull
  public final TextView tvLastReadTime;

  @NonNull
  public final TextView tvTimeSpent;

  @NonNull
  public final TextView tvTopicName;

  @Nullable
  protected DashboardViewModel mDashboardviewModel;

  protected TalbevelKidsDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView assignDash,
      CardView assignNav,
      ImageView assignProgressDashImage,
      TextView assignmentPro,
      TextView assignmentText,
      CardView assignpNav,
      ImageView bookImage,
      TextView bookmarkText,
      GridLayout cardGrid,
      ImageView chatImage,
      CardView chatNav,
      ImageView courseDash,
      CardView courseNav,
      TextView courseText,
      LinearLayout dashLayout,
      CardView elibNav,
      ImageView eventImage,
      CardView eventNav,
      TextView eventsText,
      ImageView forumImage,
      CardView forumNav,
      TextView forumText,
      CustomAnimatedTextView kidsCourse,
      TextView kidsName,
      TextView lastCourseName,
      CardView lastSeenLayout,
      LinearLayout lastSeenNav,
      LinearLayout layoutTop,
      GridLayout mainGrid,
      ImageView messageImage,
      CardView messageNav,
      TextView participantText,
      PieChart pieProgress,
      CircleImageView profileimagekids,
      CustomAnimatedLinearLayout progressLayout,
      ImageView quizImage,
      CardView quizNav,
      ImageView quizProgressImage,
      TextView quizText,
      CardView quizpNav,
      ImageView surveyImage,
      CardView surveyNav,
      TextView surveyText,
      RecyclerView timetableKids,
      LinearLayout timetableLayout,
      ImageView topicProgressDashImage,
      TextView topicText,
      CardView topicpNav,
      TextView tvLastReadTime,
      TextView tvTimeSpent,
      TextView tvTopicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assignDash = assignDash;
    this.assignNav = assignNav;
    this.assignProgressDashImage = assignProgressDashImage;
    this.assignmentPro = assignmentPro;
    this.assignmentText = assignmentText;
    this.assignpNav = assignpNav;
    this.bookImage = bookImage;
    this.bookmarkText = bookmarkText;
    this.cardGrid = cardGrid;
    this.chatImage = chatImage;
    this.chatNav = chatNav;
    this.courseDash = courseDash;
    this.courseNav = courseNav;
    this.courseText = courseText;
    this.dashLayout = dashLayout;
    this.elibNav = elibNav;
    this.eventImage = eventImage;
    this.eventNav = eventNav;
    this.eventsText = eventsText;
    this.forumImage = forumImage;
    this.forumNav = forumNav;
    this.forumText = forumText;
    this.kidsCourse = kidsCourse;
    this.kidsName = kidsName;
    this.lastCourseName = lastCourseName;
    this.lastSeenLayout = lastSeenLayout;
    this.lastSeenNav = lastSeenNav;
    this.layoutTop = layoutTop;
    this.mainGrid = mainGrid;
    this.messageImage = messageImage;
    this.messageNav = messageNav;
    this.participantText = participantText;
    this.pieProgress = pieProgress;
    this.profileimagekids = profileimagekids;
    this.progressLayout = progressLayout;
    this.quizImage = quizImage;
    this.quizNav = quizNav;
    this.quizProgressImage = quizProgressImage;
    this.quizText = quizText;
    this.quizpNav = quizpNav;
    this.surveyImage = surveyImage;
    this.surveyNav = surveyNav;
    this.surveyText = surveyText;
    this.timetableKids = timetableKids;
    this.timetableLayout = timetableLayout;
    this.topicProgressDashImage = topicProgressDashImage;
    this.topicText = topicText;
    this.topicpNav = topicpNav;
    this.tvLastReadTime = tvLastReadTime;
    this.tvTimeSpent = tvTimeSpent;
    this.tvTopicName = tvTopicName;
  }

  public abstract void setDashboardviewModel(@Nullable DashboardViewModel dashboardviewModel);

  @Nullable
  public DashboardViewModel getDashboardviewModel() {
    return mDashboardviewModel;
  }

  @NonNull
  public static TalbevelKidsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelKidsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalbevelKidsDashboardBinding>inflateInternal(inflater, R.layout.talbevel_kids_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static TalbevelKidsDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelKidsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TalbevelKidsDashboardBinding>inflateInternal(inflater, R.layout.talbevel_kids_dashboard, null, false, component);
  }

  public static TalbevelKidsDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelKidsDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalbevelKidsDashboardBinding) bind(component, view, R.layout.talbevel_kids_dashboard);
  }
}
