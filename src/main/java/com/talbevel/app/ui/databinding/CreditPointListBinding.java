/*
 * Declares the view holder for the credit_point_list layout. Fifteen views found during inflation
 * are kept as final fields, and the bound credit item is held in mCreditPoint. Every static
 * inflate and bind method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.credit_point_list, which returns the binding for that layout. setCreditPoint is left to
 * the subclass, and it must store the item in mCreditPoint for getCreditPoint to return it.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.CreditListDTOSeriliazed;
import com.talbevel.app.ui.R;

/**
 * Keeps the class and its members through code shrinking.
 */
@androidx.annotation.Keep
public abstract class CreditPointListBinding extends ViewDataBinding {
    @NonNull
    public final CustomAnimatedTextView catType;

    @NonNull
    public final CustomAnimatedTextView catvCredtiBtn;

    @NonNull
    public final ConstraintLayout clDateTime;

    @NonNull
    public final CustomAnimatedTextView countTxt;

    @NonNull
    public final LinearLayoutCompat creditCompleteData;

    @NonNull
    public final View creditView;

    @NonNull
    public final ImageView ivDateIcon;

    @NonNull
    public final ImageView ivTimeIcon;

    @NonNull
    public final ImageView leftButton;

    @NonNull
    public final LinearLayoutCompat llcCCShortName;

    @NonNull
    public final LinearLayoutCompat llcCertificateCourseName;

    @NonNull
    public final LinearLayoutCompat mainItemLayout;

    @NonNull
    public final CustomAnimatedTextView tvCertificateDate;

    @NonNull
    public final CustomAnimatedTextView tvCertificateTime;

    @NonNull
    public final CustomAnimatedTextView tvEventName;

    /**
     * Protected so the subclass setter can store the item; it stays null until setCreditPoint is
     * called.
     */
    protected CreditListDTOSeriliazed mCreditPoint;

    public CreditPointListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     CustomAnimatedTextView catType, CustomAnimatedTextView catvCredtiBtn,
                                     ConstraintLayout clDateTime, CustomAnimatedTextView countTxt,
                                     LinearLayoutCompat creditCompleteData, View creditView,
                                     ImageView ivDateIcon, ImageView ivTimeIcon, ImageView leftButton,
                                     LinearLayoutCompat llcCCShortName, LinearLayoutCompat llcCertificateCourseName,
                                     LinearLayoutCompat mainItemLayout, CustomAnimatedTextView tvCertificateDate,
                                     CustomAnimatedTextView tvCertificateTime, CustomAnimatedTextView tvEventName) {
        // _localFieldCount sizes the base class table of observable registrations; the subclass
        // passes the number of slots it uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.catType = catType;
        this.catvCredtiBtn = catvCredtiBtn;
        this.clDateTime = clDateTime;
        this.countTxt = countTxt;
        this.creditCompleteData = creditCompleteData;
        this.creditView = creditView;
        this.ivDateIcon = ivDateIcon;
        this.ivTimeIcon = ivTimeIcon;
        this.leftButton = leftButton;
        this.llcCCShortName = llcCCShortName;
        this.llcCertificateCourseName = llcCertificateCourseName;
        this.mainItemLayout = mainItemLayout;
        this.tvCertificateDate = tvCertificateDate;
        this.tvCertificateTime = tvCertificateTime;
        this.tvEventName = tvEventName;
    }

    public abstract void setCreditPoint(@Nullable CreditListDTOSeriliazed creditPoint);


    /**
     * Returns whatever setCreditPoint last stored, which may be null.
     */
    @Nullable
    public CreditListDTOSeriliazed getCreditPoint() {
        return mCreditPoint;
    }

    @NonNull
    public static CreditPointListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, root only supplies
        // layout parameters and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CreditPointListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CreditPointListBinding>inflateInternal(inflater, R.layout.credit_point_list, root, attachToRoot, component);
    }
    
    @NonNull
    public static CreditPointListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root gets no layout parameters from a container
        // until it is added to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CreditPointListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CreditPointListBinding>inflateInternal(inflater, R.layout.credit_point_list, null, false, component);
    }

    public static CreditPointListBinding bind(@NonNull View view) {
        // Binds a view that has already been inflated, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreditPointListBinding bind(@NonNull View view, @Nullable Object component) {
        return (CreditPointListBinding) ViewDataBinding.bind(component, view, R.layout.credit_point_list);
    }
}
