/*
 * Binds one WallItem and one NotificationAdapter to a notification row. The item's msg, with
 * markup tags stripped and HTML entities decoded, becomes the member name text. Its ttIcon code is
 * mapped to a drawable name that is passed to BindingUtils.loadImageDR. The adapter is wrapped in
 * a reused OnClickListenerImpl set on wallclick; on a click, the listener splits the clicked
 * view's tag and starts an action through ActionDispatcher for a class in
 * com.talbevel.app.activitywallactivity. Each setter sets its own bit in mDirtyFlags and requests
 * a rebind, and executeBindings updates only the views tied to the bits it finds.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.NotificationAdapter;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.BR;
import com.talbevel.app.util.ApplicationUtil;

import app.sync2.ActionDispatcher;

import app.session.WallItem;

import app.action.ActivityRequest;

public class ActivitynotificationadapterBindingImpl extends ActivitynotificationadapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because all three bound views carry binding tags, so mapBindings needs no
        // extra id table.
        sViewsWithIds = null;
    }
    /**
     * Cached so that repeated rebinds update one listener object with the current adapter instead
     * of allocating a new one.
     */
    private OnClickListenerImpl mWallListAdapterOpenDetailAndroidViewViewOnClickListener;

    public ActivitynotificationadapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: wallclick as root at 0, wallicon at 1 and membername at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitynotificationadapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: the item and the adapter are read as plain objects, so later changes
        // inside them are not seen until a setter or invalidateAll runs.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.talbevel.app.views.CustomAnimatedImageViewLayout) bindings[1]
            );
        this.membername.setTag(null);
        this.wallclick.setTag(null);
        this.wallicon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both the 0x5 and 0x6 masks, which forces the text, icon and listener
                // to be refreshed.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false, so the caller learns that the variable belongs to another
        // layout.
        if (BR.wallObj == variableId) {
            setWallObj((WallItem) variable);
        }
        else if (BR.wallListAdapter == variableId) {
            setWallListAdapter((NotificationAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWallListAdapter(@Nullable NotificationAdapter WallListAdapter) {
        this.mWallListAdapter = WallListAdapter;
        synchronized(this) {
            // 0x2 is caught only by the 0x6 mask, so a new adapter refreshes the click listener
            // but not the text or icon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.wallListAdapter);
        super.requestRebind();
    }
    @Override
    public void setWallObj(@Nullable WallItem WallObj) {
        this.mWallObj = WallObj;
        synchronized(this) {
            // 0x1 is caught only by the 0x5 mask, so a new item refreshes the text and icon and
            // leaves the listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.wallObj);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under one lock keeps a setter called during this pass
            // from losing its bit.
            mDirtyFlags = 0;
        }
        WallItem wallObj = mWallObj;
        NotificationAdapter wallListAdapter = mWallListAdapter;
        java.lang.String wallObjMsg = null;
        java.lang.String wallObjTtIconJavaLangStringString = null;
        OnClickListenerImpl wallListAdapterOpenDetailAndroidViewViewOnClickListener = null;

        // 0x5 is 0x1 | 0x4. When wallObj is null both derived strings stay null, and the text and
        // icon are bound with null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (wallObj != null) {
                    // read Html.fromHtml(wallObj.msg.replaceAll("<.*?>", ""))
                    wallObjMsg = android.text.Html.fromHtml(wallObj.msg.replaceAll("\\<.*?>", "")).toString();

                    // pick the drawable for the item's type code
                    java.lang.String ttIcon = wallObj.ttIcon;
                    // A null code yields the bare prefix with no drawable name after it.
                    if (ttIcon == null) {
                        wallObjTtIconJavaLangStringString = "@drawable/";
                    } else if (ttIcon.equals("C")) {
                        wallObjTtIconJavaLangStringString = "@drawable/popup_my_course";
                    } else if (ttIcon.equals("CHPO") || ttIcon.equals("CHROOM")) {
                        wallObjTtIconJavaLangStringString = "@drawable/chat";
                    } else if (ttIcon.equals("TO")) {
                        wallObjTtIconJavaLangStringString = "@drawable/topic";
                    } else if (ttIcon.equals("DPO") || ttIcon.equals("AD")) {
                        wallObjTtIconJavaLangStringString = "@drawable/com_discussion";
                    } else if (ttIcon.equals("NO")) {
                        wallObjTtIconJavaLangStringString = "@drawable/ic_bell";
                    } else if (ttIcon.equals("A")) {
                        wallObjTtIconJavaLangStringString = "@drawable/assignment";
                    } else if (ttIcon.equals("ATT")) {
                        wallObjTtIconJavaLangStringString = "@drawable/attachment_icon_topic";
                    } else if (ttIcon.equals("CE")) {
                        wallObjTtIconJavaLangStringString = "@drawable/popup_my_course";
                    } else if (ttIcon.equals("E")) {
                        wallObjTtIconJavaLangStringString = "@drawable/course_event";
                    } else if (ttIcon.equals("F")) {
                        wallObjTtIconJavaLangStringString = "@drawable/forum_discussion";
                    } else if (ttIcon.equals("P")) {
                        wallObjTtIconJavaLangStringString = "@drawable/page_icon";
                    } else if (ttIcon.equals("CP")) {
                        wallObjTtIconJavaLangStringString = "@drawable/otherparticipant";
                    } else if (ttIcon.equals("PE")) {
                        wallObjTtIconJavaLangStringString = "@drawable/user_event";
                    } else if (ttIcon.equals("POLL")) {
                        wallObjTtIconJavaLangStringString = "@drawable/poll_icon";
                    } else if (ttIcon.equals("Q") || ttIcon.equals("QG")) {
                        wallObjTtIconJavaLangStringString = "@drawable/quiz";
                    } else if (ttIcon.equals("RM") || ttIcon.equals("B") || ttIcon.equals("SS") || ttIcon.equals("S")) {
                        wallObjTtIconJavaLangStringString = "@drawable/message";
                    } else if (ttIcon.equals("TN")) {
                        wallObjTtIconJavaLangStringString = "@drawable/popup_teacher_notes";
                    } else {
                        wallObjTtIconJavaLangStringString = "@drawable/ic_notification";
                    }
                }
        }
        // 0x6 is 0x2 | 0x4. With a null adapter the local listener stays null, so the row loses
        // its click handler.
        if ((dirtyFlags & 0x6L) != 0) {



                if (wallListAdapter != null) {
                    // the listener instance is reused across rebinds
                    if (mWallListAdapterOpenDetailAndroidViewViewOnClickListener == null) {
                        mWallListAdapterOpenDetailAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns this for a non-null adapter, so the cached instance is the
                    // one that gets attached.
                    wallListAdapterOpenDetailAndroidViewViewOnClickListener = mWallListAdapterOpenDetailAndroidViewViewOnClickListener.setValue(wallListAdapter);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The text and icon are set together because both come from the same item and share
            // the 0x5 bit test.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.membername, wallObjMsg);
            com.talbevel.app.util.BindingUtils.loadImageDR(this.wallicon, wallObjTtIconJavaLangStringString);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passing null removes any previous listener from the row.
            this.wallclick.setOnClickListener(wallListAdapterOpenDetailAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Click handler that reads its target from the clicked view's tag and uses the adapter only
     * for its context, which the final cast requires to be an Activity.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private NotificationAdapter value;

        @Override
        public void onClick(View view) {
            NotificationAdapter adapter = this.value;
            // the tag holds comma-separated values; the second names a class in com.talbevel.app.activitywallactivity
            String[] tagParts = ((String) view.getTag()).split(",");
            String first = tagParts[0];
            // Clicks on rows whose tag has an empty first value do nothing.
            if (first != null && !first.isEmpty()) {
                try {
                    // Example: a tag "42,Foo,x" loads com.talbevel.app.activitywallactivity.Foo
                    // and then calls actionListener with "42" twice, "0" and "x".
                    Class activityClass = Class.forName("com.talbevel.app.activitywallactivity." + tagParts[1]);
                    ActivityRequest request = ActionDispatcher.getInstance().createAction(activityClass);
                    request.inputData(null, adapter.context);
                    String id = tagParts[0];
                    request.actionListener(id, id, "0", tagParts[2], null, (Activity) adapter.context);
                } catch (ClassNotFoundException e) {
                    // A class name that cannot be found is logged, and the click has no other
                    // effect.
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }

        public OnClickListenerImpl setValue(NotificationAdapter value) {
            this.value = value;
            // Returning null for a null adapter lets executeBindings pass the result straight to
            // setOnClickListener, which clears the handler.
            return value == null ? null : this;
        }
    }
}
