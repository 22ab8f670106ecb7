/*
 * Login/sign-up entry screen: the fragment inflates a layout and shows a CustomDialog over it, and
 * that dialog holds the actual choices. Each choice sets isButtonClicked and dismisses the dialog
 * before navigating; the dismiss listener finishes the host activity when the dialog closes
 * without that flag, as on a back press or a cancel, and otherwise only clears the flag. The
 * organization and course choices first check connectivity and show an alert instead when offline.
 * onDestroyView removes the listener before dismissing, so tearing down the view leaves the
 * activity running.
 */
package com.talbevel.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.handler.BundleFactory;

import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.uilib.TalbevelMainActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;

public class TalbevelLoginSignUpFragment extends TalbevelModuleSearchImplActivity {
    private Context context;
    CustomDialog dialog;
    /**
     * Read and reset by the dismiss listener; each button handler sets it before calling dismiss
     * so the listener leaves the activity running.
     */
    private boolean isButtonClicked = false;

    // Clears the fullscreen flag so the status bar stays visible
    private void KeepStatusBar() {
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(attributes);
    }

    /**
     * Both parameters are ignored; the fragment receives an empty arguments bundle.
     */
    public static TalbevelLoginSignUpFragment newInstance(String param1, String param2) {
        TalbevelLoginSignUpFragment fragment = new TalbevelLoginSignUpFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public TalbevelLoginSignUpFragment() {
    }

    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);
        this.context = context2;
    }

    /**
     * cancel() already dismisses a showing dialog, so the dismiss listener runs with
     * isButtonClicked false and finishes the activity; the following dismiss() has no further
     * effect on a closed dialog.
     */
    public boolean onBackPressedFragment() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.cancel();
            this.dialog.dismiss();
        }
        return super.onBackPressedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.talbevel_common_log_sign_up, container, false);
        // A new dialog is built each time the view is created and shown at once; its content comes
        // from CustomDialog.onCreate, not from the view inflated above.
        this.dialog = new CustomDialog(getActivity());
        this.dialog.setCancelable(true);
        // Closing without a button finishes the host activity; after a button the flag is cleared,
        // so the next plain dismissal finishes it again.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    if (!TalbevelLoginSignUpFragment.this.isButtonClicked) {
                        TalbevelLoginSignUpFragment.this.getActivity().finish();
                    } else {
                        TalbevelLoginSignUpFragment.this.isButtonClicked = false;
                    }
                } catch (Exception e) {
                    TalbevelLoginSignUpFragment.this.printLog.log("Exception", e.toString());
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        this.dialog.show();
        return view;
    }

    public void onDestroyView() {
        if (this.dialog != null) {
            // Detach the listener first so closing the dialog with the view does not finish the activity.
            this.dialog.setOnDismissListener(null);
            this.dialog.dismiss();
            // With the field null, onBackPressedFragment skips the dialog after the view is gone.
            this.dialog = null;
        }
        super.onDestroyView();
    }

    public void onDetach() {
        super.onDetach();
    }

    /**
     * Dialog themed with SignUpDialogTheme; its layout and click listeners are set in onCreate,
     * which runs on the first show(). Every handler reaches the fragment's context, flag and
     * dialog through the outer instance.
     */
    public class CustomDialog extends Dialog {
        // Clears the fullscreen flag so the status bar stays visible
        private void KeepStatusBar() {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
        }

        public CustomDialog(Activity activity) {
            super(activity, R.style.SignUpDialogTheme);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(1);
            setContentView(R.layout.talbevel_common_log_sign_up);
            KeepStatusBar();
            CustomAnimatedButton buttonGetStarted = findViewById(R.id.btn_get_started);
            CustomAnimatedButton buttonSignUp = findViewById(R.id.btn_sign_up);
            LinearLayout brandIcon = findViewById(R.id.organizationListBtn);
            // Organization list: when online, it sets the flag, closes the dialog and opens
            // TalbevelOrganizationListFragment with the what_to_search key set to
            // "OrganisationDetailCategory"; when offline, it only shows an alert and the dialog
            // stays open.
            brandIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ApplicationUtil.checkInternetConn(TalbevelLoginSignUpFragment.this.context)) {
                        TalbevelLoginSignUpFragment.this.isButtonClicked = true;
                        TalbevelLoginSignUpFragment.this.dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString(TalbevelLoginSignUpFragment.this.context.getResources().getString(R.string.what_to_search), "OrganisationDetailCategory");
                        // The host context must be an AppCompatActivity for this cast, as in every
                        // other handler here.
                        ApplicationUtil.openClass(TalbevelOrganizationListFragment.newInstance(TalbevelOrganizationListFragment.class.getName(), bundle), (AppCompatActivity) TalbevelLoginSignUpFragment.this.context);
                        return;
                    }
                    ApplicationUtil.showAlertDialog(TalbevelLoginSignUpFragment.this.context, TalbevelLoginSignUpFragment.this.getString(R.string.please_check_internet)).show();
                }
            });
            ImageView brandIcon2 = findViewById(R.id.brandIcon);
            CustomAlphaAnimatedTextView textCourses = findViewById(R.id.profCourseListBtn);
            // The course text and the brand image below behave the same: both open the
            // professional course list with "ProfessionalCourseList" as the search type.
            textCourses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ApplicationUtil.checkInternetConn(TalbevelLoginSignUpFragment.this.context)) {
                        TalbevelLoginSignUpFragment.this.isButtonClicked = true;
                        TalbevelLoginSignUpFragment.this.dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString(TalbevelLoginSignUpFragment.this.context.getResources().getString(R.string.what_to_search), "ProfessionalCourseList");
                        ApplicationUtil.openClass(TalbevelProCourseListFragment.newInstance(TalbevelProCourseListFragment.class.getSimpleName(), bundle), (AppCompatActivity) TalbevelLoginSignUpFragment.this.context);
                        return;
                    }
                    ApplicationUtil.showAlertDialog(TalbevelLoginSignUpFragment.this.context, TalbevelLoginSignUpFragment.this.getString(R.string.please_check_internet)).show();
                }
            });
            brandIcon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ApplicationUtil.checkInternetConn(TalbevelLoginSignUpFragment.this.context)) {
                        TalbevelLoginSignUpFragment.this.isButtonClicked = true;
                        TalbevelLoginSignUpFragment.this.dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString(TalbevelLoginSignUpFragment.this.context.getResources().getString(R.string.what_to_search), "ProfessionalCourseList");
                        ApplicationUtil.openClass(TalbevelProCourseListFragment.newInstance(TalbevelProCourseListFragment.class.getSimpleName(), bundle), (AppCompatActivity) TalbevelLoginSignUpFragment.this.context);
                        return;
                    }
                    ApplicationUtil.showAlertDialog(TalbevelLoginSignUpFragment.this.context, TalbevelLoginSignUpFragment.this.getString(R.string.please_check_internet)).show();
                }
            });
            // Get started has no connectivity check and opens TalbevelMainActivity with a null
            // bundle.
            buttonGetStarted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TalbevelLoginSignUpFragment.this.isButtonClicked = true;
                    TalbevelLoginSignUpFragment.this.dialog.dismiss();
                    ApplicationUtil.openClass(TalbevelMainActivity.newInstance(TalbevelMainActivity.class.getName(), null), (AppCompatActivity) TalbevelLoginSignUpFragment.this.context);
                }
            });
            // Sets the static FROM_LOGIN_SIGN_UP flag and builds a bundle whose "previousFragment"
            // names this fragment; the same name and bundle go to openClassNotAdded.
            buttonSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TalbevelLoginSignUpFragment.this.isButtonClicked = true;
                    TalbevelLoginSignUpFragment.this.dialog.dismiss();
                    ApplicationUtil.FROM_LOGIN_SIGN_UP = true;
                    Bundle bundle = BundleFactory.ofString("previousFragment", "TalbevelLoginSignUpFragment");
                    ApplicationUtil.openClassNotAdded(TalbevelSignUpFragment.newInstance(TalbevelSignUpFragment.class.getName(), bundle), "TalbevelLoginSignUpFragment", bundle);
                }
            });
        }
    }
}
