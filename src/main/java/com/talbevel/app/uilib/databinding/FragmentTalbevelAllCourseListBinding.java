package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.uilib.ResourceIds;

/**
 * Holds final references to the course list and loader views of the
 * fragment_talbevel_all_course_list layout.
 */
public abstract class FragmentTalbevelAllCourseListBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView listcourse;
    public final androidx.appcompat.widget.LinearLayoutCompat llcLoader;

    /**
     * The subclass passes listcourse from slot 2 and llcLoader from slot 1; the order of these
     * parameters must match.
     */
    public FragmentTalbevelAllCourseListBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView listcourse,
            androidx.appcompat.widget.LinearLayoutCompat llcLoader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listcourse = listcourse;
        this.llcLoader = llcLoader;
    }

    /**
     * With attachToRoot false, root is used only for layout parameters.
     */
    public static FragmentTalbevelAllCourseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // make sure DataBindingUtil and its shared binder mapper are initialised
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * No parent is given, so the root element's layout parameters are not resolved.
     */
    public static FragmentTalbevelAllCourseListBinding inflate(LayoutInflater inflater) {
        // make sure DataBindingUtil and its shared binder mapper are initialised
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * component is passed through unchanged; the public overloads supply null.
     */
    @Deprecated
    public static FragmentTalbevelAllCourseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentTalbevelAllCourseListBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_all_course_list, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentTalbevelAllCourseListBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentTalbevelAllCourseListBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_all_course_list, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from fragment_talbevel_all_course_list.
     */
    public static FragmentTalbevelAllCourseListBinding bind(View view) {
        // make sure DataBindingUtil and its shared binder mapper are initialised
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentTalbevelAllCourseListBinding bind(View view, Object component) {
        return (FragmentTalbevelAllCourseListBinding)bind(component, view, ResourceIds.layout.fragment_talbevel_all_course_list);
    }
}
