/*
 * Binds the common_attendance_layout tree, which has no variables and no observed fields, so most
 * of its work happens at construction. The constructor maps the view tree into a 35-slot array,
 * casts each slot into a parent field, keeps slot 0 as the private root layout, and marks the
 * binding dirty. After that, rebinding only changes mDirtyFlags, always under this instance's
 * lock. invalidateAll sets a bit, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.talbevel.app.uilib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CommonAttendanceLayoutBindingImpl extends CommonAttendanceLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no include slots to fill.
        sIncludes = null;
        // Slots 1 to 34 are assigned below, and slot 0 is kept for the root, which gives the count
        // of 35 used in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.myscrollview, 1);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.attendance_info, 2);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.linear_one, 3);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.datePicker, 4);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.export, 5);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.push, 6);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.course_spinner, 7);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.attendance_linear, 8);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.attendance_spinner, 9);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.group_spinner, 10);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.securityCode_linear, 11);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.securityCode, 12);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.checkBox, 13);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.mark_done, 14);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.new_attendance_btn, 15);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.attendancecode_linear, 16);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.code_text, 17);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.create_by_teacher, 18);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.done_btn, 19);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.text_view1, 20);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.text_view4, 21);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.text_view2, 22);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.statuscheck, 23);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.text_view3, 24);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.confirmcheck, 25);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.recycler_view, 26);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.no_text_found, 27);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.no_attendance_found, 28);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.statusValuesLinearLayout, 29);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.noOfAbsentStatus, 30);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.noOfPresentStatus, 31);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.noOfMarkStatus, 32);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.noOfValidateStatus, 33);
        // Example: noCourseID takes slot 34, the highest, so the array passed to mapBindings must
        // hold at least 35 entries.
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.noCourseID, 34);
    }
    // views
    @NonNull
    private final com.talbevel.app.animation.CustomAnimatedRelativeLayout rootLayout;

    public CommonAttendanceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views indexed by the table above; the private constructor reads
        // those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private CommonAttendanceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: bindings[2] goes to
        // attendanceInfo first, then bindings[8] to attendanceLinear, and so on. Any slot change
        // in the table must be copied here.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[5]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[14]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[34]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Button) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            );
        // The root has no field in the parent class, so it is kept here from slot 0.
        this.rootLayout = (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[0];
        // Clears the root's tag now that the views have been looked up, before setRootTag stores
        // this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and has no source; setting it just forces one rebind
                // pass.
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
        // There is no include whose pending work could count, so the own flags decide alone.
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
        // The switch is empty because the parent was given 0 observed fields, so no id can match
        // and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
