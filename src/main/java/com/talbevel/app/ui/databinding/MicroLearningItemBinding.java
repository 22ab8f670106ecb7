/*
 * Holds typed handles to the twelve views of the micro learning item layout and offers the
 * factories that create it; the class declares no binding variables. The inflate and bind methods
 * without a component fetch DataBindingUtil's default component and forward to the deprecated
 * overloads. Those overloads pass R.layout.micro_learning_item to ViewDataBinding and cast the
 * result to this type. A subclass supplies the located views to the constructor.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

/**
 * Declares no abstract method of its own; it is abstract so that the binding work ViewDataBinding
 * leaves open is supplied by a subclass.
 */
public abstract class MicroLearningItemBinding extends ViewDataBinding {
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView catvCount;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView catvNowPlaying;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView catvTotalVideo;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView catvVideoTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clVideoData;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView duration;
    @NonNull
    public final ImageView ivPlaylist;
    @NonNull
    public final ImageView ivPlaylistView;
    @NonNull
    public final ImageView ivVideoImage;
    @NonNull
    public final androidx.cardview.widget.CardView llcVideo;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView txtCourseName;
    @NonNull
    public final ProgressBar videoProgress;

    /**
     * Parameters follow the alphabetical order of the field names and must match the order the
     * subclass passes them in; for example clVideoData, the fifth, receives the root view from
     * slot 0.
     */
    public MicroLearningItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.talbevel.app.animation.CustomAnimatedTextView catvCount
        , com.talbevel.app.animation.CustomAnimatedTextView catvNowPlaying
        , com.talbevel.app.animation.CustomAnimatedTextView catvTotalVideo
        , com.talbevel.app.animation.CustomAnimatedTextView catvVideoTitle
        , androidx.constraintlayout.widget.ConstraintLayout clVideoData
        , com.talbevel.app.animation.CustomAnimatedTextView duration
        , ImageView ivPlaylist
        , ImageView ivPlaylistView
        , ImageView ivVideoImage
        , androidx.cardview.widget.CardView llcVideo
        , com.talbevel.app.animation.CustomAnimatedTextView txtCourseName
        , ProgressBar videoProgress
    ) {
        // The superclass constructor runs before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.catvCount = catvCount;
        this.catvNowPlaying = catvNowPlaying;
        this.catvTotalVideo = catvTotalVideo;
        this.catvVideoTitle = catvVideoTitle;
        this.clVideoData = clVideoData;
        this.duration = duration;
        this.ivPlaylist = ivPlaylist;
        this.ivPlaylistView = ivPlaylistView;
        this.ivVideoImage = ivVideoImage;
        this.llcVideo = llcVideo;
        this.txtCourseName = txtCourseName;
        this.videoProgress = videoProgress;
    }

    public static MicroLearningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the item comes back unattached, and root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MicroLearningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MicroLearningItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.micro_learning_item, root, attachToRoot, component);
    }

    public static MicroLearningItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MicroLearningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout parameters on the item's root element are not resolved
        // against any container.
        return (MicroLearningItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.micro_learning_item, null, false, component);
    }

    /**
     * Wraps a view that is already inflated; it must come from micro_learning_item.
     */
    public static MicroLearningItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MicroLearningItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which binding class to build for the view.
        return (MicroLearningItemBinding)ViewDataBinding.bind(component, view, R.layout.micro_learning_item);
    }

}
