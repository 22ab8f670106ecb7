/*
 * Exposes the two views of fragment_talbevel_micro_learning as final fields, plus static factories
 * that either inflate the layout or wrap an existing root. Each factory without a component
 * argument forwards DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload
 * passes the layout id to ViewDataBinding and casts the result to this type.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

/**
 * Holds the two views of fragment_talbevel_micro_learning: the video list and the text shown when
 * that list has no entries.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentTalbevelMicroLearningBinding extends ViewDataBinding {
    @NonNull
    public final CustomAnimatedTextView catvNoVideoList;

    /**
     * The binding sets no adapter or layout manager on this RecyclerView; both must be supplied
     * before it shows any rows.
     */
    @NonNull
    public final RecyclerView rvVideoList;

    /**
     * Arguments follow field-name order, text view first, then the list.
     * FragmentTalbevelMicroLearningBindingImpl passes bindings[2] and then bindings[1] to match.
     */
    public FragmentTalbevelMicroLearningBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomAnimatedTextView catvNoVideoList,
            RecyclerView rvVideoList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catvNoVideoList = catvNoVideoList;
        this.rvVideoList = rvVideoList;
    }

    @NonNull
    public static FragmentTalbevelMicroLearningBinding bind(@NonNull View view) {
        // Uses the default component, which is null unless one has been set on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTalbevelMicroLearningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTalbevelMicroLearningBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result of the inherited bind is the base type, so it is cast to this class.
        return (FragmentTalbevelMicroLearningBinding)bind(component, view, R.layout.fragment_talbevel_micro_learning);
    }

    @Deprecated
    @NonNull
    public static FragmentTalbevelMicroLearningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout by id and casts the returned binding.
        return (FragmentTalbevelMicroLearningBinding)inflateInternal(inflater, R.layout.fragment_talbevel_micro_learning, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTalbevelMicroLearningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout parameters wait until the view
        // joins a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTalbevelMicroLearningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and attachToRoot false, so the caller must add the returned root to a
        // hierarchy.
        return (FragmentTalbevelMicroLearningBinding)inflateInternal(inflater, R.layout.fragment_talbevel_micro_learning, null, false, component);
    }
}
