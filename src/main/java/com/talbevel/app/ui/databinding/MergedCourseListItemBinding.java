/*
 * Declares typed handles to the views of one merged course list row, together with the inflate and
 * bind factories that build such a row. The inflate and bind methods without a component argument
 * fetch DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads pass R.layout.merged_course_list_item to ViewDataBinding and cast the result back to
 * this type. A subclass calls the constructor with views it has already located; the constructor
 * stores each one in a final field and leaves the Recording variable to the subclass's setter.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.session.Recording;

import com.talbevel.app.ui.R;

/**
 * Abstract because setRecording has no body here, so a concrete subclass must supply it along with
 * the rest of the binding work.
 */
public abstract class MergedCourseListItemBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar circularProgressBar;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedImageViewLayout conferenceImage;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedLinearLayout conferenceListLayout;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView courseName;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView courseNameText;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedLinearLayout datelinear;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedImageViewLayout deleteRecording;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedImageViewLayout downloadRecording;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedLinearLayout imagelayout;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView recordingDuration;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView recordingName;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView recordingNameText;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedRelativeLayout recordingOperation;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView startText;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView startTimeText;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView statusText;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedLinearLayout surveyenddatelinear;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedLinearLayout surveylistdatalinear;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedLinearLayout surveystartdatelinear;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedTextView timeText;
    @NonNull
    public final com.talbevel.app.animation.CustomAnimatedLinearLayout topsurveylayout;
    @Bindable
    protected Recording mRecording;

    /**
     * View parameters follow the alphabetical order of the field names, and a subclass must pass
     * them in that same order; the first one, circularProgressBar, is the ProgressBar the concrete
     * binding finds in slot 17. _localFieldCount sizes the superclass's table of observed fields.
     */
    public MergedCourseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar circularProgressBar
        , com.talbevel.app.animation.CustomAnimatedImageViewLayout conferenceImage
        , com.talbevel.app.animation.CustomAnimatedLinearLayout conferenceListLayout
        , com.talbevel.app.animation.CustomAnimatedTextView courseName
        , com.talbevel.app.animation.CustomAnimatedTextView courseNameText
        , com.talbevel.app.animation.CustomAnimatedLinearLayout datelinear
        , com.talbevel.app.animation.CustomAnimatedImageViewLayout deleteRecording
        , com.talbevel.app.animation.CustomAnimatedImageViewLayout downloadRecording
        , com.talbevel.app.animation.CustomAnimatedLinearLayout imagelayout
        , com.talbevel.app.animation.CustomAnimatedTextView recordingDuration
        , com.talbevel.app.animation.CustomAnimatedTextView recordingName
        , com.talbevel.app.animation.CustomAnimatedTextView recordingNameText
        , com.talbevel.app.animation.CustomAnimatedRelativeLayout recordingOperation
        , com.talbevel.app.animation.CustomAnimatedTextView startText
        , com.talbevel.app.animation.CustomAnimatedTextView startTimeText
        , com.talbevel.app.animation.CustomAnimatedTextView statusText
        , com.talbevel.app.animation.CustomAnimatedLinearLayout surveyenddatelinear
        , com.talbevel.app.animation.CustomAnimatedLinearLayout surveylistdatalinear
        , com.talbevel.app.animation.CustomAnimatedLinearLayout surveystartdatelinear
        , com.talbevel.app.animation.CustomAnimatedTextView timeText
        , com.talbevel.app.animation.CustomAnimatedLinearLayout topsurveylayout
    ) {
        // The superclass constructor must run first; it takes the component, the root view and the
        // local field count before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.circularProgressBar = circularProgressBar;
        this.conferenceImage = conferenceImage;
        this.conferenceListLayout = conferenceListLayout;
        this.courseName = courseName;
        this.courseNameText = courseNameText;
        this.datelinear = datelinear;
        this.deleteRecording = deleteRecording;
        this.downloadRecording = downloadRecording;
        this.imagelayout = imagelayout;
        this.recordingDuration = recordingDuration;
        this.recordingName = recordingName;
        this.recordingNameText = recordingNameText;
        this.recordingOperation = recordingOperation;
        this.startText = startText;
        this.startTimeText = startTimeText;
        this.statusText = statusText;
        this.surveyenddatelinear = surveyenddatelinear;
        this.surveylistdatalinear = surveylistdatalinear;
        this.surveystartdatelinear = surveystartdatelinear;
        this.timeText = timeText;
        this.topsurveylayout = topsurveylayout;
    }

    public static MergedCourseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the row comes back unattached, and root only supplies the layout
        // parameters for the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MergedCourseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates merged_course_list_item and returns the binding object for that
        // layout; the cast assumes it is of this type.
        return (MergedCourseListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.merged_course_list_item, root, attachToRoot, component);
    }

    public static MergedCourseListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout parameters on the row's root element are not resolved
        // against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MergedCourseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MergedCourseListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.merged_course_list_item, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of creating a new one; the view must come from
     * merged_course_list_item.
     */
    public static MergedCourseListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MergedCourseListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which binding class to build for the view.
        return (MergedCourseListItemBinding)ViewDataBinding.bind(component, view, R.layout.merged_course_list_item);
    }

    /**
     * The subclass stores the recording in mRecording and schedules a binding pass.
     */
    public abstract void setRecording(@Nullable Recording Recording);
    @Nullable
    public Recording getRecording() {
        return null;
    }
}
