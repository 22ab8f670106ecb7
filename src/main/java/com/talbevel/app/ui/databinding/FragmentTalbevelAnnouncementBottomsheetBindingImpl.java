/*
 * Holds the concrete binding for the announcement bottom sheet layout, whose root is a FrameLayout
 * and which has no bound variables or observed fields. The static id table tells mapBindings which
 * of 14 slots each tagged view fills. The private constructor casts those slots into the parent's
 * view fields, then marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings
 * share one flag word guarded by the instance lock: it is set to 1 to ask for a rebind and cleared
 * to 0 once the pass runs.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public class FragmentTalbevelAnnouncementBottomsheetBindingImpl extends FragmentTalbevelAnnouncementBottomsheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example, R.id.view goes to slot
        // 1, so bindings[1] is the last view handed to the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.clDownloadCourse, 2);
        sViewsWithIds.put(R.id.ivDownloadImage, 3);
        sViewsWithIds.put(R.id.catvImageTxt, 4);
        sViewsWithIds.put(R.id.llcAttachmentCount, 5);
        sViewsWithIds.put(R.id.ivAttachment, 6);
        sViewsWithIds.put(R.id.attachmentCount, 7);
        sViewsWithIds.put(R.id.ivCancel, 8);
        sViewsWithIds.put(R.id.space, 9);
        sViewsWithIds.put(R.id.announcementTitle, 10);
        sViewsWithIds.put(R.id.WvAnnouncementDesc, 11);
        sViewsWithIds.put(R.id.catTitle, 12);
        sViewsWithIds.put(R.id.rvAttachments, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;
    @SuppressWarnings("unchecked")
    public FragmentTalbevelAnnouncementBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 covers slot 0 for the root plus slots 1 to 13 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "UnusedDeclaration"})
    private FragmentTalbevelAnnouncementBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields, which matches onFieldChange ignoring
        // every change.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag set, so the scheduled pass still runs executeBindings even though that
        // pass sets no view values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing, because executeBindings has no variable
            // to read.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
