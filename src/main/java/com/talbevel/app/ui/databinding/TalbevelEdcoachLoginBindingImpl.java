/*
 * Keeps the username and password fields showing the text held in the view model's userName and
 * pasword observables. Setting the model marks bit 2 and requests a rebind. Each observable is
 * registered in its own slot, 0 for pasword and 1 for userName, and a whole change on either sets
 * its own bit through onFieldChange. executeBindings snapshots and clears the bits under the
 * instance lock, then reads and writes only the fields whose mask is hit. Only the two text fields
 * receive values; the other views are just resolved for callers.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;
import com.talbevel.app.views.CustomAnimatedImageViewLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.courselist.UniversityListModel2;

public class TalbevelEdcoachLoginBindingImpl extends TalbevelEdcoachLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fifteen ids map to slots 3 to 17. Slots 0 to 2, the root and the two text fields, are
        // located through their tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layScroll, 3);
        sViewsWithIds.put(R.id.autoCompleteLayout, 4);
        sViewsWithIds.put(R.id.university_Logo, 5);
        sViewsWithIds.put(R.id.spinnerLayout, 6);
        sViewsWithIds.put(R.id.warningMessage, 7);
        sViewsWithIds.put(R.id.universityAutoCompleteTextView, 8);
        sViewsWithIds.put(R.id.main_lay, 9);
        sViewsWithIds.put(R.id.loginInfo, 10);
        sViewsWithIds.put(R.id.showPass, 11);
        sViewsWithIds.put(R.id.forgotpassword, 12);
        sViewsWithIds.put(R.id.btnLogin, 13);
        sViewsWithIds.put(R.id.textSignUp, 14);
        sViewsWithIds.put(R.id.loginSupport, 15);
        sViewsWithIds.put(R.id.poweredTalbevel, 16);
        sViewsWithIds.put(R.id.learningicon, 17);
    }

    public TalbevelEdcoachLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots in all, matching the views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private TalbevelEdcoachLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the pasword field and 1 for userName, as used in
        // executeBindings.
        super(bindingComponent, root, 2
            , (CustomAnimatedLinearLayout) bindings[4]
            , (Button) bindings[13]
            , (CustomAlphaAnimatedTextView) bindings[12]
            , (ScrollView) bindings[3]
            , (CustomAnimatedImageViewLayout) bindings[17]
            , (ImageView) bindings[10]
            , (CustomEditText) bindings[2]
            , (CustomAnimatedTextView) bindings[15]
            , (CustomEditText) bindings[1]
            , (CustomAnimatedLinearLayout) bindings[9]
            , (CustomAnimatedRelativeLayout) bindings[0]
            , (CustomAnimatedLinearLayout) bindings[16]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[14]
            , (AutoCompleteTextView) bindings[8]
            , (CircleImageView) bindings[5]
            , (TextView) bindings[7]
            );
        this.loginPasssword.setTag(null);
        this.loginUser.setTag(null);
        this.mainParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 (0x8) falls in both masks, 0xd and 0xe, so the first rebind writes both fields
            // even when no model is set, passing null text.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, since loginViewModel is the only variable handled here.
        if (BR.loginViewModel == variableId) {
            setLoginViewModel((UniversityListModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable UniversityListModel2 LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            // Bit 2 (0x4) is in both masks, so a new model re-reads and re-registers both
            // observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loginViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers must match the updateRegistration calls: 0 carries the pasword
                // field and 1 the userName field.
                return onChangeLoginViewModelPasword((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLoginViewModelUserName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModelPasword(ObservableField<String> LoginViewModelPasword, int fieldId) {
        // Only BR._all marks bit 0, and a true result makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelUserName(ObservableField<String> LoginViewModelUserName, int fieldId) {
        // Same rule for userName, which marks bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change flagged while the views are written sets new
            // bits and leads to a further rebind.
            mDirtyFlags = 0;
        }
        UniversityListModel2 loginViewModel = mLoginViewModel;
        ObservableField<String> loginViewModelPassword = null;
        String loginViewModelPaswordGet = null;
        ObservableField<String> loginViewModelUserName = null;
        String loginViewModelUserNameGet = null;

        // Mask 0xf covers all four bits. The inner checks split the work per field.
        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd is bits 0, 2 and 3. For example, dirty 0x2 from a userName change gives 0x2
            // & 0xd = 0, so the password path is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (loginViewModel != null) {
                    // read loginViewModel.pasword
                    loginViewModelPassword = loginViewModel.pasword;
                }
                // Registering null when the model is null removes the observer from any earlier
                // pasword field.
                updateRegistration(0, loginViewModelPassword);

                if (loginViewModelPassword != null) {
                    // read loginViewModel.pasword.get()
                    loginViewModelPaswordGet = loginViewModelPassword.get();
                }
            }
            // Mask 0xe is bits 1, 2 and 3. The same dirty 0x2 gives 0x2 & 0xe = 0x2, so userName
            // is re-read.
            if ((dirtyFlags & 0xeL) != 0) {

                if (loginViewModel != null) {
                    // read loginViewModel.userName
                    loginViewModelUserName = loginViewModel.userName;
                }
                updateRegistration(1, loginViewModelUserName);

                if (loginViewModelUserName != null) {
                    // read loginViewModel.userName.get()
                    loginViewModelUserNameGet = loginViewModelUserName.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Writes null when the model or its field is null.
            TextViewBindingAdapter.setText(this.loginPasssword, loginViewModelPaswordGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.loginUser, loginViewModelUserNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginViewModel.pasword
        flag 1 (0x2L): loginViewModel.userName
        flag 2 (0x4L): loginViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
