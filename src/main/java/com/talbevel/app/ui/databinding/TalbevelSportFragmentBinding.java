/*
 * Declares the typed binding for the sport fragment layout, exposing the save button and the
 * remarks field as final public fields. A bindable ObservableSource view model is declared, and
 * the subclass supplies its setter, but getMainViewModel returns null in every case. Every static
 * inflate and bind overload ends in a ViewDataBinding call with R.layout.talbevel_sport_fragment
 * and casts the result to this type.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.courselist.ObservableSource;
import com.talbevel.app.ui.R;

public abstract class TalbevelSportFragmentBinding extends ViewDataBinding {

    @Bindable
    protected ObservableSource mMainViewModel;
    @NonNull
    public final Button buttonSave;
    @NonNull
    public final EditText editTextRemarks;

    /**
     * The subclass supplies both views, already found and cast from its slot array.
     */
    public TalbevelSportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonSave
        , EditText editTextRemarks
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSave = buttonSave;
        this.editTextRemarks = editTextRemarks;
    }

    /**
     * The implementation's setVariable calls this with null rather than with the value it
     * receives.
     */
    public abstract void setMainViewModel(@Nullable ObservableSource MainViewModel);

    @Nullable
    public ObservableSource getMainViewModel() {
        // the view model is never stored on this binding
        return null;
    }

    @NonNull
    public static TalbevelSportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TalbevelSportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalbevelSportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false mean the root comes back detached.
        return (TalbevelSportFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.talbevel_sport_fragment, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static TalbevelSportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflation paths end here with R.layout.talbevel_sport_fragment.
        return (TalbevelSportFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.talbevel_sport_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TalbevelSportFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalbevelSportFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for an existing view inflated from this layout and casts it to this
        // type.
        return (TalbevelSportFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.talbevel_sport_fragment);
    }
}
