/*
 * Binds one course list row by copying a course object's full name and topic count into two text
 * views, driven by bits in mDirtyFlags. Setters and field-change callbacks only set bits and ask
 * for a rebind. executeBindings later takes and clears those bits under the object's lock, and
 * writes both texts when the course bit or the full-refresh bit is set. The list-model variable is
 * accepted but never stored, so only the course and a full invalidation change what is shown.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.StringHelper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;

import app.courselist.BindingModelBase;

public class CourseListItemBindingImpl extends CourseListItemBinding  {
                    
    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
        private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The course name view is found by its id and goes into slot 3 of the four-slot array that
        // mapBindings fills; slots 0 to 2 are filled from the layout by mapBindings.
        sViewsWithIds.put(R.id.coursesname, 3);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1;
    
    public CourseListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CourseListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {super(bindingComponent, root, 1
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout) bindings[3]
            , (com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout) bindings[0]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1]
            );
        this.courseFullName.setTag(null);
        this.courseHeaderParent.setTag(null);
        this.numberTopic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough, because executeBindings rebinds
                // both texts whenever 0x4 or 0x2 is set.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableid, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.courseListModel == variableid) {
            // The list-model value is passed to requireNull, and then null, not the argument, is
            // handed on; true is still returned, so the id counts as handled.
            StringHelper.requireNull(variable);
            setCourseListModel(null);
        }
        else if (BR.course == variableid) {
            setCourse((com.talbevel.app.bean.CourseListDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object , int fieldId) {
        switch (localFieldId) {
        case 0 :
            StringHelper.requireNull(object);
            return onChangeCourseListModel(null, fieldId);
        }
        return false;
    }


    private boolean onChangeCourseListModel(BindingModelBase CourseListModel, int fieldId) {
        // Only a whole-object change sets bit 0x1; a single-property change returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
        synchronized(this) {
                    mDirtyFlags |= 0x1L;
        }
            return true;
        }
            return false;
    }

    @Override
    public void setCourseListModel(@Nullable BindingModelBase CourseListModel) {
        //  not set
    }
    @Override
    public void setCourse(@Nullable com.talbevel.app.bean.CourseListDTO Course) {
        this.mCourse = Course;
synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.course);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a setter that runs after this
            // point sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseCourseFullName = null;
        com.talbevel.app.bean.CourseListDTO course = mCourse;
        java.lang.String courseNoOfTopic = null;
        java.lang.String course_topicCourseNoOfTopic = null;

        // Mask 0x6 covers the course bit and the full-refresh bit. After invalidateAll the flags
        // are 0x4, and 0x4 & 0x6 = 4, so both texts are set. After only a list-model change the
        // flags are 0x1, and 0x1 & 0x6 = 0, so nothing is written.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null course both strings stay null: the name view gets null and the topic
                // text is built from a null count.
                if (course != null) {
                    // read course.courseFullName
                    courseCourseFullName = course.getCourseFullName();
                    // read course.noOfTopic
                    courseNoOfTopic = course.getNoOfTopic();
                }


                // read (course.noOfTopic) + (" \nTopics")
                course_topicCourseNoOfTopic = StringHelper.concatTwo(courseNoOfTopic, " \nTopics");
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.courseFullName, courseCourseFullName);
            TextViewBindingAdapter.setText(this.numberTopic, course_topicCourseNoOfTopic);
        }
    }
        /* flag mapping
            flag 0 (0x1L): courseListModel
            flag 1 (0x2L): course
            flag 2 (0x4L): null
        flag mapping end*/
}
