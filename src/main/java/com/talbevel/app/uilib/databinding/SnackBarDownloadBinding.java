/*
 * Declares the abstract binding for the snack_bar_download layout. It holds final references to
 * three views of that layout and offers static inflate and bind factories. Each non-deprecated
 * factory first calls DataBindingUtil.getDefaultComponent() and then forwards to its deprecated
 * twin with a null component. That twin hands the layout id from ResourceIds to ViewDataBinding's
 * inflateInternal or bind, and the concrete instance comes from the data binding mapper that
 * DataBindingUtil consults for that id.
 */
package com.talbevel.app.uilib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

/**
 * DataBindings used to inflate layouts in res/layout/snack_bar_download.xml.
 */
public abstract class SnackBarDownloadBinding extends ViewDataBinding {
    /**
     * Passes the component, root view and int count straight to ViewDataBinding. The three views
     * arrive already resolved, so the fields are set once here and never reassigned.
     */
    public SnackBarDownloadBinding(Object localFieldCount, View root, int localFieldCount1
        , android.widget.ImageView ivImage
        , androidx.appcompat.widget.LinearLayoutCompat llcSnackRow
        , com.talbevel.app.animation.CustomAnimatedTextView tvDownloadText
    ) {
        super(localFieldCount, root, localFieldCount1);
        this.ivImage = ivImage;
        this.llcSnackRow = llcSnackRow;
        this.tvDownloadText = tvDownloadText;
    }

    public final android.widget.ImageView ivImage;
    public final androidx.appcompat.widget.LinearLayoutCompat llcSnackRow;
    public final com.talbevel.app.animation.CustomAnimatedTextView tvDownloadText;
    /**
     * Inflates the layout and adds it to root only when attachToRoot is true. With root null, the
     * inflated view gets no layout params from a parent.
     */
    public static SnackBarDownloadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // this call makes sure DataBindingUtil is initialized; the default component is null
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static SnackBarDownloadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object localFieldCount) {
        // inflateInternal inflates through DataBindingUtil with the given component and returns
        // the binding registered for this layout id, typed by the explicit type argument.
        return androidx.databinding.ViewDataBinding.<SnackBarDownloadBinding>inflateInternal(inflater, com.talbevel.app.uilib.ResourceIds.layout.snack_bar_download, root, attachToRoot, localFieldCount);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    public static SnackBarDownloadBinding inflate(android.view.LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static SnackBarDownloadBinding inflate(android.view.LayoutInflater inflater, Object localFieldCount) {
        return androidx.databinding.ViewDataBinding.<SnackBarDownloadBinding>inflateInternal(inflater, com.talbevel.app.uilib.ResourceIds.layout.snack_bar_download, null, false, localFieldCount);
    }
    /**
     * Binds a view that is already inflated instead of inflating a new one; view must be the root
     * of this layout.
     */
    public static SnackBarDownloadBinding bind(android.view.View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static SnackBarDownloadBinding bind(android.view.View view, Object localFieldCount) {
        // The cast holds only if view was inflated from snack_bar_download, since the base bind
        // resolves the binding by that layout id.
        return (SnackBarDownloadBinding) androidx.databinding.ViewDataBinding.bind(localFieldCount, view,  com.talbevel.app.uilib.ResourceIds.layout.snack_bar_download);
    }
}
