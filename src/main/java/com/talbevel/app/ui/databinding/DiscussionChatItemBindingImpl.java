/*
 * Builds the chat item binding. A static table maps each child view id to a slot, the library's
 * mapBindings walks the inflated tree to fill a fourteen-slot array, and the private constructor
 * casts each slot into the matching field of the parent class. The layout declares no variables
 * and no observed fields, so the dirty flag is the only state. Construction marks it dirty and
 * schedules a rebind, and executeBindings only clears it.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscussionChatItemBindingImpl extends DiscussionChatItemBinding {

    /**
     * Null because the layout includes no other layouts, so mapping reads only the root and the
     * ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is kept for the root view. Each number must match the
        // index read in the private constructor; for example, acIvAtt is put at 6 and read back as
        // bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acIvImage, 1);
        sViewsWithIds.put(R.id.ctvUserName, 2);
        sViewsWithIds.put(R.id.ctvDate, 3);
        sViewsWithIds.put(R.id.acIvEdit, 4);
        sViewsWithIds.put(R.id.llcAttch, 5);
        sViewsWithIds.put(R.id.acIvAtt, 6);
        sViewsWithIds.put(R.id.acIvAttTxt, 7);
        sViewsWithIds.put(R.id.acIvDelete, 8);
        sViewsWithIds.put(R.id.tvReply, 9);
        sViewsWithIds.put(R.id.vVertLine, 10);
        sViewsWithIds.put(R.id.tvUserName, 11);
        sViewsWithIds.put(R.id.ctvSubject, 12);
        sViewsWithIds.put(R.id.wvMsg, 13);
    }


    /**
     * Starts with all bits set; the invalidateAll call in the constructor replaces it with 1
     * before anything reads it.
     */
    private long mDirtyFlags = -1L;


    public DiscussionChatItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 = thirteen id-mapped views plus the root at slot 0. A view missing from the layout
        // leaves its slot null, and its field then stays null despite its annotation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }


    private DiscussionChatItemBindingImpl(DataBindingComponent bindingComponent
            , View root, Object[] bindings) {
        // Passes 0 observed fields. A view of the wrong class at a slot, such as a non-WebView at
        // 13, throws ClassCastException here.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[6], (CustomAnimatedTextView) bindings[7], (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[4], (CircleImageView) bindings[1], (CustomAnimatedTextView) bindings[3]
                , (CustomAnimatedTextView) bindings[12], (CustomAnimatedTextView) bindings[2]
                , (ConstraintLayout) bindings[5], (LinearLayoutCompat) bindings[0], (AppCompatTextView) bindings[9]
                , (CustomAnimatedTextView) bindings[11], (View) bindings[10], (WebView) bindings[13]);

        // Clears the root's plain tag, which marked it for mapping. setRootTag then stores this
        // binding on the root, so a later bind call on that view finds it.
        llcDiscussionPost.setTag(null);
        setRootTag(root);
        // requestRebind schedules executeBindings rather than running it at once, so the first
        // pass happens later.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever invalidateAll has run since the last executeBindings, the only method
            // that writes 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can reach this method and no rebind
        // follows from it.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No values are bound to the views, so clearing the flag is the whole pass.
            mDirtyFlags = 0L;
        }
    }
}
