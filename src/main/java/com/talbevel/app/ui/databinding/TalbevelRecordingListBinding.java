/*
 * Declares the typed binding for the recording-list layout. It holds the calendar, draggable
 * panel, recycler and empty-text views as final public fields, plus a loading flag and a Header
 * value whose setters a subclass supplies. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.talbevel_recording_list,
 * and the result is cast to this type.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.dragableview.DraggablePanel;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.CustomCalendarView;

import app.courselist.Header;

public abstract class TalbevelRecordingListBinding extends ViewDataBinding {

    // variables
    protected boolean mIsLoading;
    /**
     * Bindable view model, stored by the subclass setter and read back through
     * getMyRecordingViewModel.
     */
    @Bindable
    protected Header mMyRecordingViewModel;
    @NonNull
    public final CustomCalendarView ccvCalendar;
    @NonNull
    public final DraggablePanel draggablePanel;
    @NonNull
    public final RecyclerView listrecording;
    @NonNull
    public final TextView noRecordingText;

    /**
     * Views arrive already found and cast by the subclass. _localFieldCount is the number of
     * observable fields the subclass watches.
     */
    public TalbevelRecordingListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCalendarView ccvCalendar
        , DraggablePanel draggablePanel
        , RecyclerView listrecording
        , TextView noRecordingText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ccvCalendar = ccvCalendar;
        this.draggablePanel = draggablePanel;
        this.listrecording = listrecording;
        this.noRecordingText = noRecordingText;
    }

    /**
     * The implementation stores the flag in mIsLoading, sets its dirty bit, notifies listeners and
     * requests a binding pass.
     */
    public abstract void setIsLoading(boolean isLoading);

    public boolean getIsLoading() {
        return mIsLoading;
    }

    public abstract void setMyRecordingViewModel(@Nullable Header MyRecordingViewModel);

    @Nullable
    public Header getMyRecordingViewModel() {
        return mMyRecordingViewModel;
    }

    @NonNull
    public static TalbevelRecordingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TalbevelRecordingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalbevelRecordingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned root is not attached
        // to any parent.
        return (TalbevelRecordingListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.talbevel_recording_list, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static TalbevelRecordingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflation paths end here with the same layout resource; the cast assumes the library
        // builds this class for it.
        return (TalbevelRecordingListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.talbevel_recording_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TalbevelRecordingListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalbevelRecordingListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from R.layout.talbevel_recording_list, because the binding returned
        // for it is cast to this type.
        return (TalbevelRecordingListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.talbevel_recording_list);
    }
}
