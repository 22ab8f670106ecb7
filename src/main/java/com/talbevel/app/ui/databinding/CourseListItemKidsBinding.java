/*
 * Abstract base of the kids course-row binding. It holds four views of the course_list_item_kids
 * layout as final fields, plus the course and list-model variables, and leaves the setters to a
 * subclass. Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with that layout id, passing a null binding component when the caller gives none.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import app.courselist.BindingModelBase;

public abstract class CourseListItemKidsBinding extends ViewDataBinding {
    @NonNull
    public final CustomAnimatedTextView courseFullName;
    @NonNull
    public final LinearLayout courseHeader;
    @NonNull
    public final LinearLayout courseLayout;
    @NonNull
    public final CustomAnimatedTextView numberTopic;
    @Bindable
    protected com.talbevel.app.bean.CourseListDTO mCourse;
    @Bindable
    protected BindingModelBase mCourseListModel;

    /**
     * The subclass passes views in parameter order; the two text views share a type, as do the two
     * layouts, so a swapped argument still compiles and puts the wrong view in a field.
     */
    public CourseListItemKidsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomAnimatedTextView courseFullName
        , LinearLayout courseHeader
        , LinearLayout courseLayout
        , CustomAnimatedTextView numberTopic
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseFullName = courseFullName;
        this.courseHeader = courseHeader;
        this.courseLayout = courseLayout;
        this.numberTopic = numberTopic;
    }
    public abstract void setCourse(@Nullable com.talbevel.app.bean.CourseListDTO Course);
    @Nullable
    public com.talbevel.app.bean.CourseListDTO getCourse() {
        // Returns the course last given to the subclass setter, or null before any was set.
        return mCourse;
    }
    @Nullable
    public abstract void setCourseListModel(@Nullable BindingModelBase CourseListModel);
    /**
     * Returns null whatever mCourseListModel holds, and the subclass setter stores nothing, so
     * this getter never yields a model.
     */
    @Nullable
    public BindingModelBase getCourseListModel() {
        return null;
    }
    @NonNull
    public static CourseListItemKidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // touches DataBindingUtil, which loads the shared binder mapper
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CourseListItemKidsBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return inflate(inflater, null);
    }

    @NonNull
    public static CourseListItemKidsBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static CourseListItemKidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.course_list_item_kids, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static CourseListItemKidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same path as the four-argument form, with the parent fixed to null and attaching turned
        // off.
        return inflateInternal(inflater, R.layout.course_list_item_kids, null, false, bindingComponent);
    }


    @Deprecated
    public static CourseListItemKidsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CourseListItemKidsBinding)bind(bindingComponent, view, R.layout.course_list_item_kids);
    }

}
