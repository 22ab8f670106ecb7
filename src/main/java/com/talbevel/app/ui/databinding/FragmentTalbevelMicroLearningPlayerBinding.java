/*
 * Gives typed access to the views of fragment_talbevel_micro_learning_player, among them a media3
 * PlayerView, an ImageView and two RecyclerViews, plus the static factories that produce an
 * instance. Unlike the other bindings in this package, the root RelativeLayout is itself exposed
 * as the field rlPlayerLayout. Factories without a component argument forward the default
 * component to deprecated overloads. Those hand this layout's id to ViewDataBinding and cast the
 * result to this type.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

/**
 * Holds the views of fragment_talbevel_micro_learning_player, which include a media3 PlayerView and
 * two RecyclerViews: the course playlist and the other videos.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentTalbevelMicroLearningPlayerBinding extends ViewDataBinding {
    @NonNull
    public final CustomAnimatedTextView catvCourseCount;

    @NonNull
    public final CustomAnimatedTextView catvCourseName;

    @NonNull
    public final CustomAnimatedTextView catvUpcoming;

    @NonNull
    public final CustomAnimatedTextView catvVideoDescription;

    @NonNull
    public final CustomAnimatedTextView catvVideoTitle;

    @NonNull
    public final ConstraintLayout clVideoList;

    @NonNull
    public final CardView cvVideo;

    @NonNull
    public final ImageView ivVideoImage;

    @NonNull
    public final LinearLayout llCourse;

    @NonNull
    public final LinearLayout llCoursePlaylist;

    /**
     * The binding sets no adapter on this list or on rvCourseVideoList; each must get its own
     * before showing rows.
     */
    @NonNull
    public final RecyclerView otherVideoLists;

    /**
     * Holds the root view, so the root can be reached through this field as well as through
     * getRoot().
     */
    @NonNull
    public final RelativeLayout rlPlayerLayout;

    @NonNull
    public final RecyclerView rvCourseVideoList;

    /**
     * Only a reference is held. The binding attaches no Player, so nothing plays until the caller
     * sets one on this view.
     */
    @NonNull
    public final PlayerView videoView;

    /**
     * Parameters come in alphabetical order of field name. The Impl's casts must follow the same
     * order, or a field receives the wrong view.
     */
    public FragmentTalbevelMicroLearningPlayerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomAnimatedTextView catvCourseCount,
            CustomAnimatedTextView catvCourseName, CustomAnimatedTextView catvUpcoming,
            CustomAnimatedTextView catvVideoDescription, CustomAnimatedTextView catvVideoTitle,
            ConstraintLayout clVideoList, CardView cvVideo, ImageView ivVideoImage,
            LinearLayout llCourse, LinearLayout llCoursePlaylist, RecyclerView otherVideoLists,
            RelativeLayout rlPlayerLayout, RecyclerView rvCourseVideoList, PlayerView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catvCourseCount = catvCourseCount;
        this.catvCourseName = catvCourseName;
        this.catvUpcoming = catvUpcoming;
        this.catvVideoDescription = catvVideoDescription;
        this.catvVideoTitle = catvVideoTitle;
        this.clVideoList = clVideoList;
        this.cvVideo = cvVideo;
        this.ivVideoImage = ivVideoImage;
        this.llCourse = llCourse;
        this.llCoursePlaylist = llCoursePlaylist;
        this.otherVideoLists = otherVideoLists;
        this.rlPlayerLayout = rlPlayerLayout;
        this.rvCourseVideoList = rvCourseVideoList;
        this.videoView = videoView;
    }

    /**
     * The view must be the root of fragment_talbevel_micro_learning_player.
     */
    @NonNull
    public static FragmentTalbevelMicroLearningPlayerBinding bind(@NonNull View view) {
        // Forwards the default component, null unless one was set, to the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTalbevelMicroLearningPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false the parent only supplies layout parameters for the root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTalbevelMicroLearningPlayerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The inherited bind receives this layout's id, and its base-type result is cast down.
        return (FragmentTalbevelMicroLearningPlayerBinding)bind(component, view, R.layout.fragment_talbevel_micro_learning_player);
    }

    @Deprecated
    @NonNull
    public static FragmentTalbevelMicroLearningPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the player layout by id before casting the binding it returns.
        return (FragmentTalbevelMicroLearningPlayerBinding)inflateInternal(inflater, R.layout.fragment_talbevel_micro_learning_player, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTalbevelMicroLearningPlayerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is used, so root layout parameters are applied only when the view is added
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTalbevelMicroLearningPlayerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent, not attached; the caller owns adding the returned root to a hierarchy.
        return (FragmentTalbevelMicroLearningPlayerBinding)inflateInternal(inflater, R.layout.fragment_talbevel_micro_learning_player, null, false, component);
    }
}
