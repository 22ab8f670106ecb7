/*
 * Declares the view fields shared by the attendance layout's bindings, plus static factories that
 * create them. Every field is final and is set once by the constructor from views the subclass has
 * already looked up. The inflate and bind methods pass the layout id common_attendance_layout to
 * ViewDataBinding and cast what it returns. Arguments are filled in step by step: the one- and
 * three-argument inflate forms add the default component and call the deprecated forms.
 * CommonAttendanceLayoutBindingImpl and CommonAttendanceLayoutBindingXlargeImpl both extend this
 * class and differ in which views their trees contain.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.ResourceIds;

public abstract class CommonAttendanceLayoutBinding extends ViewDataBinding {
  /**
   * CommonAttendanceLayoutBindingImpl fills this from slot 2 and
   * CommonAttendanceLayoutBindingXlargeImpl from slot 1, so slot numbers are not shared between
   * the two.
   */
  @NonNull
  public final CustomAnimatedTextView attendanceInfo;

  @NonNull
  public final LinearLayout attendanceLinear;

  @NonNull
  public final Spinner attendanceSpinner;

  @NonNull
  public final LinearLayout attendancecodeLinear;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final CheckBox confirmcheck;

  @NonNull
  public final Spinner courseSpinner;

  @NonNull
  public final TextView createByTeacher;

  @NonNull
  public final TextView datePicker;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final Button export;

  @NonNull
  public final Spinner groupSpinner;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final Button markDone;

  /**
   * CommonAttendanceLayoutBindingXlargeImpl passes null for this field, so code that may receive
   * that binding must check before use.
   */
  @NonNull
  public final ScrollView myscrollview;

  @NonNull
  public final Button newAttendanceBtn;

  @NonNull
  public final TextView noAttendanceFound;

  /**
   * CommonAttendanceLayoutBindingXlargeImpl also passes null here.
   */
  @NonNull
  public final CustomAnimatedTextView noCourseID;

  @NonNull
  public final TextView noOfAbsentStatus;

  @NonNull
  public final TextView noOfMarkStatus;

  @NonNull
  public final TextView noOfPresentStatus;

  @NonNull
  public final TextView noOfValidateStatus;

  @NonNull
  public final TextView noTextFound;

  @NonNull
  public final Button push;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText securityCode;

  @NonNull
  public final LinearLayout securityCodeLinear;

  @NonNull
  public final LinearLayout statusValuesLinearLayout;

  @NonNull
  public final CheckBox statuscheck;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Parameters follow the field names in alphabetical order, and both implementations pass their
   * views by position. Reordering parameters means editing both argument lists in step; neighbours
   * of the same type, such as the TextViews, would otherwise swap with no error at all.
   */
  public CommonAttendanceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView attendanceInfo, LinearLayout attendanceLinear,
      Spinner attendanceSpinner, LinearLayout attendancecodeLinear, CheckBox checkBox,
      TextView codeText, CheckBox confirmcheck, Spinner courseSpinner, TextView createByTeacher,
      TextView datePicker, Button doneBtn, Button export, Spinner groupSpinner,
      LinearLayout linearOne, Button markDone, ScrollView myscrollview, Button newAttendanceBtn,
      TextView noAttendanceFound, CustomAnimatedTextView noCourseID, TextView noOfAbsentStatus,
      TextView noOfMarkStatus, TextView noOfPresentStatus, TextView noOfValidateStatus,
      TextView noTextFound, Button push, RecyclerView recyclerView, EditText securityCode,
      LinearLayout securityCodeLinear, LinearLayout statusValuesLinearLayout, CheckBox statuscheck,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
    // Both implementations pass 0 here, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.attendanceInfo = attendanceInfo;
    this.attendanceLinear = attendanceLinear;
    this.attendanceSpinner = attendanceSpinner;
    this.attendancecodeLinear = attendancecodeLinear;
    this.checkBox = checkBox;
    this.codeText = codeText;
    this.confirmcheck = confirmcheck;
    this.courseSpinner = courseSpinner;
    this.createByTeacher = createByTeacher;
    this.datePicker = datePicker;
    this.doneBtn = doneBtn;
    this.export = export;
    this.groupSpinner = groupSpinner;
    this.linearOne = linearOne;
    this.markDone = markDone;
    this.myscrollview = myscrollview;
    this.newAttendanceBtn = newAttendanceBtn;
    this.noAttendanceFound = noAttendanceFound;
    this.noCourseID = noCourseID;
    this.noOfAbsentStatus = noOfAbsentStatus;
    this.noOfMarkStatus = noOfMarkStatus;
    this.noOfPresentStatus = noOfPresentStatus;
    this.noOfValidateStatus = noOfValidateStatus;
    this.noTextFound = noTextFound;
    this.push = push;
    this.recyclerView = recyclerView;
    this.securityCode = securityCode;
    this.securityCodeLinear = securityCodeLinear;
    this.statusValuesLinearLayout = statusValuesLinearLayout;
    this.statuscheck = statuscheck;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @NonNull
  public static CommonAttendanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component; that form inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonAttendanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonAttendanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; in that case there is no parent for attachToRoot to attach to, and the
    // root view is returned on its own.
    return ViewDataBinding.<CommonAttendanceLayoutBinding>inflateInternal(inflater, ResourceIds.layout.common_attendance_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommonAttendanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the returned root to its own
    // hierarchy.
    return ViewDataBinding.<CommonAttendanceLayoutBinding>inflateInternal(inflater, ResourceIds.layout.common_attendance_layout, null, false, component);
  }

  public static CommonAttendanceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonAttendanceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from common_attendance_layout, since ViewDataBinding
    // builds the binding for that layout id.
    return (CommonAttendanceLayoutBinding)bind(component, view, ResourceIds.layout.common_attendance_layout);
  }
}
