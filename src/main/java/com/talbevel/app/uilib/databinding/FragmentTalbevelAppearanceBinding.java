/*
 * Gives typed access to every view with an id in the fragment_talbevel_appearance layout. An
 * inflate or bind call turns that layout into an instance, and the constructor stores each view in
 * a final field exactly once. The three-argument inflate, the one-argument inflate and the
 * one-argument bind fill in DataBindingUtil's default component and pass on to their deprecated
 * overloads. Those overloads call ViewDataBinding's inflateInternal or bind with this layout's
 * resource id. Because every factory names the same fixed layout, a binding from here always
 * describes that one layout. The concrete subclass decides which inflated view ends up in which
 * field.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.R;

/**
 * Abstract binding for the fragment_talbevel_appearance layout. It holds one final field for each
 * view in that layout that has an id, so callers reach a view without findViewById. Instances come
 * only from the inflate and bind factories below or from a subclass.
 */
public abstract class FragmentTalbevelAppearanceBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView actvTimeDropDown;

  @NonNull
  public final AutoCompleteTextView filledExposedAlertDropdown;

  @NonNull
  public final AutoCompleteTextView filledExposedDropdown;

  @NonNull
  public final LinearLayoutCompat llcAlert;

  @NonNull
  public final LinearLayoutCompat llcAlertsContainer;

  @NonNull
  public final LinearLayoutCompat llcAutoGreeting;

  @NonNull
  public final LinearLayoutCompat llcAutoSync;

  @NonNull
  public final LinearLayoutCompat llcAutomaticSwitch;

  @NonNull
  public final LinearLayoutCompat llcDateFormat;

  @NonNull
  public final LinearLayoutCompat llcSelectLanguage;

  @NonNull
  public final LinearLayoutCompat llcSyncTimeOptions;

  @NonNull
  public final LinearLayoutCompat llcSyncToCalendar;

  @NonNull
  public final LinearLayoutCompat llcTimeFormat;

  @NonNull
  public final RadioButton rb16hour;

  @NonNull
  public final RadioButton rb24hour;

  @NonNull
  public final RadioButton rb8Hour;

  @NonNull
  public final RadioButton rbDark;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final RadioGroup rgDarkLightTheme;

  @NonNull
  public final RadioGroup rgHour;

  @NonNull
  public final SwitchMaterial smAutoGreetingSwitch;

  @NonNull
  public final SwitchMaterial smAutoSwitch;

  @NonNull
  public final SwitchMaterial smAutoSyncSwitch;

  @NonNull
  public final SwitchMaterial smCalendarSwitch;

  @NonNull
  public final TextInputLayout tilAlertDropdown;

  @NonNull
  public final TextInputLayout tilDropdown;

  @NonNull
  public final TextInputLayout tilDropdownTime;

  @NonNull
  public final CustomAnimatedTextView tvAlert;

  @NonNull
  public final CustomAlphaAnimatedTextView tvAppearance;

  @NonNull
  public final CustomAnimatedTextView tvAutoSync;

  @NonNull
  public final CustomAnimatedTextView tvAutoSyncHintMsg;

  @NonNull
  public final CustomAnimatedTextView tvAutomatic;

  @NonNull
  public final CustomAnimatedTextView tvChangeLanguage;

  @NonNull
  public final CustomAnimatedTextView tvDarkLightMsg;

  @NonNull
  public final CustomAnimatedTextView tvDateFormat;

  @NonNull
  public final CustomAnimatedTextView tvGreeting;

  @NonNull
  public final CustomAnimatedTextView tvGreetingHintMsg;

  @NonNull
  public final CustomAlphaAnimatedTextView tvLanguageAndRegion;

  @NonNull
  public final CustomAnimatedTextView tvSyncCalenderHintMsg;

  @NonNull
  public final CustomAlphaAnimatedTextView tvSyncPreference;

  @NonNull
  public final CustomAnimatedTextView tvSyncToCalender;

  @NonNull
  public final CustomAnimatedTextView tvTimeFormat;

  /**
   * Views are matched to fields by position, not by type. Ten parameters are LinearLayoutCompat
   * and twelve are CustomAnimatedTextView, so swapping two arguments of one type still compiles
   * but puts the wrong view in a field. _localFieldCount is handed to ViewDataBinding as the
   * number of observed local fields.
   */
  public FragmentTalbevelAppearanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView actvTimeDropDown, AutoCompleteTextView filledExposedAlertDropdown,
      AutoCompleteTextView filledExposedDropdown, LinearLayoutCompat llcAlert,
      LinearLayoutCompat llcAlertsContainer, LinearLayoutCompat llcAutoGreeting,
      LinearLayoutCompat llcAutoSync, LinearLayoutCompat llcAutomaticSwitch,
      LinearLayoutCompat llcDateFormat, LinearLayoutCompat llcSelectLanguage,
      LinearLayoutCompat llcSyncTimeOptions, LinearLayoutCompat llcSyncToCalendar,
      LinearLayoutCompat llcTimeFormat, RadioButton rb16hour, RadioButton rb24hour,
      RadioButton rb8Hour, RadioButton rbDark, RadioButton rbLight, RadioGroup rgDarkLightTheme,
      RadioGroup rgHour, SwitchMaterial smAutoGreetingSwitch, SwitchMaterial smAutoSwitch,
      SwitchMaterial smAutoSyncSwitch, SwitchMaterial smCalendarSwitch,
      TextInputLayout tilAlertDropdown, TextInputLayout tilDropdown, TextInputLayout tilDropdownTime,
      CustomAnimatedTextView tvAlert, CustomAlphaAnimatedTextView tvAppearance,
      CustomAnimatedTextView tvAutoSync, CustomAnimatedTextView tvAutoSyncHintMsg,
      CustomAnimatedTextView tvAutomatic, CustomAnimatedTextView tvChangeLanguage,
      CustomAnimatedTextView tvDarkLightMsg, CustomAnimatedTextView tvDateFormat,
      CustomAnimatedTextView tvGreeting, CustomAnimatedTextView tvGreetingHintMsg,
      CustomAlphaAnimatedTextView tvLanguageAndRegion, CustomAnimatedTextView tvSyncCalenderHintMsg,
      CustomAlphaAnimatedTextView tvSyncPreference, CustomAnimatedTextView tvSyncToCalender,
      CustomAnimatedTextView tvTimeFormat) {
    // Java requires the super call first; it gives ViewDataBinding the component, the root view
    // and the field count before any view field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actvTimeDropDown = actvTimeDropDown;
    this.filledExposedAlertDropdown = filledExposedAlertDropdown;
    this.filledExposedDropdown = filledExposedDropdown;
    this.llcAlert = llcAlert;
    this.llcAlertsContainer = llcAlertsContainer;
    this.llcAutoGreeting = llcAutoGreeting;
    this.llcAutoSync = llcAutoSync;
    this.llcAutomaticSwitch = llcAutomaticSwitch;
    this.llcDateFormat = llcDateFormat;
    this.llcSelectLanguage = llcSelectLanguage;
    this.llcSyncTimeOptions = llcSyncTimeOptions;
    this.llcSyncToCalendar = llcSyncToCalendar;
    this.llcTimeFormat = llcTimeFormat;
    this.rb16hour = rb16hour;
    this.rb24hour = rb24hour;
    this.rb8Hour = rb8Hour;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.rgDarkLightTheme = rgDarkLightTheme;
    this.rgHour = rgHour;
    this.smAutoGreetingSwitch = smAutoGreetingSwitch;
    this.smAutoSwitch = smAutoSwitch;
    this.smAutoSyncSwitch = smAutoSyncSwitch;
    this.smCalendarSwitch = smCalendarSwitch;
    this.tilAlertDropdown = tilAlertDropdown;
    this.tilDropdown = tilDropdown;
    this.tilDropdownTime = tilDropdownTime;
    this.tvAlert = tvAlert;
    this.tvAppearance = tvAppearance;
    this.tvAutoSync = tvAutoSync;
    this.tvAutoSyncHintMsg = tvAutoSyncHintMsg;
    this.tvAutomatic = tvAutomatic;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvDarkLightMsg = tvDarkLightMsg;
    this.tvDateFormat = tvDateFormat;
    this.tvGreeting = tvGreeting;
    this.tvGreetingHintMsg = tvGreetingHintMsg;
    this.tvLanguageAndRegion = tvLanguageAndRegion;
    this.tvSyncCalenderHintMsg = tvSyncCalenderHintMsg;
    this.tvSyncPreference = tvSyncPreference;
    this.tvSyncToCalender = tvSyncToCalender;
    this.tvTimeFormat = tvTimeFormat;
  }

  @NonNull
  public static FragmentTalbevelAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload, so the
    // caller places the returned root itself; the default component is null unless one was set on
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, and the binding for the new layout is returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by this layout's resource id and builds the binding through
    // DataBindingUtil, and the result is typed as this class.
    return ViewDataBinding.<FragmentTalbevelAppearanceBinding>inflateInternal(inflater, R.layout.fragment_talbevel_appearance, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching, so the caller must add
    // the root to a container.
    return ViewDataBinding.<FragmentTalbevelAppearanceBinding>inflateInternal(inflater, R.layout.fragment_talbevel_appearance, null, false, component);
  }

  public static FragmentTalbevelAppearanceBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelAppearanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of fragment_talbevel_appearance.
    return (FragmentTalbevelAppearanceBinding)bind(component, view, R.layout.fragment_talbevel_appearance);
  }
}
