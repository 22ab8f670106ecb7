/*
 * Declares typed handles for every view of the merged_course_list layout, plus one bindable
 * ObservableListHolder variable. The handles are final and set once in the constructor from views
 * an implementing subclass passes in. Its setter for the variable is abstract, so any rebinding
 * belongs to that subclass, and the getter only returns the stored value. The static inflate
 * methods create the layout through ViewDataBinding.inflateInternal and bind attaches to an
 * inflated view, with the overloads that take no component forwarding DataBindingUtil's default
 * one.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.PieChart;
import com.talbevel.app.ui.R;

import app.courselist.ObservableListHolder;

public abstract class MergedCourseListBinding extends ViewDataBinding {
  /**
   * The capital first letter is part of the field name, so callers refer to it as Pie exactly.
   */
  @NonNull
  public final PieChart Pie;

  @NonNull
  public final CustomAnimatedRelativeLayout bott;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CustomAnimatedLinearLayout bottomlin;

  /**
   * The five image buttons have the same type, so their order in the constructor arguments alone
   * decides which view each field holds.
   */
  @NonNull
  public final CustomAnimatedImageButton btnMlive;

  @NonNull
  public final CustomAnimatedImageButton btnchat;

  @NonNull
  public final CustomAnimatedImageButton btnforum;

  @NonNull
  public final CustomAnimatedImageButton btnmessagelist;

  @NonNull
  public final CustomAnimatedImageButton btntopic;

  @NonNull
  public final CustomAnimatedLinearLayout courseDecLayout;

  @NonNull
  public final LinearLayout courseMainLayout;

  @NonNull
  public final CustomAnimatedLinearLayout courseViewLayout;

  @NonNull
  public final CustomAnimatedTextView courseaccess;

  @NonNull
  public final CustomAnimatedTextView courseheading;

  @NonNull
  public final CustomAnimatedRelativeLayout courseheadinglinear;

  @NonNull
  public final CustomAnimatedTextView courseteacher;

  @NonNull
  public final CustomAnimatedTextView courseteacherHadding;

  @NonNull
  public final CustomAnimatedImageViewLayout courseteacherImage;

  @NonNull
  public final CustomAnimatedLinearLayout date;

  /**
   * These two are plain TextView, unlike the animated text views used for the other labels.
   */
  @NonNull
  public final TextView descDetails;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final CustomAnimatedLinearLayout detailContainer;

  @NonNull
  public final CustomAnimatedLinearLayout espListStatus2;

  @NonNull
  public final CustomAnimatedLinearLayout espListStatus3;

  @NonNull
  public final CustomAnimatedButton freeCoursePayNowBtn;

  @NonNull
  public final CustomAnimatedButton gotoSyncSummary;

  @NonNull
  public final CustomAnimatedLinearLayout heading;

  @NonNull
  public final CustomAnimatedButton insertlayout;

  @NonNull
  public final CustomAnimatedButton insertlayoutTopic;

  @NonNull
  public final CustomAnimatedRelativeLayout linearCourseList;

  /**
   * One of two RecyclerView handles; it and recyclerView each need their own adapter and layout
   * manager before they show any items.
   */
  @NonNull
  public final RecyclerView listcourse;

  @NonNull
  public final CustomAnimatedTextView liststatus;

  @NonNull
  public final CustomAnimatedTextView liststatusTopic;

  @NonNull
  public final CustomAnimatedLinearLayout mLiveAction;

  @NonNull
  public final CustomAnimatedLinearLayout meliuTopicL;

  @NonNull
  public final CustomAnimatedLinearLayout noCourseLayout;

  @NonNull
  public final CustomAnimatedTextView paidCourseStartDate;

  @NonNull
  public final CustomAnimatedLinearLayout pielinear;

  @NonNull
  public final CustomAnimatedLinearLayout pielinearlayout;

  @NonNull
  public final CustomAnimatedTextView progressCount;

  /**
   * The only RadioButton here; it is a standalone view, not part of a RadioGroup handle in this
   * binding.
   */
  @NonNull
  public final RadioButton radiobutton;

  /**
   * Second list view, separate from listcourse; neither list's contents pass through the bound
   * variable in this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomAnimatedTextView startdate;

  @NonNull
  public final LinearLayout startdatelayout;

  @NonNull
  public final CustomAnimatedLinearLayout tabParent;

  @NonNull
  public final CustomAnimatedLinearLayout teachers;

  @NonNull
  public final CustomAnimatedTextView timeoutTimer;

  @NonNull
  public final CustomAnimatedTextView topicDescription;

  @NonNull
  public final CustomAnimatedLinearLayout topmain;

  /**
   * Both divider handles are plain View, so only generic View calls such as visibility changes
   * apply to them.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewline;

  /**
   * Written only through the subclass's setMainViewModel; may be null, and the getter returns it
   * as stored.
   */
  @Bindable
  protected ObservableListHolder mMainViewModel;

  /**
   * Takes the root, the local field count and 51 views in a fixed order. Many neighbouring
   * parameters share a type, such as the animated linear layouts, so a subclass that swaps two of
   * them still compiles but wires the wrong view to each field.
   */
  public MergedCourseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PieChart Pie, CustomAnimatedRelativeLayout bott, LinearLayout bottomLayout,
      CustomAnimatedLinearLayout bottomlin, CustomAnimatedImageButton btnMlive,
      CustomAnimatedImageButton btnchat, CustomAnimatedImageButton btnforum,
      CustomAnimatedImageButton btnmessagelist, CustomAnimatedImageButton btntopic,
      CustomAnimatedLinearLayout courseDecLayout, LinearLayout courseMainLayout,
      CustomAnimatedLinearLayout courseViewLayout, CustomAnimatedTextView courseaccess,
      CustomAnimatedTextView courseheading, CustomAnimatedRelativeLayout courseheadinglinear,
      CustomAnimatedTextView courseteacher, CustomAnimatedTextView courseteacherHadding,
      CustomAnimatedImageViewLayout courseteacherImage, CustomAnimatedLinearLayout date,
      TextView descDetails, TextView descTitle, CustomAnimatedLinearLayout detailContainer,
      CustomAnimatedLinearLayout espListStatus2, CustomAnimatedLinearLayout espListStatus3,
      CustomAnimatedButton freeCoursePayNowBtn, CustomAnimatedButton gotoSyncSummary,
      CustomAnimatedLinearLayout heading, CustomAnimatedButton insertlayout,
      CustomAnimatedButton insertlayoutTopic, CustomAnimatedRelativeLayout linearCourseList,
      RecyclerView listcourse, CustomAnimatedTextView liststatus,
      CustomAnimatedTextView liststatusTopic, CustomAnimatedLinearLayout mLiveAction,
      CustomAnimatedLinearLayout meliuTopicL, CustomAnimatedLinearLayout noCourseLayout,
      CustomAnimatedTextView paidCourseStartDate, CustomAnimatedLinearLayout pielinear,
      CustomAnimatedLinearLayout pielinearlayout, CustomAnimatedTextView progressCount,
      RadioButton radiobutton, RecyclerView recyclerView, CustomAnimatedTextView startdate,
      LinearLayout startdatelayout, CustomAnimatedLinearLayout tabParent,
      CustomAnimatedLinearLayout teachers, CustomAnimatedTextView timeoutTimer,
      CustomAnimatedTextView topicDescription, CustomAnimatedLinearLayout topmain, View viewDivider,
      View viewline) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument lands in the final field of the same name and never changes afterwards.
    this.Pie = Pie;
    this.bott = bott;
    this.bottomLayout = bottomLayout;
    this.bottomlin = bottomlin;
    this.btnMlive = btnMlive;
    this.btnchat = btnchat;
    this.btnforum = btnforum;
    this.btnmessagelist = btnmessagelist;
    this.btntopic = btntopic;
    this.courseDecLayout = courseDecLayout;
    this.courseMainLayout = courseMainLayout;
    this.courseViewLayout = courseViewLayout;
    this.courseaccess = courseaccess;
    this.courseheading = courseheading;
    this.courseheadinglinear = courseheadinglinear;
    this.courseteacher = courseteacher;
    this.courseteacherHadding = courseteacherHadding;
    this.courseteacherImage = courseteacherImage;
    this.date = date;
    this.descDetails = descDetails;
    this.descTitle = descTitle;
    this.detailContainer = detailContainer;
    this.espListStatus2 = espListStatus2;
    this.espListStatus3 = espListStatus3;
    this.freeCoursePayNowBtn = freeCoursePayNowBtn;
    this.gotoSyncSummary = gotoSyncSummary;
    this.heading = heading;
    this.insertlayout = insertlayout;
    this.insertlayoutTopic = insertlayoutTopic;
    this.linearCourseList = linearCourseList;
    this.listcourse = listcourse;
    this.liststatus = liststatus;
    this.liststatusTopic = liststatusTopic;
    this.mLiveAction = mLiveAction;
    this.meliuTopicL = meliuTopicL;
    this.noCourseLayout = noCourseLayout;
    this.paidCourseStartDate = paidCourseStartDate;
    this.pielinear = pielinear;
    this.pielinearlayout = pielinearlayout;
    this.progressCount = progressCount;
    this.radiobutton = radiobutton;
    this.recyclerView = recyclerView;
    this.startdate = startdate;
    this.startdatelayout = startdatelayout;
    this.tabParent = tabParent;
    this.teachers = teachers;
    this.timeoutTimer = timeoutTimer;
    this.topicDescription = topicDescription;
    this.topmain = topmain;
    this.viewDivider = viewDivider;
    this.viewline = viewline;
  }

  /**
   * Left to the subclass, which must store the value and request a rebind for any views that
   * depend on it.
   */
  public abstract void setMainViewModel(@Nullable ObservableListHolder mainViewModel);

  /**
   * Returns only the stored reference; nothing here reads or observes the holder.
   */
  @Nullable
  public ObservableListHolder getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * Uses DataBindingUtil's default component, the usual entry point for callers.
   */
  @NonNull
  public static MergedCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.merged_course_list against root; with attachToRoot false, root only supplies
   * layout parameters and the caller adds the view.
   */
  @NonNull
  @Deprecated
  public static MergedCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MergedCourseListBinding>inflateInternal(inflater, R.layout.merged_course_list, root, attachToRoot, component);
  }

  /**
   * For callers without a parent at hand; the view comes back detached.
   */
  @NonNull
  public static MergedCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false mean no parent layout parameters are applied and the view is not
   * attached.
   */
  @NonNull
  @Deprecated
  public static MergedCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MergedCourseListBinding>inflateInternal(inflater, R.layout.merged_course_list, null, false, component);
  }

  /**
   * Binds an already inflated view, for example one obtained outside these inflate methods, using
   * the default component.
   */
  public static MergedCourseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of an inflated merged_course_list layout; the cast narrows the
   * general ViewDataBinding that bind returns.
   */
  @Deprecated
  public static MergedCourseListBinding bind(@NonNull View view, @Nullable Object component) {
    return (MergedCourseListBinding)bind(component, view, R.layout.merged_course_list);
  }
}
