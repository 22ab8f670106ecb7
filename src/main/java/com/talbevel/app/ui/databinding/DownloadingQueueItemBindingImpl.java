/*
 * Builds the downloading queue item binding. Fifteen child ids are mapped to slots, the library's
 * mapBindings fills a sixteen-slot array by walking the inflated tree, and the private constructor
 * casts each slot into the parent's fields. The layout has no variables or observed fields, so a
 * dirty flag is the only state. It is set and a rebind scheduled on construction, and
 * executeBindings clears it.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public class DownloadingQueueItemBindingImpl extends DownloadingQueueItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no other layouts are included; mapping reads only the root and the ids listed
     * below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Child slots run from 1 to 15 because slot 0 holds the root card. Each must match the
        // constructor's index; for example, downloadProgress is put at 13 and read as
        // bindings[13].
        sViewsWithIds.put(R.id.clDownloading, 1);
        sViewsWithIds.put(R.id.cvCourseImage, 2);
        sViewsWithIds.put(R.id.ivCourseImage, 3);
        sViewsWithIds.put(R.id.cvPlay, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.ctvCourseName, 6);
        sViewsWithIds.put(R.id.clDetails, 7);
        sViewsWithIds.put(R.id.iv_fileType, 8);
        sViewsWithIds.put(R.id.ctvFileCount, 9);
        sViewsWithIds.put(R.id.ivVideoImage, 10);
        sViewsWithIds.put(R.id.tvVideoFileCounttxt, 11);
        sViewsWithIds.put(R.id.tvDownloadedMb, 12);
        sViewsWithIds.put(R.id.downloadProgress, 13);
        sViewsWithIds.put(R.id.cvCancel, 14);
        sViewsWithIds.put(R.id.ivDownload, 15);
    }


    private long mDirtyFlags = -1L;


    public DownloadingQueueItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 = fifteen id-mapped views plus the root at slot 0; an id absent from the layout
        // leaves its slot, and so its field, null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }


    private DownloadingQueueItemBindingImpl(DataBindingComponent bindingComponent
            , View root, Object[] bindings) {
        // Passes 0 observed fields; if, say, slot 13 held something other than a ProgressBar, the
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (CardView) bindings[0], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[1]
                , (CustomAnimatedTextView) bindings[6], (CustomAnimatedTextView) bindings[9], (CardView) bindings[14]
                , (CardView) bindings[2], (CardView) bindings[4], (ProgressBar) bindings[13]
                , (ImageView) bindings[3], (ImageView) bindings[15], (ImageView) bindings[8]
                , (ImageView) bindings[5], (ImageView) bindings[10]
                , (CustomAnimatedTextView) bindings[12], (CustomAnimatedTextView) bindings[11]);

        // Clears the root's mapping tag before setRootTag stores this binding on it, so a later
        // bind on the card finds it.
        cardView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules, rather than runs, the first executeBindings.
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
            // True between an invalidateAll and the next executeBindings, the only place the flag
            // drops to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No values are bound to the views, so clearing the flag is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
