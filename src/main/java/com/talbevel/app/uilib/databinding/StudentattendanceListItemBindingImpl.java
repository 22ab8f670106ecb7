/*
 * Concrete binding for a student attendance row. Setting a student ORs bit 0x1 into mDirtyFlags,
 * invalidateAll sets 0x2, and either one schedules executeBindings. That pass reads security code,
 * attendance time, attendance status and validation flag from the DTO. From them it derives the
 * visibility of the present and absent texts, the switch state, the validation icon and the time
 * text. Only editBtn is looked up by id, and the other six child views are rewritten on every pass
 * that carries bit 0x1 or 0x2.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.bean.CommonAttendanceDTO;
import com.talbevel.app.uilib.BR;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;

import app.helpers.AppUtils;

public class StudentattendanceListItemBindingImpl extends StudentattendanceListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // editBtn is the only child view without an expression, so only it needs an id entry. Its
        // slot 7 is the last of the 8 slots.
        sViewsWithIds.put(ResourceIds.id.editBtn, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public StudentattendanceListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, six bound views at 1 to 6, and editBtn at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StudentattendanceListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's order; for example, absentStatus is
        // bindings[4] and validationImageId is bindings[1]. Changing a slot without updating this
        // list misplaces a view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Switch) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        // The bound views' tags are cleared once mapping has found them. These lines must come
        // after super, which is what fills the fields they use.
        this.absentStatus.setTag(null);
        this.codeText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.presentStatus.setTag(null);
        this.studentName.setTag(null);
        this.switchId.setTag(null);
        this.validationImageId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. Bit 0x2 alone passes the 0x3 mask, so every bound
                // view is rewritten.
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
        // Only the student id is accepted; any other id returns false.
        if (BR.student == variableId) {
            setStudent((CommonAttendanceDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStudent(@Nullable CommonAttendanceDTO Student) {
        this.mStudent = Student;
        synchronized(this) {
            // Bit 0x1 is inside the 0x3 mask, so a new DTO refreshes all six bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.student);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setStudent during this pass is kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long isPresentComputed0 = 0L;
        int studentAttendance_status = 0;
        boolean isPresentComputed17 = false;
        boolean studentIs_validated1 = false;
        int secondValidatedStatus = 0;
        android.graphics.drawable.Drawable firstValidatedStatusAppUtilsGetVectorDrawableValidationImageIdContext = null;
        java.lang.String studentSecurity_code = null;
        int firstValidatedStatus = 0;
        com.talbevel.app.bean.CommonAttendanceDTO student = mStudent;
        int studentIs_validated = 0;
        java.lang.String studentAttendance_timeLong = null;
        java.lang.String firstValidatedStatusAppUtilsGetVectorDrawableValidationImageIdContextAppUtilsGetVectorDrawableValidationImageIdContext = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null student every value keeps its default: status 0, not validated, no
                // code and no time.
                if (student != null) {
                    // read student.security_code
                    studentSecurity_code = student.getSecurity_code();
                    // read student.attendance_time
                    studentAttendance_timeLong = student.getAttendance_time();
                    // read student.attendance_status
                    studentAttendance_status = student.getAttendance_status();
                    // read student.is_validated
                    studentIs_validated = student.getIs_validated();
                }


                // read Long.parseLong(student.attendance_time)
                isPresentComputed0 = (studentAttendance_timeLong != null) ? Long.parseLong(studentAttendance_timeLong) : 0L;
                // read (student.attendance_status) == (1)
                isPresentComputed17 = (studentAttendance_status) == (1);
                // read (student.is_validated) == (1)
                studentIs_validated1 = (studentIs_validated) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(isPresentComputed17) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(studentIs_validated1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read ApplicationUtil.getStringTimeOnlyOUT(Long.parseLong(student.attendance_time))
                firstValidatedStatusAppUtilsGetVectorDrawableValidationImageIdContextAppUtilsGetVectorDrawableValidationImageIdContext = (studentAttendance_timeLong != null) ? ApplicationUtil.getStringTimeOnlyOUT(isPresentComputed0) : null;
                // read (student.attendance_status) == (1) ? (8) : (0)
                secondValidatedStatus = ((isPresentComputed17) ? (8) : (0));
                // read (student.attendance_status) == (1) ? (0) : (8)
                firstValidatedStatus = ((isPresentComputed17) ? (0) : (8));
                // read (student.is_validated) == (1) ? (ic_check_box drawable) : (ic_remove drawable)
                firstValidatedStatusAppUtilsGetVectorDrawableValidationImageIdContext = ((studentIs_validated1) ? (AppUtils.getVectorDrawable(validationImageId.getContext(), ResourceIds.drawable.ic_check_box)) : (AppUtils.getVectorDrawable(validationImageId.getContext(), ResourceIds.drawable.ic_remove)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.absentStatus.setVisibility(secondValidatedStatus);
            // codeText shows security_code as it is, and a null code clears it.
            TextViewBindingAdapter.setText(this.codeText, studentSecurity_code);
            this.presentStatus.setVisibility(firstValidatedStatus);
            // studentName receives the formatted attendance time, and a null time clears it.
            TextViewBindingAdapter.setText(this.studentName, firstValidatedStatusAppUtilsGetVectorDrawableValidationImageIdContextAppUtilsGetVectorDrawableValidationImageIdContext);
            // setChecked runs only when the state differs, so an unchanged status leaves the
            // switch as it is.
            if (this.switchId.isChecked() != isPresentComputed17) {
                this.switchId.setChecked(isPresentComputed17);
            }
            this.validationImageId.setImageDrawable(firstValidatedStatusAppUtilsGetVectorDrawableValidationImageIdContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): student
        flag 1 (0x2L): null
        flag 2 (0x4L), 4 (0x10L), 8 (0x100L): (student.attendance_status) == (1) is false
        flag 3 (0x8L), 5 (0x20L), 9 (0x200L): (student.attendance_status) == (1) is true
        flag 6 (0x40L): (student.is_validated) == (1) is false
        flag 7 (0x80L): (student.is_validated) == (1) is true
    flag mapping end*/
}
