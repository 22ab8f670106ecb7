/*
 * Declares the binding for slider_layout, exposing its single ImageView as ivImageView, with no
 * variables. The overloads without a component supply DataBindingUtil's default one and delegate
 * to the deprecated overloads. Those pass R.layout.slider_layout to ViewDataBinding to inflate or
 * wrap the view.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public abstract class SliderLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImageView;

    /**
     * The subclass looks up the image view and passes it in; it is kept as a final field.
     */
    public SliderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImageView = ivImageView;
    }

    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SliderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root, while false uses root only for layout
        // parameters.
        return ViewDataBinding.<SliderLayoutBinding>inflateInternal(inflater, R.layout.slider_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, leaving the view detached for the caller to place.
        return ViewDataBinding.<SliderLayoutBinding>inflateInternal(inflater, R.layout.slider_layout, null, false, component);
    }
    @Deprecated
    @NonNull
    public static SliderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view inflated from slider_layout and casts the result to this type.
        return (SliderLayoutBinding)bind(component, view, R.layout.slider_layout);
    }
}
