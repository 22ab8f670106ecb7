/*
 * Supplies the concrete binding for the bottom-sheet layout. The public constructor has
 * mapBindings walk the inflated tree into a twelve-slot array, using sViewsWithIds to place each
 * listed view. The private constructor then casts those slots into the superclass fields. The
 * layout declares no variables or observables, so the dirty-flag methods only track whether a
 * rebind is pending, and executeBindings just clears that state.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.ResourceIds;

public class FragmentTalbevelEnrollmentExpiredBottomSheetBindingImpl extends FragmentTalbevelEnrollmentExpiredBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 reserved for the root.
        // For example, ResourceIds.id.ivCancel maps to 5, so the private constructor passes
        // bindings[5] as ivCancel.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.view, 1);
        sViewsWithIds.put(ResourceIds.id.cl_DownloadCourse, 2);
        sViewsWithIds.put(ResourceIds.id.ivDownloadImage, 3);
        sViewsWithIds.put(ResourceIds.id.catvImageTxt, 4);
        sViewsWithIds.put(ResourceIds.id.ivCancel, 5);
        sViewsWithIds.put(ResourceIds.id.space, 6);
        sViewsWithIds.put(ResourceIds.id.iv_fileType, 7);
        sViewsWithIds.put(ResourceIds.id.tvEnrollmentExpiredAlert, 8);
        sViewsWithIds.put(ResourceIds.id.tv_note, 9);
        sViewsWithIds.put(ResourceIds.id.llcMsgBtn, 10);
        sViewsWithIds.put(ResourceIds.id.tv_proceedBtn, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentTalbevelEnrollmentExpiredBottomSheetBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus the eleven mapped ids. Every index in sViewsWithIds
        // must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelEnrollmentExpiredBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, leaving the view's tag free.
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. The field initializer sets every bit, so hasPendingBindings
                // already reports true before this runs.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings take when
            // they write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store, so any id is answered with true and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to copy into views. Clearing the flags is the
            // whole rebind, and afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
