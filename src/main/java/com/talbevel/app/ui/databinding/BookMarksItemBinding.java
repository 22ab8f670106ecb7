/*
 * Declares the bookmark card's five views as public final fields and gives static ways to get a
 * binding for them. inflate builds the book_marks_item layout together with its binding, and bind
 * wraps a view that was already inflated from that layout. The short forms pass DataBindingUtil's
 * default component to the deprecated forms, which take a component explicitly.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

/**
 * Base type that callers hold; the views are fixed at construction and never reassigned.
 */
public abstract class BookMarksItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvBookmarkCard;
    @NonNull
    public final LinearLayoutCompat llcMain;
    @NonNull
    public final CustomAnimatedTextView statusRestrict;
    @NonNull
    public final CustomAnimatedTextView tvDesc;
    @NonNull
    public final CustomAnimatedTextView tvTitle;

    /**
     * Receives views a subclass has already found in the inflated tree; _localFieldCount sizes
     * ViewDataBinding's table of observed fields.
     */
    public BookMarksItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cvBookmarkCard, LinearLayoutCompat llcMain,
        CustomAnimatedTextView statusRestrict, CustomAnimatedTextView tvDesc,
        CustomAnimatedTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvBookmarkCard = cvBookmarkCard;
        this.llcMain = llcMain;
        this.statusRestrict = statusRestrict;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static BookMarksItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the card is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookMarksItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BookMarksItemBinding>inflateInternal(inflater, R.layout.book_marks_item, root, attachToRoot, component);
    }

    @NonNull
    public static BookMarksItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookMarksItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent, so the card is returned detached, with no parent layout parameters.
        return ViewDataBinding.<BookMarksItemBinding>inflateInternal(inflater, R.layout.book_marks_item, null, false, component);
    }

    public static BookMarksItemBinding bind(@NonNull View view) {
        // Uses the default component, so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookMarksItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this view under book_marks_item and casts it to this type.
        return (BookMarksItemBinding)bind(component, view, R.layout.book_marks_item);
    }
}
