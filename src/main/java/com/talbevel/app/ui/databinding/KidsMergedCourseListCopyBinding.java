/*
 * Holds typed references to the identified views of the kids_merged_course_list_copy layout and
 * one data variable, an ObservableListHolder. It also offers static entry points that inflate that
 * layout, or attach to a view already inflated from it, and return the binding. The inflate and
 * bind methods hand the layout id to the ViewDataBinding machinery, which builds
 * KidsMergedCourseListCopyBindingImpl. That subclass passes each located view into the constructor
 * here, where it is stored in a final field. Callers then reach views through these fields instead
 * of searching the hierarchy, and supply the data through setMainViewModel, whose storage is left
 * to the subclass.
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

import app.courselist.ObservableListHolder;

import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

/**
 * Abstract, so view lookup and dirty tracking live in the subclass; every view field is assigned
 * once in the constructor, so a binding stays tied to the one view tree it was built for.
 */
public abstract class KidsMergedCourseListCopyBinding extends ViewDataBinding {
  /**
   * Each view field is non-null by contract, and the subclass fills it from a fixed slot of the
   * array built by mapBindings (bott comes from slot 30). If an id is removed or renamed in the
   * layout without updating that id table, the slot is left empty.
   */
  @NonNull
  public final CustomAnimatedRelativeLayout bott;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CustomAnimatedLinearLayout bottomlin;

  @NonNull
  public final CustomAnimatedImageButton btnMlive;

  @NonNull
  public final CustomAnimatedImageButton btnchat;

  @NonNull
  public final CustomAnimatedImageButton btnforum;

  @NonNull
  public final CustomAnimatedImageButton btnmessagelist;

  @NonNull
  public final CustomAnimatedImageButton btnmessagelist1;

  @NonNull
  public final CustomAnimatedImageButton btnmessagelist2;

  @NonNull
  public final CustomAnimatedImageButton btnmessagelist3;

  @NonNull
  public final CustomAnimatedImageButton btnmessagelist4;

  @NonNull
  public final CustomAnimatedImageButton btntopic;

  @NonNull
  public final CustomAnimatedLinearLayout courseDecLayout;

  @NonNull
  public final CustomAnimatedLinearLayout courseViewLayout;

  @NonNull
  public final CustomAnimatedTextView courseheading;

  @NonNull
  public final CustomAnimatedRelativeLayout courseheadinglinear;

  @NonNull
  public final CustomAnimatedTextView courseteacherHaddings;

  @NonNull
  public final CustomAnimatedTextView courseteachers;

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
  public final CustomAnimatedButton insertlayout;

  @NonNull
  public final CustomAnimatedButton insertlayoutTopic;

  /**
   * Filled from slot 0 of the mapped array, which is the layout's root view, the same view the
   * subclass passes as the binding root.
   */
  @NonNull
  public final CustomAnimatedRelativeLayout linearCourseList;

  /**
   * listcourse and recyclerView are two distinct RecyclerViews, taken from slots 7 and 41 in the
   * subclass, so configuring one does not touch the other.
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

  /**
   * Comes from slot 1, which has no entry in the subclass id table; the mapping finds this view
   * through its tag, and the subclass clears that tag afterwards.
   */
  @NonNull
  public final CustomAnimatedLinearLayout noCourseLayout;

  @NonNull
  public final CustomAnimatedTextView paidCourseStartDate4;

  /**
   * radiobutton and radiobutton1 are separate fields from slots 28 and 13; nothing in this class
   * groups them, so any exclusive selection between them has to come from the layout or the
   * caller.
   */
  @NonNull
  public final RadioButton radiobutton;

  @NonNull
  public final RadioButton radiobutton1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomAnimatedTextView startdate4;

  @NonNull
  public final LinearLayout startdatelayout4;

  @NonNull
  public final CustomAnimatedLinearLayout tabParent;

  @NonNull
  public final CustomAnimatedLinearLayout teacherss;

  @NonNull
  public final CustomAnimatedTextView timeoutTimer;

  @NonNull
  public final CustomAnimatedTextView topicDescription;

  @NonNull
  public final CustomAnimatedLinearLayout topmain;

  @NonNull
  public final View viewDivider;

  /**
   * Backing value for the bindable mainViewModel property; it starts null and changes only through
   * the subclass's setMainViewModel, and getMainViewModel returns the same reference.
   */
  @Bindable
  protected ObservableListHolder mMainViewModel;

  /**
   * The argument order must match the order in which the subclass passes its slots. Several
   * parameters share a type, such as the seven CustomAnimatedImageButton arguments, so two swapped
   * positions would still compile but wire the wrong view to a field.
   */
  public KidsMergedCourseListCopyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedRelativeLayout bott, LinearLayout bottomLayout, CustomAnimatedLinearLayout bottomlin,
      CustomAnimatedImageButton btnMlive, CustomAnimatedImageButton btnchat, CustomAnimatedImageButton btnforum,
      CustomAnimatedImageButton btnmessagelist, CustomAnimatedImageButton btnmessagelist1,
      CustomAnimatedImageButton btnmessagelist2, CustomAnimatedImageButton btnmessagelist3,
      CustomAnimatedImageButton btnmessagelist4, CustomAnimatedImageButton btntopic,
      CustomAnimatedLinearLayout courseDecLayout, CustomAnimatedLinearLayout courseViewLayout,
      CustomAnimatedTextView courseheading, CustomAnimatedRelativeLayout courseheadinglinear,
      CustomAnimatedTextView courseteacherHaddings, CustomAnimatedTextView courseteachers, TextView descDetails,
      TextView descTitle, CustomAnimatedLinearLayout detailContainer, CustomAnimatedLinearLayout espListStatus2,
      CustomAnimatedLinearLayout espListStatus3, CustomAnimatedButton freeCoursePayNowBtn,
      CustomAnimatedButton gotoSyncSummary, CustomAnimatedButton insertlayout,
      CustomAnimatedButton insertlayoutTopic, CustomAnimatedRelativeLayout linearCourseList, RecyclerView listcourse,
      CustomAnimatedTextView liststatus, CustomAnimatedTextView liststatusTopic,
      CustomAnimatedLinearLayout mLiveAction, CustomAnimatedLinearLayout meliuTopicL,
      CustomAnimatedLinearLayout noCourseLayout, CustomAnimatedTextView paidCourseStartDate4, RadioButton radiobutton,
      RadioButton radiobutton1, RecyclerView recyclerView, CustomAnimatedTextView startdate4,
      LinearLayout startdatelayout4, CustomAnimatedLinearLayout tabParent, CustomAnimatedLinearLayout teacherss,
      CustomAnimatedTextView timeoutTimer, CustomAnimatedTextView topicDescription,
      CustomAnimatedLinearLayout topmain, View viewDivider) {
    // The base class records the component, the root and the number of observed local fields
    // before any view field is set; the subclass passes 0 for the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bott = bott;
    this.bottomLayout = bottomLayout;
    this.bottomlin = bottomlin;
    this.btnMlive = btnMlive;
    this.btnchat = btnchat;
    this.btnforum = btnforum;
    this.btnmessagelist = btnmessagelist;
    this.btnmessagelist1 = btnmessagelist1;
    this.btnmessagelist2 = btnmessagelist2;
    this.btnmessagelist3 = btnmessagelist3;
    this.btnmessagelist4 = btnmessagelist4;
    this.btntopic = btntopic;
    this.courseDecLayout = courseDecLayout;
    this.courseViewLayout = courseViewLayout;
    this.courseheading = courseheading;
    this.courseheadinglinear = courseheadinglinear;
    this.courseteacherHaddings = courseteacherHaddings;
    this.courseteachers = courseteachers;
    this.descDetails = descDetails;
    this.descTitle = descTitle;
    this.detailContainer = detailContainer;
    this.espListStatus2 = espListStatus2;
    this.espListStatus3 = espListStatus3;
    this.freeCoursePayNowBtn = freeCoursePayNowBtn;
    this.gotoSyncSummary = gotoSyncSummary;
    this.insertlayout = insertlayout;
    this.insertlayoutTopic = insertlayoutTopic;
    this.linearCourseList = linearCourseList;
    this.listcourse = listcourse;
    this.liststatus = liststatus;
    this.liststatusTopic = liststatusTopic;
    this.mLiveAction = mLiveAction;
    this.meliuTopicL = meliuTopicL;
    this.noCourseLayout = noCourseLayout;
    this.paidCourseStartDate4 = paidCourseStartDate4;
    this.radiobutton = radiobutton;
    this.radiobutton1 = radiobutton1;
    this.recyclerView = recyclerView;
    this.startdate4 = startdate4;
    this.startdatelayout4 = startdatelayout4;
    this.tabParent = tabParent;
    this.teacherss = teacherss;
    this.timeoutTimer = timeoutTimer;
    this.topicDescription = topicDescription;
    this.topmain = topmain;
    this.viewDivider = viewDivider;
  }

  /**
   * Abstract, so the subclass decides how the value is stored and whether setting it schedules a
   * rebind.
   */
  public abstract void setMainViewModel(@Nullable ObservableListHolder mainViewModel);

  /**
   * Returns the value last passed to setMainViewModel, or null if it was never called.
   */
  @Nullable
  public ObservableListHolder getMainViewModel() {
    return mMainViewModel;
  }

  @NonNull
  public static KidsMergedCourseListCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the process-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KidsMergedCourseListCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and builds the
    // binding for the inflated root; root supplies layout parameters, and the tree is added to it
    // only when attachToRoot is true.
    return ViewDataBinding.<KidsMergedCourseListCopyBinding>inflateInternal(inflater, R.layout.kids_merged_course_list_copy, root, attachToRoot, component);
  }

  @NonNull
  public static KidsMergedCourseListCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload takes no parent: it forwards with the default component and ends up inflating
    // with a null parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KidsMergedCourseListCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<KidsMergedCourseListCopyBinding>inflateInternal(inflater, R.layout.kids_merged_course_list_copy, null, false, component);
  }

  public static KidsMergedCourseListCopyBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout instead of inflating a new tree, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KidsMergedCourseListCopyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for the given layout id, and the cast assumes view is the
    // root of a kids_merged_course_list_copy tree.
    return (KidsMergedCourseListCopyBinding)bind(component, view, R.layout.kids_merged_course_list_copy);
  }
}
