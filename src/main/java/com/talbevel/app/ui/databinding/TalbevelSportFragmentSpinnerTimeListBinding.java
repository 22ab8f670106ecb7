/*
 * Declares the typed binding for the sport fragment's spinner time list layout, which exposes a
 * single text view as a final public field. Like the spinner list binding, it declares an
 * ObservableBase view model whose setter a subclass supplies, while the getter returns null in
 * every case. Every static inflate and bind overload funnels into ViewDataBinding with
 * R.layout.talbevel_sport_fragment_spinner_time_list and casts the result to this type.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.courselist.ObservableBase;
import com.talbevel.app.ui.R;

public abstract class TalbevelSportFragmentSpinnerTimeListBinding extends ViewDataBinding {

    @Bindable
    protected ObservableBase mTalbevelSportFragmentSpinnerViewModel;
    @NonNull
    public final TextView text;

    /**
     * The text view arrives already found and cast by the subclass. _localFieldCount is passed
     * unchanged to ViewDataBinding.
     */
    public TalbevelSportFragmentSpinnerTimeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    /**
     * Subclasses decide what, if anything, this setter keeps; the getter below does not depend on
     * it.
     */
    public abstract void setTalbevelSportFragmentSpinnerViewModel(@Nullable ObservableBase TalbevelSportFragmentSpinnerViewModel);

    @Nullable
    public ObservableBase getTalbevelSportFragmentSpinnerViewModel() {
        // the view model is never stored on this binding
        return null;
    }

    @NonNull
    public static TalbevelSportFragmentSpinnerTimeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TalbevelSportFragmentSpinnerTimeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload above with a null parent and no attaching, through the deprecated
        // two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalbevelSportFragmentSpinnerTimeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false mean the root comes back detached.
        return (TalbevelSportFragmentSpinnerTimeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.talbevel_sport_fragment_spinner_time_list, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static TalbevelSportFragmentSpinnerTimeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflation paths end here with R.layout.talbevel_sport_fragment_spinner_time_list.
        return (TalbevelSportFragmentSpinnerTimeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.talbevel_sport_fragment_spinner_time_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TalbevelSportFragmentSpinnerTimeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalbevelSportFragmentSpinnerTimeListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for an existing view inflated from this layout and casts it to this
        // type.
        return (TalbevelSportFragmentSpinnerTimeListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.talbevel_sport_fragment_spinner_time_list);
    }
}
