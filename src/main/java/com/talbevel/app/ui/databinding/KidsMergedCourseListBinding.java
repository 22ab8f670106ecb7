package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;

import com.talbevel.app.ui.R;

/**
 * Base for the kids_merged_course_list layout (and its layout-xlarge variant): the kids course list with its topic and action bars.
 */
public abstract class KidsMergedCourseListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CustomAnimatedImageButton btnMlive;

  @NonNull
  public final CustomAnimatedImageButton btnattach;

  @NonNull
  public final CustomAnimatedImageButton btnchat;

  @NonNull
  public final CustomAnimatedImageButton btnforum;

  @NonNull
  public final CustomAnimatedImageButton btnmessagelist;

  @NonNull
  public final CustomAnimatedTextView courseheading;

  @NonNull
  public final CustomAnimatedTextView courseteachers;

  @NonNull
  public final TextView descDetails;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final CustomAnimatedLinearLayout espListStatus2;

  @NonNull
  public final CustomAnimatedButton gotoSyncSummary;

  @NonNull
  public final CustomAnimatedButton insertlayout;

  @NonNull
  public final CustomAnimatedButton insertlayoutTopic;

  @NonNull
  public final RecyclerView listcourse;

  @NonNull
  public final CustomAnimatedTextView liststatus;

  @NonNull
  public final CustomAnimatedTextView liststatusTopic;

  @NonNull
  public final CustomAnimatedLinearLayout mLiveAction;

  @NonNull
  public final CustomAnimatedLinearLayout maincourseList;

  @NonNull
  public final CustomAnimatedLinearLayout noCourseLayout;

  @NonNull
  public final CustomAlphaAnimatedTextView paidCourseStartDate4;

  @NonNull
  public final RadioButton radiobutton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollMain;

  @NonNull
  public final CustomAnimatedTextView timeoutTimer;

  @NonNull
  public final CustomAnimatedTextView topicDescription;

  @NonNull
  public final View viewDivider;

  protected KidsMergedCourseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout,
      CustomAnimatedImageButton btnMlive,
      CustomAnimatedImageButton btnattach,
      CustomAnimatedImageButton btnchat,
      CustomAnimatedImageButton btnforum,
      CustomAnimatedImageButton btnmessagelist,
      CustomAnimatedTextView courseheading,
      CustomAnimatedTextView courseteachers,
      TextView descDetails,
      TextView descTitle,
      CustomAnimatedLinearLayout espListStatus2,
      CustomAnimatedButton gotoSyncSummary,
      CustomAnimatedButton insertlayout,
      CustomAnimatedButton insertlayoutTopic,
      RecyclerView listcourse,
      CustomAnimatedTextView liststatus,
      CustomAnimatedTextView liststatusTopic,
      CustomAnimatedLinearLayout mLiveAction,
      CustomAnimatedLinearLayout maincourseList,
      CustomAnimatedLinearLayout noCourseLayout,
      CustomAlphaAnimatedTextView paidCourseStartDate4,
      RadioButton radiobutton,
      RecyclerView recyclerView,
      ScrollView scrollMain,
      CustomAnimatedTextView timeoutTimer,
      CustomAnimatedTextView topicDescription,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnMlive = btnMlive;
    this.btnattach = btnattach;
    this.btnchat = btnchat;
    this.btnforum = btnforum;
    this.btnmessagelist = btnmessagelist;
    this.courseheading = courseheading;
    this.courseteachers = courseteachers;
    this.descDetails = descDetails;
    this.descTitle = descTitle;
    this.espListStatus2 = espListStatus2;
    this.gotoSyncSummary = gotoSyncSummary;
    this.insertlayout = insertlayout;
    this.insertlayoutTopic = insertlayoutTopic;
    this.listcourse = listcourse;
    this.liststatus = liststatus;
    this.liststatusTopic = liststatusTopic;
    this.mLiveAction = mLiveAction;
    this.maincourseList = maincourseList;
    this.noCourseLayout = noCourseLayout;
    this.paidCourseStartDate4 = paidCourseStartDate4;
    this.radiobutton = radiobutton;
    this.recyclerView = recyclerView;
    this.scrollMain = scrollMain;
    this.timeoutTimer = timeoutTimer;
    this.topicDescription = topicDescription;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static KidsMergedCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KidsMergedCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KidsMergedCourseListBinding>inflateInternal(inflater, R.layout.kids_merged_course_list, root, attachToRoot, component);
  }

  @NonNull
  public static KidsMergedCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KidsMergedCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<KidsMergedCourseListBinding>inflateInternal(inflater, R.layout.kids_merged_course_list, null, false, component);
  }

  public static KidsMergedCourseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KidsMergedCourseListBinding bind(@NonNull View view, @Nullable Object component) {
    return (KidsMergedCourseListBinding) bind(component, view, R.layout.kids_merged_course_list);
  }
}
