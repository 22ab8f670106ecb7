/*
 * Declares typed, public references to the views of the fragment_talbevel_live_class_description
 * layout, plus static factories that produce an instance either by inflating the layout or by
 * wrapping an already inflated root. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload hands this
 * layout's id to ViewDataBinding and casts the result down to this type. The constructor only
 * stores the views it is given. FragmentTalbevelLiveClassDescriptionBindingImpl, shown below,
 * locates those views in the tree and calls it.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

/**
 * Holds the views of fragment_talbevel_live_class_description as typed fields. Every field is final
 * and set once in the constructor, so each one keeps pointing at the view that existed when the
 * layout was inflated or bound.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentTalbevelLiveClassDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final CustomAnimatedTextView catAboutLabel;

    @NonNull
    public final CustomAnimatedTextView catvAmPm;

    @NonNull
    public final CustomAnimatedTextView catvFinishStatus;

    @NonNull
    public final CustomAnimatedTextView catvHour;

    @NonNull
    public final CustomAnimatedTextView catvLiveClassTitle;

    @NonNull
    public final CustomAnimatedTextView catvMeetingDate;

    @NonNull
    public final CustomAnimatedTextView catvMeetingStatus;

    @NonNull
    public final CustomAnimatedTextView catvMinute;

    @NonNull
    public final CustomAnimatedTextView catvRepeating;

    /**
     * Only a reference is held. The binding loads no content and applies no WebView settings, so
     * both are up to the code using this field.
     */
    @NonNull
    public final WebView cvwInfo;

    /**
     * Like every view here, the binding gives this Button no listener or text; click handling must
     * be attached by the caller.
     */
    @NonNull
    public final Button joinMeeting;

    @NonNull
    public final LinearLayoutCompat llcMeetingDateRepeat;

    @NonNull
    public final LinearLayoutCompat llcMeetingDetail;

    @NonNull
    public final LinearLayoutCompat llcMeetingTime;

    @NonNull
    public final LinearLayoutCompat llcSchedule;

    /**
     * The ScrollView is held by reference only; the binding never scrolls it or changes its
     * content.
     */
    @NonNull
    public final ScrollView scrollliveClassDetails;

    @NonNull
    public final CustomAnimatedTextView tvLiveClassDuration;

    @NonNull
    public final CustomAnimatedTextView tvLiveClassEndDate;

    @NonNull
    public final CustomAnimatedTextView tvLiveClassRecurring;

    @NonNull
    public final CustomAnimatedTextView tvLiveClassStartDate;

    @NonNull
    public final CustomAnimatedTextView tvLiveClassStatus;

    /**
     * Parameters come in alphabetical order of field name, not layout order, so callers must pass
     * views in exactly this sequence. Swapping two CustomAnimatedTextView arguments still compiles
     * but leaves each field pointing at the other view. _localFieldCount goes to ViewDataBinding
     * as the number of observed fields it tracks.
     */
    public FragmentTalbevelLiveClassDescriptionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomAnimatedTextView catAboutLabel,
            CustomAnimatedTextView catvAmPm, CustomAnimatedTextView catvFinishStatus,
            CustomAnimatedTextView catvHour, CustomAnimatedTextView catvLiveClassTitle,
            CustomAnimatedTextView catvMeetingDate, CustomAnimatedTextView catvMeetingStatus,
            CustomAnimatedTextView catvMinute, CustomAnimatedTextView catvRepeating,
            WebView cvwInfo, Button joinMeeting, LinearLayoutCompat llcMeetingDateRepeat,
            LinearLayoutCompat llcMeetingDetail, LinearLayoutCompat llcMeetingTime,
            LinearLayoutCompat llcSchedule, ScrollView scrollliveClassDetails,
            CustomAnimatedTextView tvLiveClassDuration, CustomAnimatedTextView tvLiveClassEndDate,
            CustomAnimatedTextView tvLiveClassRecurring, CustomAnimatedTextView tvLiveClassStartDate,
            CustomAnimatedTextView tvLiveClassStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catAboutLabel = catAboutLabel;
        this.catvAmPm = catvAmPm;
        this.catvFinishStatus = catvFinishStatus;
        this.catvHour = catvHour;
        this.catvLiveClassTitle = catvLiveClassTitle;
        this.catvMeetingDate = catvMeetingDate;
        this.catvMeetingStatus = catvMeetingStatus;
        this.catvMinute = catvMinute;
        this.catvRepeating = catvRepeating;
        this.cvwInfo = cvwInfo;
        this.joinMeeting = joinMeeting;
        this.llcMeetingDateRepeat = llcMeetingDateRepeat;
        this.llcMeetingDetail = llcMeetingDetail;
        this.llcMeetingTime = llcMeetingTime;
        this.llcSchedule = llcSchedule;
        this.scrollliveClassDetails = scrollliveClassDetails;
        this.tvLiveClassDuration = tvLiveClassDuration;
        this.tvLiveClassEndDate = tvLiveClassEndDate;
        this.tvLiveClassRecurring = tvLiveClassRecurring;
        this.tvLiveClassStartDate = tvLiveClassStartDate;
        this.tvLiveClassStatus = tvLiveClassStatus;
    }

    /**
     * The view must be the root of fragment_talbevel_live_class_description. It is bound with the
     * default component.
     */
    @NonNull
    public static FragmentTalbevelLiveClassDescriptionBinding bind(@NonNull View view) {
        // Delegates to the deprecated two-argument overload. The default component is null unless
        // one was set with DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTalbevelLiveClassDescriptionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates against the given parent. When attachToRoot is false the parent only supplies
        // layout parameters and the caller adds the root itself, the usual choice inside a
        // Fragment's onCreateView.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTalbevelLiveClassDescriptionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The inherited bind receives this layout's id and returns the base ViewDataBinding type,
        // so the result is cast down to this class.
        return (FragmentTalbevelLiveClassDescriptionBinding)bind(component, view, R.layout.fragment_talbevel_live_class_description);
    }

    @Deprecated
    @NonNull
    public static FragmentTalbevelLiveClassDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same route as bind, but the layout is inflated first; root and attachToRoot keep their
        // LayoutInflater meanings.
        return (FragmentTalbevelLiveClassDescriptionBinding)inflateInternal(inflater, R.layout.fragment_talbevel_live_class_description, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTalbevelLiveClassDescriptionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters from the layout's root element are not
        // applied until the view is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTalbevelLiveClassDescriptionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false; the returned root belongs to no hierarchy
        // until the caller adds it.
        return (FragmentTalbevelLiveClassDescriptionBinding)inflateInternal(inflater, R.layout.fragment_talbevel_live_class_description, null, false, component);
    }
}
