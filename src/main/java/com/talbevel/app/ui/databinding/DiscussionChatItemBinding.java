/*
 * Holds typed references to fourteen views of the discussion chat item layout, its root included,
 * and offers static entry points that either inflate that layout or attach to a view already
 * inflated from it. Every entry point hands the layout id to the data binding library. The library
 * builds DiscussionChatItemBindingImpl, which walks the view tree and passes the views it finds
 * into the constructor here. The fields are final and set once in that constructor, so callers can
 * read them right after inflate or bind returns, with no further setup call.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DiscussionChatItemBinding extends ViewDataBinding {

    @NonNull

    public final AppCompatImageView acIvAtt;

    @NonNull

    public final CustomAnimatedTextView acIvAttTxt;

    @NonNull

    public final AppCompatImageView acIvDelete;

    @NonNull

    public final AppCompatImageView acIvEdit;

    @NonNull

    public final CircleImageView acIvImage;

    @NonNull

    public final CustomAnimatedTextView ctvDate;

    @NonNull

    public final CustomAnimatedTextView ctvSubject;

    /**
     * ctvUserName and tvUserName are two separate views with their own ids, mapped to slots 2 and
     * 11 in the concrete subclass, so writing to one leaves the other unchanged.
     */
    @NonNull

    public final CustomAnimatedTextView ctvUserName;

    @NonNull

    public final ConstraintLayout llcAttch;

    /**
     * This is the layout's root: the concrete subclass fills it from slot 0 of the mapped array,
     * which holds the root rather than a view found by id.
     */
    @NonNull

    public final LinearLayoutCompat llcDiscussionPost;

    @NonNull

    public final AppCompatTextView tvReply;

    @NonNull

    public final CustomAnimatedTextView tvUserName;

    /**
     * Typed as a plain View, so only View methods are reachable here without a cast.
     */
    @NonNull

    public final View vVertLine;

    @NonNull

    public final WebView wvMsg;


    /**
     * The views arrive in a fixed parameter order that the subclass's casts must follow. Swapping
     * two arguments of the same type, such as two CustomAnimatedTextView ones, still compiles but
     * wires the fields to the wrong views.
     */
    public DiscussionChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView acIvAtt, CustomAnimatedTextView acIvAttTxt, AppCompatImageView acIvDelete
            , AppCompatImageView acIvEdit, CircleImageView acIvImage, CustomAnimatedTextView ctvDate
            , CustomAnimatedTextView ctvSubject, CustomAnimatedTextView ctvUserName
            , ConstraintLayout llcAttch, LinearLayoutCompat llcDiscussionPost, AppCompatTextView tvReply
            , CustomAnimatedTextView tvUserName, View vVertLine, WebView wvMsg) {

        // _localFieldCount sizes the library's table of observed fields; the subclass passes 0
        // because this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);

        this.acIvAtt = acIvAtt;

        this.acIvAttTxt = acIvAttTxt;

        this.acIvDelete = acIvDelete;

        this.acIvEdit = acIvEdit;

        this.acIvImage = acIvImage;

        this.ctvDate = ctvDate;

        this.ctvSubject = ctvSubject;

        this.ctvUserName = ctvUserName;

        this.llcAttch = llcAttch;

        this.llcDiscussionPost = llcDiscussionPost;

        this.tvReply = tvReply;

        this.tvUserName = tvUserName;

        this.vVertLine = vVertLine;

        this.wvMsg = wvMsg;

    }

    /**
     * Every inflate and bind overload here passes the same id, R.layout.discussion_chat_item. Changing it in one
     * place only makes them disagree about which layout they handle.
     */
    @NonNull
    @Deprecated
    public static DiscussionChatItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot,
                                                    @Nullable Object component
    ) {

        // With attachToRoot true the new view is added to root. With false, root only supplies
        // layout parameters, and a null root supplies none.
        return ViewDataBinding.<DiscussionChatItemBinding>inflateInternal(inflater, R.layout.discussion_chat_item, root, attachToRoot, component);

    }


    /**
     * Same as the four-argument overload, with a null component passed on.
     */
    @NonNull
    public static DiscussionChatItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot
    ) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    /**
     * Inflates with no parent and without attaching, so the returned root carries no parent layout
     * parameters until it is added to a container.
     */
    @NonNull
    @Deprecated
    public static DiscussionChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DiscussionChatItemBinding>inflateInternal(inflater, R.layout.discussion_chat_item, null, false, component);
    }

    /**
     * Goes through the two-argument overload with a null component.
     */
    @NonNull
    public static DiscussionChatItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    /**
     * Inflates nothing; it wraps an existing view, which must be the root of this layout, or the
     * cast on the result fails.
     */
    @NonNull
    @Deprecated
    public static DiscussionChatItemBinding bind(@NonNull View view, @Nullable Object component) {
        // If a binding is already stored on the view, the library returns that one instead of
        // mapping the tree again.
        return (DiscussionChatItemBinding) bind(component, view, R.layout.discussion_chat_item);
    }

    /**
     * Goes through the two-argument bind with a null component.
     */
    @NonNull
    public static DiscussionChatItemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

}
