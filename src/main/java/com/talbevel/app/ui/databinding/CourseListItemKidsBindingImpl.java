/*
 * Binds one kids course row by copying a course's full name and a topic-count label into two text
 * views, using the same dirty-bit scheme as the plain row. Setters set bits and request a rebind.
 * executeBindings snapshots and clears the bits under the lock, and rebuilds both texts when the
 * course or full-refresh bit is set. The label joins the count with a word read from the string
 * resources of the topic view.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.StringHelper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;

import util.HashUtil;

import app.courselist.BindingModelBase;

public class CourseListItemKidsBindingImpl extends CourseListItemKidsBinding  {
                    
    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
        private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coursesname, 3);
        // The two layouts found by id fill slots 3 and 4 of the five-slot array and reach the base
        // as courseHeader and courseLayout; unlike the tagged views, they are not untagged below.
        sViewsWithIds.put(R.id.number_topic_layout, 4);
    }
                    @NonNull
        private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;
    
    public CourseListItemKidsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CourseListItemKidsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {super(bindingComponent, root, 1
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1]
            );
        this.courseFullName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberTopic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough on its own, since 0x4 & 0x6 is nonzero and both texts
                // get rebuilt.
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
            // The value goes through requireNull and is then discarded for null;
            // setCourseListModel ignores its argument anyway.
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
        // Only a whole-object change marks bit 0x1, and that bit alone never updates a view.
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
        // The field is written before the bit is set, so the rebind sees the new course.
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
            // Snapshot and clear together under the lock; bits set by a later setter survive for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseCourseFullName = null;
        com.talbevel.app.bean.CourseListDTO course = mCourse;
        java.lang.String courseNoOfTopic = null;
        java.lang.String numberTopicText = null;

        // Flags 0x2 after setCourse give 0x2 & 0x6 = 2, so both views are rebuilt; flags 0x1 alone
        // give 0, so nothing is written.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null course leaves the name null, and the label is built from a null count.
                if (course != null) {
                    // read course.courseFullName
                    courseCourseFullName = course.getCourseFullName();
                    // read course.noOfTopic
                    courseNoOfTopic = course.getNoOfTopic();
                }


                // course.noOfTopic + " " + string resource text
                numberTopicText = HashUtil.newBuilder(StringHelper.concatTwo(courseNoOfTopic, " ")).append(this.numberTopic.getResources().getString(R.string.topics_word)).toString();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.courseFullName, courseCourseFullName);
            TextViewBindingAdapter.setText(this.numberTopic, numberTopicText);
        }
    }
        /* flag mapping
            flag 0 (0x1L): courseListModel
            flag 1 (0x2L): course
            flag 2 (0x4L): null
        flag mapping end*/
}
