/*
 * Declares the typed view holder for the maple_fragment_topic_list layout, with one public final
 * field per view that carries an id. inflate builds a new tree from
 * R.layout.maple_fragment_topic_list, and bind wraps a tree already inflated from it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to those that take one,
 * and only those name the layout id.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

/**
 * Has no change tracking of its own. MapleFragmentTopicListBindingImpl fills these fields from its
 * mapped view array and supplies the rebind logic.
 */
public abstract class MapleFragmentTopicListBinding extends ViewDataBinding {
  @NonNull

  public final CustomAnimatedTextView catvServiceStatus;

  @NonNull

  public final CustomAnimatedTextView courseSummary;

  @NonNull

  public final LinearLayout dataLayout;

  @NonNull

  public final ImageView ivTTs;

  @NonNull

  public final RecyclerView listTopic;

  @NonNull

  public final LinearLayout llRvCoursesRecyclerview;

  @NonNull

  public final LinearLayout llcCourseDescription;

  @NonNull

  public final LinearLayoutCompat llcNoTopic;

  @NonNull

  public final LinearLayoutCompat llcServiceStatus;

  @NonNull

  public final CustomAnimatedTextView nocourseText;

  @NonNull

  public final ProgressBar pbServiceProgress;

  @NonNull

  public final CustomAnimatedTextView readMore;

  @NonNull

  public final RecyclerView rvCoursesRecyclerview;

  @NonNull

  public final RecyclerView rvPackageCoursesRecyclerview;

  @NonNull

  public final ImageView statusImage;

  /**
   * A WebView, not a TextView, so its content is set by loading data into it rather than by
   * setting text.
   */
  @NonNull

  public final WebView topicListDescription;

  @NonNull

  public final CustomAnimatedTextView tvLearningActivity;

  @NonNull

  public final CustomAnimatedTextView tvLinkedCourses;

  /**
   * The argument order must match the subclass's casts exactly. Several arguments share a type,
   * such as the four CustomAnimatedTextView arguments in a row near the end, so a swap would
   * compile but bind the wrong views.
   */
  public MapleFragmentTopicListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView catvServiceStatus,
      CustomAnimatedTextView courseSummary, LinearLayout dataLayout, ImageView ivTTs,
      RecyclerView listTopic, LinearLayout llRvCoursesRecyclerview,
      LinearLayout llcCourseDescription, LinearLayoutCompat llcNoTopic,
      LinearLayoutCompat llcServiceStatus, CustomAnimatedTextView nocourseText,
      ProgressBar pbServiceProgress, CustomAnimatedTextView readMore,
      RecyclerView rvCoursesRecyclerview, RecyclerView rvPackageCoursesRecyclerview,
      ImageView statusImage, WebView topicListDescription,
      CustomAnimatedTextView tvLearningActivity, CustomAnimatedTextView tvLinkedCourses) {
    // Records the component and root, and sizes the listener storage from _localFieldCount, which
    // the subclass sets to 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.catvServiceStatus = catvServiceStatus;
    this.courseSummary = courseSummary;
    this.dataLayout = dataLayout;
    this.ivTTs = ivTTs;
    this.listTopic = listTopic;
    this.llRvCoursesRecyclerview = llRvCoursesRecyclerview;
    this.llcCourseDescription = llcCourseDescription;
    this.llcNoTopic = llcNoTopic;
    this.llcServiceStatus = llcServiceStatus;
    this.nocourseText = nocourseText;
    this.pbServiceProgress = pbServiceProgress;
    this.readMore = readMore;
    this.rvCoursesRecyclerview = rvCoursesRecyclerview;
    this.rvPackageCoursesRecyclerview = rvPackageCoursesRecyclerview;
    this.statusImage = statusImage;
    this.topicListDescription = topicListDescription;
    this.tvLearningActivity = tvLearningActivity;
    this.tvLinkedCourses = tvLinkedCourses;
  }

  /**
   * Uses the default component. root supplies layout params and receives the tree only when
   * attachToRoot is true.
   */
  @NonNull
  public static MapleFragmentTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapleFragmentTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step. The result is the layout's binding
    // implementation, not this abstract type.
    return ViewDataBinding.<MapleFragmentTopicListBinding>inflateInternal(inflater, R.layout.maple_fragment_topic_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static MapleFragmentTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapleFragmentTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapleFragmentTopicListBinding>inflateInternal(inflater, R.layout.maple_fragment_topic_list, null, false, component);
  }

  public static MapleFragmentTopicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapleFragmentTopicListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; it holds only for views
    // from this layout.
    return (MapleFragmentTopicListBinding)bind(component, view, R.layout.maple_fragment_topic_list);
  }
}
