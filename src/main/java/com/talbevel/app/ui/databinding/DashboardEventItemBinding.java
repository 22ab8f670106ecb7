/*
 * Holds the four views of the dashboard_event_item layout, a card with an image, a progress bar
 * and a name text. Static inflate and bind factories all resolve through ViewDataBinding with
 * R.layout.dashboard_event_item. There are no variable setters, so callers fill these views
 * directly.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

@androidx.annotation.Keep
public abstract class DashboardEventItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardViewCourse;

    @NonNull
    public final ImageView courseImage;

    @NonNull
    public final ProgressBar courseProgress;

    @NonNull
    public final TextView nameTextView;

    public DashboardEventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        CardView cardViewCourse, ImageView courseImage,
                                        ProgressBar courseProgress, TextView nameTextView) {
        // _localFieldCount sizes the base class table of observable registrations; the four views
        // are then stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewCourse = cardViewCourse;
        this.courseImage = courseImage;
        this.courseProgress = courseProgress;
        this.nameTextView = nameTextView;
    }

    @NonNull
    public static DashboardEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DashboardEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DashboardEventItemBinding>inflateInternal(inflater, R.layout.dashboard_event_item, root, attachToRoot, component);
    }
    
    @NonNull
    public static DashboardEventItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DashboardEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DashboardEventItemBinding>inflateInternal(inflater, R.layout.dashboard_event_item, null, false, component);
    }

    public static DashboardEventItemBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DashboardEventItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (DashboardEventItemBinding) ViewDataBinding.bind(component, view, R.layout.dashboard_event_item);
    }
}
