/*
 * Binds the common_attendance_layout tree that has no scroll view and no course-id view, mapping
 * it into a 33-slot array. Because myscrollview is missing, every view here sits one slot lower
 * than in CommonAttendanceLayoutBindingImpl. The casts therefore cannot be copied between the two
 * classes. Rebinding changes only mDirtyFlags, under this instance's lock, since there are no
 * variables, includes or observed fields.
 */
package com.talbevel.app.uilib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CommonAttendanceLayoutBindingXlargeImpl extends CommonAttendanceLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no include slots are reserved.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // attendance_info takes slot 1 here, the slot CommonAttendanceLayoutBindingImpl gives to
        // myscrollview; every later id is likewise one lower than there.
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.attendance_info, 1);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.linear_one, 2);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.datePicker, 3);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.export, 4);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.push, 5);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.course_spinner, 6);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.attendance_linear, 7);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.attendance_spinner, 8);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.group_spinner, 9);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.securityCode_linear, 10);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.securityCode, 11);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.checkBox, 12);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.mark_done, 13);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.new_attendance_btn, 14);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.attendancecode_linear, 15);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.code_text, 16);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.create_by_teacher, 17);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.done_btn, 18);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.text_view1, 19);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.text_view4, 20);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.text_view2, 21);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.statuscheck, 22);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.text_view3, 23);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.confirmcheck, 24);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.recycler_view, 25);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.no_text_found, 26);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.no_attendance_found, 27);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.statusValuesLinearLayout, 28);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.noOfAbsentStatus, 29);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.noOfPresentStatus, 30);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.noOfMarkStatus, 31);
        // The highest slot is 32, so the array needs 33 entries, the count used in the
        // constructor; noCourseID has no entry.
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.noOfValidateStatus, 32);
    }
    // views
    @NonNull
    private final com.talbevel.app.animation.CustomAnimatedRelativeLayout rootLayout;

    public CommonAttendanceLayoutBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 33 slots from the table above, and the private constructor reads
        // them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    // this layout variant has no scroll view and no course-id view, so those are passed as null
    private CommonAttendanceLayoutBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: noOfAbsentStatus is slot 29 here, so bindings[29] goes where
        // CommonAttendanceLayoutBindingImpl passes bindings[30]; the argument order still follows
        // the parent's parameters.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[4]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[13]
            , null
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[27]
            , null
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            );
        // The root has no field in the parent class, so it is kept here from slot 0.
        this.rootLayout = (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[0];
        // Clears the root's tag once the lookup is done; setRootTag then stores this binding on
        // the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and has no source; setting it forces one rebind pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no include, only this binding's own flags can be pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because 0 observed fields were given to the parent, so false is
        // returned for any id.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
