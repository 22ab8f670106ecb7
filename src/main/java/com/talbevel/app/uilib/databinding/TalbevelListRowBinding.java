package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.CommonAttendanceDTO;
import com.talbevel.app.customui.CommonWebView;

/**
 * Holds the views of the talbevel_list_row layout and one CommonAttendanceDTO model. Instances come
 * only from the static inflate and bind methods, and the concrete subclass supplies setDataModel.
 */
public abstract class TalbevelListRowBinding extends ViewDataBinding {

// MEMBER VARIABLES

public final CustomAnimatedImageViewLayout activtynxtarrow;

public final TextView downloadProgress;

public final ProgressBar downloadingfilestatus;

public final ImageView fileImage;

public final CustomAnimatedTextView fileSize;

public final LinearLayout filelinear;

public final CustomAnimatedTextView filename;

public final ImageView lockbtn;

public final LinearLayout locklayout;

public final CommonWebView locktext;

public final ViewSwitcher profileSwitcher;

public final LinearLayout thumbnail;

public final LinearLayout toplayout;

 /**
  * Stays null until setDataModel is called. Only the subclass's setDataModel writes it.
  */
 protected CommonAttendanceDTO mDataModel;

  /**
 * Instantiates a new talbevel list row binding.
 *
 * @param _bindingComponent the bindingcomponent
 * @param _root the root
 * @param _localFieldCount the localfieldcount
 * @param activtynxtarrow the activtynxtarrow
 * @param downloadProgress the downloadProgress
 * @param downloadingfilestatus the downloadingfilestatus
 * @param fileImage the fileImage
 * @param fileSize the fileSize
 * @param filelinear the filelinear
 * @param filename the filename
 * @param lockbtn the lockbtn
 * @param locklayout the locklayout
 * @param locktext the locktext
 * @param profileSwitcher the profileSwitcher
 * @param thumbnail the thumbnail
 * @param toplayout the toplayout
 */
public TalbevelListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
,CustomAnimatedImageViewLayout activtynxtarrow,TextView downloadProgress,ProgressBar downloadingfilestatus,ImageView fileImage,CustomAnimatedTextView fileSize,LinearLayout filelinear,CustomAnimatedTextView filename,ImageView lockbtn,LinearLayout locklayout,CommonWebView locktext,ViewSwitcher profileSwitcher,LinearLayout thumbnail,LinearLayout toplayout) {
    // Each view field is final and set once here. The view types passed in must match the views in
    // the layout, because the subclass casts them straight from its mapped array.
    super(_bindingComponent, _root, _localFieldCount);
    this.activtynxtarrow = activtynxtarrow;
    this.downloadProgress = downloadProgress;
    this.downloadingfilestatus = downloadingfilestatus;
    this.fileImage = fileImage;
    this.fileSize = fileSize;
    this.filelinear = filelinear;
    this.filename = filename;
    this.lockbtn = lockbtn;
    this.locklayout = locklayout;
    this.locktext = locktext;
    this.profileSwitcher = profileSwitcher;
    this.thumbnail = thumbnail;
    this.toplayout = toplayout;
}

  /**
 * Gets the datamodel.
 *
 * @return the datamodel
 */
public CommonAttendanceDTO getDataModel() {
    // Returns whatever the last setDataModel call stored, which may be null.
    return mDataModel;
}

  /**
   * The subclass stores the model in mDataModel.
   */
  public abstract void setDataModel(CommonAttendanceDTO dataModel);

  /**
 * Inflate.
 *
 * @param inflater the inflater
 * @param root the root
 * @param attachToRoot the attachtoroot
 *
 * @return the melimulistrowbinding
 */
public static TalbevelListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // this call initialises the binding utility class
    DataBindingUtil.getDefaultComponent();
    // Delegates with no binding component.
    return inflate(inflater, root, attachToRoot, null);
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 * @param root the root
 * @param attachToRoot the attachtoroot
 * @param bindingComponent the bindingcomponent
 *
 * @return the melimulistrowbinding
 */
@Deprecated
public static TalbevelListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // root supplies the layout params. With attachToRoot true, the row is also added to root. With
    // root null, the row has no parent and attachToRoot has no effect.
    return androidx.databinding.ViewDataBinding.<TalbevelListRowBinding>inflateInternal(inflater, com.talbevel.app.uilib.ResourceIds.layout.talbevel_list_row, root, attachToRoot, bindingComponent);
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 *
 * @return the melimulistrowbinding
 */
public static TalbevelListRowBinding inflate(LayoutInflater inflater) {
    // this call initialises the binding utility class
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the row gets no layout params until some container adds it.
    return inflate(inflater, null);
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 * @param bindingComponent the bindingcomponent
 *
 * @return the melimulistrowbinding
 */
@Deprecated
public static TalbevelListRowBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the returned row is never attached.
    return androidx.databinding.ViewDataBinding.<TalbevelListRowBinding>inflateInternal(inflater, com.talbevel.app.uilib.ResourceIds.layout.talbevel_list_row, null, false, bindingComponent);
}

  /**
 * Bind.
 *
 * @param view the view
 *
 * @return the melimulistrowbinding
 */
public static TalbevelListRowBinding bind(View view) {
    // this call initialises the binding utility class
    DataBindingUtil.getDefaultComponent();
    // view must be the root of an inflated talbevel_list_row, or no matching binding can be built.
    return bind(view, null);
}

  /**
 * Bind.
 *
 * @param view the view
 * @param bindingComponent the bindingcomponent
 *
 * @return the melimulistrowbinding
 */
@Deprecated
public static TalbevelListRowBinding bind(View view, Object bindingComponent) {
    // The layout id tells the library which binding to build for view. It has to be the same
    // layout the view came from.
    return (TalbevelListRowBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.talbevel.app.uilib.ResourceIds.layout.talbevel_list_row);
}

}
