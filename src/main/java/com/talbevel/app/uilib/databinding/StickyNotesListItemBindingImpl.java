/*
 * Concrete binding for a sticky note list row. setSticky stores the entity and sets dirty bit 0x1,
 * while invalidateAll sets bit 0x2, and either one schedules executeBindings. That pass copies and
 * clears the flags under the lock, then writes the note subject into mboundView1 and a formatted
 * creation time into mboundView2. The id-mapped views (description, edit, delete) are only located
 * here, never written.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.uilib.BR;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;

public class StickyNotesListItemBindingImpl extends StickyNotesListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without expressions are looked up by id, in slots 3 to 5. The root and the
        // two bound TextViews fill slots 0 to 2 without an id entry, giving 6 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.descriptionId, 3);
        sViewsWithIds.put(ResourceIds.id.edit, 4);
        sViewsWithIds.put(ResourceIds.id.delete, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public StickyNotesListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the total slot count and must cover the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StickyNotesListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // The tags on the root and the expression-bound TextViews are cleared once mapping has
        // found them.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. Bit 0x2 alone passes the 0x3 mask below, so a full
                // invalidate re-evaluates both texts anyway.
                mDirtyFlags = 0x2L;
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
        // Only the sticky id is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.sticky == variableId) {
            setSticky((MessagesAdapaterEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSticky(@Nullable MessagesAdapaterEntity Sticky) {
        this.mSticky = Sticky;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask of executeBindings, so a new entity re-evaluates
            // both texts.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for the sticky property before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.sticky);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change arriving during this pass
        // sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stickyTimeCreatedInTimeStamp = null;
        java.lang.String mboundView2AndroidStringEmpty = null;
        java.lang.String stickyNoteSubject = null;
        com.talbevel.app.interfaces.MessagesAdapaterEntity sticky = mSticky;
        java.lang.String StickyTimeCreatedInTimeStampLong = null;
        boolean stickyTimeCreatedInTimeStampJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null entity, subject and timestamp both stay null, so the row shows no
                // subject and an empty date.
                if (sticky != null) {
                    // read sticky.timeCreatedInTimeStamp
                    stickyTimeCreatedInTimeStamp = sticky.getTimeCreatedInTimeStamp();
                    // read sticky.noteSubject
                    stickyNoteSubject = sticky.getNoteSubject();
                }


                // read (sticky.timeCreatedInTimeStamp) != (null)
                stickyTimeCreatedInTimeStampJavaLangObjectNull = (stickyTimeCreatedInTimeStamp) != (null);
            // Bit 0x8 marks a non-null timestamp and 0x4 a null one. Only 0x8 is read below, to
            // decide whether the string gets parsed.
            if((dirtyFlags & 0x3L) != 0) {
                if(stickyTimeCreatedInTimeStampJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Long.parseLong throws NumberFormatException for text that is not a plain decimal long,
        // such as "12.5". The exception is not caught here.
        if ((dirtyFlags & 0x8L) != 0) {
                // read ApplicationUtil.getStringDateTime(Long.parseLong(sticky.timeCreatedInTimeStamp))
                StickyTimeCreatedInTimeStampLong = ApplicationUtil.getStringDateTime(Long.parseLong(stickyTimeCreatedInTimeStamp));
        }

        // A null timestamp yields "" rather than null, so the date view is cleared to empty text
        // instead of being given a null value.
        if ((dirtyFlags & 0x3L) != 0) {
                // read (sticky.timeCreatedInTimeStamp) != (null) ? (formatted date) : ("")
                mboundView2AndroidStringEmpty = ((stickyTimeCreatedInTimeStampJavaLangObjectNull) ? (StickyTimeCreatedInTimeStampLong) : (""));
        }
        // TextViewBindingAdapter.setText leaves a view untouched when the new text equals its
        // current text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, stickyNoteSubject);
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sticky
        flag 1 (0x2L): null
        flag 2 (0x4L): (sticky.timeCreatedInTimeStamp) != (null) is false
        flag 3 (0x8L): (sticky.timeCreatedInTimeStamp) != (null) is true
    flag mapping end*/
}
