/*
 * Declares the typed binding for the sport fragment's spinner list layout, with a check box and a
 * text label as final public fields. Its view model type is ObservableBase, but
 * getTalbevelSportFragmentSpinnerViewModel returns null in every case. Every static inflate and
 * bind overload ends in a ViewDataBinding call with R.layout.talbevel_sport_fragment_spinner_list,
 * and each casts the result to this type.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.courselist.ObservableBase;
import com.talbevel.app.ui.R;

public abstract class TalbevelSportFragmentSpinnerListBinding extends ViewDataBinding {

    @Bindable
    protected ObservableBase mTalbevelSportFragmentSpinnerViewModel;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final TextView text;

    /**
     * Both views arrive already found and cast by the subclass. _localFieldCount is how many
     * observable fields the subclass watches.
     */
    public TalbevelSportFragmentSpinnerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkbox
        , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.text = text;
    }

    /**
     * The implementation's setVariable calls this with null rather than with the value it
     * receives.
     */
    public abstract void setTalbevelSportFragmentSpinnerViewModel(@Nullable ObservableBase TalbevelSportFragmentSpinnerViewModel);

    @Nullable
    public ObservableBase getTalbevelSportFragmentSpinnerViewModel() {
        // the view model is never stored on this binding
        return null;
    }

    @NonNull
    public static TalbevelSportFragmentSpinnerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TalbevelSportFragmentSpinnerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalbevelSportFragmentSpinnerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the returned root stands alone.
        return (TalbevelSportFragmentSpinnerListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.talbevel_sport_fragment_spinner_list, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static TalbevelSportFragmentSpinnerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflation paths end here with R.layout.talbevel_sport_fragment_spinner_list.
        return (TalbevelSportFragmentSpinnerListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.talbevel_sport_fragment_spinner_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TalbevelSportFragmentSpinnerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalbevelSportFragmentSpinnerListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from this layout, because the binding returned for it is cast to this
        // type.
        return (TalbevelSportFragmentSpinnerListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.talbevel_sport_fragment_spinner_list);
    }
}
