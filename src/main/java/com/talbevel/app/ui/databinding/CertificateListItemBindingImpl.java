/*
 * Writes a certificate's course full name, course short name, certificate code and activity name
 * into four text views. The first three are each passed through HashUtil.concat with a ":  "
 * prefix. setCertificate and invalidateAll set dirty bits and request a rebind. executeBindings
 * then takes the bits under the lock and, if either bit is set, reads the certificate's getters
 * and writes the texts. Views are found once in the constructor: fourteen by id and five by their
 * binding tags.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.bean.CertificateListDTOSeriliazed;
import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;

import util.HashUtil;

public class CertificateListItemBindingImpl extends CertificateListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 18 are found by id; slots 0 to 4 are the root and the four views that have
        // expressions.
        sViewsWithIds.put(R.id.mainItemLayout, 5);
        sViewsWithIds.put(R.id.countTxt, 6);
        sViewsWithIds.put(R.id.leftButton, 7);
        sViewsWithIds.put(R.id.clDateTime, 8);
        sViewsWithIds.put(R.id.ivDateIcon, 9);
        sViewsWithIds.put(R.id.tvCertificateDate, 10);
        sViewsWithIds.put(R.id.ivTimeIcon, 11);
        sViewsWithIds.put(R.id.tvCertificateTime, 12);
        sViewsWithIds.put(R.id.ctViewBtn, 13);
        sViewsWithIds.put(R.id.certificateView, 14);
        sViewsWithIds.put(R.id.CertifcateCompleteData, 15);
        sViewsWithIds.put(R.id.llcCertificateCourseName, 16);
        sViewsWithIds.put(R.id.llcCCShortName, 17);
        sViewsWithIds.put(R.id.llcCertificateCode, 18);
    }
    /**
     * Root card, kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Views with no id that show the prefixed full name (2), short name (3) and certificate code
     * (4); they are reachable only through these private fields.
     */
    @Nullable
    private final com.talbevel.app.animation.CustomAnimatedTextView mboundView2;
    @Nullable
    private final com.talbevel.app.animation.CustomAnimatedTextView mboundView3;
    @Nullable
    private final com.talbevel.app.animation.CustomAnimatedTextView mboundView4;

    public CertificateListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots, covering indices 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CertificateListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so tvEventName
        // comes last, from slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4];
        this.mboundView4.setTag(null);
        // tvEventName has an expression, so its tag is cleared like the unnamed views.
        this.tvEventName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; under the 0x3 mask it causes the same rewrite as a
                // new certificate.
                mDirtyFlags = 0x2L;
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
        // Only BR.certificate is accepted; any other id returns false and nothing is stored.
        if (BR.certificate == variableId) {
            setCertificate((CertificateListDTOSeriliazed) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCertificate(@Nullable CertificateListDTOSeriliazed Certificate) {
        this.mCertificate = Certificate;
        synchronized(this) {
            // 0x1 marks the certificate; it is ORed in, so a pending 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told first, then a rebind is queued; the views change on that later pass,
        // not here.
        notifyPropertyChanged(BR.certificate);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Rebuilds all four texts whenever either dirty bit is set; fields are not checked one by one.
     */
    @SuppressWarnings("unchecked")

    @Override
    public void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset together, so a change arriving during the pass sets a new bit instead
            // of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talbevel.app.bean.CertificateListDTOSeriliazed certificate = mCertificate;
        java.lang.String courseFullName = null;
        java.lang.String certificateCertificateCodeMboundView4 = null;
        java.lang.String concatMboundView2 = null;
        java.lang.String concatMboundView4 = null;
        java.lang.String courseShortName = null;
        java.lang.String courseShortNameMboundView3 = null;
        java.lang.String activityNameTvEventName = null;

        // Example: setCertificate alone gives 0x1, and 0x1 & 0x3 is nonzero, so the texts are
        // refreshed; when no new set follows, the bits stay 0 and nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null certificate all four values stay null; the prefix concat still runs on
            // those nulls and its results are written.
            if (certificate != null) {
                // read certificate.CourseFullName
                courseFullName = certificate.getCourseFullName();
                // read certificate.CertificateCode
                certificateCertificateCodeMboundView4 = certificate.getCertificateCode();
                // read certificate.ActivityName
                activityNameTvEventName = certificate.getActivityName();
                // read certificate.CourseShortName
                courseShortNameMboundView3 = certificate.getCourseShortName();
            }


            // read HashUtil.concat(":  ", certificate.CourseFullName)
            concatMboundView2 = HashUtil.concat(":  ", courseFullName);
            // read HashUtil.concat(":  ", certificate.CertificateCode)
            concatMboundView4 = HashUtil.concat(":  ", certificateCertificateCodeMboundView4);
            // read HashUtil.concat(":  ", certificate.CourseShortName)
            courseShortName = HashUtil.concat(":  ", courseShortNameMboundView3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The full name, short name and code go to the unnamed views 2, 3 and 4; the activity
            // name goes to tvEventName with no prefix.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, concatMboundView2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, courseShortName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, concatMboundView4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventName, activityNameTvEventName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): certificate
        flag 1 (0x2L): null
    flag mapping end*/
}
