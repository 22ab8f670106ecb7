/*
 * Binds the talbevel_common_login views and keeps the loginUser and loginPasssword texts in step
 * with the userName and pasword observables of a UniversityListModel2. Setting the model, or a
 * whole-value change on either observable, sets a bit in mDirtyFlags and a rebind is requested.
 * executeBindings takes and clears those bits, re-registers listeners on whichever observables the
 * current model holds, and rewrites only the text fields whose bits are set. The constructor must
 * map, tag and invalidate before the first pass so that both fields are bound once.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;

public class TalbevelCommonLoginBindingImpl extends TalbevelCommonLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 have no id entry; mapBindings finds loginUser and loginPasssword through
        // their view tags instead, which is why the constructor clears those tags.
        sViewsWithIds.put(R.id.layScroll, 3);
        sViewsWithIds.put(R.id.autoCompleteLayout, 4);
        sViewsWithIds.put(R.id.university_Logo, 5);
        sViewsWithIds.put(R.id.spinnerLayout, 6);
        sViewsWithIds.put(R.id.warningMessage, 7);
        sViewsWithIds.put(R.id.vHLine, 8);
        sViewsWithIds.put(R.id.universityAutoCompleteTextView, 9);
        sViewsWithIds.put(R.id.main_lay, 10);
        sViewsWithIds.put(R.id.llUserPassword, 11);
        sViewsWithIds.put(R.id.loginInfo, 12);
        sViewsWithIds.put(R.id.showPass, 13);
        sViewsWithIds.put(R.id.forgotpassword, 14);
        sViewsWithIds.put(R.id.btnLogin, 15);
        sViewsWithIds.put(R.id.llcMsLogin, 16);
        sViewsWithIds.put(R.id.llOr, 17);
        sViewsWithIds.put(R.id.callGraph, 18);
        sViewsWithIds.put(R.id.llcSaml, 19);
        sViewsWithIds.put(R.id.llSamlOr, 20);
        sViewsWithIds.put(R.id.btnSamlLogin, 21);
        sViewsWithIds.put(R.id.btnSignup, 22);
        sViewsWithIds.put(R.id.termsCondition, 23);
        sViewsWithIds.put(R.id.loginSupport, 24);
        sViewsWithIds.put(R.id.poweredTalbevel, 25);
        sViewsWithIds.put(R.id.learningicon, 26);
    }

    public TalbevelCommonLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: root at 0, the tagged text fields at 1 and 2, and id views at 3 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private TalbevelCommonLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for userName and 1 for pasword, matching onFieldChange. Example:
        // R.id.btnLogin maps to 15 above, so bindings[15] becomes btnLogin.
        super(bindingComponent, root, 2
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[4]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[18]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[14]
            , (android.widget.ScrollView) bindings[3]
            , (com.talbevel.app.views.CustomAnimatedImageViewLayout) bindings[26]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[17]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[20]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (com.talbevel.app.animation.CustomEditText) bindings[2]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[24]
            , (com.talbevel.app.animation.CustomEditText) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[0]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.AutoCompleteTextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Removes the tags that mapBindings used to locate these three views.
        this.loginPasssword.setTag(null);
        this.loginUser.setTag(null);
        this.mainParent.setTag(null);
        // Attaches this binding to the root so DataBindingUtil can return it for this view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit; both masks 0xd and 0xe in executeBindings include it,
                // so the pass after this refreshes both text fields.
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
        // Any other id returns false; a value of the wrong type throws ClassCastException from the
        // cast.
        if (BR.loginViewModel == variableId) {
            setLoginViewModel((app.courselist.UniversityListModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable app.courselist.UniversityListModel2 LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            // 0x4 belongs to both masks 0xd and 0xe, so a new model rereads both fields and moves
            // their listeners.
            mDirtyFlags |= 0x4L;
        }
        // The binding is itself observable, so listeners of the loginViewModel property learn of
        // the new model.
        notifyPropertyChanged(BR.loginViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateRegistration calls in executeBindings: 0 for
                // userName, 1 for pasword.
                return onChangeLoginViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoginViewModelPasword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModelUserName(androidx.databinding.ObservableField<java.lang.String> LoginViewModelUserName, int fieldId) {
        // Only a whole-value change, reported as BR._all by ObservableField.set, marks userName
        // dirty; true makes the base request a rebind, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelPasword(androidx.databinding.ObservableField<java.lang.String> LoginViewModelPasword, int fieldId) {
        // Same rule as userName, using bit 0x2 for pasword.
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
        // Copies and clears the flags under the lock, so a change arriving during the pass sets
        // fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginViewModelPaswordGet = null;
        app.courselist.UniversityListModel2 loginViewModel = mLoginViewModel;
        java.lang.String loginViewModelUserNameGet = null;

        // 0xf covers all four bits. Example: a change to userName alone gives 0x1, which passes
        // 0xd (0x1|0x4|0x8) but fails 0xe (0x2|0x4|0x8), so only loginUser is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> loginViewModelUserName = null;
                if (loginViewModel != null) {
                    // read loginViewModel.userName
                    loginViewModelUserName = loginViewModel.userName;
                }
                // Listens on slot 0 for the current userName observable and drops any earlier one;
                // with a null model it passes null, which leaves no listener, and the text becomes
                // null.
                updateRegistration(0, loginViewModelUserName);

                if (loginViewModelUserName != null) {
                    // read loginViewModel.userName.get()
                    loginViewModelUserNameGet = loginViewModelUserName.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> loginViewModelPasword = null;
                if (loginViewModel != null) {
                    // read loginViewModel.pasword
                    loginViewModelPasword = loginViewModel.pasword;
                }
                // Same for slot 1 and the pasword observable.
                updateRegistration(1, loginViewModelPasword);

                if (loginViewModelPasword != null) {
                    // read loginViewModel.pasword.get()
                    loginViewModelPaswordGet = loginViewModelPasword.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText skips the write when the content is unchanged, so an
            // identical value does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPasssword, loginViewModelPaswordGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginUser, loginViewModelUserNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginViewModel.userName
        flag 1 (0x2L): loginViewModel.pasword
        flag 2 (0x4L): loginViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
