/*
 * Holds typed references to sixteen views of the downloading queue item layout, its root card
 * included, and offers static inflate and bind entry points for that layout. Every entry point
 * sends the layout id to the data binding library. The library returns
 * DownloadingQueueItemBindingImpl, which locates the views in the tree and passes them into the
 * constructor here. The fields are final and assigned once, so callers can use them right after
 * inflate or bind.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class DownloadingQueueItemBinding extends ViewDataBinding {

    /**
     * This is the layout's root card: the subclass fills it from slot 0, while cvCancel,
     * cvCourseImage and cvPlay come from id-mapped slots.
     */
    @NonNull

    public final CardView cardView;

    @NonNull

    public final ConstraintLayout clDetails;

    @NonNull

    public final ConstraintLayout clDownloading;

    @NonNull

    public final CustomAnimatedTextView ctvCourseName;

    @NonNull

    public final CustomAnimatedTextView ctvFileCount;

    @NonNull

    public final CardView cvCancel;

    @NonNull

    public final CardView cvCourseImage;

    @NonNull

    public final CardView cvPlay;

    @NonNull

    public final ProgressBar downloadProgress;

    @NonNull

    public final ImageView ivCourseImage;

    @NonNull

    public final ImageView ivDownload;

    /**
     * The view behind this field has the id iv_fileType; the subclass maps that id to slot 8.
     */
    @NonNull

    public final ImageView ivFileType;

    @NonNull

    public final ImageView ivPlay;

    @NonNull

    public final ImageView ivVideoImage;

    /**
     * tvDownloadedMb and tvVideoFileCounttxt are filled from slots 12 and 11, in the reverse of
     * their parameter order, so the casts must keep that pairing.
     */
    @NonNull

    public final CustomAnimatedTextView tvDownloadedMb;

    @NonNull

    public final CustomAnimatedTextView tvVideoFileCounttxt;


    /**
     * Sixteen views arrive in a fixed order that has several same-typed runs, such as five
     * ImageView parameters, so a swapped argument compiles but silently attaches a field to the
     * wrong view.
     */
    public DownloadingQueueItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView, ConstraintLayout clDetails, ConstraintLayout clDownloading
            , CustomAnimatedTextView ctvCourseName, CustomAnimatedTextView ctvFileCount
            , CardView cvCancel, CardView cvCourseImage, CardView cvPlay
            , ProgressBar downloadProgress, ImageView ivCourseImage, ImageView ivDownload
            , ImageView ivFileType, ImageView ivPlay, ImageView ivVideoImage
            , CustomAnimatedTextView tvDownloadedMb, CustomAnimatedTextView tvVideoFileCounttxt) {

        // The subclass passes 0 here because this layout has no observed fields.
        super(_bindingComponent, _root, _localFieldCount);

        this.cardView = cardView;

        this.clDetails = clDetails;

        this.clDownloading = clDownloading;

        this.ctvCourseName = ctvCourseName;

        this.ctvFileCount = ctvFileCount;

        this.cvCancel = cvCancel;

        this.cvCourseImage = cvCourseImage;

        this.cvPlay = cvPlay;

        this.downloadProgress = downloadProgress;

        this.ivCourseImage = ivCourseImage;

        this.ivDownload = ivDownload;

        this.ivFileType = ivFileType;

        this.ivPlay = ivPlay;

        this.ivVideoImage = ivVideoImage;

        this.tvDownloadedMb = tvDownloadedMb;

        this.tvVideoFileCounttxt = tvVideoFileCounttxt;

    }

    /**
     * Every inflate and bind overload passes R.layout.downloading_queue_item, and they must all use the same id.
     */
    @NonNull
    @Deprecated
    public static DownloadingQueueItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot,
                                                      @Nullable Object component
    ) {

        // With attachToRoot true the card is added to root; with false, a non-null root only
        // supplies layout parameters.
        return ViewDataBinding.<DownloadingQueueItemBinding>inflateInternal(inflater, R.layout.downloading_queue_item, root, attachToRoot, component);

    }


    /**
     * Forwards to the four-argument overload with a null component.
     */
    @NonNull
    public static DownloadingQueueItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot
    ) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @NonNull
    @Deprecated
    public static DownloadingQueueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root card has no parent layout
        // parameters until it is added.
        return ViewDataBinding.<DownloadingQueueItemBinding>inflateInternal(inflater, R.layout.downloading_queue_item, null, false, component);
    }

    /**
     * Forwards to the two-argument overload with a null component.
     */
    @NonNull
    public static DownloadingQueueItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @NonNull
    @Deprecated
    public static DownloadingQueueItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view that must be this layout's root; a view already bound returns its
        // stored binding.
        return (DownloadingQueueItemBinding) bind(component, view, R.layout.downloading_queue_item);
    }

    /**
     * Forwards to the two-argument bind with a null component.
     */
    @NonNull
    public static DownloadingQueueItemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

}
