/*
 * Holds typed references to five views of the discussion list item layout, its root included, and
 * exposes static inflate and bind entry points for that layout. Each entry point passes the layout
 * id to the data binding library. The library returns DiscussionListItemBindingImpl, which finds
 * the views in the inflated tree and hands them to the constructor here. The fields are final and
 * set once, so they can be read as soon as inflate or bind returns.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class DiscussionListItemBinding extends ViewDataBinding {

    @NonNull

    public final CustomAnimatedTextView catDateTime;

    @NonNull

    public final CustomAnimatedTextView catvCount;

    /**
     * This is the layout's root, filled from slot 0 of the mapped array rather than from an id
     * lookup.
     */
    @NonNull

    public final LinearLayoutCompat llcDiscussionId;

    @NonNull

    public final CustomAnimatedTextView tvTitle;

    /**
     * The view behind this field has the id user_name; the subclass maps that id to slot 3 and
     * casts bindings[3] into it.
     */
    @NonNull

    public final CustomAnimatedTextView userName;


    /**
     * Four parameters share the CustomAnimatedTextView type, so a reordered call still compiles
     * but swaps the views behind the fields.
     */
    public DiscussionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomAnimatedTextView catDateTime, CustomAnimatedTextView catvCount, LinearLayoutCompat llcDiscussionId
            , CustomAnimatedTextView tvTitle, CustomAnimatedTextView userName) {

        // The subclass passes 0 as _localFieldCount because nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);

        this.catDateTime = catDateTime;

        this.catvCount = catvCount;

        this.llcDiscussionId = llcDiscussionId;

        this.tvTitle = tvTitle;

        this.userName = userName;

    }

    /**
     * All inflate and bind overloads use the same id, R.layout.discussion_list_item, and must stay equal.
     */
    @NonNull
    @Deprecated
    public static DiscussionListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot,
                                                    @Nullable Object component
    ) {

        // With attachToRoot true the view is added to root; otherwise root, when not null, only
        // supplies layout parameters.
        return ViewDataBinding.<DiscussionListItemBinding>inflateInternal(inflater, R.layout.discussion_list_item, root, attachToRoot, component);

    }


    /**
     * Forwards to the four-argument overload with a null component.
     */
    @NonNull
    public static DiscussionListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot
    ) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    /**
     * Inflates with no parent and no attach, so the root gets parent layout parameters only when
     * it is added later.
     */
    @NonNull
    @Deprecated
    public static DiscussionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DiscussionListItemBinding>inflateInternal(inflater, R.layout.discussion_list_item, null, false, component);
    }

    /**
     * Forwards to the two-argument overload with a null component.
     */
    @NonNull
    public static DiscussionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @NonNull
    @Deprecated
    public static DiscussionListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // An already bound view returns its stored binding. A view that is not this layout's root
        // makes the cast fail.
        return (DiscussionListItemBinding) bind(component, view, R.layout.discussion_list_item);
    }

    /**
     * Forwards to the two-argument bind with a null component.
     */
    @NonNull
    public static DiscussionListItemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

}
