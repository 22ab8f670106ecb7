/*
 * Declares the binding for sport_list_item. It exposes two TextViews, sportInterestId and
 * sportTimeId, and a SportsInterestDTO model variable. The subclass implements setModel and fills
 * the two texts from the model's interest and time interval, while getModel returns the stored
 * field. The static overloads route inflation and binding through DataBindingUtil's default
 * component into ViewDataBinding with R.layout.sport_list_item.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.bean.SportsInterestDTO;
import com.talbevel.app.ui.R;

public abstract class SportListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView sportInterestId;
    @NonNull
    public final TextView sportTimeId;

    /**
     * Written by the subclass's setModel. A null model leads both text views to be bound to null.
     */
    protected SportsInterestDTO mModel;

    /**
     * The views arrive in the order interest then time, matching slots 1 and 2 in the subclass.
     */
    public SportListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView sportInterestId
        , TextView sportTimeId
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sportInterestId = sportInterestId;
        this.sportTimeId = sportTimeId;
    }

    /**
     * Implementations store the model and schedule a rebind of the two texts.
     */
    public abstract void setModel(@Nullable SportsInterestDTO model);

    /**
     * Returns the model last set, or null if none has been set.
     */
    @Nullable
    public SportsInterestDTO getModel() {
        return mModel;
    }

    @NonNull
    public static SportListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SportListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SportListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static SportListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates sport_list_item. attachToRoot decides whether the view is added to root or root
        // only provides layout parameters.
        return ViewDataBinding.<SportListItemBinding>inflateInternal(inflater, R.layout.sport_list_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static SportListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SportListItemBinding>inflateInternal(inflater, R.layout.sport_list_item, null, false, component);
    }
    @Deprecated
    @NonNull
    public static SportListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from sport_list_item.
        return (SportListItemBinding)bind(component, view, R.layout.sport_list_item);
    }
}
