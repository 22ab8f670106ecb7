/*
 * Declares the views and the UniversityState variable of the member list layout, along with static
 * factories that inflate it or attach to it. The constructor sets the four view fields once.
 * setUserList is left to the subclass, which stores the value in mUserList for getUserList to
 * read. The short inflate and bind methods pass the default binding component to the deprecated
 * overloads, which inflate R.layout.community_memberlist or bind an existing view of it.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.courselist.UniversityState;
import com.talbevel.app.ui.R;

/**
 * Base binding for the member list layout. It holds the container, the RecyclerView, the
 * SearchView, the message text and the bound UniversityState.
 */
public abstract class CommunityMemberlistBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout mainlinear;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerUser;
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    @NonNull
    public final android.widget.TextView textMem;
    /**
     * Holds the last value given to setUserList, and stays null until one is set.
     */
    protected UniversityState mUserList;

    public CommunityMemberlistBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.LinearLayout mainlinear
        , androidx.recyclerview.widget.RecyclerView recyclerUser
        , androidx.appcompat.widget.SearchView searchView
        , android.widget.TextView textMem
    ) {
        // localFieldCount is the number of observable slots the subclass will register.
        super(bindingComponent, root, localFieldCount);
        this.mainlinear = mainlinear;
        this.recyclerUser = recyclerUser;
        this.searchView = searchView;
        this.textMem = textMem;
    }
    public abstract void setUserList(@Nullable UniversityState UserList);
    @Nullable
    public UniversityState getUserList() {
        return mUserList;
    }
    @NonNull
    public static CommunityMemberlistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, and passes root and attachToRoot
        // through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityMemberlistBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityMemberlistBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommunityMemberlistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates community_memberlist and returns the binding created for it,
        // cast to this base type.
        return (CommunityMemberlistBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.community_memberlist,
                root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CommunityMemberlistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent and without attaching, the same as the one-argument inflate.
        return (CommunityMemberlistBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.community_memberlist,
                null, false, component);
    }
    @Deprecated
    @NonNull
    public static CommunityMemberlistBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Attaches to a view already inflated from community_memberlist. The layout id tells the
        // base class which binding to create.
        return (CommunityMemberlistBinding)bind(component, view, R.layout.community_memberlist);
    }
}
