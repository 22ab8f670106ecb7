/*
 * Declares the binding for the community_member_detail layout. It exposes the layout's sixteen
 * views as final fields, plus two bindable variables: a TextState member object and a click
 * listener. The constructor only stores the views handed to it, and setMemberObj and setListener
 * are abstract, so the implementing class decides how each variable reaches the views; the getters
 * return the last stored values. The static inflate and bind overloads fill in the default binding
 * component and end in the deprecated ones that name the layout.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.courselist.TextState;

public abstract class CommunityMemberDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final LinearLayout commButton;
    @NonNull
    public final CustomAnimatedTextView countryText;
    @NonNull
    public final CustomAnimatedTextView designationName;
    @NonNull
    public final CustomAnimatedImageButton emaildisplay;
    @NonNull
    public final CustomAnimatedImageButton fbClick;
    @NonNull
    public final CustomAnimatedImageButton linkedInClick;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final CustomAnimatedImageButton msgdisplay;
    @NonNull
    public final CustomAnimatedImageButton pardisplay;
    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View removeid;
    @NonNull
    public final CustomAnimatedTextView speakername;
    @NonNull
    public final CustomAnimatedImageButton twitterClick;
    @NonNull
    public final CommonWebView userDetail;
    @NonNull
    public final CircleImageView userPic;
    /**
     * Both variables are protected so the implementing class can assign them in its setters; they
     * are null until set.
     */
    protected TextState mMemberObj;
    protected View.OnClickListener mListener;

    public CommunityMemberDetailBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final AppBarLayout appbar,
            final CollapsingToolbarLayout collapsingToolbar,
            final LinearLayout commButton,
            final CustomAnimatedTextView countryText,
            final CustomAnimatedTextView designationName,
            final CustomAnimatedImageButton emaildisplay,
            final CustomAnimatedImageButton fbClick,
            final CustomAnimatedImageButton linkedInClick,
            final CoordinatorLayout mainContent,
            final CustomAnimatedImageButton msgdisplay,
            final CustomAnimatedImageButton pardisplay,
            final View removeid,
            final CustomAnimatedTextView speakername,
            final CustomAnimatedImageButton twitterClick,
            final CommonWebView userDetail,
            final CircleImageView userPic) {
        // The local field count passed here tells the base class how many observable slots to
        // track for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.collapsingToolbar = collapsingToolbar;
        this.commButton = commButton;
        this.countryText = countryText;
        this.designationName = designationName;
        this.emaildisplay = emaildisplay;
        this.fbClick = fbClick;
        this.linkedInClick = linkedInClick;
        this.mainContent = mainContent;
        this.msgdisplay = msgdisplay;
        this.pardisplay = pardisplay;
        this.removeid = removeid;
        this.speakername = speakername;
        this.twitterClick = twitterClick;
        this.userDetail = userDetail;
        this.userPic = userPic;
    }

    @NonNull
    public static CommunityMemberDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // With a null root and attachToRoot false the tree stays detached; with a root and
        // attachToRoot true the layout is added to that root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommunityMemberDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommunityMemberDetailBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns null until a listener has been stored.
     */
    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    /**
     * Abstract, so each implementing class decides which of the views above receive the listener
     * and when.
     */
    public abstract void setListener(@Nullable View.OnClickListener mListener);

    @Nullable
    public TextState getMemberObj() {
        return mMemberObj;
    }

    /**
     * As with setListener, the implementing class decides how the TextState is shown and when the
     * views refresh.
     */
    public abstract void setMemberObj(@Nullable TextState mMemberObj);

    @NonNull
    @Deprecated
    public static CommunityMemberDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // Always inflates community_member_detail; the cast depends on that layout being bound to
        // a subclass of this type.
        return (CommunityMemberDetailBinding) inflateInternal(inflater, R.layout.community_member_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CommunityMemberDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        return (CommunityMemberDetailBinding) inflateInternal(inflater, R.layout.community_member_detail, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CommunityMemberDetailBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // The cast holds only for a view that is the root of an inflated community_member_detail
        // layout.
        return (CommunityMemberDetailBinding) bind(bindingComponent, view, R.layout.community_member_detail);
    }
}
