/*
 * Declares the binding for the community_detail layout. It holds final references to sixteen views
 * and two bindable variables, a CommunityDetailViewModel and a click listener, whose setters are
 * abstract and left to a subclass. The static inflate and bind methods pass
 * R.layout.community_detail to ViewDataBinding and return the result as this type. The overloads
 * that take no component pass DataBindingUtil's default component.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.ui.R;
import com.talbevel.app.views.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import viewmodel.CommunityDetailViewModel;

public abstract class CommunityDetailBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final CustomAnimatedTextView carticle;
    @NonNull
    public final CustomAnimatedLinearLayout carticlelayout;
    @NonNull
    public final CustomAnimatedTextView cdiscussion;
    @NonNull
    public final CustomAnimatedLinearLayout cdiscussionlayout;
    @NonNull
    public final CustomAnimatedLinearLayout ceventlayout;
    @NonNull
    public final CustomAnimatedTextView cevents;
    @NonNull
    public final CustomTextView cmember;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CustomAnimatedLinearLayout commButton;
    @NonNull
    public final CustomAnimatedButton joinbtn;
    @NonNull
    public final LinearLayout joinlayout;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final CustomAnimatedLinearLayout memberlayout;
    @NonNull
    public final CommonWebView userDetail;
    @NonNull
    public final CircleImageView userPic;
    /**
     * Protected so that a subclass setter can assign them; the getters return whatever was stored
     * last, which is null until something is set.
     */
    @Bindable
    protected CommunityDetailViewModel mDetailObj;
    @Bindable
    protected View.OnClickListener mListener;

    /**
     * Keeps the views passed in as public fields and forwards _localFieldCount to ViewDataBinding
     * unchanged.
     */
    public CommunityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, CustomAnimatedTextView carticle, CustomAnimatedLinearLayout carticlelayout, CustomAnimatedTextView cdiscussion, CustomAnimatedLinearLayout cdiscussionlayout, CustomAnimatedLinearLayout ceventlayout, CustomAnimatedTextView cevents, CustomTextView cmember, CollapsingToolbarLayout collapsingToolbar, CustomAnimatedLinearLayout commButton, CustomAnimatedButton joinbtn, LinearLayout joinlayout, CoordinatorLayout mainContent, CustomAnimatedLinearLayout memberlayout, CommonWebView userDetail, CircleImageView userPic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.carticle = carticle;
        this.carticlelayout = carticlelayout;
        this.cdiscussion = cdiscussion;
        this.cdiscussionlayout = cdiscussionlayout;
        this.ceventlayout = ceventlayout;
        this.cevents = cevents;
        this.cmember = cmember;
        this.collapsingToolbar = collapsingToolbar;
        this.commButton = commButton;
        this.joinbtn = joinbtn;
        this.joinlayout = joinlayout;
        this.mainContent = mainContent;
        this.memberlayout = memberlayout;
        this.userDetail = userDetail;
        this.userPic = userPic;
    }

    /**
     * Abstract, so this class never stores the model itself; getDetailObj returns mDetailObj.
     */
    public abstract void setDetailObj(@Nullable CommunityDetailViewModel DetailObj);

    @Nullable
    public CommunityDetailViewModel getDetailObj() {
        return mDetailObj;
    }

    public abstract void setListener(@Nullable View.OnClickListener Listener);

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    @NonNull
    @Deprecated
    public static CommunityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommunityDetailBinding>inflateInternal(inflater, R.layout.community_detail, root, attachToRoot, component);
    }

    @NonNull
    public static CommunityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which can be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommunityDetailBinding>inflateInternal(inflater, R.layout.community_detail, null, false, component);
    }

    /**
     * Binds to a view that was already inflated from community_detail instead of inflating a new
     * one.
     */
    public static CommunityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from community_detail, since that
        // layout id is what selects the binding class.
        return (CommunityDetailBinding)bind(component, view, R.layout.community_detail);
    }
}
