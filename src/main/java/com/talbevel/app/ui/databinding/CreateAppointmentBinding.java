/*
 * Abstract base for the appointment-creation screen binding. It keeps eleven views of the
 * create_appointment layout as final fields, plus three bindable variables: a screen object, a
 * source event and a click listener. Subclasses implement the three setters, while the getters
 * here just return the stored fields. Every static inflate and bind overload leads to
 * ViewDataBinding's inflateInternal or bind with that layout id, with a null component when the
 * caller gives none.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.CustomEditText;
import com.talbevel.app.ui.CreateConferenceAppointment;
import com.talbevel.app.ui.R;

import models.SourceEvent;

public abstract class CreateAppointmentBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditText appdate;
    @NonNull
    public final CustomAnimatedTextView appdurationhr;
    @NonNull
    public final CustomEditText appointmentdesc;
    @NonNull
    public final CustomAnimatedTextView appointmentdescheading;
    @NonNull
    public final CustomEditText apptime1;
    @NonNull
    public final CustomEditText apptime2;
    @NonNull
    public final CustomAlphaAnimatedImageViewLayout calimage;
    @NonNull
    public final CustomAnimatedTextView confname;
    @NonNull
    public final EditText loctext;
    @NonNull
    public final CustomAnimatedTextView participantnameApp;
    @NonNull
    public final Button saveapoButton;
    /**
     * Null until a subclass setter assigns it; getClassObj returns whatever is stored here.
     */
    @Bindable
    protected CreateConferenceAppointment mClassObj;
    @Bindable
    protected SourceEvent mDetailObj;
    @Bindable
    protected android.view.View.OnClickListener mListener;

    /**
     * The subclass must pass views in this exact order. Four parameters are CustomEditText and
     * four are CustomAnimatedTextView, so a swapped argument compiles and binds the wrong view to
     * a field.
     */
    public CreateAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomEditText appdate
        , CustomAnimatedTextView appdurationhr
        , CustomEditText appointmentdesc
        , CustomAnimatedTextView appointmentdescheading
        , CustomEditText apptime1
        , CustomEditText apptime2
        , CustomAlphaAnimatedImageViewLayout calimage
        , CustomAnimatedTextView confname
        , EditText loctext
        , CustomAnimatedTextView participantnameApp
        , Button saveapoButton
    ) {
        // The views are stored only after the base is built with the local field count the
        // subclass supplies.
        super(_bindingComponent, _root, _localFieldCount);
        this.appdate = appdate;
        this.appdurationhr = appdurationhr;
        this.appointmentdesc = appointmentdesc;
        this.appointmentdescheading = appointmentdescheading;
        this.apptime1 = apptime1;
        this.apptime2 = apptime2;
        this.calimage = calimage;
        this.confname = confname;
        this.loctext = loctext;
        this.participantnameApp = participantnameApp;
        this.saveapoButton = saveapoButton;
    }
    /**
     * Storing the value is left to the subclass; if it never assigns mClassObj, the getter below
     * keeps returning null.
     */
    public abstract void setClassObj(@Nullable CreateConferenceAppointment ClassObj);
    @Nullable
    public CreateConferenceAppointment getClassObj() {
        return mClassObj;
    }
    /**
     * Same contract as setClassObj: getDetailObj only reads mDetailObj.
     */
    public abstract void setDetailObj(@Nullable SourceEvent DetailObj);
    @Nullable
    public SourceEvent getDetailObj() {
        return mDetailObj;
    }
    /**
     * The listener is reached only through this abstract setter; getListener returns the field as
     * stored.
     */
    public abstract void setListener(@Nullable android.view.View.OnClickListener Listener);
    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }
    @NonNull
    public static CreateAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // touches DataBindingUtil, which loads the shared binder mapper
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CreateAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view.
        return inflate(inflater, null);
    }

    @NonNull
    public static CreateAppointmentBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Binds an existing view instead of inflating; the two-argument form passes the
        // create_appointment layout id with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static CreateAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.create_appointment, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static CreateAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.create_appointment, null, false, bindingComponent);
    }


    @Deprecated
    public static CreateAppointmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CreateAppointmentBinding)bind(bindingComponent, view, R.layout.create_appointment);
    }

}
