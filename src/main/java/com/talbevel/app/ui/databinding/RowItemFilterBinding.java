/*
 * Declares the binding for the row_item_filter layout, exposing its one CheckBox as stringName.
 * The short inflate and bind overloads supply DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those pass R.layout.row_item_filter to ViewDataBinding, which inflates
 * or wraps the view and returns the concrete binding.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public abstract class RowItemFilterBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox stringName;

    /**
     * The concrete subclass calls this with the checkbox it has already looked up; the field count
     * goes to ViewDataBinding unchanged.
     */
    public RowItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox stringName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stringName = stringName;
    }

    @NonNull
    public static RowItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowItemFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static RowItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller must
        // add the returned view itself.
        return ViewDataBinding.<RowItemFilterBinding>inflateInternal(inflater, R.layout.row_item_filter, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static RowItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated row stays detached and receives no layout parameters
        // from a container.
        return ViewDataBinding.<RowItemFilterBinding>inflateInternal(inflater, R.layout.row_item_filter, null, false, component);
    }
    @Deprecated
    @NonNull
    public static RowItemFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from row_item_filter and casts the looked-up binding to
        // this type.
        return (RowItemFilterBinding)bind(component, view, R.layout.row_item_filter);
    }
}
